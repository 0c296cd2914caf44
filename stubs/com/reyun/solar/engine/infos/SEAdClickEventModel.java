// Stand-in for the analytics SDK: an ad click event.
package com.reyun.solar.engine.infos;

import com.reyun.solar.engine.tracker.TrackEvent;

import org.json.JSONObject;

public class SEAdClickEventModel extends TrackEvent {
    public SEAdClickEventModel(String adPlatform, String mediationPlatform, int adType, String adId,
                               JSONObject customProperties) {
        super("_appClick", customProperties);
        put("_ad_platform", adPlatform);
        put("_mediation_platform", mediationPlatform);
        put("_ad_type", adType);
        put("_ad_id", adId);
    }
}
