/*
 * Opens courses the way the app does and checks the landing pages (ClpActivity) and the enrolments
 * they make. This covers free and organization enrolment, in-app purchases through IabHelper,
 * price labels and purchase payloads. landingPage starts the forwarding activity from the intent
 * the main screen launched and follows it to the landing page. The page's finishing result is
 * handed back to the main screen with receiveResult, which makes the main screen start the
 * post-enrollment page. IabHelper keeps its purchases in static state, so forgetPurchases clears
 * that state after each test.
 */
package com.veltaren.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltaren.android.activity.clp.ClpActivity;
import com.veltaren.android.controller.PaymentController;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.CoursePriceInfo;
import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.legacy.R;
import com.veltaren.billing.util.IabHelper;
import com.veltaren.billing.util.IabResult;
import com.veltaren.billing.util.Purchase;

import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course landing pages, opened where the program opens a course, and enrolment from them. */
@RunWith(RobolectricTestRunner.class)
public class CourseLandingTest extends MainScreenTestSupport {

    @After
    public void forgetPurchases() {
        // Clears allowed and owned purchases so a purchase made in one test cannot enrol or block
        // anything in the next.
        IabHelper.reset();
    }

    @Test
    public void aFreeCourseFromASearchResultIsEnrolledInThenThePostEnrollmentPageLeadsToIt() throws Exception {
        UfbMainActivity main = startMainScreen();
        // Takes course 1002 out of user 101's enrolments so the course opens on its landing page.
        // Integer.valueOf makes this call remove(Object) rather than remove at index 1002.
        server.enrollments().get("101").remove(Integer.valueOf(1002));
        RecyclerView results = SearchTest.search(main, "programming");
        // The search for programming yields exactly one result, and tapping it starts the
        // forwarding activity.
        await(() -> results.getAdapter().getItemCount() == 1);
        SearchTest.layOut(results).getChildAt(0).performClick();
        Intent forwarding = shadowOf(main).getNextStartedActivity();

        ClpActivity clp = landingPage(forwarding);
        Button enroll = clp.findViewById(R.id.enrollButton);
        // The button text is set only after the course loads.
        await(() -> "Enroll now".equals(enroll.getText().toString()));
        assertEquals("Free", ((TextView) clp.findViewById(R.id.priceText)).getText().toString());
        enroll.performClick();
        // The landing page finishes once the enrolment is done.
        await(clp::isFinishing);
        assertTrue(server.enrollments().get("101").contains(1002));

        // Gives the main screen the landing page's result as if it had been forwarded, and the
        // main screen answers by starting the post-enrollment page.
        shadowOf(main).receiveResult(forwarding, shadowOf(clp).getResultCode(), shadowOf(clp).getResultIntent());
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(PostEnrollmentActivity.class.getName(), page.getComponent().getClassName());
        PostEnrollmentActivity post = Robolectric.buildActivity(PostEnrollmentActivity.class, page).setup().get();
        RecyclerView list = post.findViewById(R.id.recommendedCoursesView);
        // The adapter stays null until the recommendations load, and two of them are expected.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The rows are laid out first so children exist; the first row's Get started button is
        // tapped.
        SearchTest.layOut(list).getChildAt(0).findViewById(R.id.getStartedButton).performClick();
        // For an enrolled course, forwarding shows the course itself, and its title confirms this.
        CourseForwardingActivity course = Robolectric.buildActivity(CourseForwardingActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        TextView title = course.findViewById(R.id.course_title);
        await(() -> "Notes on Programming".equals(title.getText().toString()));
    }

    @Test
    public void theLandingPageShowsTheCourseAndEnrolsThroughTheOrganization() throws Exception {
        UfbMainActivity main = startMainScreen();
        main.openCourse(1004L, false);
        Intent forwarding = shadowOf(main).getNextStartedActivity();
        // The main screen is stopped as it would be behind the landing page, so restarting it
        // later runs its start and resume again.
        mainScreen.pause().stop();

        ClpActivity clp = landingPage(forwarding);
        TextView title = clp.findViewById(R.id.clp_course_title);
        await(() -> "Punched Card Programming".equals(title.getText().toString()));
        // The pill gives the course's total length in hours.
        assertEquals("3.5 total hours", ((TextView) clp.findViewById(R.id.pill_text)).getText().toString());
        // One child per item in the course's what-you-will-learn list, and two are expected.
        assertEquals(2, ((LinearLayout) clp.findViewById(R.id.llWhatWillILearn)).getChildCount());
        assertEquals("Ada Lovelace", ((TextView) clp.findViewById(R.id.instructor_name)).getText().toString());
        LinearLayout reviews = clp.findViewById(R.id.clp_reviews);
        // Reviews load after the course, so the single review is awaited before its title is read.
        await(() -> reviews.getChildCount() == 1);
        assertEquals("Clear and practical", ((TextView) reviews.findViewById(R.id.reviewTitleView)).getText().toString());

        clp.findViewById(R.id.view_profile).performClick();
        // View profile adds the instructor fragment, and its bio fills in after the fragment is
        // added.
        await(() -> clp.getSupportFragmentManager().findFragmentById(R.id.activity_course_landing_container) != null
                && ((TextView) clp.findViewById(R.id.about_instructor_text)).getText().length() > 0);
        assertEquals("Wrote the first published program.", ((TextView) clp.findViewById(R.id.about_instructor_text)).getText().toString());

        Button enroll = clp.findViewById(R.id.enrollButton);
        // An organization course shows Enroll now and enrols without any store purchase.
        assertEquals("Enroll now", enroll.getText().toString());
        enroll.performClick();
        await(clp::isFinishing);
        assertTrue(server.enrollments().get("101").contains(1004));
        shadowOf(main).receiveResult(forwarding, shadowOf(clp).getResultCode(), shadowOf(clp).getResultIntent());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PostEnrollmentActivity.class.getName(), next.getComponent().getClassName());
        // The post-enrollment page receives the enrolled course's id.
        assertEquals(1004L, next.getLongExtra("courseId", 0));
        // Now the learner's, the course is listed on the my-courses tab when the learner comes back to the main screen.
        mainScreen.restart().start().resume();
        RecyclerView mine = main.findViewById(com.veltaren.android.ufb.R.id.my_courses_list);
        // The list now has three courses. The rows are searched because their order is not fixed.
        await(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 3);
        assertTrue(java.util.stream.IntStream.range(0, 3).mapToObj(row -> ((TextView) SearchTest.layOut(mine).getChildAt(row)
                .findViewById(com.veltaren.android.ufb.R.id.title)).getText().toString()).anyMatch("Punched Card Programming"::equals));
    }

