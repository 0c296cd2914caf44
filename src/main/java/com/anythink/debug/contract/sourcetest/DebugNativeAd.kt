/*
 * Wraps one native ad placement for the debug screen: loadAd requests ads through a lazily built
 * ATNative, and show takes the cached ad, puts an ATNativeView into the bean's container and
 * renders it either as a template (express) ad or as a self-rendered ad. SDK load, impression,
 * click, video, deeplink and close events are forwarded to the listener inherited from
 * BaseAdOperate. The shown NativeAd and the reused ATNativeView are kept in fields so that the
 * next show or destroy can release them. loadAd must have produced an ad before show has anything
 * to display.
 */
package com.anythink.debug.contract.sourcetest

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.debug.R
import com.anythink.debug.bean.LoadAdBean
import com.anythink.debug.util.DebugSelfRenderViewUtil
import com.anythink.debug.util.getDebugText
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativeView
import com.anythink.nativead.api.NativeAd

class DebugNativeAd(
    private val loadAdBean: LoadAdBean,
) : BaseAdOperate() {

    /**
     * The ad currently on screen, kept so that a later show can destroy it before replacing it and
     * so that destroy can release it.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Reused across shows and created with the context of the first show that had an ad; it
     * becomes null again only after destroy.
     */
    private var nativeView: ATNativeView? = null
    /**
     * Built on first access with the application context of the bean's context (null if the bean
     * has none), so every load and readiness check goes through one ATNative per wrapper.
     */
    private val atNativeLazy: ATNative by lazy {
        ATNative(
            loadAdBean.getContext()?.applicationContext,
            loadAdBean.getPlacementId(),
            object : ATNativeNetworkListener {
                override fun onNativeAdLoadFail(adError: AdError?) {
                    listener?.onAdError(adError)
                }

                override fun onNativeAdLoaded() {
                    listener?.onAdLoadSucceed()
                }
            })

    }

    override fun loadAd() {
        // Local extras are set before makeAdRequest so that this request carries them; a null map
        // skips the call.
        loadAdBean.getLocalExtra()?.let { map ->
            getAtNative().setLocalExtra(map)
        }
        getAtNative().makeAdRequest()
    }

    override fun show(context: Context) {

        var showContext = context
        // An Activity is swapped for its application context only when the bean asks for it; any
        // other context is used as given.
        if (showContext is Activity && loadAdBean.checkAppContext()) {
            //需要使用app context
            showContext = showContext.applicationContext
        }

        // getNativeAd returns a cached ad or null; null leads to the not-ready message at the end.
        val newAd = getAtNative().getNativeAd()
        if (newAd != null) {
            loadAdBean.getWidth()
            // The previous ad is destroyed only once a new one exists, so a show with nothing
            // loaded leaves the current ad in place.
            nativeAd?.destory()
            nativeAd = newAd
            // An impression is reported as onAdShow, and video progress drops its Int and reaches
            // the listener as a bare call.
            newAd.setNativeEventListener(object : ATNativeEventExListener {
                override fun onAdImpressed(atNativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                    listener?.onAdShow(atAdInfo)
                }

                override fun onAdClicked(atNativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                    listener?.onAdClicked(atAdInfo)
                }

                override fun onAdVideoStart(atNativeAdView: ATNativeAdView?) {
                    listener?.onAdVideoStart()
                }

                override fun onAdVideoEnd(atNativeAdView: ATNativeAdView?) {
                    listener?.onAdVideoEnd()
                }

                override fun onAdVideoProgress(
                    atNativeAdView: ATNativeAdView?,
                    i: Int
                ) {
                    listener?.onAdVideoProgress()
                }

                override fun onDeeplinkCallback(
                    adView: ATNativeAdView?,
                    entity: ATAdInfo?,
                    isSuccess: Boolean
                ) {
                    listener?.onDeeplinkCallback(entity, isSuccess)
                }
            })

            // Pressing the close button reports a message and asks the bean to remove its item.
            newAd.setDislikeCallbackListener(object : ATNativeDislikeListener() {
                override fun onAdCloseButtonClick(view: ATNativeAdView?, adInfo: ATAdInfo?) {
                    listener?.onMessage("onAdCloseButtonClick")
                    loadAdBean.removeItem()
                }
            })

            // A reused view is emptied so the new ad does not stack on top of the old one.
            if (nativeView == null) {
                nativeView = ATNativeView(showContext)
            } else {
                nativeView?.removeAllViews()
            }

            // The container is emptied, then given the native view at match-parent width and
            // wrap-content height.
            loadAdBean.getContentContainer()?.let { container ->
                container.removeAllViews()
                container.addView(nativeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            // Stays empty for template ads; in the self-render branch bindMaterial fills it before
            // prepare receives it.
            val extInfo = ATNativePrepareExInfo()

            // Template ads supply their own view, so no self-render view is passed.
            if (newAd.isNativeExpress) { //模板渲染
                newAd.renderAdContainer(nativeView, null)
            } else {  //自渲染
                // This can be null when there is no context or no view; the null is still passed
                // to bindMaterial and renderAdContainer.
                val selfRenderView = createSelfRenderView(showContext, nativeView)
                DebugSelfRenderViewUtil.bindMaterial(showContext, newAd.adMaterial, selfRenderView, extInfo)
                newAd.renderAdContainer(nativeView, selfRenderView)
            }

            // Runs last, on the same nativeView that was just rendered into, with the filled or
            // empty extInfo.
            newAd.prepare(nativeView, extInfo)
        } else {
            listener?.onMessage(getDebugText(R.string.anythink_debug_ad_not_ready))
        }
    }

    /**
     * Releases the view first and then the ad, and nulls both so the next show creates a fresh
     * ATNativeView; the ATNative itself is kept.
     */
    override fun destroy() {
        nativeView?.apply {
            removeAllViews()
            destory()
        }
        nativeView = null
        nativeAd?.destory()
        nativeAd = null
    }

    @SuppressLint("InflateParams")
    private fun createSelfRenderView(context: Context?, nativeView: ATNativeView?): View? {
        var selfRenderView: View? = null
        if (context == null) {
            return selfRenderView
        }
        if (nativeView == null) {
            return selfRenderView
        }
        val inflater = LayoutInflater.from(context)
        // The parent is given only to resolve layout params; attachToRoot false leaves the
        // inflated view detached from nativeView.
        selfRenderView = inflater.inflate(
            R.layout.anythink_debug_layout_native_self_render,
            nativeView,
            false
        )
        return selfRenderView
    }

    private fun getAtNative(): ATNative {
        return atNativeLazy
    }


    /**
     * Reads the status from ATNative, creating the ATNative on the first call if loadAd has not
     * run yet.
     */
    override fun isAdReady(): Boolean {
        return getAtNative().checkAdStatus().isReady
    }

}
