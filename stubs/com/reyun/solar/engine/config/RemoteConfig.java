// Stand-in for the analytics SDK: the remote-config part of its config.
package com.reyun.solar.engine.config;

import org.json.JSONObject;

public class RemoteConfig {
    /** Which values win when the remote config is merged: the app's or the cached ones. */
    public enum MergeType { WITH_USER, WITH_CACHE }

    private boolean enable;
    private MergeType mergeType;
    private JSONObject idProperties, idEventProperties, idUserProperties;

    public void setEnable(boolean enable) { this.enable = enable; }
    public void setMergeType(MergeType mergeType) { this.mergeType = mergeType; }
    public void setCustomIDProperties(JSONObject properties) { idProperties = properties; }
    public void setCustomIDEventProperties(JSONObject properties) { idEventProperties = properties; }
    public void setCustomIDUserProperties(JSONObject properties) { idUserProperties = properties; }

    @Override
    public String toString() {
        return "{enable=" + enable + " mergeType=" + mergeType + " customIDProperties=" + idProperties
                + " customIDEventProperties=" + idEventProperties
                + " customIDUserProperties=" + idUserProperties + "}";
    }
}
