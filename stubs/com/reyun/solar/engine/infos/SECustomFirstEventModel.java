// Stand-in for the analytics SDK: a first event the app names itself.
package com.reyun.solar.engine.infos;

public class SECustomFirstEventModel extends SEBaseFirstEventModel {
    public SECustomFirstEventModel() { super(null); }
    public void setEventName(String eventName) { this.eventName = eventName; }
}
