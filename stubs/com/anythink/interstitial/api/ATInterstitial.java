// Stand-in for the ad SDK's interstitial ad (the ad SDK is not served by any registry here): it
// shows the placeholder over the activity, and a shown ad is used up.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInAdService;

import java.util.Map;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialExListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    /**
     * This stub only logs the extras and passes them to no load, whereas the ad SDK applies local
     * extras when it loads the ad.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
        Log.i(StandInAdService.TAG, "interstitial local extra: " + localExtra);
    }

    public void load() {
        StandInAdService.load("interstitial", placementId, error -> {
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onInterstitialAdLoaded();
            } else {
                listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return StandInAdService.isReady(placementId);
    }

    public void show(Activity activity) {
        if (!StandInAdService.use("interstitial", placementId)) {
            return;
        }
        ATAdInfo adInfo = new ATAdInfo(placementId);
        StandInAdService.showOver(activity, () -> {
            if (listener != null) {
                listener.onInterstitialAdClose(adInfo);
            }
        });
        if (listener != null) {
            listener.onInterstitialAdShow(adInfo);
        }
    }
}
