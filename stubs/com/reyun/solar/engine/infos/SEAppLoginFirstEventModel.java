// Stand-in for the analytics SDK: a first login event.
package com.reyun.solar.engine.infos;

public class SEAppLoginFirstEventModel extends SEBaseFirstEventModel {
    public SEAppLoginFirstEventModel() { super("_appLogin"); }
    public void setLoginType(String value) { put("_login_type", value); }
    public void setStatus(String value) { put("_status", value); }
}
