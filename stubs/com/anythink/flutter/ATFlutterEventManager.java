// Stand-in for the ad SDK's Flutter plugin (not served by any registry here): sends callbacks to
// Dart over the plugin's method channel.
package com.anythink.flutter;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

public class ATFlutterEventManager {
    private static final ATFlutterEventManager INSTANCE = new ATFlutterEventManager();

    private MethodChannel channel;

    public static ATFlutterEventManager getInstance() {
        return INSTANCE;
    }

    /** The plugin's channel to Dart, set when the plugin is attached to the engine. */
    public void setMethodChannel(MethodChannel channel) {
        this.channel = channel;
    }

    /**
     * Calls callName on Dart with the callback's name and whatever else is given; dropped while no
     * channel is set.
     */
    public void sendCallbackMsgToFlutter(String callName, String callbackName, String placementId,
                                         Map<String, Object> adInfo, String errorMsg,
                                         Map<String, Object> extra) {
        if (channel == null) {
            return;
        }
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("callbackName", callbackName);
        arguments.put("placementID", placementId);
        arguments.put("adInfo", adInfo);
        arguments.put("error", errorMsg);
        arguments.put("extra", extra);
        channel.invokeMethod(callName, arguments);
    }
}