    @Test
    public void aCourseSoldInTheAppIsRefusedWhileTheStoreHasNoPaymentForIt() throws Exception {
        // No purchase was allowed in IabHelper, so the store cannot pay. A toast explains this,
        // the page stays open and no enrolment is made.
        ClpActivity clp = paidCourseLandingPage();
        clp.findViewById(R.id.enrollButton).performClick();

        assertEquals(clp.getString(R.string.in_app_not_available_error), ShadowToast.getTextOfLatestToast());
        assertFalse(clp.isFinishing());
        assertFalse(server.enrollments().get("101").contains(1005));

        // Its instructor has no bio: the profile says so.
        clp.findViewById(R.id.view_profile).performClick();
        await(() -> clp.findViewById(R.id.about_instructor_text) != null
                && ((TextView) clp.findViewById(R.id.about_instructor_text)).getText().length() > 0);
        assertEquals("No description", ((TextView) clp.findViewById(R.id.about_instructor_text)).getText().toString());
    }

    @Test
    public void aPurchaseTheStoreCompletesEnrolsTheBuyerAndIsConsumed() throws Exception {
        ClpActivity clp = paidCourseLandingPage();
        // Lets the store flow complete for the product course_1005.
        IabHelper.allowPurchase("course_1005");
        clp.findViewById(R.id.enrollButton).performClick();
        // The purchase opens the store for a result. Returning RESULT_OK stands for a completed
        // payment.
        Intent store = shadowOf(clp).getNextStartedActivityForResult().intent;
        assertEquals(IabHelper.ACTION_PURCHASE, store.getAction());
        shadowOf(clp).receiveResult(store, Activity.RESULT_OK, new Intent());

        await(clp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(clp).getResultCode());
        // The result carries the enrolled course's id, which is what the main screen needs for the
        // post-enrollment page.
        assertEquals(1005L, shadowOf(clp).getResultIntent().getLongExtra(ClpActivity.EXTRA_ENROLLED_COURSE_ID, 0));
        assertTrue(server.enrollments().get("101").contains(1005));
        Map<String, Object> payment = server.landing.payments().get(0);
        // The server records the payment with the store as its method.
        assertEquals("google_play", payment.get("payment_method"));
        // Once consumed, the purchase is no longer among the owned ones.
        await(() -> IabHelper.ownedPurchases().isEmpty());
    }

