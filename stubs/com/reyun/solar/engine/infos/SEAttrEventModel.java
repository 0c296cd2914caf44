// Stand-in for the analytics SDK: an attribution event.
package com.reyun.solar.engine.infos;

import com.reyun.solar.engine.tracker.TrackEvent;

import org.json.JSONObject;

public class SEAttrEventModel extends TrackEvent {
    public SEAttrEventModel(String adNetwork, String subChannel, String adAccountId, String adAccountName,
                            String adCampaignId, String adCampaignName, String adOfferId, String adOfferName,
                            String adCreativeId, String adCreativeName, String attributionPlatform,
                            JSONObject customProperties) {
        super("_appAttr", customProperties);
        put("_adnetwork", adNetwork);
        put("_sub_channel", subChannel);
        put("_adaccount_id", adAccountId);
        put("_adaccount_name", adAccountName);
        put("_adcampaign_id", adCampaignId);
        put("_adcampaign_name", adCampaignName);
        put("_adoffer_id", adOfferId);
        put("_adoffer_name", adOfferName);
        put("_adcreative_id", adCreativeId);
        put("_adcreative_name", adCreativeName);
        put("_attribution_platform", attributionPlatform);
    }
}
