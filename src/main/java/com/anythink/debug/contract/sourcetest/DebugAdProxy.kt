package com.anythink.debug.contract.sourcetest

import android.content.Context
import com.anythink.debug.bean.LoadAdBean

/**
 * Resolves the operate through the factory on every call, so the first call creates it; destroy
 * takes it out of the factory instead. Without a bean every call does nothing.
 */
class DebugAdProxy(private val factory: AdOperateFactory) : IAdOperate {

    private var adBean: LoadAdBean? = null

    fun setAdBean(loadAdBean: LoadAdBean) {
        adBean = loadAdBean
    }

    override fun setListener(adListener: IAdListener) {
        getOperate()?.setListener(adListener)
    }

    override fun loadAd() {
        getOperate()?.loadAd()
    }

    override fun show(context: Context) {
        getOperate()?.show(context)
    }

    override fun isAdReady(): Boolean {
        // Reports not ready when no operate can be resolved.
        return getOperate()?.isAdReady() ?: false
    }

    override fun destroy() {
        adBean?.let { factory.removeOperate(it)?.destroy() }
    }

    private fun getOperate(): IAdOperate? {
        return factory.getOperate(adBean)
    }
}
