/*
 * Drives an interstitial ad for one LoadAdBean. The SDK interstitial is created lazily with the
 * bean's context and placement id. Its load, show, click, close, video and download callbacks are
 * forwarded to the listener that is current at callback time. loadAd applies any local extra
 * before loading. show requires an Activity context and a ready ad, and reports either failure to
 * the listener as a message instead of showing.
 */
package com.anythink.debug.contract.sourcetest

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.debug.R
import com.anythink.debug.bean.LoadAdBean
import com.anythink.debug.util.getString
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialExListener

class DebugInterstitialAd(private val adBean: LoadAdBean) : BaseAdOperate() {

    private val interstitialAdLazy = lazy {
        val interstitial = ATInterstitial(adBean.getContext(), adBean.getPlacementId())
        interstitial.setAdListener(object : ATInterstitialExListener {
            override fun onInterstitialAdLoaded() {
                getListener()?.onAdLoadSucceed()
            }

            override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
                getListener()?.onAdClicked(adInfo)
            }

            override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
                getListener()?.onAdShow(adInfo)
            }

            override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                getListener()?.onAdClosed(adInfo)
            }

            override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
                // Video start and end reach the listener without the ad info.
                getListener()?.onAdVideoStart()
            }

            override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
                getListener()?.onAdVideoEnd()
            }

            override fun onInterstitialAdVideoError(adError: AdError?) {
                // A playback error goes to onAdPlayFailed, kept apart from onAdError, which here
                // only receives load failures.
                getListener()?.onAdPlayFailed(adError)
            }

            override fun onInterstitialAdLoadFail(adError: AdError?) {
                getListener()?.onAdError(adError)
            }

            override fun onDownloadConfirm(
                context: Context?,
                adInfo: ATAdInfo?,
                networkConfirmInfo: ATNetworkConfirmInfo?
            ) {
                getListener()?.onDownloadConfirm(adInfo, networkConfirmInfo)
            }

            override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {
                getListener()?.onDeeplinkCallback(adInfo, isSuccess)
            }
        })
        interstitial
    }

    override fun loadAd() {
        adBean.getLocalExtra()?.let {
            getInterstitialAd().setLocalExtra(it)
        }
        getInterstitialAd().load()
    }

    override fun show(context: Context) {
        // The Activity check comes first, so a non-Activity context gets the context message even
        // when the ad is not ready, and that branch never creates the interstitial.
        if (context is Activity) {
            if (!isAdReady()) {
                getListener()?.onMessage(R.string.anythink_debug_ad_not_ready.getString())
                return
            }
            getInterstitialAd().show(context)
        } else {
            getListener()?.onMessage(R.string.anythink_debug_context_not_activity.getString())
        }
    }

    private fun getInterstitialAd(): ATInterstitial {
        return interstitialAdLazy.value
    }

    override fun isAdReady(): Boolean {
        // Like every access here, this goes through the lazy getter, so it can create the
        // interstitial and attach its listener before any load.
        return getInterstitialAd().isAdReady
    }
}
