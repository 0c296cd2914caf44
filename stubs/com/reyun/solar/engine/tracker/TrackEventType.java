// Stand-in for the analytics SDK: the kinds of event it records.
package com.reyun.solar.engine.tracker;

public enum TrackEventType {
    /** Recorded by the SDK itself, such as its start event at initialize. */
    TRACK_EVENT_TYPE_PRESET_EVENT,
    /** Tracked by the app: the event models and eventStart/eventFinish. */
    TRACK_EVENT_TYPE_APP_EVENT,
    /** Tracked by the app with a time of its own. */
    TRACK_EVENT_TYPE_TIMER_EVENT,
    /** A user-property operation (userInit ... userDelete). */
    TRACK_EVENT_TYPE_USER_EVENT
}
