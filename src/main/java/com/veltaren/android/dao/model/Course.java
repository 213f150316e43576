package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A course as the API returns it and the course table keeps it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Course {
    private Long id;
    private String title;
    @JsonProperty("published_title")
    private String publishedTitle;
    private String url;
    @JsonProperty("image_480x270")
    private String img480x270;
    @JsonProperty("visible_instructors")
    private java.util.List<User> visibleInstructors = new java.util.ArrayList<>();
    private boolean visited;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishedTitle() {
        return publishedTitle;
    }

    public void setPublishedTitle(String publishedTitle) {
        this.publishedTitle = publishedTitle;
    }

    public String getImg480x270() {
        return img480x270;
    }

    public void setImg480x270(String img480x270) {
        this.img480x270 = img480x270;
    }

    public java.util.List<User> getVisibleInstructors() {
        return visibleInstructors;
    }

    public void setVisibleInstructors(java.util.List<User> visibleInstructors) {
        this.visibleInstructors = visibleInstructors;
    }

    /** The instructors' names joined by commas. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public String getAllInstructorsAsDisplayString() {
        StringBuilder names = new StringBuilder();
        for (User instructor : visibleInstructors) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(instructor.getTitle());
        }
        return names.toString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    // --- Landing page, enrolment and price: the API's fields, and the local price the store gives ---

    private String headline;
    private String description;
    @JsonProperty("content_info")
    private String contentInfo;
    @JsonProperty("objectives_summary")
    private java.util.List<String> objectivesSummary;
    @JsonProperty("is_paid")
    private Boolean isPaid;
    @JsonProperty("is_user_subscribed")
    private Boolean isUserSubscribed;
    @JsonProperty("is_my_course")
    private Boolean isMyCourse;
    @JsonProperty("is_wishlisted")
    private Boolean isWishlisted;
    @JsonProperty("is_available_on_google_app")
    private Boolean isAvailableOnGoogleApp;
    @JsonProperty("google_in_app_product_id")
    private String googleSku;
    @JsonProperty("google_in_app_purchase_price_text")
    private String inAppPurchasePriceText;
    @JsonProperty("original_price_text")
    private String originalPriceText;
    @JsonProperty("price_detail")
    private PriceDetail priceDetail;
    @JsonProperty("google_in_app_price_detail")
    private PriceDetail googlePriceDetail;
    @JsonProperty("local_price_text")
    private String localPriceText;
    @JsonProperty("local_price_currency_code")
    private String localPriceCurrencyCode;
    @JsonProperty("local_price_amount_micros")
    private Long localPriceAmountMicros;

    public String getHeadline() {
        return headline;
    }

    public String getDescription() {
        return description;
    }

    public String getContentInfo() {
        return contentInfo;
    }

    public java.util.List<String> getObjectivesSummary() {
        return objectivesSummary;
    }

    /** A course the API does not mark as paid is free. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public boolean isFree() {
        return !Boolean.TRUE.equals(isPaid);
    }

    public Boolean getIsUserSubscribed() {
        return isUserSubscribed;
    }

    /** False when the API did not say. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public Boolean getIsUserSubscribedSafe() {
        return Boolean.TRUE.equals(isUserSubscribed);
    }

    public void setIsUserSubscribed(Boolean isUserSubscribed) {
        this.isUserSubscribed = isUserSubscribed;
    }

    public Boolean getIsMyCourse() {
        return isMyCourse;
    }

    public void setIsMyCourse(Boolean isMyCourse) {
        this.isMyCourse = isMyCourse;
    }

    public void setIsWishlisted(Boolean isWishlisted) {
        this.isWishlisted = isWishlisted;
    }

    /** A paid course sold in the app: the store has a product for it. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public boolean isPurchaseEnabled() {
        return !isFree() && Boolean.TRUE.equals(isAvailableOnGoogleApp) && googleSku != null;
    }

    /** What decided isPurchaseEnabled, for the log. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public String getPurchaseEnabledDetails() {
        return "course " + id + ": is_paid=" + isPaid + ", is_available_on_google_app=" + isAvailableOnGoogleApp
                + ", google_in_app_product_id=" + googleSku;
    }

    public String getGoogleSku() {
        return googleSku;
    }

    public String getInAppPurchasePriceText() {
        return inAppPurchasePriceText;
    }

    public String getOriginalPriceText() {
        return originalPriceText;
    }

    public PriceDetail getPriceDetail() {
        return priceDetail;
    }

    public PriceDetail getGooglePriceDetail() {
        return googlePriceDetail;
    }

    /** The web price in whole units, 0 when the API gave none. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public int getNumericPrice() {
        return priceDetail == null ? 0 : priceDetail.getAmount();
    }

    public String getLocalPriceText() {
        return localPriceText;
    }

    public void setLocalPriceText(String localPriceText) {
        this.localPriceText = localPriceText;
    }

    public String getLocalPriceCurrencyCode() {
        return localPriceCurrencyCode;
    }

    public void setLocalPriceCurrencyCode(String localPriceCurrencyCode) {
        this.localPriceCurrencyCode = localPriceCurrencyCode;
    }

    public Long getLocalPriceAmountMicros() {
        return localPriceAmountMicros;
    }

    public void setLocalPriceAmountMicros(Long localPriceAmountMicros) {
        this.localPriceAmountMicros = localPriceAmountMicros;
    }

    /** A price as the API gives it: whole units, currency code and the text to show. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PriceDetail {
        private int amount;
        private String currency;
        @JsonProperty("price_string")
        private String priceString;

        public int getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }

        public String getPriceString() {
            return priceString;
        }
    }
}
