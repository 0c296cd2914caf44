// Stand-in for the analytics SDK: what it reads from a deep link.
package com.reyun.solar.engine.infos;

import java.util.Map;

public class DeeplinkInfo {
    public String sedpLink;
    public String turlId;
    public String from;
    /** The query parameters that are not the SDK's own (those start with "_"). */
    public Map<String, String> customParams;
}
