// Stand-in for the ad SDK's Flutter plugin (not served by any registry here): holds the
// application context that the plugin was attached with.
package com.anythink.flutter.utils;

import android.content.Context;

public class FlutterPluginUtil {
    private static Context applicationContext;

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
