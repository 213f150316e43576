package com.veltaren.billing.util;

import java.util.ArrayList;
import java.util.List;

/** Part of the in-app billing stand-in (see IabHelper): the purchases the user owns. */
public class Inventory {
    private final List<Purchase> purchases;

    Inventory(List<Purchase> purchases) {
        this.purchases = new ArrayList<>(purchases);
    }

    public int getPurchaseCount() {
        return purchases.size();
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(purchases);
    }
}
