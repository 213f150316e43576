/*
 * Exercises how the app keeps and ends a learner's session, driving the real screens from
 * startMainScreen and a server whose sessions a test can close. A session ended on the server must
 * send the app to LogoutActivity, with reason 1 where it is checked: when a course loads, when the
 * app comes back to the foreground, or on a cold start. A confirmed logout must clear the stored
 * token, the user id, batched progress, the curriculum and downloaded files before the splash
 * screen leads back to login. Restarts are simulated by clearing the in-memory token and, for the
 * job-queue test, the injector's graph, so only stored state survives.
 */
package com.veltaren.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.activity.coursetaking.CourseTakingActivity;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.ModelInjectHelper;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.helper.ProgressUpdatedJobHelper;
import com.veltaren.android.job.GetSubscriberCurriculumJob;
import com.veltaren.android.job.ProgressUpdatedJob;
import com.veltaren.android.service.DownloadManager;
import com.veltaren.android.ufb.R;
import com.veltaren.android.util.NetworkStatus;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Session upkeep and logout on the main screen, reached from the program's start by signing in. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends MainScreenTestSupport {

    @Test
    public void aSessionTheServerEndedLogsOutWhenACourseIsLoaded() throws Exception {
        UfbMainActivity main = startMainScreen();
        // The session ends on the server only; the app still holds the token, so the next
        // authenticated request is what finds out.
        server.closeSession(UdemyAPIConstants.token);

        main.openCourse(1001L, false);
        // openCourse only records a started intent; Robolectric launches nothing itself, so the
        // forwarding screen is built here from that intent.
        CourseForwardingActivity course = Robolectric.buildActivity(CourseForwardingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Intent next = awaitNextStartedActivity(course);
        assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());
        // Reason 1 is the same code the cold-start test expects for a session the server ended.
        assertEquals(1, next.getIntExtra(LogoutActivity.EXTRA_REASON, 0));
        assertFalse(prefs().contains(Constants.ACCESS_TOKEN));
    }

    @Test
    public void confirmedLogoutClearsTheSessionAndReturnsToLogin() throws Exception {
        UfbMainActivity main = startMainScreen();
        LectureModel lectures = ModelInjectHelper.getInstance().getLectureModel();
        UdemyApplication.getInstance().getAppComponent().jobExecuter().addJob(new GetSubscriberCurriculumJob(1001L));
        // The curriculum job fills the lecture model from the server; 12 lectures for course 1001
        // shows that it finished.
        await(() -> lectures.getCurriculum(1001L).size() == 12);
        // A lecture saved offline (on Wi-Fi, as downloads wait for it).
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The app keeps its own network state, so the shadow's Wi-Fi must be pushed into
        // NetworkStatus before a download will start.
        NetworkStatus.refreshNetworkState(main);
        // The download manager is a private field of BaseActivity, read by reflection so the test
        // uses the very instance the screen holds.
        Field field = BaseActivity.class.getDeclaredField("downloadManager");
        field.setAccessible(true);
        DownloadManager downloads = (DownloadManager) field.get(main);
        downloads.startDownload(lectures.getCurriculum(1001L).stream().filter(lecture -> lecture.getId() == 2002L).findFirst().get());
        File saved = new File(downloads.getStorageDirectory(), "5002");
        // The download is done when the lecture's folder holds exactly one file ending in ".ufo".
        await(() -> saved.list() != null && saved.list().length == 1 && saved.list()[0].endsWith(".ufo"));
        // Progress played, batched until five records are due.
        UdemyApplication.getInstance().getAppComponent().jobExecuter().addJob(new ProgressUpdatedJob(lectures.getLecture(new LectureCompositeId(1001L, 2002L)), 15, 300));
        // One record is queued, fewer than five, so it stays in the helper's batch; that pending
        // batch is what logout must discard.
        await(() -> ProgressUpdatedJobHelper.getProgressSize() == 1);

        ((android.support.design.widget.TabLayout) main.findViewById(R.id.nav_item_container)).getTabAt(UfbStudentNavItem.ACCOUNT.ordinal()).select();
        main.findViewById(R.id.account_sign_out).performClick();
        // Sign-out asks for confirmation first; the positive button's text shows that this is the
        // sign-out dialog.
        AlertDialog confirm = SignInTest.await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(main.getString(R.string.signout), confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent logout = awaitNextStartedActivity(main);
        assertEquals(LogoutActivity.class.getName(), logout.getComponent().getClassName());
        assertFalse(prefs().contains(Constants.ACCESS_TOKEN));
        assertNull(application().getCurrentUser());
        // Else the login screen loads the learner again as the current user.
        assertFalse(prefs().contains(Constants.USER_ID));
        // Else the next learner's first batch sends this learner's progress under their session.
        assertNull(ProgressUpdatedJobHelper.getProgressJson());
        // The learner's curriculum, with its progress and offline copies, and the downloaded files go with the session.
        await(() -> lectures.getCurriculum(1001L).isEmpty() && !saved.exists());

        // The logout screen restarts the app at the splash screen, which with no stored token goes
        // to login.
        LogoutActivity done = Robolectric.buildActivity(LogoutActivity.class, logout).setup().get();
        Intent restart = shadowOf(done).getNextStartedActivity();
        UfbSplashActivity splash = Robolectric.buildActivity(UfbSplashActivity.class, restart).setup().get();
        assertEquals(UfbLoginActivity.class.getName(), awaitNextStartedActivity(splash).getComponent().getClassName());
    }

    @Test
    public void theNextLearnersSessionIsCheckedWhenTheAppComesBackLikeTheFirstOnes() throws Exception {
        // The first learner leaves and comes back once with a live session, so the check on return
        // has already run once before logout.
        leaveFromCourse(startMainScreen());
        mainScreen.restart().resume();
        await(() -> application().isUserDataLoaded());
        mainScreen.get().logout();
        awaitNextStartedActivity(mainScreen.get());

        // Enrols user 102 in course 1001, so the second learner can open the same course.
        server.enrollments().put("102", new java.util.ArrayList<>(java.util.Arrays.asList(1001)));
        UfbLoginActivity login = SignInTest.emailStep("acme");
        SignInTest.signIn(login, "charles@acme.example", "difference");
        mainScreen = Robolectric.buildActivity(UfbMainActivity.class, awaitNextStartedActivity(login)).setup();
        leaveFromCourse(mainScreen.get());
        // Only the second session is ended, after that learner has left the app; resuming must
        // check it as it checked the first.
        server.closeSession(UdemyAPIConstants.token);
        mainScreen.restart().resume();
        // Charles's data is refreshed as Ada's was, which finds his session ended.
        assertEquals(LogoutActivity.class.getName(), awaitNextStartedActivity(mainScreen.get()).getComponent().getClassName());
    }

    @Test
    public void aColdStartRefreshesTheStoredUserAndLogsOutASessionTheServerEnded() throws Exception {
        leaveFromCourse(startMainScreen());
        server.closeSession(UdemyAPIConstants.token);
        // A loaded machine: work on the io threads starts late.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> io.scheduleDirect(task, 500, TimeUnit.MILLISECONDS)));
        try {
            UfbSplashActivity splash = restart();
            // The stored user's data is refreshed at the start, which finds the session ended.
            Intent[] logout = new Intent[1];
            await(() -> {
                // Drains each activity the splash screen started; a main screen is built so that
                // its own start-up runs, and the logout intent is kept once seen.
                for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
                    if (next.getComponent().getClassName().equals(UfbMainActivity.class.getName())) {
                        Robolectric.buildActivity(UfbMainActivity.class, next).setup();
                    } else if (next.getComponent().getClassName().equals(LogoutActivity.class.getName())) {
                        logout[0] = next;
                    }
                }
                return logout[0] != null;
            });
            assertEquals(1, logout[0].getIntExtra(LogoutActivity.EXTRA_REASON, 0));
        } finally {
            // Puts back the default io schedulers, so the delay does not reach other tests.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** The learner opens course 1001 and goes back to the main screen, and the app goes to the background. */
    private void leaveFromCourse(UfbMainActivity main) throws Exception {
        main.openCourse(1001L, false);
        CourseForwardingActivity forwarding = Robolectric.buildActivity(CourseForwardingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The course screen is torn down at once, which leaves the main screen on top before
        // stopStartedScreens sends the app to the background.
        Robolectric.buildActivity(CourseTakingActivity.class, awaitNextStartedActivity(forwarding)).setup().pause().stop().destroy();
        stopStartedScreens();
    }

    @Test
    public void aNoteTheQueueKeptWhenTheProcessEndedIsSentUnderTheStoredSessionWhenTheAppStartsAgain() throws Exception {
        startMainScreen();
        // The process ends before the queue runs the note's job: the queue keeps it (it is persistent).
        Field queue = com.veltaren.android.job.JobExecuter.class.getDeclaredField("jobManager");
        queue.setAccessible(true);
        ((com.birbit.android.jobqueue.JobManager) queue.get(application().getAppComponent().jobExecuter())).stop();
        application().getAppComponent().jobExecuter().addJob(new com.veltaren.android.job.SendNoteJob(2002L, 1001L, "lecture", "Remember", 12));
        // The server's notes for user 101 on course 1001, read before the job can run; the final
        // await relies on this same list growing.
        java.util.List<?> notes = (java.util.List<?>) server.courseTaking().state(101, 1001).get("notes");
        Thread.sleep(1000);
        mainScreen.pause().stop().destroy();

        // The app starts again (for a push, say) with what it stored and nothing it held in memory.
        UdemyAPIConstants.token = null;
        // Clearing the injector's write-once graph lets onCreate build a new one, as a new process
        // would, instead of reusing objects held in memory.
        Field graph = com.veltaren.android.di.Injector.class.getDeclaredField("app$delegate");
        graph.setAccessible(true);
        ((com.veltaren.android.di.WriteOnceProperty<?>) graph.get(null)).setValue(null);
        application().onCreate();
        // The note arrives only if the restarted queue finds the kept job and sends it with the
        // token read back from storage.
        await(() -> notes.size() == 1);
    }

    private static UdemyApplication application() {
        // Robolectric's application object is the app's own application class, so the cast holds.
        return (UdemyApplication) RuntimeEnvironment.getApplication();
    }
}
