/*
 * Declares the app's experiment settings as read-only properties of a MappedContainer subclass,
 * each delegated to a MappedProperty rather than backed by its own field. Every delegate is built
 * from three arguments: a zero-argument provider object from this package that supplies the
 * fallback value, the KClass of the property's type, and a third argument. Each property is either
 * Boolean or String, and its declared type must match the KClass passed beside it.
 */
package com.veltaren.android.dynamic.experiments

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.veltaren.android.experiments.MappedContainer
import com.veltaren.android.experiments.MappedProperty

/**
 * Jackson's auto-detect annotation, applied with its default settings, governs which members
 * Jackson finds when it maps this class.
 */
@JsonAutoDetect
class AndroidExperimentSet : MappedContainer() {
    /**
     * Every Boolean property in this class gets a provider that returns false.
     */
    val useWebCheckout: Boolean by MappedProperty(UseWebCheckoutDefault, Boolean::class, null)
    val showSearchBuyNow: Boolean by MappedProperty(ShowSearchBuyNowDefault, Boolean::class, null)
    val showLocalSearchHistory: Boolean by MappedProperty(ShowLocalSearchHistoryDefault, Boolean::class, null)
    /**
     * String providers return fixed text: "default" here, "control" for ctxRefreshExperiment and
     * inAppSubscription, and an empty string for the two chatbot category properties.
     */
    val relatedSearchResults: String by MappedProperty(RelatedSearchResultsDefault, String::class, null)
    val nativeMwebSubsEnabled: Boolean by MappedProperty(NativeMwebSubsEnabledDefault, Boolean::class, null)
    val showVideoLectureStreak: Boolean by MappedProperty(ShowVideoLectureStreakDefault, Boolean::class, null)
    val ctxRefreshExperiment: String by MappedProperty(CtxRefreshExperimentDefault, String::class, null)
    val turnstileEnabled: Boolean by MappedProperty(TurnstileEnabledDefault, Boolean::class, null)
    val enableCertDueDateTracker: Boolean by MappedProperty(EnableCertDueDateTrackerDefault, Boolean::class, null)
    val useExperimentalVideoPlayer: Boolean by MappedProperty(UseExperimentalVideoPlayerDefault, Boolean::class, null)
    val enableMergedLearningReminderExperience: Boolean by MappedProperty(
        EnableMergedLearningReminderExperienceDefault,
        Boolean::class,
        null
    )
    val enableChatbot: Boolean by MappedProperty(EnableChatbotDefault, Boolean::class, null)
    val enableChatbotCategories: String by MappedProperty(EnableChatbotCategoriesDefault, String::class, null)
    val useStudySession: Boolean by MappedProperty(UseStudySessionDefault, Boolean::class, null)
    val enableChatbotInCourse: Boolean by MappedProperty(EnableChatbotInCourseDefault, Boolean::class, null)
    val enableChatbotDiscovery: Boolean by MappedProperty(EnableChatbotDiscoveryDefault, Boolean::class, null)
    val enableChatbotCourseLanguagesCategories: String by MappedProperty(
        EnableChatbotCourseLanguagesCategoriesDefault,
        String::class,
        null
    )
    val inAppSubscription: String by MappedProperty(InAppSubscriptionDefault, String::class, null)
    /**
     * Only the two passwordless properties pass a string as the third argument; all the others
     * pass null there.
     */
    val isPasswordlessSignupEnabled: Boolean by MappedProperty(
        IsPasswordlessSignupEnabledDefault,
        Boolean::class,
        "passwordless_signup_android"
    )
    val isPasswordlessSigninEnabled: Boolean by MappedProperty(
        IsPasswordlessSigninEnabledDefault,
        Boolean::class,
        "passwordless_login_android"
    )
    val learningGoalEnabled: Boolean by MappedProperty(LearningGoalEnabledDefault, Boolean::class, null)
}
