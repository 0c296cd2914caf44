// Stand-in for the ad SDK's download confirmation info (the ad SDK is not served by any registry
// here). The stand-in has no downloads, so it never makes one.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
