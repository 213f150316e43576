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
    @JsonProperty("image_240x135")
    private String img240x135;
    /** Percent of the course the learner has completed. */
    @JsonProperty("completion_ratio")
    private Integer progress;
    @JsonProperty("favorite_time")
    private String favoriteTime;
    @JsonProperty("archive_time")
    private String archiveTime;
    @JsonProperty("is_banned")
    private Boolean isCourseBanned;
    @JsonProperty("is_course_taking_disabled")
    private Boolean isCourseTakingDisabled;
    @JsonProperty("is_discussions_enabled")
    private Boolean isDiscussionsEnabled;
    /** Whether learners may ask new questions in the course's Q&A. */
    @JsonProperty("is_discussion_creation_enabled")
    private Boolean isDiscussionCreationEnabled;
    private long lastAccessedLectureId;
    /** When the curriculum was last fetched (ms); it is fetched again a day later. */
    private long curriculumFetched;
    /** The curriculum, attached from the lecture table when the course is loaded. */
    private transient java.util.List<Lecture> curriculum = new java.util.ArrayList<>();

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

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg240x135() {
        return img240x135;
    }

    public void setImg240x135(String img240x135) {
        this.img240x135 = img240x135;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public String getFavoriteTime() {
        return favoriteTime;
    }

    public void setFavoriteTime(String favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public String getArchiveTime() {
        return archiveTime;
    }

    public void setArchiveTime(String archiveTime) {
        this.archiveTime = archiveTime;
    }

    /** Favourites the course now, or takes it out of the favourites. */
    public void toggleFavoriteState() {
        favoriteTime = favoriteTime == null || favoriteTime.isEmpty() ? now() : null;
    }

    /** Archives the course now, or takes it out of the archive. */
    public void toggleArchiveState() {
        archiveTime = archiveTime == null || archiveTime.isEmpty() ? now() : null;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", java.util.Locale.US).format(new java.util.Date());
    }

    public Boolean getIsCourseBanned() {
        return isCourseBanned;
    }

    public void setIsCourseBanned(Boolean isCourseBanned) {
        this.isCourseBanned = isCourseBanned;
    }

    public Boolean getIsCourseTakingDisabled() {
        return isCourseTakingDisabled;
    }

    public void setIsCourseTakingDisabled(Boolean isCourseTakingDisabled) {
        this.isCourseTakingDisabled = isCourseTakingDisabled;
    }

    public Boolean getIsDiscussionsEnabled() {
        return isDiscussionsEnabled;
    }

    public Boolean getIsDiscussionCreationEnabled() {
        return isDiscussionCreationEnabled;
    }

    public void setIsDiscussionsEnabled(Boolean isDiscussionsEnabled) {
        this.isDiscussionsEnabled = isDiscussionsEnabled;
    }

    public long getLastAccessedLectureId() {
        return lastAccessedLectureId;
    }

    public void setLastAccessedLectureId(long lastAccessedLectureId) {
        this.lastAccessedLectureId = lastAccessedLectureId;
    }

    public long getCurriculumFetched() {
        return curriculumFetched;
    }

    public void setCurriculumFetched(long curriculumFetched) {
        this.curriculumFetched = curriculumFetched;
    }

    @com.fasterxml.jackson.annotation.JsonIgnore
    public boolean isCurriculumExpired() {
        return System.currentTimeMillis() - curriculumFetched > java.util.concurrent.TimeUnit.DAYS.toMillis(1);
    }

    @com.fasterxml.jackson.annotation.JsonIgnore
    public java.util.List<Lecture> getCurriculum() {
        return curriculum;
    }

    public void setCurriculum(java.util.List<Lecture> curriculum) {
        this.curriculum = curriculum;
    }

    /** The first item of the curriculum that is not a chapter, or 0 without a curriculum. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public long getFirstLectureId() {
        for (Lecture lecture : curriculum) {
            if (!lecture.isTypeChapter()) {
                return lecture.getId();
            }
        }
        return 0;
    }

    /** Seconds of video and audio the learner has completed in this course. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public long getCompletedLectureTotalTimeSeconds() {
        long seconds = 0;
        for (Lecture lecture : curriculum) {
            if (lecture.isComplete() && lecture.getAsset() != null && lecture.getAsset().getLength() != null) {
                seconds += lecture.getAsset().getLength();
            }
        }
        return seconds;
    }

    /** Time the learner has spent in the course's lectures: the completed ones whole, the others up to where they stopped. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public long getTotalTimeWatchedMillis() {
        long seconds = getCompletedLectureTotalTimeSeconds();
        for (Lecture lecture : curriculum) {
            if (!lecture.isComplete()) {
                seconds += lecture.safeGetStartPosition();
            }
        }
        return seconds * 1000;
    }

    /** Nothing is kept for the views beyond the stored fields. */
    public void cacheViewData() {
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

    /** The same course, whatever was loaded with it: a list skips a course it already shows. */
    @Override
    public boolean equals(Object other) {
        return other instanceof Course && java.util.Objects.equals(id, ((Course) other).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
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
