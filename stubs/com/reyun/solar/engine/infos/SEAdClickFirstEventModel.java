// Stand-in for the analytics SDK: a first ad click event.
package com.reyun.solar.engine.infos;

public class SEAdClickFirstEventModel extends SEBaseFirstEventModel {
    public SEAdClickFirstEventModel() { super("_appClick"); }
    public void setAdPlatform(String value) { put("_ad_platform", value); }
    public void setMediationPlatform(String value) { put("_mediation_platform", value); }
    public void setAdType(int value) { put("_ad_type", value); }
    public void setAdNetworkADID(String value) { put("_ad_id", value); }
}
