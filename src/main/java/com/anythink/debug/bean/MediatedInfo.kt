package com.anythink.debug.bean

/**
 * Mediation details the debugger works with; the source test needs only the ad formats.
 */
class MediatedInfo {

    /**
     * The debugger screen maps each radio button to one of these by name.
     */
    enum class AdFormat {
        NATIVE,
        BANNER,
        SPLASH,
        INTERSTITIAL,
        REWARDED_VIDEO,
    }
}
