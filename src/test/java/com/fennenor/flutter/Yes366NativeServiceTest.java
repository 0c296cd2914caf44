/*
 * Checks Yes366NativeService.handleMethodCall for its three methods and one unknown method. Before
 * each test, the ad plugin's context and channel are set as on attach, with a DartSide catching
 * what is sent to Flutter. The tests check the lifecycle messages Flutter receives, the ATSDK log
 * lines of debugger mode, the started debugger activity and the false result for an unknown call.
 */
package com.fennenor.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.anythink.debug.activity.DebuggerActivity;
import com.anythink.flutter.ATFlutterEventManager;
import com.anythink.flutter.utils.FlutterPluginUtil;
import com.fennenor.etm.DartSide;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class Yes366NativeServiceTest {
    /**
     * JUnit builds a new instance per test, so received holds only this test's messages.
     */
    private final DartSide dart = new DartSide();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void attachAdPlugin() {
        FlutterPluginUtil.setApplicationContext(app);
        ATFlutterEventManager.getInstance().setMethodChannel(new MethodChannel(dart, "anythink_sdk"));
    }

    /**
     * Fails unless the service claims the call; the reply is returned so the test can check it was
     * answered.
     */
    private DartSide.Reply handle(String method) {
        DartSide.Reply reply = new DartSide.Reply();
        assertTrue(Yes366NativeService.getInstance().handleMethodCall(new MethodCall(method, null), reply));
        return reply;
    }

    @Test
    public void appLifecycleReachesFlutter() {
        // Android's part: the manifest's startup provider initialises ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.fennenor.etm.androidx-startup");
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();

        // answered is set by either success or notImplemented, so this checks only that a reply
        // came.
        assertTrue(handle("initAppLifecycleListener").answered);
        activity.pause().stop();
        // 800 ms lets ProcessLifecycleOwner's delayed stop run, so a background is reported before
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        activity.start();

        List<String> sent = new ArrayList<>();
        for (MethodCall call : dart.received) {
            // Every message must be AppLifecycleCall; its argument map names the callback.
            assertEquals("AppLifecycleCall", call.method);
            sent.add((String) ((Map<?, ?>) call.arguments).get("callbackName"));
        }
        // The observer first catches up with the running app, then follows it.
        assertEquals(List.of("onAppForegrounded", "onAppBackgrounded", "onAppForegrounded"), sent);
    }

    @Test
    public void debuggerModeReachesTheAdSdk() {
        assertTrue(handle("enableTopOnDebuggerModel").answered);

        List<String> logged = new ArrayList<>();
        // ATSDK lines in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ATSDK")) {
            logged.add(item.msg);
        }
        // Exactly these two lines, network log first, then the debugger config.
        assertEquals(List.of("setNetworkLogDebug: true",
                "setDebuggerConfig: device YOUR_TEST_DEVICE_ID, ATDebuggerConfig{networkFirmId=50}"), logged);
    }

    @Test
    public void debuggerUiOpens() {
        assertTrue(handle("showTopOnDebuggerUI").answered);

        // Opening the UI starts DebuggerActivity from the application context.
        assertEquals(DebuggerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownCallIsLeftToTheAdPlugin() {
        MethodCall call = new MethodCall("somethingElse", null);
        // False hands the call back to the ad plugin; the reply is not inspected.
        assertFalse(Yes366NativeService.getInstance().handleMethodCall(call, new DartSide.Reply()));
    }
}
