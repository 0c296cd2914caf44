/*
 * Common contract of the ad wrappers: a listener is set, then ads are loaded, checked, shown and
 * destroyed.
 */
package com.anythink.debug.contract.sourcetest

import android.content.Context

/**
 * 广告的操作对象
 */
interface IAdOperate {

    /**
     * 加载广告
     */
    fun loadAd()
    /**
     * 显示广告
     */
    fun show(context: Context)

    /**
     * 广告是否就绪
     */
    fun isAdReady(): Boolean

    /**
     * 销毁广告
     */
    fun destroy()
    fun setListener(adListener: IAdListener)
}
