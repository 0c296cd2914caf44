// Stand-in for the ad SDK's native ad view (the ad SDK is not served by any registry here): the
// view the native event listeners are told about.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
