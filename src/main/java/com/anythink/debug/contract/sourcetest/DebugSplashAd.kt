/*
 * Wraps one splash placement: a lazily created ATSplashAd loads here, but showing starts
 * SplashAdShowActivity with only the placement id. SDK log lines from that screen reach the
 * listener through a callback set on DebugPrintLogUIHelper. The ATSplashAd's callbacks are mapped
 * to the IAdListener, and a dismissal also removes the bean's item. destroy detaches the
 * ATSplashAd's listeners and clears the log callback.
 */
package com.anythink.debug.contract.sourcetest

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.debug.R
import com.anythink.debug.activity.SplashAdShowActivity
import com.anythink.debug.bean.LoadAdBean
import com.anythink.debug.util.DebugPrintLogUIHelper
import com.anythink.debug.util.getDebugText
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener

class DebugSplashAd(private val loadAdBean: LoadAdBean) : BaseAdOperate() {

    /**
     * Built on first access with the bean's context, the placement id and the listener below;
     * every SDK event of this instance flows through that listener.
     */
    private val splashAdLazy: ATSplashAd by lazy {
        ATSplashAd(
            loadAdBean.getContext(),
            loadAdBean.getPlacementId(),
            object : ATSplashExListener {


                // Passes the SDK's timeout flag on instead of relying on the default false.
                override fun onAdLoaded(isTimeout: Boolean) {
                    listener?.onAdLoadSucceed(isTimeout)
                }

                override fun onAdLoadTimeout() {
                    listener?.onMessage("onAdLoadTimeout")
                }

                override fun onNoAdError(adError: AdError?) {
                    listener?.onAdError(adError)
                }

                override fun onAdShow(atAdInfo: ATAdInfo?) {
                    listener?.onAdShow(atAdInfo)
                }

                override fun onAdClick(atAdInfo: ATAdInfo?) {
                    listener?.onAdClicked(atAdInfo)
                }

                // The bean's item is removed before the listener hears about the close.
                override fun onAdDismiss(
                    atAdInfo: ATAdInfo?,
                    atSplashAdExtraInfo: ATSplashAdExtraInfo?
                ) {
                    loadAdBean.removeItem()
                    listener?.onAdClosed(atAdInfo)
                }

                override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {
                    listener?.onDeeplinkCallback(adInfo, isSuccess)
                }

                override fun onDownloadConfirm(
                    context: Context?,
                    adInfo: ATAdInfo?,
                    networkConfirmInfo: ATNetworkConfirmInfo?
                ) {
                    listener?.onDownloadConfirm(adInfo, networkConfirmInfo)
                }
            })
    }

    override fun loadAd() {
        loadAdBean.getLocalExtra()?.let { map ->
            getSplashAd().setLocalExtra(map)
        }

        getSplashAd().loadAd()
    }

    override fun show(context: Context) {
        if (context is Activity) {

            if (!isAdReady()) {
                listener?.onMessage(getDebugText(R.string.anythink_debug_ad_not_ready))
                return
            }

            // The log callback is set before the activity starts so that its output goes to the
            // listener; it stays set until destroy clears it.
            DebugPrintLogUIHelper.setLogCallback {
                listener?.onMessage(it)
            }
            val intent = Intent(context, SplashAdShowActivity::class.java)
            // Only the placement id travels in the intent, under the key placementId; this
            // ATSplashAd instance is not handed over.
            intent.putExtra("placementId", loadAdBean.getPlacementId())
            context.startActivity(intent)

        } else {
            listener?.onMessage(getDebugText(R.string.anythink_debug_context_not_activity))
        }
    }

    /**
     * getSplashAd creates the ATSplashAd here if no load ever ran, only to null its listeners; the
     * log callback is cleared as the last step.
     */
    override fun destroy() {
        super.destroy()
        getSplashAd().apply {
            this.setAdListener(null)
            this.setAdDownloadListener(null)
            this.setAdSourceStatusListener(null)
        }
        DebugPrintLogUIHelper.setLogCallback(null)
    }

    private fun getSplashAd(): ATSplashAd {
        return splashAdLazy
    }

    override fun isAdReady(): Boolean {
        return getSplashAd().isAdReady
    }

}
