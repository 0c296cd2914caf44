/*
 * Robolectric tests that type into and click the debugger screen, then check its log lines and
 * views for each ad format, the reported errors, AdOperateFactory's per-placement operates, a
 * proxy with no bean and the public entry point that opens the screen.
 */
package com.anythink.debug

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.anythink.debug.activity.DebuggerActivity
import com.anythink.debug.activity.SplashAdShowActivity
import com.anythink.debug.api.ATDebuggerUITest
import com.anythink.debug.bean.LoadAdBean
import com.anythink.debug.bean.MediatedInfo.AdFormat
import com.anythink.debug.contract.sourcetest.AdOperateFactory
import com.anythink.debug.contract.sourcetest.DebugAdProxy
import com.anythink.debug.util.DebugPrintLogUIHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Drives the debugger screen as a user would. The stand-in ad service keeps loaded placements for
 * the whole run, so every test uses placement ids of its own.
 */
@RunWith(RobolectricTestRunner::class)
class DebuggerActivityTest {

    private lateinit var controller: ActivityController<DebuggerActivity>
    private lateinit var activity: DebuggerActivity

    @Before
    fun setUp() {
        // setup() runs create, start and resume, so views are bound and debugAppContext is set
        // before each test.
        controller = Robolectric.buildActivity(DebuggerActivity::class.java).setup()
        activity = controller.get()
    }

    private fun choose(placementId: String, format: Int) {
        // requireViewById throws if the layout lacks the view, failing the test early.
        activity.requireViewById<EditText>(R.id.anythink_debug_placement_id).setText(placementId)
        activity.requireViewById<RadioGroup>(R.id.anythink_debug_formats).check(format)
    }

    private fun click(id: Int) = activity.requireViewById<View>(id).performClick()

    /**
     * Idling the main looper between the clicks runs whatever the load posted there, so the ad is
     * ready by the time show is clicked.
     */
    private fun loadAndShow(placementId: String, format: Int) {
        choose(placementId, format)
        click(R.id.anythink_debug_load)
        shadowOf(getMainLooper()).idle()
        click(R.id.anythink_debug_show)
    }

    private fun log() = activity.requireViewById<TextView>(R.id.anythink_debug_log).text.toString()

    private fun container() = activity.requireViewById<ViewGroup>(R.id.anythink_debug_container)

    /**
     * The activity's content root, searched for the full-screen formats, whose views are not in
     * the debugger's container.
     */
    private fun content() = activity.requireViewById<ViewGroup>(android.R.id.content)

