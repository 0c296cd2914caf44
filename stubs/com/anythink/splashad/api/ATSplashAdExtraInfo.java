// Stand-in for the ad SDK's splash dismiss info (the ad SDK is not served by any registry here).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
