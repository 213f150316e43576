/*
 * Stores watched seconds per day in secure preferences and decides when to show the app rating
 * dialog. Counts sit under keys suffixed 0 to the configured day count minus one, 0 being today.
 * Before each addition or sum, the counts are moved on by the days passed since a stored
 * timestamp. The display check sums the counts, compares the minutes with a configured limit and,
 * when online, shows a dialog whose buttons track an event and open support, a review or the store
 * page.
 */
package com.veltaren.android.helper

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.veltaren.android.UdemyApplication
import com.veltaren.android.activity.BaseActivity
import com.veltaren.android.util.NetworkStatus
import com.veltaren.android.util.SecurePreferences
import com.veltaren.android.dynamic.variables.Variables
import com.veltaren.android.ufb.R
import com.veltaren.eventtracking.EventTracker
import zendesk.support.request.RequestActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AppRatingHelper {

    @Inject
    lateinit var securePreferences: SecurePreferences

    companion object {
        const val defaultRatingState = 0
    }

    init {
        // Fills securePreferences by injection; the !! throws if the application component is
        // still null.
        UdemyApplication.instance.appComponent!!.inject(this)
    }

    /**
     * Adds watched seconds to today's count, minutesConsumed0. When days have passed since the
     * last addition, the earlier days' counts move that many places on, and counts beyond the
     * summed days drop out.
     */
    @Synchronized
    fun addPoints(seconds: Long) {
        moveDaysOn()
        securePreferences.put("minutesConsumed0", securePreferences.getLong("minutesConsumed0", 0L) + seconds)
    }

    /** Moves the daily counts on by the days passed since they were last moved, so they are of the last days. */
    @Synchronized
    private fun moveDaysOn() {
        val days = Variables.current().udemyRatingDaysOfConsumption
        val now = System.currentTimeMillis()
        // Both times become whole days since the epoch in UTC, so a shift happens on crossing a
        // UTC day boundary. With no stored timestamp the default is now, giving 0.
        val daysPassed = TimeUnit.MILLISECONDS.toDays(now) -
            TimeUnit.MILLISECONDS.toDays(securePreferences.getLong("SecondsConsumedLastUpdated", now))
        // A negative count from a clock set back becomes 0. More days than are kept becomes days,
        // which zeroes every count.
        val shift = daysPassed.coerceIn(0L, days.toLong()).toInt()
        if (shift > 0) {
            // Runs from the top index down so each lower source index is read before it is
            // overwritten. With 5 days and shift 2, index 4 takes old 2, 3 takes 1, 2 takes 0, and
            // 1 and 0 become 0.
            for (i in days - 1 downTo 0) {
                val moved = if (i - shift >= 0) securePreferences.getLong("minutesConsumed" + (i - shift), 0L) else 0L
                securePreferences.put("minutesConsumed" + i, moved)
            }
        }
        // Written on every call, even without a shift, so the next call measures from now.
        securePreferences.put("SecondsConsumedLastUpdated", now)
    }

    fun displayRatingDialogIfApplicable(activity: BaseActivity) {
        var shouldDisplayRatingDialog = false
        // The check runs unless the stored shown flag reads as true.
        if (!org.apache.commons.lang3.BooleanUtils.toBoolean(securePreferences.getString("UdemyRatingShownVariable"))) {
            // If the user hasn't seen the rating dialog yet
            var totalMinutesWatchedInWeek: Long = 0

            // If the user has watched at least the configured amount over the configured number of days
            synchronized(this) {
                // Moving and summing under the same lock as addPoints keeps an addition from
                // landing between them.
                moveDaysOn()
                // over the configured number of days, we get the total consumption
                for (i in 0 until Variables.Companion.current().udemyRatingDaysOfConsumption) {
                    totalMinutesWatchedInWeek += securePreferences.getLong("minutesConsumed" + i, 0L)
                }
            }

            val numberOfTimesShown =
                securePreferences.getLong("TimesShown", 0L)
            // The first limit applies while TimesShown is 0 or less, and the delayed limit applies
            // otherwise.
            val fiveDayMinuteLimitForRatingDialog: Long =
                (if (numberOfTimesShown <= 0) Variables.Companion.current().udemyRatingMinutesConsumed else Variables.Companion.current().udemyRatingMinutesConsumeDelayed).toLong()
            // The sum is in seconds, so it is divided by 60 with truncation. For example, 1799
            // seconds gives 29 minutes, which fails a limit of 30.
            if (totalMinutesWatchedInWeek / TimeUnit.MINUTES.toSeconds(1) >= fiveDayMinuteLimitForRatingDialog && numberOfTimesShown >= 0) {
                shouldDisplayRatingDialog = true
            }
        }

        // While offline nothing is shown and the flag stays unset, so a later call can try again.
        if (shouldDisplayRatingDialog && !NetworkStatus.isOffline()) {
            val dialog = MaterialDialog(activity).show {
                title(R.string.app_feedback_title)
                message(R.string.app_feedback_message)
                setOnCancelListener(RatingDialogCancelListener())
                negativeButton(R.string.app_feedback_skip) {
                    EventTracker.track(AppRatingPromptActionEvent.create(UserAction.Cancel.action))
                }
                neutralButton(R.string.app_feedback_leave_feedback) {
                    EventTracker.track(AppRatingPromptActionEvent.create(UserAction.ContactSupport.action))
                    val config =
                        RequestActivity.builder().withTags(listOf("android", "android_app", "App Feedback", "mobile"))
                            .withRequestSubject(activity.getString(R.string.app_feedback_ticket_title))
                            .config()
                    RequestActivity.builder().show(activity, config)
                }
                positiveButton(R.string.app_feedback_rate_app) {
                    EventTracker.track(AppRatingPromptActionEvent.create(UserAction.PositiveReview.action))
                    // With the flag on, the in-app review flow is requested and its result goes to
                    // ReviewFlowCompleteListener. Otherwise the store page for the package opens.
                    if (Variables.Companion.current().newAppReviewEnabled) {
                        val manager: ReviewManager = ReviewManagerFactory.create(activity)
                        val request: Task<ReviewInfo> = manager.requestReviewFlow()
                        request.addOnCompleteListener(ReviewFlowCompleteListener(manager, activity))
                    } else {
                        activity.openUrl("https://play.google.com/store/apps/details?id=${Constants.PACKAGE_NAME}")
                    }
                }
            }
            // The flag is set right after showing, whatever button is chosen later, so the dialog
            // appears once.
            securePreferences.put("UdemyRatingShownVariable", "true")
        }
    }
}
