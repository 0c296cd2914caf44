/*
 * Gives ad operates a shared, replaceable listener slot that subclasses read when forwarding SDK
 * callbacks; destroy does nothing unless overridden.
 */
package com.anythink.debug.contract.sourcetest

abstract class BaseAdOperate : IAdOperate {

    @JvmField protected var listener: IAdListener? = null

    override fun setListener(adListener: IAdListener) {
        listener = adListener
    }

    override fun destroy() {

    }

    protected fun getListener(): IAdListener? {
        return listener
    }

    protected fun updateListener(adListener: IAdListener?) {
        listener = adListener
    }
}
