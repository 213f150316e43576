package com.veltaren.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's in-app billing helper over the store's billing service (Google Play
 * billing can't be had here). It answers unpaid: the user owns no purchase and a purchase flow
 * fails with BILLING_UNAVAILABLE. Only a test's own call to {@link #allowPurchase} lets the next
 * purchase of one product go through: the flow then opens the store's purchase screen for a
 * result, and the purchase is made when that screen returns RESULT_OK. Owned purchases stay until
 * consumed, as the store keeps them outside the app. There is no billing service to list products
 * (getService answers null) and no store key here, so no signature is checked.
 */
public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

    /** The store's purchase screen. */
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

    private static final Set<String> allowed = new LinkedHashSet<>();
    private static final List<Purchase> owned = new ArrayList<>();

    private boolean setUp;
    private PendingFlow pending;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Test hook, the only way a purchase is made: the next purchase flow of this product completes. */
    public static synchronized void allowPurchase(String sku) {
        allowed.add(sku);
    }

    /** Test hook: a purchase the store holds for the user, made outside the app's purchase flow. */
    public static synchronized void addOwnedPurchase(String sku, String developerPayload) {
        owned.add(new Purchase("stand-in." + UUID.randomUUID(), sku, UUID.randomUUID().toString(), developerPayload));
    }

    /** The purchases the store holds for the user, not yet consumed. */
    public static synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<>(owned);
    }

    /** Test hook: forgets what earlier tests allowed and bought. */
    public static synchronized void reset() {
        allowed.clear();
        owned.clear();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        setUp = true;
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        synchronized (IabHelper.class) {
            for (Purchase purchase : owned) {
                if (purchase.getSku().equals(sku)) {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item already owned."), null);
                    return;
                }
            }
            if (!setUp || !allowed.contains(sku)) {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing unavailable."), null);
                return;
            }
        }
        pending = new PendingFlow(requestCode, sku, extraData, listener);
        activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("ITEM_ID", sku), requestCode);
    }

    /** Finishes the flow the purchase screen's result belongs to; false for any other request. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (pending == null || pending.requestCode != requestCode) {
            return false;
        }
        PendingFlow flow = pending;
        pending = null;
        if (resultCode != Activity.RESULT_OK) {
            flow.listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
            return true;
        }
        Purchase purchase;
        synchronized (IabHelper.class) {
            if (!allowed.remove(flow.sku)) {
                flow.listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing unavailable."), null);
                return true;
            }
            purchase = new Purchase("stand-in." + UUID.randomUUID(), flow.sku, UUID.randomUUID().toString(), flow.payload);
            owned.add(purchase);
        }
        flow.listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success."), purchase);
        return true;
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        if (!setUp) {
            throw new IabException(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Billing not set up."));
        }
        return new Inventory(ownedPurchases());
    }

    /** Consumes the owned purchase with this token. */
    public void consume(String sku, String purchaseToken) throws IabException {
        synchronized (IabHelper.class) {
            for (Purchase purchase : owned) {
                if (purchase.getToken().equals(purchaseToken)) {
                    owned.remove(purchase);
                    return;
                }
            }
        }
        throw new IabException(new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "No purchase with this token."));
    }

    /** The store's billing service, which lists products: none here. */
    public BillingService getService() {
        return null;
    }

    public void unbindService() {
        setUp = false;
    }

    public void dispose() {
        setUp = false;
        pending = null;
    }

    /** The calls of the store's billing service that the app makes. */
    public interface BillingService {
        Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws android.os.RemoteException;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);

        void onServiceDisconnected();
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private static final class PendingFlow {
        final int requestCode;
        final String sku;
        final String payload;
        final OnIabPurchaseFinishedListener listener;

        PendingFlow(int requestCode, String sku, String payload, OnIabPurchaseFinishedListener listener) {
            this.requestCode = requestCode;
            this.sku = sku;
            this.payload = payload;
            this.listener = listener;
        }
    }
}
