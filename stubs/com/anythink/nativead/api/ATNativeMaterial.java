// Stand-in for the ad SDK's self-render material of a native ad (the ad SDK is not served by any
// registry here).
package com.anythink.nativead.api;

public class ATNativeMaterial {
    private final String placementId;

    ATNativeMaterial(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Ad of " + placementId;
    }

    public String getDescriptionText() {
        return "A native ad from the stand-in ad service.";
    }

    public String getCallToActionText() {
        return "Open";
    }
}
