/*
 * Turns a Course into the price state a course screen shows. The Course constructor picks exactly
 * one of four states, with this precedence: enrolled, in-app purchasable, free, not enrollable.
 * Only the purchasable path computes the price text, purchase price, discount ratio and
 * struck-through price. getPriceText uses that text first, or else a string resource for the
 * state. The values move between components as a Parcelable in one fixed field order.
 */
package com.veltaren.android.dao.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.veltaren.android.legacy.R;

import java.text.NumberFormat;
import java.util.Currency;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class CoursePriceInfo implements Parcelable {

    private int discountRatio = 0;
    private boolean isFree = false;
    private boolean isInAppPurchasable = false;
    private boolean isEnrolled = false;
    private boolean isNotEnrollable = false;
    private String priceText = null;
    private String strikeThroughPriceText = null;
    /**
     * Because this flag is static, the disabled-purchase details are logged for the first
     * non-enrollable course only, for as long as the class stays loaded.
     */
    private static boolean detailsLogged = false;

    private float inAppPurchasePrice = 0f;

    private CoursePriceInfo() {
    }

    public CoursePriceInfo(Course course){
        this();
        if (Boolean.TRUE.equals(course.getIsMyCourse()) || Boolean.TRUE.equals(course.getIsUserSubscribedSafe())) {
            isEnrolled = true;
        } else if(course.isPurchaseEnabled()) {
            isInAppPurchasable = true;
            try {
                // Micros are millionths of the currency unit, so 34,990,000 micros gives 34.99.
                // That amount is formatted in the course's local currency using the default
                // locale.
                double priceTextAmount = course.getLocalPriceAmountMicros() / 1000000f;
                NumberFormat format = NumberFormat.getCurrencyInstance();
                format.setCurrency(Currency.getInstance(course.getLocalPriceCurrencyCode()));
                priceText = format.format(priceTextAmount);
                if (course.getGooglePriceDetail() != null) {
                    inAppPurchasePrice = course.getGooglePriceDetail().getAmount();
                } else {
                    // Without a Google price detail, the purchase price comes from the text with
                    // every non-digit removed, so "USD 499" gives 499. Text with no digits leaves
                    // an empty string, which Float.valueOf rejects.
                    inAppPurchasePrice = Float.valueOf(extractNumbers(course.getInAppPurchasePriceText()));
                }

                double discount = 0f;
                boolean isDiscountValid = false;
                int webPrice = course.getNumericPrice();
                if (course.getPriceDetail() != null) {
                    webPrice = course.getPriceDetail().getAmount();
                }
                // A discount is computed only when both price details exist and share the same
                // non-empty currency, so prices in different currencies are never compared.
                if (course.getPriceDetail() != null
                    && course.getGooglePriceDetail() != null
                    && StringUtils.isNotEmpty(course.getPriceDetail().getCurrency())
                    && StringUtils.isNotEmpty(course.getGooglePriceDetail().getCurrency())
                    && course.getPriceDetail().getCurrency().equals(course.getGooglePriceDetail().getCurrency())) {
                    // Example: a web price of 100 and a purchase price of 70 give (100 - 70) / 100
                    // * 100 = 30 percent.
                    discount = (webPrice - inAppPurchasePrice) / (float)webPrice * 100f;
                    isDiscountValid = true;
                }

                // Only discounts strictly between 10 and 99 percent are shown, and the ratio is
                // floored, so 30.7 becomes 30.
                if (isDiscountValid && discount > 10 && discount < 99) {
                    discountRatio = (int) Math.floor(discount);
                    //calculate original price if not already in web format
                    if (StringUtils.isNotEmpty(course.getLocalPriceCurrencyCode()) && course.getLocalPriceAmountMicros()!=null) {
                        // Scales the local price back up by the discount. For example, 34,990,000
                        // micros at 30 percent gives about 49,985,714 micros, which is 49.986
                        // after dividing by a million.
                        double originalPrice =
                                (course.getLocalPriceAmountMicros() / (100 - discount)) * 100;

                        originalPrice = originalPrice / 1000000;
                        //If the price currency has decimal digits, and thus, we want price ending
                        //with 0.99, for example, instead of 35, 30 we want 34.99 etc
                        int decimalDigits = Currency.getInstance(course.getLocalPriceCurrencyCode
                                ()).getDefaultFractionDigits();
                        if (decimalDigits!=0){
                        double f = 0;
                        for (int i = 0; i < decimalDigits; i++) {
                            // Builds the fraction ending: with two digits, f becomes 90 and then
                            // 990, and dividing by 10 to the power 3 gives 0.99; with one digit
                            // the result is 0.9.
                            f = (f + 9) * 10;
                        }
                        f = f / Math.pow(10, decimalDigits + 1);
                        //If f=0.99 and original price is 35.73 for example.
                        if (originalPrice - (int)originalPrice >= 0.5) {
                            originalPrice = (int)originalPrice + f;
                        } else //original price is 35.23 for example.
                        {
                            originalPrice = (int)originalPrice - 1 + f;
                        }
                    }
                        NumberFormat format2 = NumberFormat.getCurrencyInstance();
                        format2.setCurrency(Currency.getInstance(course.getLocalPriceCurrencyCode()));
                        strikeThroughPriceText = format2.format(originalPrice);
                    } else {
                        // Without a local currency code or micros, the course's original price
                        // text is used, replaced by the price detail's string when one exists.
                        strikeThroughPriceText = course.getOriginalPriceText();
                        if (course.getPriceDetail() != null) {
                            strikeThroughPriceText = course.getPriceDetail().getPriceString();
                        }
                    }
                }
            } catch (Throwable e1) {
                // On any failure, such as an unknown currency code or unparsable text, the values
                // already set are kept. The local price text is used only if no price text was
                // formatted yet.
                if (StringUtils.isEmpty(priceText)) {
                    priceText = course.getLocalPriceText();
                }
                Timber.e(e1);
            }
        } else if (course.isFree()){
            isFree = true;
        } else {
            isNotEnrollable = true;
            if (!detailsLogged) {
                Timber.e(new PurchaseDisabledException(course.getPurchaseEnabledDetails()));
                detailsLogged = true;
            }
        }
    }

    public String getPriceText(Context context) {
        // A computed price text comes before every state. Otherwise the order is enrolled, then
        // free, and anything else gets the web exclusive string; that includes not enrollable and
        // a purchasable course left without price text.
        if(priceText != null){
            return priceText;
        } else if (isEnrolled){
            return context.getString(R.string.enrolled);
        } else if (isFree){
            return context.getString(R.string.free);
        } else {
            return context.getString(R.string.web_exclusive);
        }
    }

    private String extractNumbers(String priceText) {
        return priceText.replaceAll("\\D+","");
    }

    public int getDiscountRatio() {
        return discountRatio;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isInAppPurchasable() {
        return isInAppPurchasable;
    }

    public boolean isEnrolled() {
        return isEnrolled;
    }

    public String getStrikeThroughPriceText() {
        return strikeThroughPriceText;
    }


    public boolean isNotEnrollable() {
        return isNotEnrollable;
    }

    public Float getInAppPurchasePrice() {
        return inAppPurchasePrice;
    }

    /**
     * Carries the purchase-disabled details into the error log.
     */
    class PurchaseDisabledException extends Exception{

        PurchaseDisabledException(String message) {
            super(message);
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: an int, four booleans as
     * single bytes, two strings, then a float. Changing one side without the other shifts every
     * later field.
     */
    protected CoursePriceInfo(Parcel in) {
        discountRatio = in.readInt();
        isFree = in.readByte() != 0x00;
        isInAppPurchasable = in.readByte() != 0x00;
        isEnrolled = in.readByte() != 0x00;
        isNotEnrollable = in.readByte() != 0x00;
        priceText = in.readString();
        strikeThroughPriceText = in.readString();
        inAppPurchasePrice = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(discountRatio);
        dest.writeByte((byte) (isFree ? 0x01 : 0x00));
        dest.writeByte((byte) (isInAppPurchasable ? 0x01 : 0x00));
        dest.writeByte((byte) (isEnrolled ? 0x01 : 0x00));
        dest.writeByte((byte) (isNotEnrollable ? 0x01 : 0x00));
        dest.writeString(priceText);
        dest.writeString(strikeThroughPriceText);
        dest.writeFloat(inAppPurchasePrice);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CoursePriceInfo> CREATOR = new Parcelable.Creator<CoursePriceInfo>() {
        @Override
        public CoursePriceInfo createFromParcel(Parcel in) {
            return new CoursePriceInfo(in);
        }

        @Override
        public CoursePriceInfo[] newArray(int size) {
            return new CoursePriceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
