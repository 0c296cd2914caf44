// Stand-in for the analytics SDK: a first registration event.
package com.reyun.solar.engine.infos;

public class SEAppRegisterFirstEventModel extends SEBaseFirstEventModel {
    public SEAppRegisterFirstEventModel() { super("_appReg"); }
    public void setRegType(String value) { put("_reg_type", value); }
    public void setStatus(String value) { put("_status", value); }
}
