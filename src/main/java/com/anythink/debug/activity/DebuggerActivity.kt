/*
 * Wires the debugger layout's placement field, format radio group, load and show buttons and log
 * text view to a single DebugAdProxy. Each button click first rebuilds the proxy's LoadAdBean from
 * what is on screen at that moment, so a load and a later show may target different placements if
 * the field changed in between. The activity is its own IAdListener, so every callback becomes one
 * appended log line. The proxy lives as long as the activity and is destroyed in onDestroy.
 */
package com.anythink.debug.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.debug.R
import com.anythink.debug.bean.LoadAdBean
import com.anythink.debug.bean.MediatedInfo
import com.anythink.debug.contract.sourcetest.AdOperateFactory
import com.anythink.debug.contract.sourcetest.DebugAdProxy
import com.anythink.debug.contract.sourcetest.IAdListener
import com.anythink.debug.util.debugAppContext

/**
 * The ad debugger's screen: loads and shows the ad of the placement id and format on screen
 * through one DebugAdProxy, and writes every event it hears to its log. Banner and native ads show
 * in its container.
 */
class DebuggerActivity : Activity(), IAdListener {

    /**
     * One proxy for the activity's whole life: clicks replace its bean and listener, never the
     * proxy itself.
     */
    private val adProxy = DebugAdProxy(AdOperateFactory())
    /**
     * Keyed by radio button id. useAdOnScreen reads it with getValue, so an id missing here, or no
     * checked button (checkedRadioButtonId is -1), throws NoSuchElementException.
     */
    private val formats = mapOf(
        R.id.anythink_debug_format_banner to MediatedInfo.AdFormat.BANNER,
        R.id.anythink_debug_format_interstitial to MediatedInfo.AdFormat.INTERSTITIAL,
        R.id.anythink_debug_format_native to MediatedInfo.AdFormat.NATIVE,
        R.id.anythink_debug_format_rewarded_video to MediatedInfo.AdFormat.REWARDED_VIDEO,
        R.id.anythink_debug_format_splash to MediatedInfo.AdFormat.SPLASH,
    )
    /**
     * Set in onCreate; reading any of these four before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var placementIdView: EditText
    private lateinit var formatsView: RadioGroup
    private lateinit var container: ViewGroup
    private lateinit var logView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before anything else, because getDebugText reads this lateinit and throws if it is
        // unset; the application context outlives this screen.
        debugAppContext = applicationContext
        setContentView(R.layout.anythink_debug_activity_debugger)
        // The !! turns a view missing from the layout into an immediate NullPointerException here
        // rather than a later one.
        placementIdView = findViewById(R.id.anythink_debug_placement_id)!!
        formatsView = findViewById(R.id.anythink_debug_formats)!!
        container = findViewById(R.id.anythink_debug_container)!!
        logView = findViewById(R.id.anythink_debug_log)!!

        // The bean is set before loadAd so the load uses the current field and format, and "load"
        // is logged first so it precedes the load's own callback lines.
        findViewById<View>(R.id.anythink_debug_load)!!.setOnClickListener {
            useAdOnScreen()
            log("load")
            adProxy.loadAd()
        }
        // Readiness is logged before show; for an ad not ready the log then gets the proxy's
        // not-ready message, e.g. "isAdReady: false" followed by that text.
        findViewById<View>(R.id.anythink_debug_show)!!.setOnClickListener {
            useAdOnScreen()
            log("isAdReady: ${adProxy.isAdReady()}")
            adProxy.show(this)
        }
    }

    /**
     * Points the proxy at the placement id and format on screen, with this screen as listener.
     */
    private fun useAdOnScreen() {
        // Trimmed so surrounding spaces are not part of the id; a blank field gives "", which the
        // load reports as an onAdError.
        val placementId = placementIdView.text.toString().trim()
        val format = formats.getValue(formatsView.checkedRadioButtonId)
        adProxy.setAdBean(LoadAdBean(this, placementId, format, container))
        adProxy.setListener(this)
    }

    override fun onDestroy() {
        // The proxy is released before the activity finishes its own teardown.
        adProxy.destroy()
        super.onDestroy()
    }

    private fun log(line: String) {
        // One event per line, so the log splits cleanly into lines.
        logView.append(line + "\n")
    }

    override fun onMessage(s: String) = log(s)

    override fun onAdClosed(atAdInfo: ATAdInfo?) = log("onAdClosed: $atAdInfo")

    override fun onAdError(adError: AdError?) = log("onAdError: $adError")

    /**
     * Only adInfo is logged; confirmInfo is ignored.
     */
    override fun onDownloadConfirm(adInfo: ATAdInfo?, confirmInfo: ATNetworkConfirmInfo?) =
        log("onDownloadConfirm: $adInfo")

    override fun onAdClicked(adInfo: ATAdInfo?) = log("onAdClicked: $adInfo")

    override fun onAdVideoEnd() = log("onAdVideoEnd")

    override fun onAdVideoStart() = log("onAdVideoStart")

    override fun onAdShow(adInfo: ATAdInfo?) = log("onAdShow: $adInfo")

    /**
     * Both outcomes count as success; the suffix only marks a load that timed out.
     */
    override fun onAdLoadSucceed(isTimeout: Boolean) =
        log(if (isTimeout) "onAdLoadSucceed (timed out)" else "onAdLoadSucceed")

    override fun onAdPlayFailed(adError: AdError?) = log("onAdPlayFailed: $adError")

    override fun onAdVideoProgress() = log("onAdVideoProgress")

    override fun onDeeplinkCallback(adInfo: ATAdInfo?, success: Boolean) =
        log("onDeeplinkCallback: $success")
}