    @Test
    public void aPurchaseTheStoreHoldsForTheUserEnrolsThemWhenTheStoreSaysPurchasesChanged() throws Exception {
        ClpActivity clp = paidCourseLandingPage();
        // The payload names user 101 and course 1005, the form the payload test below accepts as
        // the signed-in user's own.
        IabHelper.addOwnedPurchase("course_1005", "{\"u\": 101, \"c\": 1005, \"p\": \"20\"}");
        // The purchases-updated broadcast makes the page enrol the user in the held purchase and
        // consume it, with no tap needed.
        clp.sendBroadcast(new Intent(ClpActivity.ACTION_PURCHASES_UPDATED));
        await(clp::isFinishing);
        assertTrue(server.enrollments().get("101").contains(1005));
        assertTrue(IabHelper.ownedPurchases().isEmpty());
    }

    @Test
    public void priceLabelsFollowTheCoursesStateAndTheStoresPriceWithItsDiscount() throws Exception {
        // The US locale fixes the currency format, for example $16.00. The finally block restores
        // the previous default so other tests keep it.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // A course with no is_paid flag is free.
            assertEquals("Free", new CoursePriceInfo(course("{\"id\": 1}")).getPriceText(context));
            // A paid course the user is subscribed to shows Enrolled instead of a price.
            assertEquals("Enrolled", new CoursePriceInfo(course("{\"id\": 1, \"is_paid\": true, \"is_user_subscribed\": true}")).getPriceText(context));
            // A paid course not offered in the app cannot be enrolled in from the app.
            CoursePriceInfo webOnly = new CoursePriceInfo(course("{\"id\": 1, \"is_paid\": true}"));
            assertTrue(webOnly.isNotEnrollable());
            assertEquals("Available on the web only", webOnly.getPriceText(context));

            Course sold = course("{\"id\": 1, \"is_paid\": true, \"is_available_on_google_app\": true, \"google_in_app_product_id\": \"c1\","
                    + " \"price_detail\": {\"amount\": 20, \"currency\": \"USD\"}, \"google_in_app_price_detail\": {\"amount\": 16, \"currency\": \"USD\"}}");
            // The local price is set as the store would report it: 16,000,000 micros is 16.00 USD.
            sold.setLocalPriceCurrencyCode("USD");
            sold.setLocalPriceAmountMicros(16_000_000L);
            CoursePriceInfo info = new CoursePriceInfo(sold);
            assertTrue(info.isInAppPurchasable());
            assertEquals("$16.00", info.getPriceText(context));
            // 16 against the list amount of 20 is 20 percent off, and the ratio is expected to be
            // 20.
            assertEquals(20, info.getDiscountRatio());
            assertEquals("$19.99", info.getStrikeThroughPriceText());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void onlyASuccessfulPurchaseCarryingTheSignedInUsersPayloadIsTheirs() throws Exception {
        // The main screen is started so that user 101 is signed in when each payload is checked.
        startMainScreen();
        IabResult ok = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, null);

        PaymentController.PurchaseResponse mine = new PaymentController.PurchaseResponse(ok, purchase("{\"u\": 101, \"c\": 1005, \"p\": \"20\"}"));
        assertTrue(mine.isValid());
        assertTrue(mine.getDeveloperPayload().isForMe());
        assertEquals(1005L, mine.getDeveloperPayload().getCourseId());
        // The same course with another user's id is not this user's purchase.
        assertFalse(new PaymentController.PurchaseResponse(ok, purchase("{\"u\": 202, \"c\": 1005, \"p\": \"20\"}")).getDeveloperPayload().isForMe());
        // A payload that is not of this form yields no developer payload at all.
        assertNull(new PaymentController.PurchaseResponse(ok, purchase("not a payload")).getDeveloperPayload());
        // A canceled result is invalid even when it carries the user's own payload.
        assertFalse(new PaymentController.PurchaseResponse(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED, null),
                purchase("{\"u\": 101, \"c\": 1005, \"p\": \"20\"}")).isValid());
    }

    private static Course course(String json) throws Exception {
        // Fields left out of the JSON keep the defaults Course gives them.
        return new ObjectMapper().readValue(json, Course.class);
    }

    private static Purchase purchase(String payload) {
        // Only the payload varies; the order, product and token are fixed.
        return new Purchase("order", "course_1005", "token", payload);
    }

    private ClpActivity paidCourseLandingPage() throws Exception {
        UfbMainActivity main = startMainScreen();
        main.openCourse(1005L, false);
        ClpActivity clp = landingPage(shadowOf(main).getNextStartedActivity());
        Button buy = clp.findViewById(R.id.enrollButton);
        // Waits for Buy now and for the payment controller's token, so a purchase can start as
        // soon as a test taps the button.
        await(() -> "Buy now".equals(buy.getText().toString()) && clp.paymentController.getToken() != null);
        // The subtitle shows the store price of $16.
        assertEquals("$16", ((TextView) clp.findViewById(R.id.subtitleText)).getText().toString());
        return clp;
    }

    @Test
    public void anInstructorsReadMoreOpensTheWholeBio() throws Exception {
        UfbMainActivity main = startMainScreen();
        main.openCourse(1004L, false);
        ClpActivity clp = landingPage(shadowOf(main).getNextStartedActivity());
        TextView title = clp.findViewById(R.id.clp_course_title);
        await(() -> "Punched Card Programming".equals(title.getText().toString()));
        clp.findViewById(R.id.view_profile).performClick();
        await(() -> clp.findViewById(R.id.about_instructor_text) != null
                && ((TextView) clp.findViewById(R.id.about_instructor_text)).getText().length() > 0);
        TextView profileBio = clp.findViewById(R.id.about_instructor_text);
        // The profile caps the bio at six lines.
        assertEquals(6, profileBio.getMaxLines());

        clp.findViewById(R.id.read_more).performClick();
        // Runs the fragment transaction that Read more started, so the page exists before it is
        // looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View page = clp.getSupportFragmentManager().findFragmentByTag("DescriptionInstructorFragment").getView();
        TextView bio = page.findViewById(R.id.about_instructor_text);
        assertEquals("Wrote the first published program.", bio.getText().toString());
        // The whole bio, not the profile's six lines again under another "read more".
        assertEquals(Integer.MAX_VALUE, bio.getMaxLines());
        // The full page has no Read more button of its own.
        assertNull(page.findViewById(R.id.read_more));
    }

    /** Opens the course as the program does; one the user is not enrolled in goes on to its landing page. */
    private static ClpActivity landingPage(Intent forwarding) throws InterruptedException {
        CourseForwardingActivity opened = Robolectric.buildActivity(CourseForwardingActivity.class, forwarding).setup().get();
        // The forwarding activity may start the next screen after setup returns, so the started
        // activity is awaited.
        Intent landing = awaitNextStartedActivity(opened);
        assertEquals(ClpActivity.class.getName(), landing.getComponent().getClassName());
        // FORWARD_RESULT passes the landing page's result past the forwarding activity to whoever
        // started it, which is what receiveResult stands in for above.
        assertTrue((landing.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        return Robolectric.buildActivity(ClpActivity.class, landing).setup().get();
    }
}
