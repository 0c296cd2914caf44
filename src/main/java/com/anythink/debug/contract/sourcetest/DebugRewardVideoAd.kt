/*
 * Wraps one rewarded video placement: a lazily created ATRewardVideoAd loads with the bean's local
 * extras and plays only when it is given an Activity and the ad is ready. Its SDK listener turns
 * each callback into an IAdListener call. Events that have no matching method, such as rewards and
 * second plays, are reported as plain text through onMessage.
 */
package com.anythink.debug.contract.sourcetest

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.debug.R
import com.anythink.debug.bean.LoadAdBean
import com.anythink.debug.util.getDebugText
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoExListener

class DebugRewardVideoAd(private val loadAdBean: LoadAdBean) : BaseAdOperate() {

    /**
     * Created on first access with the bean's own context, not its application context, and given
     * its SDK listener once, at creation.
     */
    private val rewardVideoAdLazy by lazy {
        ATRewardVideoAd(loadAdBean.getContext(), loadAdBean.getPlacementId()).also {
            it.setAdListener(object : ATRewardVideoExListener {
                override fun onRewardedVideoAdLoaded() {
                    listener?.onAdLoadSucceed()
                }

                // Again-play events have no listener methods of their own, so only their names are
                // sent as messages.
                override fun onRewardedVideoAdAgainPlayStart(atAdInfo: ATAdInfo?) {
                    listener?.onMessage("onRewardedVideoAdAgainPlayStart")
                }

                override fun onRewardedVideoAdFailed(adError: AdError?) {
                    listener?.onAdError(adError)
                }

                // A play start fires two listener calls: video start first, then show.
                override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo?) {
                    listener?.onAdVideoStart()
                    listener?.onAdShow(atAdInfo)
                }

                override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo?) {
                    listener?.onAdVideoEnd()
                }

                override fun onRewardedVideoAdPlayFailed(adError: AdError?, atAdInfo: ATAdInfo?) {
                    listener?.onAdPlayFailed(adError)
                }

                override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo?) {
                    listener?.onAdClosed(atAdInfo)
                }

                override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo?) {
                    listener?.onAdClicked(atAdInfo)
                }

                override fun onRewardedVideoAdAgainPlayEnd(atAdInfo: ATAdInfo?) {
                    listener?.onMessage("onRewardedVideoAdAgainPlayEnd")
                }

                override fun onRewardedVideoAdAgainPlayFailed(
                    adError: AdError?,
                    atAdInfo: ATAdInfo?
                ) {
                    listener?.onMessage("onRewardedVideoAdAgainPlayFailed")
                }

                override fun onRewardedVideoAdAgainPlayClicked(atAdInfo: ATAdInfo?) {
                    listener?.onMessage("onRewardedVideoAdAgainPlayClicked")
                }

                // Reward callbacks report only their names; the ATAdInfo is not passed on.
                override fun onReward(atAdInfo: ATAdInfo?) {
                    listener?.onMessage("onReward")
                }

                override fun onAgainReward(atAdInfo: ATAdInfo?) {
                    listener?.onMessage("onAgainReward")
                }

                override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {
                    listener?.onDeeplinkCallback(adInfo, isSuccess)
                }

                // The SDK's context argument is dropped; only the ad info and the confirm info
                // reach the listener.
                override fun onDownloadConfirm(
                    context: Context?,
                    adInfo: ATAdInfo?,
                    networkConfirmInfo: ATNetworkConfirmInfo?
                ) {
                    listener?.onDownloadConfirm(adInfo, networkConfirmInfo)
                }
            })
        }
    }

    override fun loadAd() {
        // Extras are set before load so that this request carries them; a null map skips the call.
        loadAdBean.getLocalExtra()?.let { map ->
            getRewardVideoAd().setLocalExtra(map)
        }
        getRewardVideoAd().load()
    }

    /**
     * A context that is not an Activity, or an ad that is not ready, ends in a message instead of
     * a show call.
     */
    override fun show(context: Context) {
        if (context is Activity) {

            if (!isAdReady()) {
                listener?.onMessage(getDebugText(R.string.anythink_debug_ad_not_ready))
                return
            }
            getRewardVideoAd().show(context)
        } else {
            listener?.onMessage(getDebugText(R.string.anythink_debug_context_not_activity))
        }
    }

    /**
     * Only delegates to BaseAdOperate; the ATRewardVideoAd and its listener are left untouched
     * here.
     */
    override fun destroy() {
        super.destroy()
    }

    private fun getRewardVideoAd(): ATRewardVideoAd {
        return rewardVideoAdLazy
    }

    /**
     * Reads isAdReady from the SDK object, creating that object first if loadAd has not run yet.
     */
    override fun isAdReady(): Boolean {
        return getRewardVideoAd().isAdReady
    }
}
