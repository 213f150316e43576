/*
 * Drives the course-taking screen under Robolectric against the courses, curricula and progress
 * held at the server. It covers opening from My Courses, the lecture page each curriculum row
 * opens online and offline, completion marks, where the curriculum scrolls, unpublished lectures
 * passed over, a re-fetched curriculum order, favorite, archive and unenroll, the blocked-course
 * dialog, and restoring after the process ended. openCourse goes through the main screen and the
 * forwarding screen as the app does. watchJobs and awaitJobsDone hold each test until the
 * opening's jobs end, and every wait polls the main looper for up to 20 s.
 */
package com.veltaren.android.coursetaking;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.veltaren.android.MainScreenTestSupport;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.UfbMainActivity;
import com.veltaren.android.activity.coursetaking.CourseTakingActivity;
import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.dao.ModelInjectHelper;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.GetSubscriberCurriculumJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.BannedCourseFragment;
import com.veltaren.android.view.coursetaking.CourseInfoFragment;
import com.veltaren.android.view.coursetaking.LectureContainerFragment;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.view.coursetaking.lecture.errorstate.NoConnectionLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.errorstate.NonSupportedLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.getstarted.GetStartedLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.DocumentLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.FileLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.PracticeTestLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.QuizLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.YouTubeLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.video.AudioLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.video.VideoLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.video.VideoMashupLectureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseTakingTest extends MainScreenTestSupport {

    @Test
    public void aCourseOpenedFromMyCoursesShowsItsLectureAndItsCurriculumAndRecordsTheAccess() throws Exception {
        UfbMainActivity main = startMainScreen();
        // My Courses uses the support-library RecyclerView, unlike the androidx one inside the
        // course screen.
        RecyclerView list = main.findViewById(com.veltaren.android.ufb.R.id.my_courses_list);
        awaitPatiently(() -> list.getAdapter() != null);
        // measure(0, 0) passes unspecified specs; together with a 1000×2000 layout it creates the
        // row views, so getChildAt(0) returns the first course's row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();

        // The tap records the forwarding screen's intent on the main screen's shadow; building
        // that screen makes it start the course screen.
        CourseForwardingActivity forwarding = Robolectric.buildActivity(CourseForwardingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Intent opened = awaitNextStartedActivity(forwarding);
        assertEquals(CourseTakingActivity.class.getName(), opened.getComponent().getClassName());

        CourseTakingActivity courseTaking = Robolectric.buildActivity(CourseTakingActivity.class, opened).setup().get();
        LectureContainerFragment container = (LectureContainerFragment) courseTaking.getSupportFragmentManager()
                .findFragmentById(R.id.lecture_container);
        // The get-started page appears once the lecture container has loaded the course.
        awaitPatiently(() -> lecturePage(container) instanceof GetStartedLectureFragment);

        CourseInfoFragment courseInfo = (CourseInfoFragment) courseTaking.getSupportFragmentManager()
                .findFragmentById(R.id.course_info_container);
        androidx.recyclerview.widget.RecyclerView curriculum = courseInfo.getView().findViewById(R.id.curriculum_list);
        awaitPatiently(() -> curriculum.getAdapter().getItemCount() == 12);

        // The opened course's id must be stored in preferences, and its access sent to the server
        // as last_accessed.
        assertEquals(1001L, (long) prefs().getLong(Constants.OPENED_COURSE_ID));
        awaitPatiently(() -> server.courseTaking().state(101, 1001).get("last_accessed") != null);
    }

    @Test
    public void getStartedOpensTheFirstLectureAndAnUnsupportedLectureSkipsToTheNext() throws Exception {
        // In course 1002, get started lands on the unsupported-lecture page, whose action button
        // skips to a document lecture.
        CourseTakingActivity courseTaking = openCourse(1002L);
        LectureContainerFragment container = lectureContainer(courseTaking);
        awaitPatiently(() -> lecturePage(container) instanceof GetStartedLectureFragment);

        lecturePage(container).getView().findViewById(R.id.getStartedBtn).performClick();
        awaitPatiently(() -> lecturePage(container) instanceof NonSupportedLectureFragment && lecturePage(container).getView() != null);
        // The error page's action button must carry the skip-to-next text for an unsupported
        // lecture.
        Button skip = lecturePage(container).getView().findViewById(R.id.error_action);
        assertEquals(courseTaking.getString(R.string.skip_to_next_lecture), skip.getText().toString());

        skip.performClick();
        awaitPatiently(() -> lecturePage(container) instanceof DocumentLectureFragment);
    }

    @Test
    public void eachLectureOfTheCurriculumOpensThePageOfItsTypeAndOfflineOnlyItsNoConnectionPage() throws Exception {
        CourseTakingActivity courseTaking = openCourse(1001L);
        LectureContainerFragment container = lectureContainer(courseTaking);
        androidx.recyclerview.widget.RecyclerView curriculum = curriculum(courseTaking);
        awaitPatiently(() -> curriculum.getAdapter().getItemCount() == 12);

        // The course may have marked its first lecture (row 1) current while it loaded, before the
        // get-started page came up; a tap on the current row does nothing, so another row comes first.
        Object[][] pages = {{2, AudioLectureFragment.class}, {1, VideoLectureFragment.class},
                {3, VideoMashupLectureFragment.class}, {4, DocumentLectureFragment.class}, {5, FileLectureFragment.class},
                {6, YouTubeLectureFragment.class}, {8, QuizLectureFragment.class}, {9, PracticeTestLectureFragment.class},
                {10, QuizLectureFragment.class}, {11, NonSupportedLectureFragment.class}};
        // Rows are tapped in table order, and each tap must bring up the paired page class within
        // the wait.
        for (Object[] page : pages) {
            clickRow(curriculum, (int) page[0]);
            // The wait's AssertionError is replaced by one naming the row and the page actually
            // shown, so a failure tells which lecture type opened the wrong page.
            try {
                awaitPatiently(() -> page[1].equals(lecturePageClass(container)));
            } catch (AssertionError e) {
                throw new AssertionError("row " + page[0] + " opens " + lecturePageClass(container) + ", not " + page[1]);
            }
        }

        // With no active network info, refreshNetworkState makes NetworkStatus read the absent
        // network, so the app treats itself as offline.
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) courseTaking.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setActiveNetworkInfo(null);
        NetworkStatus.refreshNetworkState(courseTaking);
        // Row 4, which opened a DocumentLectureFragment online, must now open only the
        // no-connection page.
        clickRow(curriculum, 4);
        awaitPatiently(() -> NoConnectionLectureFragment.class.equals(lecturePageClass(container)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCurriculumShowsSectionsAndCompletionMarksAndALectureMarkedCompleteFromItsOptionsGetsOne() throws Exception {
        ((List<Object>) server.courseTaking().state(101, 1001).get("completed")).add(2003L);
        // Lecture 2003 was completed at the server before opening, and the wait expects row 2 to
        // show its mark.
        CourseTakingActivity courseTaking = openCourse(1001L);
        LectureContainerFragment container = lectureContainer(courseTaking);
        androidx.recyclerview.widget.RecyclerView curriculum = curriculum(courseTaking);
        awaitPatiently(() -> curriculum.getAdapter().getItemCount() == 12 && completedMark(curriculum, 2) == View.VISIBLE);
        assertEquals("Section 1: The engine", ((TextView) row(curriculum, 0).findViewById(R.id.title)).getText().toString());
        // INVISIBLE rather than GONE: an uncompleted row hides its mark but keeps its space.
        assertEquals(View.INVISIBLE, completedMark(curriculum, 5));

        clickRow(curriculum, 5);
        // The page must also be resumed before action_more is clicked; that click opens a dialog
        // whose option_complete marks the lecture complete.
        awaitPatiently(() -> lecturePage(container) instanceof FileLectureFragment && lecturePage(container).isResumed());
        shadowOf(courseTaking).clickMenuItem(R.id.action_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.option_complete).performClick();

        // Row 5's lecture is 2006, so both its mark and the server's completed list must change.
        awaitPatiently(() -> completedMark(curriculum, 5) == View.VISIBLE);
        awaitPatiently(() -> ((List<Object>) server.courseTaking().state(101, 1001).get("completed")).contains(2006L));
    }

    @Test
    public void theCurriculumOpensAtTheRowOfTheLectureTheLearnerLeftPastUnpublishedLectures() throws Exception {
        // Lectures not published yet, served before the one the learner left the course at: they get no row.
        for (int k = 0; k < 8; k++) {
            Map<String, Object> draft = new LinkedHashMap<>();
            draft.put("_class", "lecture");
            draft.put("id", 2100 + k);
            draft.put("title", "Draft " + k);
            draft.put("is_published", false);
            // Each draft is inserted at index 1, pushing the earlier ones down. The eight end up
            // right after the first served item, ids 2107 down to 2100.
            server.courseTaking().curriculum(1001L).add(1, draft);
        }
        // The learner taps: in touch mode no row takes the focus. Robolectric's screens are not in it, and a row that
        // took the focus as the lecture page was replaced was scrolled back into view (rows 3..4), over the opening's scroll.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // The course is opened once through the forwarding screen before its last-accessed lecture
        // is set, then opened again.
        UfbMainActivity main = startMainScreen();
        main.openCourse(1001L, false);
        awaitNextStartedActivity(Robolectric.buildActivity(CourseForwardingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get());
        // The last-accessed lecture is set in the local course model to 2006 between the two
        // openings.
        ModelInjectHelper.getInstance().getCourseModel().updateLastAccessedLectureId(1001L, 2006L);
        Set<Job> jobs = watchJobs();
        main.openCourse(1001L, false);
        CourseTakingActivity courseTaking = Robolectric.buildActivity(CourseTakingActivity.class, awaitNextStartedActivity(
                Robolectric.buildActivity(CourseForwardingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get())).setup().get();
        awaitJobsDone(jobs);
        androidx.recyclerview.widget.RecyclerView curriculum = curriculum(courseTaking);
        // The layout manager supplies the first and last visible positions that inView reports.
        LinearLayoutManager rows = (LinearLayoutManager) curriculum.getLayoutManager();
        awaitPatiently(() -> curriculum.getAdapter().getItemCount() == 12);

        // Row 5, "Plans of the engine", is in view; a tap on row 6 opens its lecture and keeps it in view.
        assertEquals("5 in view", inView(rows, 5));
        // Tapped through the view holder instead of clickRow, because clickRow first lays the list
        // out 5000 px tall, which could bring more rows into view and void the scroll check.
        curriculum.findViewHolderForAdapterPosition(6).itemView.performClick();
        awaitPatiently(() -> lecturePage(lectureContainer(courseTaking)) instanceof YouTubeLectureFragment);
        // Two seconds of main-looper time let any scroll posted after the page change run before
        // the visible rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("6 in view", inView(rows, 6));
    }

    @Test
    public void theNextLectureButtonPassesOverALectureNotPublishedYet() throws Exception {
        // Served between the article and the file lecture; the curriculum gives it no row.
        Map<String, Object> draft = new LinkedHashMap<>();
        draft.put("_class", "lecture");
        draft.put("id", 2100);
        draft.put("title", "Draft");
        draft.put("is_published", false);
        // Index 5 of the served list; the curriculum still shows 12 rows because the draft gets
        // none.
        server.courseTaking().curriculum(1001L).add(5, draft);
        CourseTakingActivity courseTaking = openCourse(1001L);
        LectureContainerFragment container = lectureContainer(courseTaking);
        androidx.recyclerview.widget.RecyclerView curriculum = curriculum(courseTaking);
        awaitPatiently(() -> curriculum.getAdapter().getItemCount() == 12);

        clickRow(curriculum, 4);
        awaitPatiently(() -> lecturePage(container) instanceof DocumentLectureFragment && lecturePage(container).isResumed());
        lecturePage(container).getView().findViewById(R.id.next_lecture_btn).performClick();
        // The wait ends at the first page other than the document one, so the assertion sees the
        // page the button opened and not a later one.
        awaitPatiently(() -> lecturePage(container) != null && !(lecturePage(container) instanceof DocumentLectureFragment));
        assertEquals(FileLectureFragment.class, lecturePageClass(container));
    }

    private static String inView(LinearLayoutManager rows, int row) {
        // Returns the expected text when the row is visible and the visible range otherwise, so a
        // failed assertEquals prints where the list was, for example rows 3..4 when row 5 is not
        // in view.
        int first = rows.findFirstVisibleItemPosition();
        int last = rows.findLastVisibleItemPosition();
        return first <= row && row <= last ? row + " in view" : "rows " + first + ".." + last;
    }

    @Test
    public void aCurriculumFetchedAgainTakesTheServersNewOrder() throws Exception {
        startMainScreen();
        // The fetch jobs are added straight to the app's job executer rather than through a
        // screen.
        JobExecuter jobs = UdemyApplication.getInstance().getAppComponent().jobExecuter();
        List<Map<String, Object>> served = server.courseTaking().curriculum(1001L);
        // True once the locally stored lecture ids for course 1001 equal, in order, the ids of the
        // served list. served is read on every check, so the comparison follows the reorder below.
        BooleanSupplier storedAsServed = () -> ModelInjectHelper.getInstance().getLectureModel().getCurriculum(1001L).stream()
                .map(Lecture::getId).collect(Collectors.toList())
                .equals(served.stream().map(item -> ((Number) item.get("id")).longValue()).collect(Collectors.toList()));
        jobs.addJob(new GetSubscriberCurriculumJob(1001L));
        awaitPatiently(storedAsServed);
        // The organization moves the course's last item to the top.
        served.add(0, served.remove(served.size() - 1));
        // Fetched again after the last item moved to the top: the ids are the same, but in a new
        // order that only the ordered comparison notices.
        jobs.addJob(new GetSubscriberCurriculumJob(1001L));
        // waitFor instead of awaitPatiently, so a timeout names what was awaited.
        waitFor("the curriculum in the server's new order", storedAsServed);
    }

    @Test
    public void moreFavouritesArchivesAndUnenrollsTheCourseAtTheServer() throws Exception {
        CourseTakingActivity courseTaking = openCourse(1001L);
        TextView favorite = courseTaking.findViewById(R.id.more_favorite);
        // The unenroll button being enabled is taken as the sign that the course has loaded and
        // the buttons act.
        awaitPatiently(() -> courseTaking.findViewById(R.id.more_unenroll).isEnabled());

        // The first tap sets favorite_time at the server and turns the label to unfavorite; the
        // tap after archiving clears it again.
        favorite.performClick();
        awaitPatiently(() -> server.courseTaking().state(101, 1001).get("favorite_time") != null);
        assertEquals(courseTaking.getString(R.string.unfavorite), favorite.getText().toString());
        courseTaking.findViewById(R.id.more_archive).performClick();
        awaitPatiently(() -> server.courseTaking().state(101, 1001).get("archive_time") != null);
        favorite.performClick();
        awaitPatiently(() -> server.courseTaking().state(101, 1001).get("favorite_time") == null);

        courseTaking.findViewById(R.id.more_unenroll).performClick();
        // The screen is finishing right after the unenroll tap, while the server's removal of the
        // enrollment is only awaited.
        assertTrue(courseTaking.isFinishing());
        awaitPatiently(() -> !server.enrollments().get("101").contains(1001));
    }

    @Test
    public void aCourseBlockedByTheOrganizationShowsItsDialogInsteadOfOpening() throws Exception {
        // Course 1003 is added to the served courses and to user 101's enrollments, flagged as
        // banned and with course taking disabled.
        Map<String, Object> banned = new LinkedHashMap<>();
        banned.put("id", 1003);
        banned.put("title", "Difference Engines");
        banned.put("is_banned", true);
        banned.put("is_course_taking_disabled", true);
        server.courseTaking().courses().add(banned);
        server.enrollments().get("101").add(1003);
        UfbMainActivity main = startMainScreen();
        RecyclerView list = main.findViewById(com.veltaren.android.ufb.R.id.my_courses_list);
        awaitPatiently(() -> list.getAdapter() != null);
        list.measure(0, 0);
        // Laid out 3000 px tall, so the third row exists as a child and the added course can be
        // tapped.
        list.layout(0, 0, 1000, 3000);

        list.getChildAt(2).performClick();
        // The dialog fragment's transaction runs from the looper, so it is idled before the lookup
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("banned_course_fragment");
        assertNotNull(dialog);
        // Nothing started: the blocked course shows the dialog instead of opening.
        assertNull(shadowOf(main).getNextStartedActivity());
        TextView why = dialog.getView().findViewById(R.id.second_option_text);
        assertTrue(why.getText().toString().contains("1003"));

        // The first option must start an ACTION_SENDTO mail whose subject and body carry the
        // course id 1003.
        dialog.getView().findViewById(R.id.first_option).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Access to course 1003", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("1003"));
    }

    @Test
    public void theBlockedCourseDialogStaysOpenWhenNoAppCanSendTheSupportMail() throws Exception {
        UfbMainActivity main = startMainScreen();
        // Shown directly through the companion, so no list row or course data is needed.
        BannedCourseFragment.Companion.show(main, 1003L);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("banned_course_fragment");
        // No mail app: nothing resolves the mailto intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // With checkActivities(true), an intent that resolves to no activity is not recorded as
        // started, so the shadow shows nothing and the dialog must still be added.
        dialog.getView().findViewById(R.id.first_option).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void aScreenTheSystemRestoresAfterTheProcessEndedTitlesItsLectureWhenTurned() throws Exception {
        // A lecture done: the course is started and opens on its lecture, not on the get-started page.
        ((List<Object>) server.courseTaking().state(101, 1001).get("completed")).add(2004L);
        // Row 1 is tapped, so a video lecture is open when the saved state is taken.
        CourseTakingActivity first = openCourse(1001L);
        clickRow(curriculum(first), 1);
        awaitPatiently(() -> lecturePage(lectureContainer(first)) instanceof VideoLectureFragment);

        // endedKeepingSavedState(courseScreen) yields the Bundle handed to setup, which recreates
        // the screen from it with the first screen's intent, as after the process ended.
        ActivityController<CourseTakingActivity> restored = Robolectric.buildActivity(CourseTakingActivity.class, first.getIntent())
                .setup(endedKeepingSavedState(courseScreen));
        LectureContainerFragment container = lectureContainer(restored.get());
        awaitPatiently(() -> lecturePage(container) instanceof VideoLectureFragment);

        // Adding the land qualifier and passing the new configuration turns the screen; the
        // toolbar must then carry the lecture's title.
        RuntimeEnvironment.setQualifiers("+land");
        restored.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        android.support.v7.widget.Toolbar toolbar = container.getView().findViewById(R.id.toolbar);
        assertEquals("What the engine computes", String.valueOf(toolbar.getTitle()));
    }

    @Test
    public void openedWithoutACourseWhileNothingIsCastTheScreenCloses() throws Exception {
        startMainScreen();
        // An intent with no course in it; only create() runs, and the screen must already be
        // finishing after it.
        CourseTakingActivity courseTaking = Robolectric.buildActivity(CourseTakingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseTakingActivity.class)).create().get();
        assertTrue(courseTaking.isFinishing());
    }

    /** Like await, but gives a loaded machine twenty seconds: the pages start players and web views. */
    static void awaitPatiently(BooleanSupplier condition) throws InterruptedException {
        waitFor("condition not met", condition);
    }

    /**
     * Each round idles the main looper before testing, so work the app posted runs, then sleeps 50
     * ms so background threads can progress. After 20 s of wall time it fails with the given
     * message.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(what);
    }

    private static View row(androidx.recyclerview.widget.RecyclerView curriculum, int position) {
        // Lays the list out first, because only a laid-out row has a view holder to find.
        layOut(curriculum);
        return curriculum.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int completedMark(androidx.recyclerview.widget.RecyclerView curriculum, int position) {
        return row(curriculum, position).findViewById(R.id.completed_mark).getVisibility();
    }

    private static androidx.recyclerview.widget.RecyclerView curriculum(CourseTakingActivity courseTaking) {
        CourseInfoFragment courseInfo = (CourseInfoFragment) courseTaking.getSupportFragmentManager()
                .findFragmentById(R.id.course_info_container);
        return courseInfo.getView().findViewById(R.id.curriculum_list);
    }

    /** Taps the curriculum's row at the position, as the learner does. */
    private static void clickRow(androidx.recyclerview.widget.RecyclerView curriculum, int position) {
        row(curriculum, position).performClick();
    }

    /**
     * Exact 1000×5000 px specs, so rows down the curriculum get view holders whatever size the
     * screen has.
     */
    private static void layOut(androidx.recyclerview.widget.RecyclerView curriculum) {
        curriculum.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        curriculum.layout(0, 0, 1000, 5000);
    }

    private static Class<?> lecturePageClass(LectureContainerFragment container) {
        Fragment page = lecturePage(container);
        return page == null ? null : page.getClass();
    }

    /**
     * Controller of the course screen built last by openCourse; the restore test takes its saved
     * state from it.
     */
    private ActivityController<CourseTakingActivity> courseScreen;

    /** Opens the course as the main screen does, through the forwarding screen. */
    private CourseTakingActivity openCourse(long courseId) throws Exception {
        UfbMainActivity main = startMainScreen();
        // Watching starts before openCourse, so no job the opening adds is missed.
        Set<Job> jobs = watchJobs();
        main.openCourse(courseId, false);
        CourseForwardingActivity forwarding = Robolectric.buildActivity(CourseForwardingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The controller itself is kept in courseScreen, not only its activity, so its state can
        // be saved later.
        courseScreen = Robolectric.buildActivity(CourseTakingActivity.class, awaitNextStartedActivity(forwarding)).setup();
        awaitJobsDone(jobs);
        return courseScreen.get();
    }

    /**
     * The jobs of the app's queue added from now on that have not ended, the persistent ones (views
     * and events sent in the background) aside. Opening a course fetches the course, its curriculum
     * and progress in jobs that each save the course, and a tap made meanwhile would be undone by
     * the copy a job fetched before it.
     */
    static Set<Job> watchJobs() throws Exception {
        // jobManager is a private field of JobExecuter, read by reflection to add a callback; if
        // that field is renamed, this helper throws NoSuchFieldException.
        Field field = JobExecuter.class.getDeclaredField("jobManager");
        field.setAccessible(true);
        JobManager jobManager = (JobManager) field.get(UdemyApplication.getInstance().getAppComponent().jobExecuter());
        // A concurrent set, because the callbacks run on the queue's threads while the test thread
        // reads the set.
        Set<Job> pending = ConcurrentHashMap.newKeySet();
        jobManager.addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onJobAdded(Job job) {
                // Persistent jobs are not tracked, so background sends never hold the wait.
                if (!job.isPersistent()) {
                    pending.add(job);
                }
            }

            @Override
            public void onDone(Job job) {
                pending.remove(job);
            }

            // Cancelled jobs leave the set too; otherwise they would keep it non-empty until the
            // timeout.
            @Override
            public void onJobCancelled(Job job, boolean byCancelRequest, Throwable throwable) {
                pending.remove(job);
            }
        });
        return pending;
    }

    /** Runs the main looper until no watched job is left for a while (a job may add the next one). */
    static void awaitJobsDone(Set<Job> pending) throws InterruptedException {
        // quiet counts consecutive empty polls. Three in a row, about 150 ms, are needed because a
        // finishing job may add the next one just after.
        int quiet = 0;
        long end = System.currentTimeMillis() + 20_000;
        while (quiet < 3) {
            if (System.currentTimeMillis() > end) {
                // A slow machine may not see them quiet that long: none left will do.
                assertTrue("the course's jobs did not finish: " + pending, pending.isEmpty());
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Any poll that still finds a job resets the count to zero.
            quiet = pending.isEmpty() ? quiet + 1 : 0;
            Thread.sleep(50);
        }
    }

    static LectureContainerFragment lectureContainer(CourseTakingActivity courseTaking) {
        return (LectureContainerFragment) courseTaking.getSupportFragmentManager().findFragmentById(R.id.lecture_container);
    }

    static Fragment lecturePage(LectureContainerFragment container) {
        // Returns null while the container is not added, since its child fragment manager is not
        // available then. The page is looked up in the container's own child manager under the
        // same id as the container.
        return container.isAdded() ? container.getChildFragmentManager().findFragmentById(R.id.lecture_container) : null;
    }
}
