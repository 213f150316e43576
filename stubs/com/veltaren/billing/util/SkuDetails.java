package com.veltaren.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the in-app billing stand-in (see IabHelper): a product's store listing, read from the
 * JSON the store's billing service answers with.
 */
public class SkuDetails {
    private final String sku;
    private final String price;
    private final String priceCurrencyCode;
    private final long priceAmountMicros;

    public SkuDetails(String itemType, String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        this.sku = o.optString("productId");
        this.price = o.optString("price");
        this.priceCurrencyCode = o.optString("price_currency_code");
        this.priceAmountMicros = o.optLong("price_amount_micros");
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
