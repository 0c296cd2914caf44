/*
 * Creates an ATSplashAd for the intent's placement and, without loading, shows it at once in the
 * layout's splash container if the SDK reports it ready, or logs the not-ready text and finishes.
 * Listener callbacks turn into "splash screen: " lines passed to DebugPrintLogUIHelper, and a
 * dismiss closes the screen.
 */
package com.anythink.debug.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.debug.R
import com.anythink.debug.util.DebugPrintLogUIHelper
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener

/**
 * Shows the splash ad of the placement in the "placementId" extra, which the debugger loaded
 * before. Its events go out as log lines through DebugPrintLogUIHelper; it finishes on dismiss.
 */
class SplashAdShowActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.anythink_debug_activity_splash_ad_show)

        // A missing extra becomes "" rather than null, so the ATSplashAd constructor always gets a
        // string.
        val placementId = intent.getStringExtra("placementId").orEmpty()
        // The listener must be attached before show, since the show callbacks (onAdShow,
        // onAdDismiss) arrive through it.
        val splashAd = ATSplashAd(this, placementId, object : ATSplashExListener {
            // isTimeout is not logged; both outcomes read "onAdLoaded".
            override fun onAdLoaded(isTimeout: Boolean) = log("onAdLoaded")

            override fun onAdLoadTimeout() = log("onAdLoadTimeout")

            override fun onNoAdError(adError: AdError?) = log("onNoAdError: $adError")

            override fun onAdShow(adInfo: ATAdInfo?) = log("onAdShow: $adInfo")

            override fun onAdClick(adInfo: ATAdInfo?) = log("onAdClick: $adInfo")

            override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
                log("onAdDismiss: $adInfo")
                // Closing the screen with the ad returns the user to the debugger; without it an
                // empty splash layout would stay on top.
                finish()
            }

            override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) =
                log("onDeeplinkCallback: $isSuccess")

            override fun onDownloadConfirm(
                context: Context?,
                adInfo: ATAdInfo?,
                confirmInfo: ATNetworkConfirmInfo?
            ) = log("onDownloadConfirm")
        })

        // No load happens here, so a placement that was not loaded beforehand takes the else
        // branch and the screen closes immediately.
        if (splashAd.isAdReady) {
            splashAd.show(this, findViewById<ViewGroup>(R.id.anythink_debug_splash_container))
        } else {
            log(getString(R.string.anythink_debug_ad_not_ready))
            finish()
        }
    }

    private fun log(line: String) {
        // The prefix lets these lines be told apart from the debugger's own events once they reach
        // its log.
        DebugPrintLogUIHelper.printLog("splash screen: $line")
    }
}