    /** The first view under this one whose text is text. */
    private fun View.find(text: String): View? = when {
        // Depth-first in child order, with an exact text match; the first hit wins.
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /**
     * Each expected line must equal a whole log line, not just appear inside one; a failure prints
     * the full log.
     */
    private fun assertLogHas(vararg lines: String) {
        val log = log().lines()
        lines.forEach { assertTrue("$it in\n$log", it in log) }
    }

    @Test
    fun bannerShowsInTheContainerUntilClosed() {
        loadAndShow("banner-1", R.id.anythink_debug_format_banner)

        assertLogHas("load", "onAdLoadSucceed", "isAdReady: true", "onAdShow: ATAdInfo(banner-1)")
        assertNotNull(container().find("Ad"))
        container().find("Close")!!.performClick()
        // Closing the banner empties the container entirely.
        assertEquals(0, container().childCount)
        assertLogHas("onAdClosed: ATAdInfo(banner-1)")
    }

    @Test
    fun interstitialShowsOverTheScreenOnce() {
        loadAndShow("interstitial-1", R.id.anythink_debug_format_interstitial)

        assertLogHas("onAdLoadSucceed", "onAdShow: ATAdInfo(interstitial-1)")
        content().find("Close")!!.performClick()
        assertNull(content().find("Ad"))
        assertLogHas("onAdClosed: ATAdInfo(interstitial-1)")
        // A second show after the interstitial closed must find it no longer ready: the log ends
        // with "isAdReady: false" and then the not-ready text.
        click(R.id.anythink_debug_show)
        val notReady = activity.getString(R.string.anythink_debug_ad_not_ready)
        assertTrue(log().endsWith("isAdReady: false\n$notReady\n"))
    }

    @Test
    fun nativeShowsItsMaterialInTheContainerUntilClosed() {
        loadAndShow("native-1", R.id.anythink_debug_format_native)

        assertLogHas("onAdLoadSucceed", "onAdShow: ATAdInfo(native-1)")
        assertNotNull(container().find("Ad of native-1"))
        // The native close button carries the string resource text, unlike the other formats'
        // "Close".
        container().find(activity.getString(R.string.anythink_debug_close))!!.performClick()
        assertEquals(0, container().childCount)
        // Closing a native ad logs onAdCloseButtonClick, not onAdClosed.
        assertLogHas("onAdCloseButtonClick")
    }

    @Test
    fun rewardedVideoPlaysRewardsAndCloses() {
        loadAndShow("rewarded-1", R.id.anythink_debug_format_rewarded_video)

        // endsWith fixes the exact order: video start, show, video end, reward, right after the
        // load and the readiness line.
        val shown = "onAdVideoStart\nonAdShow: ATAdInfo(rewarded-1)\nonAdVideoEnd\nonReward\n"
        assertTrue(log(), log().endsWith("onAdLoadSucceed\nisAdReady: true\n$shown"))
        content().find("Close")!!.performClick()
        assertNull(content().find("Ad"))
        assertLogHas("onAdClosed: ATAdInfo(rewarded-1)")
    }

    @Test
    fun splashShowsInItsScreenWhoseLogReachesTheDebuggerUntilItCloses() {
        loadAndShow("splash-1", R.id.anythink_debug_format_splash)

        // For a splash, show starts SplashAdShowActivity rather than drawing in the container;
        // Robolectric only records the intent, so the test builds that activity from it.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SplashAdShowActivity::class.java.name, intent.component!!.className)
        val splash =
            Robolectric.buildActivity(SplashAdShowActivity::class.java, intent).setup().get()
        // Lines printed by the splash screen appear in the debugger's own log.
        assertLogHas("onAdLoadSucceed", "splash screen: onAdShow: ATAdInfo(splash-1)")
        splash.window.decorView.find("Close")!!.performClick()
        assertTrue(splash.isFinishing)
        assertLogHas("splash screen: onAdDismiss: ATAdInfo(splash-1)")

        // After the debugger is destroyed, lines printed through DebugPrintLogUIHelper must no
        // longer reach its log.
        controller.destroy()
        DebugPrintLogUIHelper.printLog("after the debugger closed")
        assertFalse(log().contains("after the debugger closed"))
    }

    @Test
    fun mistakesAreReportedInTheLog() {
        // Show with no earlier load for this placement reports the not-ready text.
        choose("never-loaded", R.id.anythink_debug_format_banner)
        click(R.id.anythink_debug_show)
        assertLogHas(activity.getString(R.string.anythink_debug_ad_not_ready))

        // An empty id on load is reported as AdError 3001 once the looper runs.
        choose("", R.id.anythink_debug_format_native)
        click(R.id.anythink_debug_load)
        shadowOf(getMainLooper()).idle()
        assertLogHas("onAdError: AdError 3001: placement id is empty")

        // A separate proxy shown with the application context instead of an activity logs the
        // context-not-activity text through the activity's listener; a null container is fine
        // here.
        DebugAdProxy(AdOperateFactory()).apply {
            setAdBean(LoadAdBean(activity, "interstitial-2", AdFormat.INTERSTITIAL, null))
            setListener(activity)
            show(activity.applicationContext)
        }
        assertLogHas(activity.getString(R.string.anythink_debug_context_not_activity))
    }

    @Test
    fun factoryKeepsOneOperateAPlacementAndProxyWithoutBeanDoesNothing() {
        val factory = AdOperateFactory()
        fun bean(placementId: String, format: AdFormat) =
            LoadAdBean(activity, placementId, format, null)
        val banner = factory.getOperate(bean("p", AdFormat.BANNER))
        // Operates are kept by placement id alone: the same id with another format returns the
        // same one.
        assertSame(banner, factory.getOperate(bean("p", AdFormat.NATIVE)))
        assertNotSame(banner, factory.getOperate(bean("q", AdFormat.BANNER)))
        // Removing the placement makes the next get build a new operate.
        factory.removeOperate(bean("p", AdFormat.BANNER))
        assertNotSame(banner, factory.getOperate(bean("p", AdFormat.BANNER)))
        assertNull(factory.getOperate(null))

        // Without a bean, load and show do nothing, isAdReady is false and no line at all reaches
        // the log.
        DebugAdProxy(factory).apply {
            setListener(activity)
            loadAd()
            shadowOf(getMainLooper()).idle()
            show(activity)
            assertFalse(isAdReady())
        }
        assertEquals("", log())
    }

    @Test
    fun showDebuggerUIStartsTheScreenInANewTask() {
        val app = RuntimeEnvironment.getApplication()
        ATDebuggerUITest.showDebuggerUI(app)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(DebuggerActivity::class.java.name, started.component!!.className)
        // Starting from an application context requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
