/*
 * Completes enrollment in a paid course after a store purchase and reports the outcome as an
 * event. It reads the local price and currency from the cached course, calls the enroll API, and
 * saves the returned course. It then consumes the purchase and tracks the sale in metrics. The API
 * call returns synchronously, so the caller's thread is blocked until it finishes. Whether the
 * call succeeds or fails, the finally block posts one CourseEnrollCompleteEvent with the status,
 * any error message and the coupon flag.
 */
package com.veltaren.android.helper;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.controller.PaymentController;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.event.CourseEnrollCompleteEvent;
import com.veltaren.android.util.MetricsHelper;
import com.veltaren.android.util.SecurePreferences;

import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class EnrollPaidCourseHelper {

    @Inject UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject PaymentController paymentController;
    @Inject EventBus eventBus;
    @Inject CourseModel courseModel;
    @Inject UdemyApplication application;
    @Inject SecurePreferences preferences;
    @Inject MetricsHelper metricsHelper;

    public EnrollPaidCourseHelper() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * @param purchaseData the relevant product data required for purchase
     */
    public void enrollPaidCourse(PurchaseData purchaseData) {

        // Stays empty on success; on failure it holds the throwable's message, which may be null.
        String errorMessage = "";

        Boolean enrollStatus = false;
        boolean couponCodeRedeemed = false;

        try {

            Course course = courseModel.load(purchaseData.getCourseId());
            // Uses the default locale's country and falls back to "US" when the locale has none.
            String localeCode = Locale.getDefault().getCountry();
            if (StringUtils.isEmpty(localeCode)) {
                localeCode = "US";
            }

            // These defaults are sent when the course is not cached or lacks local price data.
            Float price = 0f;
            String currencyCode = "USD";

            // The coupon flag is set only when the code equals "Coupon", ignoring case.
            if ((StringUtils.isNotEmpty(purchaseData.getCouponCode()) && "Coupon".equalsIgnoreCase(purchaseData.getCouponCode()))) {
                couponCodeRedeemed = true;
                application.logEvent("Coupon redeemed", Constants.COUPON_REDEEMED_LABEL);
            }

            if (course != null) {
                if (StringUtils.isNotEmpty(course.getLocalPriceCurrencyCode())) {
                    currencyCode = course.getLocalPriceCurrencyCode();
                }
                if (course.getLocalPriceAmountMicros() != null) {
                    // Divide input by 1,000,000.
                    price = course.getLocalPriceAmountMicros() / 1000000f;
                }
            }

            Course enrolledCourse = apiClient.enrollPaidCourse(purchaseData.getCourseId(), purchaseData.getPaymentToken(), purchaseData.getPaymentMethod(), purchaseData.getCouponCode(), price, currencyCode, localeCode, purchaseData.getSource());
            enrolledCourse.setIsWishlisted(false);
            courseModel.saveMyCourse(enrolledCourse);

            if (enrolledCourse != null) {
                // The purchase is consumed only after the enrolled course has been saved; if the
                // API call throws, this line is skipped and the catch path runs.
                paymentController.consumePurchase(purchaseData.getOrderId(), purchaseData.getPaymentToken());
            }
            enrollStatus = true;

            // Runs only on success, after enrollStatus is set, so a failed enrollment never
            // records a purchase metric.
            metricsHelper.trackPurchase(purchaseData.getCourseId(), price, currencyCode);

        }
        catch (Throwable t) {

            // log exception
            errorMessage = "";
            L.logException(t);

            // Overwrites the empty value set above.
            errorMessage = t.getMessage();

            enrollStatus = false;

            application.logEvent("Course purchase failed", Constants.PURCHASE_FAILED_LABEL);

        }
        finally {

            // Because this is in finally, listeners receive the event on both the success path and
            // the failure path.
            this.eventBus.post(new CourseEnrollCompleteEvent(purchaseData.getCourseId(), enrollStatus, errorMessage, couponCodeRedeemed, purchaseData));

        }
    }

    /**
     * Relevant product detail required to purchase the course
     */
    public static class PurchaseData {

        private String orderId;
        private String paymentToken;
        private long courseId;
        private String paymentMethod;
        private String couponCode;
        private String source;

        /**
         * Holds the purchase details as private fields with getters only, so values cannot change
         * after construction.
         */
        public PurchaseData(String orderId, String paymentToken, long courseId, String paymentMethod, String couponCode, String source) {
            this.orderId = orderId;
            this.paymentToken = paymentToken;
            this.courseId = courseId;
            this.paymentMethod = paymentMethod;
            this.couponCode = couponCode;
            this.source = source;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPaymentToken() {
            return paymentToken;
        }

        public long getCourseId() {
            return courseId;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getSource() {
            return source;
        }
    }
}
