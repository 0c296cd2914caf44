// Stand-in for the ad SDK's Flutter plugin (not served by any registry here): the plugin hands
// the method calls it does not know to an app's handler of this type.
package com.anythink.flutter;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public interface HandleAnyThinkMethod {
    /** Returns whether the call was handled. */
    boolean handleMethodCall(MethodCall call, MethodChannel.Result result);
}
