// Stand-in for the analytics SDK: a registration event.
package com.reyun.solar.engine.infos;

import com.reyun.solar.engine.tracker.TrackEvent;

import org.json.JSONObject;

public class SERegisterEventModel extends TrackEvent {
    public SERegisterEventModel(String regType, String status, JSONObject customProperties) {
        super("_appReg", customProperties);
        put("_reg_type", regType);
        put("_status", status);
    }
}
