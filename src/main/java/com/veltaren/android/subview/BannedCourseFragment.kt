/*
 * Shows a dialog saying a course is banned, with a close action and an email action. show creates
 * the fragment with the course id in its arguments. onCreate reads the id back, using -1 and
 * logging an error when it is missing. onCreateView binds the id and the fragment itself into the
 * layout. The navigator is injected in onAttach before the framework attach runs.
 */
package com.veltaren.android.subview

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltaren.android.FireAndForgetNavigator
import com.veltaren.android.dao.model.Course
import com.veltaren.android.legacy.R
import com.veltaren.android.legacy.databinding.BannedCourseFragmentBinding
import com.veltaren.android.util.Utils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.properties.Delegates
import timber.log.Timber

class BannedCourseFragment : DialogFragment() {

    @Inject
    lateinit var navigator: FireAndForgetNavigator

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it.
     */
    var courseId by Delegates.notNull<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing Bundle and a missing key both fall back to -1.
        courseId = arguments?.getLong(COURSE_ID_KEY, -1L) ?: -1L
        if (courseId == -1L) Timber.e(IllegalStateException("did not supply arguments when creating BannedCourseFragment"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<BannedCourseFragmentBinding>(inflater, R.layout.banned_course_fragment, container, false)
        binding.setCourseId(courseId)
        binding.setFragment(this)
        // The second option button gets the icon typeface.
        binding.secondOptionButton.typeface = Utils.getIconTypeface(activity)
        binding.executePendingBindings()
        return binding.root
    }

    fun onCloseClicked(ignored: View) {
        dismiss()
    }

    fun onEmailClicked(view: View) {
        // The course id is formatted into both the subject string and the body string.
        val subject = getString(R.string.banned_course_message_email_subject, courseId)
        val body = getString(R.string.banned_course_message_email_body, courseId)
        navigator.sendEmail(view.context, subject, body)
    }

    override fun onAttach(context: Context) {
        // AndroidSupportInjection expects inject to run before super.onAttach.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    companion object {

        private val COURSE_ID_KEY = "key_course_id"
        private val TAG = "banned_course_fragment"

        fun isCourseBlocked(course: Course): Boolean {
            // True only when both flags are exactly true; a null flag counts as not blocked.
            return course.isCourseBanned == true && course.isCourseTakingDisabled == true
        }

        fun show(activity: AppCompatActivity, courseId: Long) {
            val fragmentManager = activity.supportFragmentManager
            val fragment = BannedCourseFragment()
            val args = Bundle()
            args.putLong(COURSE_ID_KEY, courseId)
            fragment.arguments = args
            // TAG identifies the dialog inside the activity's fragment manager.
            fragment.show(fragmentManager, TAG)
        }
    }
}
