// Stand-in for the ad SDK's Flutter plugin (not served by any registry here): its log.
package com.anythink.flutter.utils;

import android.util.Log;

public class MsgTools {
    private static final String TAG = "ATFlutterBridge";

    public static void printMsg(String msg) {
        Log.i(TAG, msg);
    }
}
