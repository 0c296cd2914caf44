// Stand-in for the analytics SDK: one event as the app hands it over. The event models in infos are
// TrackEvents that fill in their own name and fields.
package com.reyun.solar.engine.tracker;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class TrackEvent {
    private final TrackEventType type;
    protected String eventName;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    /** Values this event gives the preset properties (a custom event's pre-event data). */
    private final JSONObject preProperties;
    protected JSONObject customProperties;
    /** When the event happened, in ms since the epoch. */
    private long trackTime = System.currentTimeMillis();

    public TrackEvent(TrackEventType type, String eventName, JSONObject fields,
                      JSONObject preProperties, JSONObject customProperties) {
        this.type = type;
        this.eventName = eventName;
        copy(fields, this.fields);
        this.preProperties = preProperties;
        this.customProperties = customProperties;
    }

    /** An event the app tracks (TRACK_EVENT_TYPE_APP_EVENT). */
    protected TrackEvent(String eventName, JSONObject customProperties) {
        this(TrackEventType.TRACK_EVENT_TYPE_APP_EVENT, eventName, null, null, customProperties);
    }

    public void setTrackTime(long trackTime) { this.trackTime = trackTime; }

    /** Sets one of the event's own fields; a null value leaves it out. */
    protected void put(String key, Object value) {
        if (value != null) {
            fields.put(key, value);
        }
    }

    /**
     * The event as the SDK queues it: its properties are the super properties (not for user
     * operations), then its fields, then its custom properties, each over the one before; its
     * preset properties are those of this moment with its pre-event data over them.
     */
    public JSONObject toRecord(Map<String, Object> superProperties, JSONObject presetProperties) {
        Map<String, Object> properties = new LinkedHashMap<>();
        if (type != TrackEventType.TRACK_EVENT_TYPE_USER_EVENT) {
            properties.putAll(superProperties);
        }
        properties.putAll(fields);
        copy(customProperties, properties);
        Map<String, Object> preset = new LinkedHashMap<>();
        copy(presetProperties, preset);
        copy(preProperties, preset);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("_type", type.name());
        record.put("_event_name", eventName);
        record.put("_ts", trackTime);
        record.put("properties", new JSONObject(properties));
        record.put("preset", new JSONObject(preset));
        return new JSONObject(record);
    }

    private static void copy(JSONObject from, Map<String, Object> into) {
        if (from != null) {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                into.put(key, from.opt(key));
            }
        }
    }
}
