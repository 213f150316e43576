/*
 * Answers the app's feature and mode queries for this build: some come live from the data
 * manager's organization flags, the rest are fixed values, and clear does nothing.
 */
package com.veltaren.android.di

import com.veltaren.android.AppPreferences
import com.veltaren.android.UfbDataManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UfbAppPreferences @Inject constructor(private val dataManager: UfbDataManager) : AppPreferences {

    /**
     * Each flag is read from the data manager on every call, not cached here.
     */
    override fun isQAEnabled() = dataManager.isDiscussionEnabled
    override fun isQACommentingEnabled() = dataManager.isFeedCommentingEnabled
    override fun isSocialSharingEnabled() = dataManager.isSharingEnabled
    override fun isCourseReviewingEnabled() = dataManager.isAddReviewsEnabled
    override fun isAppIndexingEnabled() = false
    override fun clear() {}

    /**
     * Fixed to student mode, though both remain writable vars.
     */
    override var studentMode: Boolean? = true
    override var instructorMode: Boolean? = false
    override fun isInstructorModeIncluded() = false
    override fun isPaidEnrollmentEnabled() = false
    override fun isEmailNotificationEditingEnabled() = false
    /**
     * Uses the data manager's endpoint when it is not null, otherwise a fixed fallback base URL.
     */
    override fun appBaseUrl(): String {
        return dataManager.endpoint ?: "https://www.learnapp.example"
    }

    override fun appShareUrl() = BRANCH_SHARE_URL
    override fun appToSVersion() = null

    companion object {
        const val BRANCH_SHARE_URL = "https://links.learnapp.example/get-app"
    }
}
