// Stand-in for the analytics SDK: a first ad impression event.
package com.reyun.solar.engine.infos;

public class SEAppImpFirstEventModel extends SEBaseFirstEventModel {
    public SEAppImpFirstEventModel() { super("_appImp"); }
    public void setAdNetworkPlatform(String value) { put("_ad_platform", value); }
    public void setMediationPlatform(String value) { put("_mediation_platform", value); }
    public void setAdType(int value) { put("_ad_type", value); }
    public void setAdNetworkAppID(String value) { put("_ad_appid", value); }
    public void setAdNetworkADID(String value) { put("_ad_id", value); }
    public void setEcpm(double value) { put("_ad_ecpm", value); }
    public void setCurrencyType(String value) { put("_currency_type", value); }
    public void setRenderSuccess(boolean value) { put("_is_rendered", value); }
}
