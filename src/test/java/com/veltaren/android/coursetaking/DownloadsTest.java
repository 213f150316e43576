/*
 * Drives the curriculum download buttons on the course-taking screen of course 1001 and checks the
 * label each row shows (save_offline or delete_offline), the files kept under the app's
 * downloads/<asset id> folders, playback from a saved file, and removal on unenroll or
 * confirmation. Every test calls openCourse first, because it fills the screen, courseTaking and
 * curriculum fields that row and downloadLabel read. onWifi puts the app on Wi-Fi before each
 * test. Some tests hold a download at a chosen point with latches, either through a local HTTP
 * server that answers an article's picture late or through an EventBus subscriber on progress
 * events.
 */
package com.veltaren.android.coursetaking;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.birbit.android.jobqueue.Job;
import com.sun.net.httpserver.HttpServer;
import com.veltaren.android.MainScreenTestSupport;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.UfbMainActivity;
import com.veltaren.android.account.AccountOptionsActivity;
import com.veltaren.android.account.AccountOptionsSelector;
import com.veltaren.android.activity.coursetaking.CourseTakingActivity;
import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.di.Injector;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.view.coursetaking.CourseInfoFragment;
import com.veltaren.android.view.coursetaking.LectureContainerFragment;
import com.veltaren.stubserver.BusinessApiServer;
import com.veltaren.stubserver.DownloadRoutes;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends MainScreenTestSupport {

    /**
     * Controller of the open course screen. Tests pause and resume it so that the next visit
     * reloads the curriculum and runs the file check.
     */
    private ActivityController<CourseTakingActivity> screen;
    private CourseTakingActivity courseTaking;
    /**
     * The curriculum list, taken from the course info fragment. row lays it out again before every
     * lookup so that its view holders exist.
     */
    private RecyclerView curriculum;

    /** The download messages the curriculum posts (shown as snackbars). */
    private final java.util.List<Integer> messageKinds = new java.util.ArrayList<>();

    /**
     * EventBus calls this only after a test has registered this instance. It appends each download
     * message's kind in the order the messages arrive.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.veltaren.android.viewmodel.event.DownloadMessagingEvent event) {
        messageKinds.add(event.getKind());
    }

    /**
     * Each test starts on a connected Wi-Fi network, so a download is never held back waiting for
     * Wi-Fi. wifi also refreshes NetworkStatus so the app reads the change.
     */
    @Before
    public void onWifi() {
        wifi(true);
    }

    @Test
    public void aLectureSavedOfflineFromTheCurriculumIsDownloadedObfuscatedPlaysFromItsFileAndGoesWithTheCourse() throws Exception {
        openCourse(1001L);
        // Row 1 is the video lecture whose asset id is 5002. Before any download its button reads
        // save_offline.
        TextView download = row(1).findViewById(R.id.download_button);
        assertEquals(courseTaking.getString(R.string.save_offline), download.getText().toString());

        // Registered only now, so messageKinds holds just the messages of this download.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        download.performClick();
        // The label turns to delete_offline once the download has been stored. It is polled
        // because the download finishes later than the tap.
        await(() -> courseTaking.getString(R.string.delete_offline).equals(downloadLabel(1)));
        // Started and finished, each said once (the curriculum is built again as the course loads).
        assertEquals(java.util.Arrays.asList(3, 0), messageKinds);
        // downloaded asserts that the asset folder holds exactly one file and returns it.
        File file = downloaded(5002);
        assertTrue(file.getName().endsWith(".ufo"));
        // The lecture's video is the stand-in's media file for its stream (VideoRoutes).
        assertArrayEquals(Files.readAllBytes(BusinessApiServer.DEFAULT_SEED.resolveSibling("media").resolve("lecture.mp4")),
                xor(Files.readAllBytes(file.toPath())));

        // The learner opens the lecture: it plays from the downloaded file, not from its stream. (The
        // course may have marked its first lecture current while it loaded, and a tap on the current
        // row does nothing: another lecture comes first.)
        row(2).performClick();
        row(1).performClick();
        // playedStream reads the path or address the player was last given. Equality with the
        // file's path shows that the lecture plays from local storage.
        await(() -> file.getPath().equals(playedStream()));

        // Leaving the course (UnenrollCourseJob) removes its downloads.
        await(() -> courseTaking.findViewById(R.id.more_unenroll).isEnabled());
        // Unenrolling queues the leaving job, and the file is polled until it is gone.
        courseTaking.findViewById(R.id.more_unenroll).performClick();
        await(() -> !file.exists());
    }

    @Test
    public void aLectureDownloadedWhileTheCourseIsOpenGoesOnPlayingFromItsFileWhenTheConnectionDrops() throws Exception {
        openCourse(1001L);
        row(1).findViewById(R.id.download_button).performClick();
        await(() -> courseTaking.getString(R.string.delete_offline).equals(downloadLabel(1)));
        row(2).performClick();
        row(1).performClick();
        // Only with playback running from the file does the test go on to drop the connection.
        await(() -> downloaded(5002).getPath().equals(playedStream()));
        LectureContainerFragment container = CourseTakingTest.lectureContainer(courseTaking);
        // The page fragment showing now is kept so its identity can be compared after the drop.
        Fragment playing = CourseTakingTest.lecturePage(container);

        // Removes the active network entirely; wifi refreshes NetworkStatus itself.
        wifi(false);
        // The sleep gives a reaction to the drop time to post work to the main looper, and the
        // idle then runs that work.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The same page object is still shown, so the container did not replace it when the
        // network went away.
        assertSame(playing, CourseTakingTest.lecturePage(container));
    }

    @Test
    public void aSectionIsDownloadedAndItsDownloadsRemovedAfterConfirmation() throws Exception {
        openCourse(1001L);
        // Row 0 is the section header. Its button downloads every lecture in the section, checked
        // here through rows 1, 2 and 5.
        row(0).findViewById(R.id.download_button).performClick();
        String offline = courseTaking.getString(R.string.delete_offline);
        // All three rows must read delete_offline before the section's state is checked.
        await(() -> offline.equals(downloadLabel(1)) && offline.equals(downloadLabel(2)) && offline.equals(downloadLabel(5)));
        // The section's button reads what a tap on it does now: remove the section's downloads.
        assertEquals(offline, downloadLabel(0));
        // The file lecture's file is kept as it is.
        assertArrayEquals(DownloadRoutes.media("plans.pdf"), Files.readAllBytes(downloaded(5006).toPath()));

        // A file deleted behind the app's back: the file-system check of the course's next visit
        // shows that lecture as not downloaded any more. (The check runs beside the curriculum's
        // reload, which may read the lecture before the check stores it: the visit after the
        // check shows it.)
        assertTrue(downloaded(5006).delete());
        // watchJobs records the jobs queued from here on, so awaitJobsDone can wait for the ones
        // the resume starts.
        Set<Job> jobs = CourseTakingTest.watchJobs();
        // Pausing and resuming counts as a new visit of the course.
        screen.pause().resume();
        CourseTakingTest.awaitJobsDone(jobs);
        screen.pause().resume();
        // Row 5, whose file was deleted, reads save_offline again, while row 1 keeps
        // delete_offline.
        await(() -> courseTaking.getString(R.string.save_offline).equals(downloadLabel(5)));
        assertEquals(offline, downloadLabel(1));
        // The section, partly offline now, downloads the rest again.
        row(0).findViewById(R.id.download_button).performClick();
        // The second tap on the section fetches only what is missing, so row 5 turns back to
        // delete_offline.
        await(() -> offline.equals(downloadLabel(5)));

        // With the whole section offline, the tap asks for confirmation first. button1 is the
        // dialog's positive button.
        row(0).findViewById(R.id.download_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        String save = courseTaking.getString(R.string.save_offline);
        await(() -> save.equals(downloadLabel(1)) && save.equals(downloadLabel(2)) && save.equals(downloadLabel(5)));
        // The asset folders themselves must be gone, not only their files.
        assertFalse(new File(UdemyApplication.getInstance().getFilesDir(), "downloads/5002").exists());
        assertFalse(new File(UdemyApplication.getInstance().getFilesDir(), "downloads/5006").exists());
    }

    @Test
    public void aLecturesDownloadIsRemovedWhenConfirmedAfterTheCurriculumWasBuiltAgain() throws Exception {
        openCourse(1001L);
        row(1).findViewById(R.id.download_button).performClick();
        await(() -> courseTaking.getString(R.string.delete_offline).equals(downloadLabel(1)));
        // A tap on a lecture that is already downloaded opens a removal confirmation instead of
        // removing the file at once.
        row(1).findViewById(R.id.download_button).performClick();
        // The dialog is kept before the reload, so its button is tapped after the rows it was
        // opened from have been rebuilt.
        android.app.Dialog confirmation = ShadowDialog.getLatestDialog();
        // The learner comes back to the course with the confirmation open: the visit's reload builds new rows.
        Set<Job> jobs = CourseTakingTest.watchJobs();
        screen.pause().resume();
        CourseTakingTest.awaitJobsDone(jobs);
        // Confirming now must still remove the download, even though the row that asked has been
        // replaced.
        confirmation.findViewById(android.R.id.button1).performClick();
        await(() -> courseTaking.getString(R.string.save_offline).equals(downloadLabel(1)));
        assertFalse(new File(UdemyApplication.getInstance().getFilesDir(), "downloads/5002").exists());
    }

    @Test
    public void aDownloadCancelledBeforeItsFileCameLeavesNoFileBehind() throws Exception {
        // The article lecture's picture comes from a server that holds its answer until the learner has cancelled.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch cancelled = new CountDownLatch(1);
        // Article 2005's image now points at a local server. That server counts asked down when
        // the image is requested, then waits on cancelled before it answers.
        HttpServer held = holdArticlePicture(asked, cancelled);
        try {
            openCourse(1001L);
            // Row 4 is the article lecture, whose asset id is 5005.
            row(4).findViewById(R.id.download_button).performClick();
            // Waits up to twenty seconds until the download is blocked inside the picture request.
            assertTrue(asked.await(20, TimeUnit.SECONDS));
            // A tap while the download runs cancels it.
            row(4).findViewById(R.id.download_button).performClick();
            // Only now is the picture answered, so it reaches a download that has already been
            // cancelled.
            cancelled.countDown();
            // Downloads run one at a time: once the next one is done, the cancelled one has ended.
            row(1).findViewById(R.id.download_button).performClick();
            await(() -> courseTaking.getString(R.string.delete_offline).equals(downloadLabel(1)));
            assertEquals(courseTaking.getString(R.string.save_offline), downloadLabel(4));
            // The cancelled download left no asset folder behind.
            assertFalse(new File(UdemyApplication.getInstance().getFilesDir(), "downloads/5005").exists());
        } finally {
            // Counted down again in finally, so the server's handler is released even if the test
            // failed earlier. A second countDown has no further effect.
            cancelled.countDown();
            // stop(0) closes the server without waiting for open exchanges.
            held.stop(0);
        }
    }

    @Test
    public void anArticleCancelledAndAskedForAgainWhileItsPictureCameEndsWithThePicture() throws Exception {
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        HttpServer held = holdArticlePicture(asked, release);
        try {
            openCourse(1001L);
            row(4).findViewById(R.id.download_button).performClick();
            assertTrue(asked.await(20, TimeUnit.SECONDS));
            // Cancel, then ask again, while the picture is still held.
            row(4).findViewById(R.id.download_button).performClick();
            row(4).findViewById(R.id.download_button).performClick();
            release.countDown();
            await(() -> courseTaking.getString(R.string.delete_offline).equals(downloadLabel(4)));
            // The article's first picture is saved as file 0 in its asset folder.
            assertTrue(new File(UdemyApplication.getInstance().getFilesDir(), "downloads/5005/0").exists());
        } finally {
            release.countDown();
            held.stop(0);
        }
    }

    /** The article lecture's (2005) picture comes from a server that holds its answer until released. */
    private HttpServer holdArticlePicture(CountDownLatch asked, CountDownLatch release) throws java.io.IOException {
        // Port 0 lets the system pick a free port, which getAddress reports when the image address
        // is built.
        HttpServer held = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        held.createContext("/figure.png", exchange -> {
            asked.countDown();
            try {
                // Blocks the server thread until released. After an interrupt it keeps the flag
                // set and still answers.
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Length 3 matches the three bytes written next.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        held.start();
        // Each caller sets this before it opens the course, so the curriculum the app fetches
        // already holds the new body.
        articleBody("<p>The notes.</p><img src=\"http://127.0.0.1:" + held.getAddress().getPort() + "/figure.png\">");
        return held;
    }

    /** The article lecture's (2005) text as the server gives it. */
    private void articleBody(String html) {
        // Edits the server's curriculum maps in place. Ids come as Number, so they are compared as
        // long.
        for (Map<String, Object> item : server.courseTaking().curriculum(1001L)) {
            if (((Number) item.get("id")).longValue() == 2005) {
                ((Map<String, Object>) item.get("asset")).put("body", html);
            }
        }
    }

    @Test
    public void anArticleWhosePictureHasARelativeAddressIsDownloadedWithItsText() throws Exception {
        articleBody("<p>The notes.</p><img src=\"figure.png\">");
        openCourse(1001L);
        row(4).findViewById(R.id.download_button).performClick();
        await(() -> courseTaking.getString(R.string.delete_offline).equals(downloadLabel(4)));
        // The article's text is saved as article.html in its asset folder, next to its pictures.
        assertTrue(new File(UdemyApplication.getInstance().getFilesDir(), "downloads/5005/article.html").exists());
    }

    /** While set, the running download waits at its first progress until it is counted down. */
    private volatile CountDownLatch holdProgress;
    /**
     * Counted down once the held download reports its first progress above zero, which tells the
     * test the download is running.
     */
    private final CountDownLatch progressHeld = new CountDownLatch(1);

    /**
     * While holdProgress is set, this blocks the thread that posts the event, so the download
     * stays in mid-transfer.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.veltaren.android.event.coursetaking.LectureDownloadProgressUpdateEvent event) throws InterruptedException {
        // Reads the volatile field once, so a concurrent clear cannot turn into an await on null.
        CountDownLatch hold = holdProgress;
        // Progress 0 events are passed through, so the hold starts only after some progress has
        // been reported.
        if (hold != null && event.getProgress() > 0) {
            progressHeld.countDown();
            hold.await();
        }
    }

    @Test
    public void aDownloadCancelledAndAskedForAgainWhileItRanEndsWithItsFile() throws Exception {
        openCourse(1001L);
        CountDownLatch hold = new CountDownLatch(1);
        // Set before registering, so the first progress event that qualifies is held.
        holdProgress = hold;
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        View download = row(1).findViewById(R.id.download_button);
        download.performClick();
        // Waits up to twenty seconds for the download to reach the hold.
        assertTrue(progressHeld.await(20, TimeUnit.SECONDS));
        // While it runs, the learner cancels it and asks for it again.
        download.performClick();
        download.performClick();
        // Cleared before the release, so later progress events pass without waiting.
        holdProgress = null;
        hold.countDown();
        await(() -> courseTaking.getString(R.string.delete_offline).equals(downloadLabel(1)));
        // Despite the cancel, the asset ends with its file because the download was asked for
        // again.
        assertTrue(downloaded(5002).exists());
    }

    @Test
    public void aDownloadWaitingForWifiGoesOnOnceDownloadingOverWifiOnlyIsTurnedOff() throws Exception {
        openCourse(1001L);
        Context app = UdemyApplication.getInstance();
        // A connected mobile network replaces Wi-Fi, so the requested download waits under the
        // wifi-only setting.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        NetworkStatus.refreshNetworkState(app);
        row(1).findViewById(R.id.download_button).performClick();
        // Opens the account options screen on its download options fragment. The tap there turns
        // download_on_wifi_only off.
        Intent options = new Intent(app, AccountOptionsActivity.class).putExtra("download_options", AccountOptionsSelector.DOWNLOAD_OPTIONS_FRAGMENT);
        Robolectric.buildActivity(AccountOptionsActivity.class, options).setup().get()
                .findViewById(com.veltaren.android.ufb.R.id.download_on_wifi_only).performClick();
        // The waiting download then runs on the mobile network and finishes.
        await(() -> courseTaking.getString(R.string.delete_offline).equals(downloadLabel(1)));
    }

    /**
     * Signs in, opens the course from the main screen, follows the forwarding screen to
     * CourseTakingActivity, waits for the jobs queued while opening, then waits for the curriculum
     * rows.
     */
    private void openCourse(long courseId) throws Exception {
        UfbMainActivity main = startMainScreen();
        // watchJobs starts before the course opens, so every job queued during opening is awaited.
        Set<Job> jobs = CourseTakingTest.watchJobs();
        main.openCourse(courseId, false);
        CourseForwardingActivity forwarding = Robolectric.buildActivity(CourseForwardingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        screen = Robolectric.buildActivity(CourseTakingActivity.class, awaitNextStartedActivity(forwarding)).setup();
        courseTaking = screen.get();
        CourseTakingTest.awaitJobsDone(jobs);
        CourseInfoFragment courseInfo = (CourseInfoFragment) courseTaking.getSupportFragmentManager()
                .findFragmentById(R.id.course_info_container);
        curriculum = courseInfo.getView().findViewById(R.id.curriculum_list);
        // The wait ends when the adapter holds twelve rows, the curriculum that the tests' row
        // positions index into.
        await(() -> curriculum.getAdapter().getItemCount() == 12);
    }

    /**
     * Measures and lays out the list at 1000 by 5000 on every call, because
     * findViewHolderForAdapterPosition returns null for rows that have not been laid out.
     */
    private View row(int position) {
        curriculum.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        curriculum.layout(0, 0, 1000, 5000);
        return curriculum.findViewHolderForAdapterPosition(position).itemView;
    }

    private String downloadLabel(int position) {
        return ((TextView) row(position).findViewById(R.id.download_button)).getText().toString();
    }

    /** The file the asset was downloaded to, in the app's storage. */
    private static File downloaded(long assetId) {
        File[] files = new File(UdemyApplication.getInstance().getFilesDir(), "downloads/" + assetId).listFiles();
        // Exactly one file per asset folder is required. Its name is not fixed, so it is found by
        // listing the folder.
        assertEquals(1, files.length);
        return files[0];
    }

    /** What the lecture player was last given to play. */
    private static String playedStream() {
        try {
            // Reads the private streamUrl field of the injector's ExoplayerManager by reflection.
            java.lang.reflect.Field streamUrl = com.veltaren.android.helper.ExoplayerManager.class.getDeclaredField("streamUrl");
            streamUrl.setAccessible(true);
            return (String) streamUrl.get(Injector.getAppInjector().exoplayerManager());
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /**
     * XORs each byte with 0x55 in place and returns the same array. Applied to the stored file it
     * must give back the lecture video's bytes.
     */
    private static byte[] xor(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x55;
        }
        return bytes;
    }

    /**
     * Sets a connected Wi-Fi network, or none for false, since a null active network means
     * disconnected. It then refreshes NetworkStatus so the app sees the change.
     */
    private static void wifi(boolean connected) {
        Context app = UdemyApplication.getInstance();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
        NetworkStatus.refreshNetworkState(app);
    }
}
