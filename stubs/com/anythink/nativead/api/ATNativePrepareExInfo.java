// Stand-in for the ad SDK's native prepare info (the ad SDK is not served by any registry here):
// the view whose click closes the ad.
package com.anythink.nativead.api;

import android.view.View;

public class ATNativePrepareExInfo {
    private View closeView;

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }

    View getCloseView() {
        return closeView;
    }
}
