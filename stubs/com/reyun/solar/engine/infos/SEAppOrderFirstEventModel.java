// Stand-in for the analytics SDK: a first order event.
package com.reyun.solar.engine.infos;

public class SEAppOrderFirstEventModel extends SEBaseFirstEventModel {
    public SEAppOrderFirstEventModel() { super("_appOrder"); }
    public void setOrderId(String value) { put("_order_id", value); }
    public void setPayAmount(double value) { put("_pay_amount", value); }
    public void setCurrencyType(String value) { put("_currency_type", value); }
    public void setPayType(String value) { put("_pay_type", value); }
    public void setStatus(String value) { put("_status", value); }
}
