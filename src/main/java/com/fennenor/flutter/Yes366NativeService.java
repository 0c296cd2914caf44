/*
 * Singleton that answers Flutter method-channel calls by name: it turns on debugger logging, opens
 * the debugger UI, or registers a process-wide observer that forwards foreground and background
 * changes back to Flutter. handleMethodCall returns true only for the three names it handles, each
 * of which completes the result itself, and returns false for any other name without touching the
 * result. The only shared state is the stored lifecycle observer, which each registration
 * replaces.
 */
package com.fennenor.flutter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.anythink.core.api.ATDebuggerConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.debug.api.ATDebuggerUITest;
import com.anythink.flutter.ATFlutterEventManager;
import com.anythink.flutter.HandleAnyThinkMethod;
import com.anythink.flutter.utils.FlutterPluginUtil;
import com.anythink.flutter.utils.MsgTools;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class Yes366NativeService implements HandleAnyThinkMethod {

    private Yes366NativeService() {
    }

    /**
     * The holder defers creating the instance until getInstance() first touches it, and JVM class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder{
        private static final Yes366NativeService INSTANCE = new Yes366NativeService();
    }

    /**
     * Observer now attached to the process lifecycle, or null before the first
     * initAppLifecycleListener call; it is kept so the next call can detach it.
     */
    private LifecycleObserver lifecycleObserver;

    public static Yes366NativeService getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public void enableTopOnDebuggerModel(@NonNull MethodChannel.Result result){
        ATSDK.setNetworkLogDebug(true);   //请求日志打印到控制台
        ATDebuggerConfig config = new ATDebuggerConfig.Builder(50)
                                            .build();
        ATSDK.setDebuggerConfig(FlutterPluginUtil.getApplicationContext(), "YOUR_TEST_DEVICE_ID", config);
        // Completes the Dart call with null once the settings are applied.
        result.success(null);
    }

    @Override
    public boolean handleMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "initAppLifecycleListener":
                initAppLifecycleListener(result);
                break;
            case "enableTopOnDebuggerModel": {
                enableTopOnDebuggerModel(result);
            } break;
            case "showTopOnDebuggerUI":{
                ATDebuggerUITest.showDebuggerUI(FlutterPluginUtil.getApplicationContext());
                result.success(null);
            }break;
            default:
                // Reported as not handled, so the caller answers names outside the switch.
                return false;
        }
        return true;
    }

    public void initAppLifecycleListener(@NonNull MethodChannel.Result result){
        LifecycleObserver lifecycleObserver = new LifecycleObserver() {
            // ProcessLifecycleOwner reports ON_STOP for the whole app, not per activity; the event
            // goes to Flutter under the AppLifecycleCall key with no other arguments.
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackgrounded() {
                MsgTools.printMsg("splash onAppBackgrounded");
                //应用切到后台
                ATFlutterEventManager.getInstance().sendCallbackMsgToFlutter("AppLifecycleCall","onAppBackgrounded",null,null,null,null);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForegrounded() {
                //应用切到前台
                MsgTools.printMsg("splash onAppForegrounded");
                ATFlutterEventManager.getInstance().sendCallbackMsgToFlutter("AppLifecycleCall","onAppForegrounded",null,null,null,null);
            }
        };
        // A later call replaces the earlier observer, so each event reaches Flutter once.
        if (this.lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.lifecycleObserver);
        }
        this.lifecycleObserver = lifecycleObserver;
        // A lifecycle that is already started brings a new observer up to its current state, so
        // ON_START may reach Flutter right after registration.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        result.success(null);
    }
}
