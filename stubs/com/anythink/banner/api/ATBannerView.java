// Stand-in for the ad SDK's banner view (the ad SDK is not served by any registry here): once its
// placement is loaded, it shows the placeholder when it is put on screen. A banner is not used up.
package com.anythink.banner.api;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.StandInAdService;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    private String placementId = "";
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        Log.i(StandInAdService.TAG, "banner local extra: " + localExtra);
    }

    public void loadAd() {
        StandInAdService.load("banner", placementId, error -> {
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onBannerLoaded();
            } else {
                listener.onBannerFailed(error);
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(StandInAdService.isReady(placementId));
    }

    /** Drops the listener and what the view shows. */
    public void destroy() {
        listener = null;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!StandInAdService.isReady(placementId)) {
            return;
        }
        ATAdInfo adInfo = new ATAdInfo(placementId);
        removeAllViews();
        addView(StandInAdService.placeholder(getContext(), () -> {
            Log.i(StandInAdService.TAG, "banner closed: " + placementId);
            if (listener != null) {
                listener.onBannerClose(adInfo);
            }
        }));
        Log.i(StandInAdService.TAG, "banner shown: " + placementId);
        if (listener != null) {
            listener.onBannerShow(adInfo);
        }
    }
}
