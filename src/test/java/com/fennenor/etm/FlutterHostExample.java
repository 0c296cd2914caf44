/*
 * Runnable examples that print rather than assert. analyticsPlugin attaches SeFlutterSdkPlugin to
 * a binding whose messenger is a DartSide and sends it a series of calls. It then prints each
 * reply, each message the plugin sent towards Dart and the log lines under SEStandIn.
 * nativeService sets the ad plugin's context and channel, sends Yes366NativeService its three
 * calls, and moves an activity to the background and back. It then prints the handled flags,
 * replies, started activity, messages to Flutter and ATSDK log lines.
 */
package com.fennenor.etm;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.startup.InitializationProvider;

import com.anythink.flutter.ATFlutterEventManager;
import com.anythink.flutter.utils.FlutterPluginUtil;
import com.fennenor.flutter.Yes366NativeService;
import com.reyun.solar.enigne.se_flutter_sdk.SeFlutterSdkPlugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the Flutter engine's part, with a DartSide playing Dart, and prints every reply, every
 * message sent to Dart and the analytics SDK stand-in's log; then hands Yes366NativeService its
 * calls as the ad SDK's Flutter plugin would. Run:
 * mvn -B -q test -Dtest=FlutterHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterHostExample {
    /**
     * The channel the analytics plugin's handler is called on; call always sends here.
     */
    private static final String API = "com.solar.engine.sdk/api";

    @Test
    public void analyticsPlugin() {
        DartSide dart = new DartSide();
        // With DartSide as messenger, each channel the plugin opens registers its handler in dart,
        // so dart.call can reach it.
        FlutterPluginBinding binding = new FlutterPluginBinding(RuntimeEnvironment.getApplication(), dart);
        SeFlutterSdkPlugin plugin = new SeFlutterSdkPlugin();
        plugin.onAttachedToEngine(binding);

        Map<String, Object> config = new HashMap<>();
        // Config flags are passed as the strings "true" and "false", not booleans.
        config.put("logEnabled", "true");
        config.put("isGDPRArea", "false");
        // Initialize is sent first with the app key, version and config map; the calls after it
        // follow in this order.
        call(dart, "initialize", Map.of("appkey", "demo-key", "flutterVersion", "1.9.0", "config", config));
        call(dart, "login", "user-42");
        call(dart, "trackAppPurchase", Map.of("_order_id", "o-1", "_pay_amount", "4.99", "_currency_type", "USD",
                "_product_num", "1", "_pay_status", "1"));
        call(dart, "trackCustomEvent", Map.of("_customEventName", "level_up", "_customProperties", Map.of("level", 3)));
        call(dart, "userUnset", Arrays.asList("nickname"));
        call(dart, "getDistinctId", null);
        call(dart, "reportEventImmediately", null);
        call(dart, "openWallet", null);
        shadowOf(getMainLooper()).idle(); // runs what the plugin posted to the main thread
        // send adds to channels and received together, so index i pairs a message with its
        // channel.
        for (int i = 0; i < dart.received.size(); i++) {
            MethodCall message = dart.received.get(i);
            System.out.println("to Dart on " + dart.channels.get(i) + ": " + message.method + " " + message.arguments);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SEStandIn")) {
            System.out.println("SDK log: " + item.msg);
        }
        // Detaching from the engine ends the example as the engine would when it goes away.
        plugin.onDetachedFromEngine(binding);
    }

    @Test
    public void nativeService() {
        Application app = RuntimeEnvironment.getApplication();
        // Android's part at app start: the manifest's startup provider starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.fennenor.etm.androidx-startup");
        // A set-up activity gives the process lifecycle a started app to report.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // What the ad SDK's Flutter plugin holds once attached: the app context and its channel.
        DartSide dart = new DartSide();
        FlutterPluginUtil.setApplicationContext(app);
        // The ad plugin's event manager sends to Flutter on this channel, so those messages land
        // in dart.received.
        ATFlutterEventManager.getInstance().setMethodChannel(new MethodChannel(dart, "anythink_sdk"));

        // Each method gets a fresh Reply; handled is handleMethodCall's own return value.
        for (String method : new String[] {"initAppLifecycleListener", "enableTopOnDebuggerModel", "showTopOnDebuggerUI"}) {
            DartSide.Reply reply = new DartSide.Reply();
            boolean handled = Yes366NativeService.getInstance().handleMethodCall(new MethodCall(method, null), reply);
            System.out.println(method + " -> handled " + handled + ", " + reply);
        }
        // showTopOnDebuggerUI starts an activity, and this pops that intent from the recorded
        // start queue.
        System.out.println("started: " + shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Stopping the only activity, then idling past ProcessLifecycleOwner's delayed stop,
        // reports a background; start then reports a foreground.
        activity.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800)); // the app is in the background
        activity.start();
        for (MethodCall message : dart.received) {
            System.out.println("to Flutter: " + message.method + " " + message.arguments);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ATSDK")) {
            System.out.println("ad SDK log: " + item.msg);
        }
    }

    private static void call(DartSide dart, String method, Object arguments) {
        System.out.println(method + " -> " + dart.call(API, method, arguments));
    }
}
