// Stand-in for the ad SDK's splash ad (the ad SDK is not served by any registry here): it shows the
// placeholder in the container it is given, and a shown ad is used up. Loaded state belongs to the
// placement id, so any splash ad of a loaded placement is ready.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInAdService;

import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    /** The stand-in has no downloads: there is nothing to listen to. */
    public void setAdDownloadListener(Object listener) {
        Log.i(StandInAdService.TAG, "splash download listener: " + listener);
    }

    /** The stand-in has no ad sources: there is nothing to listen to. */
    public void setAdSourceStatusListener(Object listener) {
        Log.i(StandInAdService.TAG, "splash ad source status listener: " + listener);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        Log.i(StandInAdService.TAG, "splash local extra: " + localExtra);
    }

    public void loadAd() {
        StandInAdService.load("splash", placementId, error -> {
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onAdLoaded(false);
            } else {
                listener.onNoAdError(error);
            }
        });
    }

    public boolean isAdReady() {
        return StandInAdService.isReady(placementId);
    }

    public void show(Activity activity, ViewGroup container) {
        if (!StandInAdService.use("splash", placementId)) {
            return;
        }
        ATAdInfo adInfo = new ATAdInfo(placementId);
        container.addView(StandInAdService.placeholder(activity, () -> {
            if (listener != null) {
                listener.onAdDismiss(adInfo, new ATSplashAdExtraInfo());
            }
        }), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener != null) {
            listener.onAdShow(adInfo);
        }
    }
}
