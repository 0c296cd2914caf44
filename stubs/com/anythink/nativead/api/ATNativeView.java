// Stand-in for the ad SDK's native ad container (the ad SDK is not served by any registry here).
package com.anythink.nativead.api;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.StandInAdService;

public class ATNativeView extends ATNativeAdView {
    public ATNativeView(Context context) {
        super(context);
    }

    public void destory() {
        Log.i(StandInAdService.TAG, "native view destroyed");
    }
}
