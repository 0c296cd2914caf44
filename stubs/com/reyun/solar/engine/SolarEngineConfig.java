// Stand-in for the analytics SDK: the config initialize gets. There is no server here for the flags
// to act on: initialize logs them.
package com.reyun.solar.engine;

import com.reyun.solar.engine.config.RemoteConfig;

public class SolarEngineConfig {
    private boolean debugModel, gdprArea, coppaEnabled, kidsAppEnabled, logEnabled, enable2GReporting;
    private boolean adPersonalizationEnabled = true, adUserDataEnabled = true;
    private String fbAppID;
    private RemoteConfig remoteConfig;
    OnAttributionListener attributionListener;

    public void setOnAttributionListener(OnAttributionListener listener) { attributionListener = listener; }

    @Override
    public String toString() {
        return "isDebugModel=" + debugModel + " isGDPRArea=" + gdprArea + " isCoppaEnabled=" + coppaEnabled
                + " isKidsAppEnabled=" + kidsAppEnabled
                + " adPersonalizationEnabled=" + adPersonalizationEnabled
                + " adUserDataEnabled=" + adUserDataEnabled
                + " logEnabled=" + logEnabled + " enable2GReporting=" + enable2GReporting
                + " fbAppID=" + fbAppID + " remoteConfig=" + remoteConfig;
    }

    public static class Builder {
        private final SolarEngineConfig c = new SolarEngineConfig();

        public Builder isDebugModel(boolean on) { c.debugModel = on; return this; }
        public Builder isGDPRArea(boolean on) { c.gdprArea = on; return this; }
        public Builder setCoppaEnabled(boolean on) { c.coppaEnabled = on; return this; }
        public Builder setKidsAppEnabled(boolean on) { c.kidsAppEnabled = on; return this; }
        public Builder adPersonalizationEnabled(boolean on) { c.adPersonalizationEnabled = on; return this; }
        public Builder adUserDataEnabled(boolean on) { c.adUserDataEnabled = on; return this; }
        public Builder logEnabled() { c.logEnabled = true; return this; }
        public Builder enable2GReporting(boolean on) { c.enable2GReporting = on; return this; }
        public Builder setFbAppID(String fbAppID) { c.fbAppID = fbAppID; return this; }
        public Builder withRemoteConfig(RemoteConfig config) { c.remoteConfig = config; return this; }
        public SolarEngineConfig build() { return c; }
    }
}
