// Stand-in for the analytics SDK: a login event.
package com.reyun.solar.engine.infos;

import com.reyun.solar.engine.tracker.TrackEvent;

import org.json.JSONObject;

public class SELoginEventModel extends TrackEvent {
    public SELoginEventModel(String loginType, String status, JSONObject customProperties) {
        super("_appLogin", customProperties);
        put("_login_type", loginType);
        put("_status", status);
    }
}
