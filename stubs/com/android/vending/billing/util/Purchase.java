// Billing stand-in for Google Play in-app billing (its service is not here): called members only; it answers unpaid.
// Made from the purchase screen's INAPP_PURCHASE_DATA: JSON with orderId, productId, developerPayload.
package com.android.vending.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String orderId;
    private final String sku;
    private final String developerPayload;
    private final String originalJson;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        orderId = o.getString("orderId");
        sku = o.getString("productId");
        developerPayload = o.optString("developerPayload", null);
        originalJson = jsonPurchaseInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + originalJson;
    }
}
