// Stand-in for the analytics SDK: the events it records itself; setPresetEventProperties sets their
// properties (All: for each).
package com.reyun.solar.engine.infos;

public enum PresetEventType {
    AppInstall,
    AppStart,
    AppEnd,
    All
}
