/*
 * Tests for a course's question-and-answer screens, announcements and feedback, run under
 * Robolectric. Each test starts at the main screen, opens course 1001 and waits for its page, then
 * builds each next activity by hand from the intent the previous click started. Asynchronous
 * results are waited for, not asserted at once: the list filling, the dialog view existing, or a
 * server record changing. Checks read both what the screen shows and the records held by the
 * inherited server object, which the tests also alter to force failures. Most tests rely on the
 * two questions the server starts with.
 */
package com.veltaren.android.coursetaking;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veltaren.android.ConnectivityTest;
import com.veltaren.android.DiscussionDetailsActivity;
import com.veltaren.android.MainScreenTestSupport;
import com.veltaren.android.UfbMainActivity;
import com.veltaren.android.activity.coursetaking.AnnouncementsActivity;
import com.veltaren.android.activity.coursetaking.CourseTakingActivity;
import com.veltaren.android.activity.coursetaking.DiscussionActivity;
import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.dao.model.Announcement;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.dao.model.Feedback;
import com.veltaren.android.di.Injector;
import com.veltaren.android.job.GetDiscussionDetailsJob;
import com.veltaren.android.job.PostFeedBackJob;
import com.veltaren.android.legacy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course's Q&A, announcements and feedback, from the course's "More" page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionsTest extends MainScreenTestSupport {

    /**
     * Posting a question: the list must first show both questions before the FAB dialog is opened,
     * filled and sent.
     */
    @Test
    public void theCourseQAListsItsQuestionsAndAPostedQuestionShowsInIt() throws Exception {
        DiscussionActivity qa = openQA();
        ListView list = qa.findViewById(R.id.discussionListView);
        // titles lays the list out on every call, so each poll reads whatever the adapter holds at
        // that moment.
        await(() -> titles(list).size() == 2);
        assertEquals("Can the engine compute Bernoulli numbers?", titles(list).get(0));

        qa.findViewById(R.id.discussionListFab).performClick();
        View dialog = await(qa, "NEW_DISCUSSION_TAG");
        // The lecture spinner turning visible marks the dialog as loaded, so typing starts only
        // after its content is in place.
        await(() -> dialog.findViewById(R.id.newDiscussionLectureSpinner).getVisibility() == View.VISIBLE);
        ((EditText) dialog.findViewById(R.id.newDiscussionTitle)).setText("Where are the cards kept?");
        ((EditText) dialog.findViewById(R.id.newDiscussionContent)).setText("Between two runs of the engine.");
        dialog.findViewById(R.id.newDiscussionSendButton).performClick();

        await(() -> titles(list).size() == 3);
        // The new question heads the list at position 0, though on the server it is the third
        // record, index 2, as checked below.
        assertEquals("Where are the cards kept?", titles(list).get(0));
        assertEquals(qa.getString(R.string.post_discussion_successful), ShadowToast.getTextOfLatestToast());
        assertEquals("Where are the cards kept?", server.discussions().records("discussions").get(2).get("title"));
    }

    @Test
    public void aQuestionsAnswersButtonInTheCourseQAOpensItsDetailsAsItsRowDoes() throws Exception {
        DiscussionActivity qa = openQA();
        ListView list = qa.findViewById(R.id.discussionListView);
        await(() -> titles(list).size() == 2);
        // The second question is about lecture 2.
        list.getChildAt(1).findViewById(R.id.discussionListRowNumRepliesButton).performClick();
        // getNextStartedActivity returns null when the click started nothing; the null check turns
        // that into a failed assertion rather than a NullPointerException.
        Intent opened = shadowOf(qa).getNextStartedActivity();
        assertEquals(DiscussionDetailsActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
    }

    @Test
    public void theQAOpenedOfflineLoadsItsQuestionsWhenTheConnectionIsBack() throws Exception {
        CourseTakingActivity courseTaking = openCourse();
        // The disconnect is broadcast before the Q&A opens, so the screen starts with no network.
        ConnectivityTest.broadcastNetwork(NetworkInfo.State.DISCONNECTED);
        courseTaking.findViewById(R.id.more_discussions).performClick();
        // Robolectric records started intents without launching them, so the activity is built
        // from that intent; setup runs it through to resumed.
        DiscussionActivity qa = Robolectric.buildActivity(DiscussionActivity.class, shadowOf(courseTaking).getNextStartedActivity()).setup().get();
        ListView list = qa.findViewById(R.id.discussionListView);
        // Checked straight after setup, before any stored or fetched questions can have reached
        // the list.
        assertTrue(titles(list).isEmpty());
        // the stored list is read on the tasks' thread and shown on the next main-thread turn
        await(() -> {
            TextView zero = qa.findViewById(R.id.discussionListZeroTextView);
            return zero != null && qa.getString(R.string.no_internet_connection).equals(zero.getText().toString());
        });

        // After the reconnect broadcast, the same open screen is expected to fill with both
        // questions without being reopened.
        ConnectivityTest.broadcastNetwork(NetworkInfo.State.CONNECTED);
        await(() -> titles(list).size() == 2);
    }

    @Test
    public void aQuestionShorterThanTenCharactersIsRefusedAndAFailedPostIsReported() throws Exception {
        DiscussionActivity qa = openQA();
        qa.findViewById(R.id.discussionListFab).performClick();
        View dialog = await(qa, "NEW_DISCUSSION_TAG");
        await(() -> dialog.findViewById(R.id.newDiscussionLayout).getVisibility() == View.VISIBLE);
        ((EditText) dialog.findViewById(R.id.newDiscussionTitle)).setText("Cards?");
        ((EditText) dialog.findViewById(R.id.newDiscussionContent)).setText("Where are the cards kept?");
        dialog.findViewById(R.id.newDiscussionSendButton).performClick();
        // "Cards?" is six characters, under the ten-character minimum, so the title is refused
        // with a dialog whose message is read through message.
        assertEquals(qa.getString(R.string.short_discussion_title), message(ShadowDialog.getLatestDialog()));
        ((EditText) dialog.findViewById(R.id.newDiscussionTitle)).setText("Where are the cards kept?");
        ((EditText) dialog.findViewById(R.id.newDiscussionContent)).setText("Cards?");
        dialog.findViewById(R.id.newDiscussionSendButton).performClick();
        // The same six-character text in the body is refused with the body's own message.
        assertEquals(qa.getString(R.string.short_discussion_body), message(ShadowDialog.getLatestDialog()));

        // the learner left the course meanwhile: the server refuses the question
        server.enrollments().get("101").remove(Integer.valueOf(1001));
        ((EditText) dialog.findViewById(R.id.newDiscussionContent)).setText("Between two runs of the engine.");
        dialog.findViewById(R.id.newDiscussionSendButton).performClick();
        // The refusal comes back asynchronously, so it is awaited; the resource string is the
        // receiver, so a null message just reads as false.
        await(() -> qa.getString(R.string.problem_in_post_discussion).equals(message(ShadowDialog.getLatestDialog())));
        // The send button is enabled again after the failure, leaving the learner able to retry.
        assertTrue(dialog.findViewById(R.id.newDiscussionSendButton).isEnabled());
        // Still the two starting records: the refused post stored nothing.
        assertEquals(2, server.discussions().records("discussions").size());
    }

    @Test
    public void aQuestionOpensWithItsAnswersAndAnAnswerWithALinkIsPostedOnceTheLearnerAccepts() throws Exception {
        DiscussionDetailsActivity details = openQuestion(1);
        ListView answers = details.findViewById(R.id.discussionDetailsListView);
        // rows counts only the adapter's own items, so 1 here is one answer, not the question
        // shown with it.
        await(() -> rows(answers) == 1);
        // The question's title and lecture label are looked up by id among the list's laid-out
        // views.
        TextView title = answers.findViewById(R.id.discussionListRowDiscussionTitle);
        assertEquals("How many digits does the store hold?", title.getText().toString());
        assertEquals(details.getString(R.string.lecture_num, 2),
                ((TextView) answers.findViewById(R.id.discussionListRowLectureButton)).getText().toString());

        EditText answer = answers.findViewById(R.id.discussionListDetailsFooterEditText);
        // "Too short" is nine characters and is refused with a toast instead of a dialog.
        answer.setText("Too short");
        answers.findViewById(R.id.discussionListDetailsFooterButton).performClick();
        assertEquals(details.getString(R.string.discussion_reply_short_text), ShadowToast.getTextOfLatestToast());

        answer.setText("See www.fourmilab.ch for the whole design.");
        answers.findViewById(R.id.discussionListDetailsFooterButton).performClick();
        // An answer containing a link first raises a warning dialog; nothing is posted until its
        // positive button is pressed.
        await(() -> details.getString(R.string.link_upload_error).equals(message(ShadowDialog.getLatestDialog())));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Two answers once the confirmed post has come back.
        await(() -> rows(answers) == 2);
        assertEquals(details.getString(R.string.discussion_reply_added), ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> replies = server.discussions().records("discussion_replies");
        // The newest reply record is the last one, and its body keeps the link as typed.
        assertTrue(((String) replies.get(replies.size() - 1).get("body")).contains("www.fourmilab.ch"));
    }

    @Test
    public void aQuestionKeepsItsStoredAnswersWhenTheyCannotBeFetchedAgain() throws Exception {
        DiscussionDetailsActivity details = openQuestion(1);
        await(() -> rows(details.findViewById(R.id.discussionDetailsListView)) == 1);
        // With the server stopped, the job's fetch has nothing to reach.
        server.stop();
        // The anonymous subclass's initializer injects the job's dependencies before onRun is
        // passed as the runnable; any Throwable counts as the expected failure.
        assertThrows(Throwable.class, new GetDiscussionDetailsJob(4001L, 1001L, 10) {{ inject(Injector.getAppInjector()); }}::onRun);
        // The one reply stored when the question opened is still in the local database after the
        // failed fetch.
        assertEquals(1, Injector.getAppInjector().studentDatabase().getDaoSession().getDiscussionReplyDao().loadAll().size());
    }

    @Test
    public void theAskerDeletesTheirQuestionAndItLeavesTheList() throws Exception {
        DiscussionActivity qa = openQA();
        ListView list = qa.findViewById(R.id.discussionListView);
        await(() -> titles(list).size() == 2);
        // Position 0 is the newest question, the one posted by this learner, so its details offer
        // deletion.
        list.performItemClick(list.getChildAt(0), 0, 0);
        DiscussionDetailsActivity details = Robolectric.buildActivity(DiscussionDetailsActivity.class,
                shadowOf(qa).getNextStartedActivity()).setup().get();
        // The delete button only exists once the details screen has loaded the question.
        await(() -> details.findViewById(R.id.deleteDiscussionButton) != null);

        details.findViewById(R.id.deleteDiscussionButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmation the details screen closes itself.
        await(details::isFinishing);
        // The server keeps only the other question.
        assertEquals(1, server.discussions().records("discussions").size());
        // The Q&A screen underneath drops the deleted question too.
        await(() -> titles(list).size() == 1);
    }

    @Test
    public void theAskerEditsTheirQuestionAndDeletesTheirOwnAnswer() throws Exception {
        // Position 0 in the list is the server's second record, index 1, which is why the edit is
        // checked at get(1) below.
        DiscussionDetailsActivity details = openQuestion(0);
        ListView answers = details.findViewById(R.id.discussionDetailsListView);
        await(() -> rows(answers) == 1 && details.findViewById(R.id.editDiscussionButton) != null);

        details.findViewById(R.id.editDiscussionButton).performClick();
        View dialog = await(details, "NEW_DISCUSSION_TAG");
        EditText title = dialog.findViewById(R.id.newDiscussionTitle);
        // The edit dialog reuses the new-question tag and is prefilled with the current title,
        // which arrives asynchronously.
        await(() -> "Can the engine compute Bernoulli numbers?".equals(title.getText().toString()));
        title.setText("Can the engine compute the numbers of Bernoulli?");
        dialog.findViewById(R.id.newDiscussionSendButton).performClick();
        await(() -> "Can the engine compute the numbers of Bernoulli?".equals(server.discussions().records("discussions").get(1).get("title")));
        await(() -> details.getString(R.string.post_discussion_successful).equals(ShadowToast.getTextOfLatestToast()));

        // The list is laid out again so the answer row and its delete button exist as child views.
        layOut(answers);
        answers.findViewById(R.id.replyDeleteButton).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(answers) == 0);
        // One reply record remains on the server after this answer is removed.
        await(() -> server.discussions().records("discussion_replies").size() == 1);
        assertEquals(details.getString(R.string.discussion_reply_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCourseAnnouncementsShowNewestFirst() throws Exception {
        CourseTakingActivity courseTaking = openCourse();
        // The announcements screen opens from its own entry on the course's page.
        courseTaking.findViewById(R.id.more_announcements).performClick();
        Intent opened = shadowOf(courseTaking).getNextStartedActivity();
        assertEquals(AnnouncementsActivity.class.getName(), opened.getComponent().getClassName());
        AnnouncementsActivity announcements = Robolectric.buildActivity(AnnouncementsActivity.class, opened).setup().get();
        // The announcements screen reuses the discussion list's view ids.
        ListView list = announcements.findViewById(R.id.discussionListView);
        await(() -> rows(list) == 2);
        // Newest first: the item at position 0 carries the most recent title.
        assertEquals("A new lecture on the mill", ((Announcement) list.getItemAtPosition(0)).getTitle());
        // The add button is hidden, so learners cannot post announcements.
        assertEquals(View.GONE, announcements.findViewById(R.id.discussionListFab).getVisibility());
    }

    @Test
    public void courseFeedbackIsPostedAndThenUpdatedAtTheServer() throws Throwable {
        openCourse();
        // A feedback id of 0 makes the server create a record, here with score 4.
        new PostFeedBackJob(1001L, new Feedback(0, 4L, "Clear."), false) {{ inject(Injector.getAppInjector()); }}.onRun();
        Map<String, Object> given = server.discussions().records("course_feedback").get(0);
        assertEquals(4L, ((Number) given.get("score")).longValue());

        // The second run carries the id the server assigned, so the same record is updated: still
        // one record, now with the new comment.
        long id = ((Number) given.get("id")).longValue();
        new PostFeedBackJob(1001L, new Feedback(id, 5L, "Clear, and deep."), false) {{ inject(Injector.getAppInjector()); }}.onRun();
        assertEquals(1, server.discussions().records("course_feedback").size());
        assertEquals("Clear, and deep.", server.discussions().records("course_feedback").get(0).get("comment"));
    }

    /** Opens the course from the main screen, as the learner does, and waits for its "More" page. */
    private CourseTakingActivity openCourse() throws Exception {
        UfbMainActivity main = startMainScreen();
        // Jobs are watched before the course opens, so those queued by opening it are the ones
        // waited for below.
        java.util.Set<com.birbit.android.jobqueue.Job> jobs = CourseTakingTest.watchJobs();
        main.openCourse(1001L, false);
        // Opening goes through a forwarding activity, which itself starts the course page.
        CourseForwardingActivity forwarding = Robolectric.buildActivity(CourseForwardingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        CourseTakingActivity courseTaking = Robolectric.buildActivity(CourseTakingActivity.class,
                awaitNextStartedActivity(forwarding)).setup().get();
        CourseTakingTest.awaitJobsDone(jobs);
        // The unenroll entry becoming enabled is taken as the sign that the course page is ready.
        await(() -> courseTaking.findViewById(R.id.more_unenroll).isEnabled());
        return courseTaking;
    }

    /**
     * Opens the course, then its Q&A from the course page, and returns the built Q&A screen.
     */
    private DiscussionActivity openQA() throws Exception {
        CourseTakingActivity courseTaking = openCourse();
        courseTaking.findViewById(R.id.more_discussions).performClick();
        return Robolectric.buildActivity(DiscussionActivity.class, shadowOf(courseTaking).getNextStartedActivity()).setup().get();
    }

    /** Opens the question at the list's position, as a tap on its row does. */
    private DiscussionDetailsActivity openQuestion(int position) throws Exception {
        DiscussionActivity qa = openQA();
        ListView list = qa.findViewById(R.id.discussionListView);
        // Both questions must be listed first, so the row at the given position exists; child
        // index and position agree because the list is laid out from its top.
        await(() -> titles(list).size() == 2);
        list.performItemClick(list.getChildAt(position), position, 0);
        return Robolectric.buildActivity(DiscussionDetailsActivity.class, shadowOf(qa).getNextStartedActivity()).setup().get();
    }

    /**
     * Waits until the dialog fragment with this tag exists and has created its view, then returns
     * that view for finding the dialog's fields.
     */
    private static View await(android.support.v4.app.FragmentActivity activity, String tag) throws InterruptedException {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /**
     * Returns null instead of throwing when there is no dialog or it has no standard message view,
     * so it can be polled while the dialog is still missing.
     */
    private static String message(Dialog dialog) {
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Collects only items that are Discussion objects, skipping anything else in the adapter; a
     * null adapter gives an empty list.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        layOut(list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Discussion) {
                titles.add(((Discussion) adapter.getItem(i)).getTitle());
            }
        }
        return titles;
    }

    /** The list's own rows, less its headers and footers. */
    private static int rows(ListView list) {
        layOut(list);
        ListAdapter adapter = list.getAdapter();
        // A list with headers or footers wraps its adapter, and counting the wrapped adapter
        // leaves those extra views out.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Row views exist only after layout, so the list is measured and placed at a fixed 1000 by
     * 5000 size, tall enough for these short lists, before any row is read.
     */
    private static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
    }
}
