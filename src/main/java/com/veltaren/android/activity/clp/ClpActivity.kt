/*
 * Loads the course through the injected view model and shows it, and loads its reviews in a
 * separate request. The view model's enroll button leads back here to enroll(), which enrolls for
 * free through the API, or to buy(), which starts a store purchase. The store's answer comes back
 * through onActivityResult under REQUEST_PURCHASE, or through the purchases-updated broadcast. A
 * purchase that passes isThisCoursePurchasedByTheUser is sent to enrollPaid, and the page finishes
 * with the course id once enroll succeeds or a CourseEnrollCompleteEvent for this course arrives.
 * Every Rx subscription goes into one CompositeDisposable, which is disposed in onDestroy.
 */
package com.veltaren.android.activity.clp

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.veltaren.android.activity.BaseActivity
import com.veltaren.android.adapter.ReviewListAdapter
import com.veltaren.android.client.UdemyAPI20
import com.veltaren.android.controller.PaymentController
import com.veltaren.android.dao.model.Course
import com.veltaren.android.dao.model.Review
import com.veltaren.android.event.CourseEnrollCompleteEvent
import com.veltaren.android.helper.EnrollPaidCourseHelper
import com.veltaren.android.helper.L
import com.veltaren.android.interfaces.CourseLandingListener
import com.veltaren.android.legacy.R
import com.veltaren.android.legacy.databinding.ClpBuyNowFooterBinding
import com.veltaren.android.receivers.IabBroadcastReceiver
import com.veltaren.android.subview.AboutCourseFragment
import com.veltaren.android.subview.BaseCLPInternalFragment
import com.veltaren.android.subview.EnrollContainerView
import com.veltaren.android.subview.InstructorHeaderView
import com.veltaren.android.view.clp.ClpPillsView
import com.veltaren.android.view.clp.card.WhatWillILearnAndRequirementsClpCardView
import com.veltaren.android.viewmodel.clp.CLPViewModel
import dagger.android.AndroidInjection
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The landing page of a course the user is not enrolled in: what it teaches, its instructor, its
 * description and reviews, and the enroll button. Enrolling finishes the page with the course's id
 * for the screen that opened the course (BaseActivity's request 1010), which goes on to the
 * post-enrollment page or the course.
 */
class ClpActivity : BaseActivity(), CourseLandingListener, CLPViewModel.Host {

    @Inject
    lateinit var viewModel: CLPViewModel

    @Inject
    lateinit var apiClient: UdemyAPI20.UdemyAPI20Client

    @Inject
    lateinit var paymentController: PaymentController

    /**
     * The value is read from the intent on every access, and it is 0 when the extra is missing.
     */
    val courseId: Long
        get() = intent.getLongExtra(EXTRA_COURSE_ID, 0L)

    /** The store's word that the user's purchases changed: one made elsewhere, or finished after this page. */
    private val purchasesUpdated = IabBroadcastReceiver { enrollOwnedPurchase() }

    /**
     * Disposing these in onDestroy stops callbacks from touching views after the page is gone.
     */
    private val disposables = CompositeDisposable()
    private lateinit var footer: ClpBuyNowFooterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModel and the clients exist for every step
        // below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_landing)
        setupToolbar(true, false)
        viewModel.setHost(this)
        // The footer is bound before load() subscribes, because showCourse relies on it.
        footer = DataBindingUtil.bind<ClpBuyNowFooterBinding>(findViewById<View>(R.id.clp_buy_now_footer)!!)!!
        footer.setViewModel(viewModel)
        disposables.add(viewModel.load()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showCourse(it, savedInstanceState == null) }, { error ->
                handleError(error)
                // When the course cannot load, the page closes after the error is handled.
                finish()
            }))
        // Reviews load alongside the course. A failure is only logged, and the reviews list stays
        // empty.
        disposables.add(apiClient.getCourseReviewsRx(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showReviews(it.results) }, { L.logException(it) }))
    }

    private fun showCourse(course: Course, firstShown: Boolean) {
        // The course is set before the pending bindings run, so the footer shows this course's
        // data at once.
        viewModel.setCourse(this, course)
        footer.executePendingBindings()
        findViewById<View>(R.id.progressBar)!!.visibility = View.GONE
        findViewById<TextView>(R.id.clp_course_title)!!.text = course.title
        findViewById<TextView>(R.id.clp_course_headline)!!.text = course.headline
        findViewById<ClpPillsView>(R.id.clp_content_pill)!!.apply {
            viewModel = this@ClpActivity.viewModel
            text = course.contentInfo
            // The pill is hidden when the course has no content info.
            visibility = if (course.contentInfo == null) View.GONE else View.VISIBLE
        }
        findViewById<WhatWillILearnAndRequirementsClpCardView>(R.id.clp_what_will_i_learn)!!.list = course.objectivesSummary
        val header = findViewById<InstructorHeaderView>(R.id.clp_instructor_header)!!
        // Only the first visible instructor is shown, and the header is hidden when there is none.
        val instructor = course.visibleInstructors.firstOrNull()
        if (instructor == null) {
            header.visibility = View.GONE
        } else {
            ButterKnife.bind(header)
            header.setInstructorHeader(instructor)
            header.setInstructorId(instructor.id)
            header.setCourseId(course.id)
            header.setCourseTitle(course.title)
        }
        // On a fresh start the fragment is added. After recreation the fragment manager has
        // already restored it, so adding it again would stack a duplicate.
        if (firstShown) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.clp_about_course_container, AboutCourseFragment().apply {
                    arguments = AboutCourseFragment.createArguments(course.id)
                })
                .commit()
        }
        // The results are not observed here, and failures are only logged.
        if (viewModel.priceInfo.isInAppPurchasable) {
            // The store's prices, and its billing set up for the buy button.
            disposables.add(Completable.fromAction { paymentController.loadSkuDetails(course) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { L.logException(it) }))
        }
    }

    private fun showReviews(reviews: List<Review>) {
        val container = findViewById<LinearLayout>(R.id.clp_reviews)!!
        val adapter = ReviewListAdapter(this, reviews.toMutableList())
        // The adapter only builds the rows. Each getView call with a null convertView makes a new
        // row, and the row is added straight into the layout.
        for (i in 0 until adapter.count) {
            container.addView(adapter.getView(i, null, null))
        }
    }

    override fun startCourse(course: Course) {
        openCourse(course.id, false)
        finish()
    }

    override fun enroll(course: Course) {
        // The enrolled course is saved on the io thread before control returns to the main thread.
        // A failure is logged and shown as a toast.
        disposables.add(apiClient.enrollCourseRx(course.id)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { courseModel.saveMyCourse(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onEnrolled() }, { error ->
                L.logException(error)
                showError(getString(R.string.enroll_error))
            }))
    }

    override fun buy(course: Course) {
        // Without a store token no purchase starts, and only an error is shown.
        val token = paymentController.token
        if (token == null) {
            showError(getString(R.string.payment_error))
            return
        }
        try {
            // When the purchase cannot start, getErrorMessage may give null, and then nothing is
            // shown.
            paymentController.startPurchase(this, token, course, REQUEST_PURCHASE)
        } catch (e: PaymentController.CannotStartPaymentException) {
            paymentController.getErrorMessage(e.result, course)?.let { showError(it) }
        }
    }

    override fun showNotEnrollable(course: Course) {
        showError(getString(R.string.web_exclusive))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PURCHASE) {
            // When handleActivityResult gives null, nothing more is done.
            onPurchaseResult(paymentController.handleActivityResult(requestCode, resultCode, data) ?: return)
        }
    }

    private fun onPurchaseResult(response: PaymentController.PurchaseResponse) {
        if (!response.isValid) {
            paymentController.getErrorMessage(response.iabResult, viewModel.course)?.let { showError(it) }
        } else if (isThisCoursePurchasedByTheUser(response)) {
            enrollPaid(response)
        } else {
            showError(getString(R.string.payment_error))
        }
    }

    /** Only a purchase the store made for this user and this course enrolls them; the server checks it again. */
    private fun isThisCoursePurchasedByTheUser(response: PaymentController.PurchaseResponse): Boolean {
        val payload = response.developerPayload
        // The payload must exist, be marked isForMe and name this page's course. For example, a
        // valid purchase of course 42 on the page of course 7 gives false, and the user sees
        // payment_error.
        return response.isValid && payload != null && payload.isForMe && payload.courseId == courseId
    }

    /** A purchase of this course the store holds for the user, not yet turned into an enrolment. */
    private fun enrollOwnedPurchase() {
        // The store's purchases are fetched off the main thread, and only the first one that
        // matches this user and course is enrolled.
        disposables.add(Single.fromCallable { paymentController.purchases }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ owned -> owned.firstOrNull { isThisCoursePurchasedByTheUser(it) }?.let { enrollPaid(it) } },
                { L.logException(it) }))
    }

    private fun enrollPaid(response: PaymentController.PurchaseResponse) {
        val purchase = response.purchase
        val purchaseData = EnrollPaidCourseHelper.PurchaseData(purchase.orderId, purchase.token, courseId,
            PAYMENT_METHOD, null, BaseCLPInternalFragment.getLandingSource())
        // No success callback is attached. The page finishes only through onEvent or enroll.
        disposables.add(Completable.fromAction { EnrollPaidCourseHelper().enrollPaidCourse(purchaseData) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { L.logException(it) }))
    }

    override fun onResume() {
        super.onResume()
        // The receiver is exported so that the store's broadcast from another app reaches it.
        // Registration here pairs with unregistration in onPause.
        ContextCompat.registerReceiver(this, purchasesUpdated, IntentFilter(ACTION_PURCHASES_UPDATED), ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onPause() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // call must stay paired with the one in onResume.
        unregisterReceiver(purchasesUpdated)
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CourseEnrollCompleteEvent) {
        // Events for other courses are ignored, and a failed enrolment shows payment_error.
        if (event.courseId != courseId) return
        if (event.isEnrolled) onEnrolled() else showError(getString(R.string.payment_error))
    }

    private fun onEnrolled() {
        // BaseActivity reads this extra from the result when the page that opened the course gets
        // it back.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_ENROLLED_COURSE_ID, courseId))
        finish()
    }

    private fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun setupEnrollContainer(view: View, landingSource: String?) {
        view.findViewById<View>(R.id.enroll_container_button)!!.setOnClickListener { viewModel.onEnrollButtonClicked() }
    }

    override fun bindEnrollContainer(enrollContainerView: EnrollContainerView, landingSource: String?) {
        // The button here shows the same text as the footer's enroll button.
        enrollContainerView.findViewById<TextView>(R.id.enroll_container_button)!!.text = footer.enrollButton.text
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_COURSE_ID = "course_id"
        /** The extra BaseActivity reads from the result of an opened course. */
        const val EXTRA_ENROLLED_COURSE_ID = "enrolled_course_id"
        /**
         * The request code that onActivityResult matches to hand the result to the payment
         * controller.
         */
        const val REQUEST_PURCHASE = 10001
        /**
         * Sent as the payment method in every PurchaseData built by enrollPaid.
         */
        const val PAYMENT_METHOD = "google_play"
        /** The store's broadcast when the user's purchases change. */
        const val ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED"

        @JvmStatic
        fun createIntent(context: Context, courseId: Long): Intent =
            Intent(context, ClpActivity::class.java).putExtra(EXTRA_COURSE_ID, courseId)
    }
}
