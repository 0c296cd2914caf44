// Stand-in for the ad SDK's native ad loader (the ad SDK is not served by any registry here): a
// loaded placement hands out one NativeAd, which uses it up.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.StandInAdService;

import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        Log.i(StandInAdService.TAG, "native local extra: " + localExtra);
    }

    public void makeAdRequest() {
        StandInAdService.load("native", placementId, error -> {
            if (error == null) {
                listener.onNativeAdLoaded();
            } else {
                listener.onNativeAdLoadFail(error);
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(StandInAdService.isReady(placementId));
    }

    /** The loaded ad, or null when none is. */
    public NativeAd getNativeAd() {
        return StandInAdService.use("native", placementId) ? new NativeAd(placementId) : null;
    }
}
