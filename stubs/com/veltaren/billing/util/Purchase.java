package com.veltaren.billing.util;

/**
 * Part of the in-app billing stand-in (see IabHelper): a purchase the store made, with the
 * developer payload the app gave when it started the purchase.
 */
public class Purchase {
    private final String orderId;
    private final String sku;
    private final String token;
    private final String developerPayload;

    public Purchase(String orderId, String sku, String token, String developerPayload) {
        this.orderId = orderId;
        this.sku = sku;
        this.token = token;
        this.developerPayload = developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
