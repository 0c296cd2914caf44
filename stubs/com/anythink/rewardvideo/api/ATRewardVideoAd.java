// Stand-in for the ad SDK's rewarded video ad (the ad SDK is not served by any registry here): it
// shows the placeholder over the activity as a video that plays through at once and rewards, and a
// shown ad is used up.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInAdService;

import java.util.Map;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoExListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        Log.i(StandInAdService.TAG, "rewarded video local extra: " + localExtra);
    }

    public void load() {
        StandInAdService.load("rewarded video", placementId, error -> {
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public boolean isAdReady() {
        return StandInAdService.isReady(placementId);
    }

    public void show(Activity activity) {
        if (!StandInAdService.use("rewarded video", placementId)) {
            return;
        }
        ATAdInfo adInfo = new ATAdInfo(placementId);
        StandInAdService.showOver(activity, () -> {
            if (listener != null) {
                listener.onRewardedVideoAdClosed(adInfo);
            }
        });
        if (listener != null) {
            listener.onRewardedVideoAdPlayStart(adInfo);
            listener.onRewardedVideoAdPlayEnd(adInfo);
            listener.onReward(adInfo);
        }
    }
}
