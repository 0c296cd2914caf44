// Stand-in for the analytics SDK: a first attribution event.
package com.reyun.solar.engine.infos;

public class SEAppAttrFirstEventModel extends SEBaseFirstEventModel {
    public SEAppAttrFirstEventModel() { super("_appAttr"); }
    public void setAdNetwork(String value) { put("_adnetwork", value); }
    public void setSubChannel(String value) { put("_sub_channel", value); }
    public void setAdAccountId(String value) { put("_adaccount_id", value); }
    public void setAdAccountName(String value) { put("_adaccount_name", value); }
    public void setAdCampaignId(String value) { put("_adcampaign_id", value); }
    public void setAdCampaignName(String value) { put("_adcampaign_name", value); }
    public void setAdOfferId(String value) { put("_adoffer_id", value); }
    public void setAdOfferName(String value) { put("_adoffer_name", value); }
    public void setAdCreativeId(String value) { put("_adcreative_id", value); }
    public void setAdCreativeName(String value) { put("_adcreative_name", value); }
    public void setAttributionPlatform(String value) { put("_attribution_platform", value); }
}
