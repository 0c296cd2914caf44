// Stand-in for the analytics SDK: a purchase event.
package com.reyun.solar.engine.infos;

import com.reyun.solar.engine.tracker.TrackEvent;

import org.json.JSONObject;

public class SEPurchaseEventModel extends TrackEvent {
    public SEPurchaseEventModel(String orderId, double payAmount, String currencyType, String payType,
                                String productId, String productName, int productNum, int payStatus,
                                String failReason, JSONObject customProperties) {
        super("_appPur", customProperties);
        put("_order_id", orderId);
        put("_pay_amount", payAmount);
        put("_currency_type", currencyType);
        put("_pay_type", payType);
        put("_product_id", productId);
        put("_product_name", productName);
        put("_product_num", productNum);
        put("_pay_status", payStatus);
        put("_fail_reason", failReason);
    }
}
