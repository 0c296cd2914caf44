// Stand-in for the analytics SDK: an event recorded only the first time its check id is tracked.
package com.reyun.solar.engine.infos;

import com.reyun.solar.engine.tracker.TrackEvent;

import org.json.JSONObject;

public abstract class SEBaseFirstEventModel extends TrackEvent {
    private String checkId;

    protected SEBaseFirstEventModel(String eventName) {
        super(eventName, null);
    }

    public String getCheckId() { return checkId; }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
        put("_first_event_check_id", checkId);
    }

    public void setCustomProperties(JSONObject customProperties) { this.customProperties = customProperties; }
}
