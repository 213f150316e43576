/*
 * Builds a plain-text send intent with the course title as its subject and a link as its text,
 * then starts it through a chooser titled with the course name; the activity from the last share
 * is kept until release clears it.
 */
package com.veltaren.android.helper

import android.app.Activity
import android.content.Intent
import com.veltaren.android.AppPreferences
import com.veltaren.android.dao.model.Course
import javax.inject.Inject

/** Shares a course through the apps the user picks. */
class SharingHelper @Inject constructor(private val appPreferences: AppPreferences) {

    enum class SharingOptions { ENROLLMENT_SHARE }

    private var activity: Activity? = null

    fun share(activity: Activity, option: SharingOptions, course: Course) {
        this.activity = activity
        // A course url is appended to the app's base url as it is; a null url falls back to the
        // app's share url.
        val link = course.url?.let { appPreferences.appBaseUrl() + it } ?: appPreferences.appShareUrl()
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, course.title)
            .putExtra(Intent.EXTRA_TEXT, link)
        activity.startActivity(Intent.createChooser(intent, course.title))
    }

    /** Forgets the activity of the last share. */
    fun release() {
        activity = null
    }
}
