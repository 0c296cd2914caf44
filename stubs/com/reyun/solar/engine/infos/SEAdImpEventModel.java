// Stand-in for the analytics SDK: an ad impression event.
package com.reyun.solar.engine.infos;

import com.reyun.solar.engine.tracker.TrackEvent;

import org.json.JSONObject;

public class SEAdImpEventModel extends TrackEvent {
    public SEAdImpEventModel(String adPlatform, String mediationPlatform, int adType, String adAppId,
                             String adId, double ecpm, String currencyType, boolean isRendered,
                             JSONObject customProperties) {
        super("_appImp", customProperties);
        put("_ad_platform", adPlatform);
        put("_mediation_platform", mediationPlatform);
        put("_ad_type", adType);
        put("_ad_appid", adAppId);
        put("_ad_id", adId);
        put("_ad_ecpm", ecpm);
        put("_currency_type", currencyType);
        put("_is_rendered", isRendered);
    }
}
