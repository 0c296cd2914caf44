// Stand-in for the ad SDK's load error (the ad SDK is not served by any registry here).
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + desc;
    }
}
