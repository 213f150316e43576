/*
 * Wraps the in-app billing helper to start course purchases, collect their results, list and
 * consume owned purchases, and load local prices for courses. getIabHelper creates the helper
 * lazily off the main thread and waits up to 15 seconds on a one-shot latch for setup; the field
 * is cleared again when setup fails, the wait is interrupted or the service disconnects. A
 * purchase runs as startPurchase launching the flow with a Token from getToken, then
 * handleActivityResult passing the activity result to the helper; the shared
 * purchaseFinishedListener stores each outcome in pendingResponse, which both methods read and
 * then clear. loadSkuDetails caches the fetched prices in skuDetailsMap and copies them onto the
 * courses.
 */
package com.veltaren.android.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.leanplum.Leanplum;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.helper.JsonUtil;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.helper.ThreadHelper;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.FunnelTrackingHelper;
import com.veltaren.billing.util.IabException;
import com.veltaren.billing.util.IabHelper;
import com.veltaren.billing.util.IabResult;
import com.veltaren.billing.util.Inventory;
import com.veltaren.billing.util.Purchase;
import com.veltaren.billing.util.SkuDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Singleton
public class PaymentController {
    /**
     * Static, so the first non-empty currency code seen is kept for the process; later loads only
     * set it while it is still empty.
     */
    private static String currency;
    /**
     * SKU to details from the last load that reached the billing service; such a load clears it
     * before querying.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new ArrayMap<>();
    @Inject
    UdemyApplication     application;
    @Inject
    FunnelTrackingHelper funnelTrackingHelper;
    /**
     * Written by the listener and taken, that is read and then set to null, by startPurchase or
     * handleActivityResult.
     */
    PurchaseResponse pendingResponse;
    private IabHelper iabHelper;
    private IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener =
            new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase info) {
                    // Every finished flow, success or failure, replaces pendingResponse; a failure
                    // is also logged.
                    if (result.isFailure()) {
                        Timber.e(new IabException(result));
                    }
                    pendingResponse = new PurchaseResponse(result, info);
                }
            };
    /**
     * Created once with a count of one; after the first setup finishes it stays at zero, so any
     * later await returns without waiting.
     */
    private CountDownLatch setupLatch = new CountDownLatch(1);

    @Inject
    public PaymentController() {

    }

    public void startPurchase(Activity activity, Token token, Course course, int requestCode) throws CannotStartPaymentException, JsonProcessingException {
        User user = UdemyApplication.getInstance().getCurrentUser();
        // A purchase needs an owner for its payload, so it is refused when no one is signed in.
        if (user == null) {
            throw new IllegalStateException("wtf");
        }

        String googleSku = course.getGoogleSku();
        // The payload links the purchase to user, course and price, and Jackson writes it with the
        // short keys u, c and p from the @JsonProperty names.
        String developerPayload = JsonUtil.toJson(new DeveloperPayload(user.getId(), course.getId(), String.valueOf(course.getNumericPrice())));

        token.iabHelper.launchPurchaseFlow(activity, googleSku, "inapp", requestCode,
                purchaseFinishedListener, developerPayload);

        // A response set during launchPurchaseFlow is taken here and raised as
        // CannotStartPaymentException, and clearing it keeps handleActivityResult from returning
        // it again.
        if (pendingResponse != null) {
            // the purchase has finished synchronously
            PurchaseResponse response = pendingResponse;
            pendingResponse = null;
            throw new CannotStartPaymentException(response.getIabResult());
        }
    }

    /**
     * Should be called inside an onActivityResult from the activity that started the payment.
     *
     * @param requestCode Request code from onActivityResult.
     * @param resultCode  Result code from onActivityResult.
     * @param data        Intent info from onActivityResult.
     */
    public PurchaseResponse handleActivityResult(int requestCode,
                                                 int resultCode, Intent data) {
        // Without a helper the result cannot be read, so creating one starts on a background
        // thread (getIabHelper rejects the main thread) and null is returned for this result.
        if (iabHelper == null) {
            ThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    getIabHelper();
                }
            });
            return null;
        } else {
            // The helper may call purchaseFinishedListener here, filling pendingResponse; taking
            // and clearing it means a second call for the same result returns null.
            iabHelper.handleActivityResult(requestCode, resultCode, data);
            PurchaseResponse response = pendingResponse;
            pendingResponse = null;
            return response;
        }
    }

    /**
     * Call using background thread!
     *
     * @param sku           Google sku for course
     * @param purchaseToken Google Purchase Token
     */
    public void consumePurchase(String sku, String purchaseToken) throws IabException {
        // getIabHelper throws on the main thread and may block for up to 15 seconds during setup.
        getIabHelper().consume(sku, purchaseToken);
    }

    /**
     * Call using background thread!
     *
     * @return List of all pending purchases.
     */
    public List<PurchaseResponse> getPurchases() throws IabException {
        IabHelper iabHelper = getIabHelper();
        if (iabHelper == null) {
            // if we are not ready, just return the empty list
            return new ArrayList<>();
        } else {
            Inventory inv = iabHelper.queryInventory(false, null);
            PurchaseResponse purchaseResponse;

            List<PurchaseResponse> purchasesList = new ArrayList<>(inv.getPurchaseCount());
            // Each purchase is paired with a made-up OK result, so isValid comes down to whether
            // the purchase is non-null.
            IabResult okResult = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, null);

            for (Purchase p : inv.getAllPurchases()) {
                purchaseResponse = new PurchaseResponse(okResult, p);
                if (purchaseResponse.isValid()) {
                    purchasesList.add(purchaseResponse);
                }
            }

            return purchasesList;
        }
    }

    /**
     * Returns a message for response codes the user should see, and null for OK, for cancellations
     * (which are tracked instead) and for any code not listed.
     */
    public String getErrorMessage(IabResult result, Course course) {
        String errorMsg = null;
        if (result == null) {
            return application.getString(R.string.payment_error);
        }
        switch (result.getResponse()) {
            case IabHelper.BILLING_RESPONSE_RESULT_OK:
                break;
            case IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED:
            // -1005 is handled together with user cancel: both are tracked and produce no message.
            case -1005:
                application.trackEvent("Checkout response canceled", Constants.PAYMENT_EVENT_CATEGORY);
                User user = application.getCurrentUser();
                Map<String, String> data = new ArrayMap<>();
                if (course != null) {
                    data.put("course_id", course.getId().toString());
                }
                // The tagged event needs a user id, so it is skipped when no one is signed in; the
                // course id is added only when a course was given.
                if (user != null && user.getId() != null) {
                    application.trackTaggedEvent("7015", user.getId().toString(), data);
                }
                break;
            case IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
                errorMsg = application.getString(R.string.in_app_not_available_error);
                break;
            case IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED:
                errorMsg = application.getString(R.string.already_have_course);
                break;
            case IabHelper.BILLING_RESPONSE_RESULT_ERROR:
            case IabHelper.BILLING_RESPONSE_RESULT_DEVELOPER_ERROR:
                errorMsg = application.getString(R.string.unknow_error);
                break;
            case IabHelper.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE:
                errorMsg = application.getString(R.string.requested_item_not_available);
                break;
        }
        return errorMsg;
    }

    /**
     * Single-course form; wraps the course in a list so both forms share one batching path.
     */
    public void loadSkuDetails(Course course) {
        List<Course> courses = new ArrayList<>();
        courses.add(course);
        loadSkuDetails(courses);
    }

    /**
     * make a blocking call to retrieve the sku details from google play
     * this is not supposed to run in the main thread
     */
    public synchronized void loadSkuDetails(List<Course> courses) {
        // batch it up! Maximum size is 20
        final int maxBatchSize = 20;

        // A set removes duplicate SKUs, so courses that share a SKU are queried once.
        Set<String> allSkuIds = new HashSet<>();
        for (Course c: courses) {
            allSkuIds.add(c.getGoogleSku());
        }

        ArrayList<ArrayList<String>> batches = new ArrayList<>();
        ArrayList<String> batch = new ArrayList<>();
        for (String skuId: allSkuIds) {
            // A batch is closed only when it is full and another SKU is waiting; for example, 45
            // SKUs give batches of 20, 20 and 5.
            if (batch.size() == maxBatchSize) {
                batches.add(batch);
                batch = new ArrayList<>();
            }
            batch.add(skuId);
        }

        // Keeps the last, partly filled batch; an empty course list gives no batches.
        if (batch.size() > 0) {
            batches.add(batch);
        }

        try {
            // Without a helper or service the cache is not cleared, so the loop below applies
            // prices from an earlier load.
            if (getIabHelper() != null && getIabHelper().getService() != null) {
                skuDetailsMap.clear();
                for (ArrayList<String> skuList : batches) {
                    Bundle querySkus = new Bundle();
                    querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                    // Asks version 3 of the billing service for the in-app product details of one
                    // batch.
                    Bundle skuDetails = getIabHelper().getService().getSkuDetails(3, Constants.PACKAGE_NAME, "inapp", querySkus);

                    ArrayList<String> responseLis = skuDetails.getStringArrayList("DETAILS_LIST");

                    if (skuDetails.containsKey("DETAILS_LIST")) {
                        for (String thisResponse : responseLis) {
                            SkuDetails sku = new SkuDetails("inapp", thisResponse);
                            skuDetailsMap.put(sku.getSku(), sku);
                        }
                    }
                }
            }

            // update the courses with the prices and store the currency
            for (Course course: courses) {
                SkuDetails skuDetails = skuDetailsMap.get(course.getGoogleSku());
                // A course whose SKU did not come back keeps its current local price fields.
                if (skuDetails != null) {
                    course.setLocalPriceText(skuDetails.getPrice());
                    course.setLocalPriceCurrencyCode(skuDetails.getPriceCurrencyCode());
                    course.setLocalPriceAmountMicros(skuDetails.getPriceAmountMicros());
                    if (StringUtils.isEmpty(currency)) {
                        currency = skuDetails.getPriceCurrencyCode();
                    }
                }
            }

            // Stores the currency as a Leanplum attribute on the current user's id.
            if (StringUtils.isNotEmpty(currency) && UdemyApplication.getInstance().getCurrentUser() != null) {
                // save the user's currency code
                Map<String, Object> attributes = new ArrayMap<>();
                attributes.put("User Currency", currency);
                if (UdemyApplication.getInstance().getCurrentUser() != null) {
                    Leanplum.setUserAttributes(String.valueOf(UdemyApplication.getInstance().getCurrentUser().getId()), attributes);
                }
            }
        } catch (NullPointerException e) {
            L.logException(e);
        } catch (Throwable e) {
            // Any failure is logged and not rethrown, so courses keep whatever prices were set
            // before it.
            L.logException(e);
        }
    }

    public synchronized Token getToken() {
        // Never creates the helper, so it can be called on the main thread; it returns null until
        // a background call has built one.
        if (iabHelper == null) {
            return null;
        } else {
            return new Token(iabHelper);
        }
    }

    public void dispose() {
        if (iabHelper != null) {
            iabHelper.dispose();
        }
    }

    /**
     * Synchronized, so only one thread at a time creates and sets up the helper while other
     * callers wait.
     */
    private synchronized IabHelper getIabHelper() {
        if (ThreadHelper.isMainThread()) {
            throw new RuntimeException("cannot call iab helper on main thread");
        }

        if (iabHelper == null) {
            iabHelper = new IabHelper(UdemyApplication.getInstance(), Constants.getBillingPublicKey());
            iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (result.isFailure()) {
                        // A failed setup clears the field so the next call starts over with a new
                        // helper.
                        iabHelper = null;
                        Timber.e(new IabException(result));
                    }
                    setupLatch.countDown();
                }

                @Override
                public void onServiceDisconnected() {
                    // On disconnect the helper is unbound and dropped; the next call builds a new
                    // one.
                    if (iabHelper != null) {
                        iabHelper.unbindService();
                        iabHelper = null;
                    }
                }
            });

            try {
                // Waits at most 15 seconds and ignores the result of await, so after a timeout the
                // helper is returned even though setup has not finished.
                setupLatch.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // If the wait is interrupted the helper is dropped and null is returned.
                iabHelper = null;
            }
        }

        return iabHelper;
    }


    /**
     * Pairs a billing result with its purchase and parses the purchase's developer payload on
     * first request.
     */
    public static class PurchaseResponse {

        private IabResult iabResult;
        private Purchase  purchase;
        private DeveloperPayload payload;

        public PurchaseResponse(IabResult iabResult, Purchase purchase) {
            this.iabResult = iabResult;
            this.purchase = purchase;
        }

        public IabResult getIabResult() {
            return iabResult;
        }

        public Purchase getPurchase() {
            return purchase;
        }

        public DeveloperPayload getDeveloperPayload() {
            // Once parsing succeeds the payload is cached. A missing purchase, an empty payload
            // string or a parse error gives null and caches nothing, so the next call tries again.
            if (payload != null) {
                return payload;
            } else if (purchase == null) {
                return null;
            } else {
                String developerPayload = purchase.getDeveloperPayload();
                if (StringUtils.isEmpty(developerPayload)) {
                    L.logError("invalid developer payload", new String[0]);
                    return null;
                }

                try {
                    payload = JsonUtil.fromJson(developerPayload, DeveloperPayload.class);
                    return payload;
                } catch (IOException e) {
                    L.logException("cannot parse dev payload", e);
                    return null;
                }
            }
        }

        public boolean isValid() {
            // Valid only with a purchase and a successful result; a null result makes it invalid.
            return purchase != null && iabResult != null && iabResult.isSuccess();
        }
    }

    /**
     * Carries the billing result so the caller can turn it into a message with getErrorMessage.
     */
    public static class CannotStartPaymentException extends Exception {
        IabResult result;

        public CannotStartPaymentException(IabResult result) {
            this.result = result;
        }

        public IabResult getResult() {
            return result;
        }
    }

    public static class DeveloperPayload {
        @JsonProperty("u")
        private long userId;
        @JsonProperty("c")
        private long courseId;
        @JsonProperty("p")
        private String price;

        /**
         * No-argument constructor for Jackson when fromJson reads a payload.
         */
        public DeveloperPayload() {
        }

        public DeveloperPayload(long userId, long courseId, String price) {
            this.userId = userId;
            this.courseId = courseId;
            this.price = price;
        }

        public long getCourseId() {
            return courseId;
        }

        public String getPrice() {
            return price;
        }

        @JsonIgnore
        public boolean isForMe() {
            User me = UdemyApplication.getInstance().getCurrentUser();
            // True only when someone is signed in and their id equals the payload's user id.
            return me != null && me.getId() == userId;
        }
    }

    /**
     * Lets a piece of code borrow the active iabHelper for billing calls.
     */
    public static class Token {
        private IabHelper iabHelper;


        /**
         * The private constructor means tokens come only from getToken; startPurchase reads the
         * helper straight from this field.
         */
        private Token(IabHelper iabHelper) {
            this.iabHelper = iabHelper;
        }


    }
}
