// Stand-in for the analytics SDK: a first purchase event.
package com.reyun.solar.engine.infos;

public class SEAppPurFirstEventModel extends SEBaseFirstEventModel {
    public SEAppPurFirstEventModel() { super("_appPur"); }
    public void setOrderId(String value) { put("_order_id", value); }
    public void setPayAmount(double value) { put("_pay_amount", value); }
    public void setCurrencyType(String value) { put("_currency_type", value); }
    public void setPayType(String value) { put("_pay_type", value); }
    public void setProductId(String value) { put("_product_id", value); }
    public void setProductName(String value) { put("_product_name", value); }
    public void setProductNum(int value) { put("_product_num", value); }
    public void setPayStatus(int value) { put("_pay_status", value); }
    public void setFailReason(String value) { put("_fail_reason", value); }
}
