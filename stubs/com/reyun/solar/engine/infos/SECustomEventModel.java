// Stand-in for the analytics SDK: an event the app names itself.
package com.reyun.solar.engine.infos;

import com.reyun.solar.engine.tracker.TrackEvent;
import com.reyun.solar.engine.tracker.TrackEventType;

import org.json.JSONObject;

public class SECustomEventModel extends TrackEvent {
    /** preProperties: values this event gives the preset properties. */
    public SECustomEventModel(String eventName, JSONObject preProperties, JSONObject customProperties) {
        super(TrackEventType.TRACK_EVENT_TYPE_APP_EVENT, eventName, null, preProperties, customProperties);
    }
}
