// Stand-in for the ad SDK's entry point (the ad SDK is not served by any registry here): it keeps
// and logs the debug settings it is given.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "ATSDK";

    private ATSDK() {
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "setNetworkLogDebug: " + debug);
    }

    public static void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
        Log.i(TAG, "setDebuggerConfig: device " + deviceId + ", " + config);
    }
}
