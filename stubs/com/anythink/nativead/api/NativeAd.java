// Stand-in for the ad SDK's native ad (the ad SDK is not served by any registry here): a
// self-render ad whose material the app binds into its own layout.
package com.anythink.nativead.api;

import android.util.Log;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInAdService;

public class NativeAd {
    private final String placementId;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public void setNativeEventListener(ATNativeEventExListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    /** Never a template ad: the app renders the material itself. */
    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return new ATNativeMaterial(placementId);
    }

    public void renderAdContainer(ATNativeView view, View selfRenderView) {
        if (selfRenderView != null) {
            view.addView(selfRenderView);
        }
    }

    /** Hooks up the close view and reports the impression. */
    public void prepare(ATNativeView view, ATNativePrepareExInfo extInfo) {
        ATAdInfo adInfo = new ATAdInfo(placementId);
        View closeView = extInfo.getCloseView();
        if (closeView != null) {
            closeView.setOnClickListener(v -> {
                Log.i(StandInAdService.TAG, "native closed: " + placementId);
                if (dislikeListener != null) {
                    dislikeListener.onAdCloseButtonClick(view, adInfo);
                }
            });
        }
        Log.i(StandInAdService.TAG, "native impressed: " + placementId);
        if (eventListener != null) {
            eventListener.onAdImpressed(view, adInfo);
        }
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
        Log.i(StandInAdService.TAG, "native ad destroyed: " + placementId);
    }
}
