/*
 * Tests how non-video lectures of courses 1001 and 1002 open on the course-taking screen and what
 * they report to the server: articles, quizzes, file, YouTube and PDF lectures, a lecture's
 * resources and overview, and the course's about page. A test opens a course with openCourse, then
 * taps a curriculum row through openLecture until the expected page fragment is resumed. It often
 * taps the page's getStartedBtn through openFullScreen and builds the
 * NonVideoLectureContainerActivity that the tap starts. Results are checked on shadow WebViews,
 * started intents, saved files and the course state the server records for user 101. After each
 * test, stopJobs halts the app's job manager so queued jobs end with that test.
 */
package com.veltaren.android.coursetaking;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.rajat.pdfviewer.PdfViewerActivity;
import com.veltaren.android.MainScreenTestSupport;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.UfbMainActivity;
import com.veltaren.android.activity.coursetaking.AboutCourseActivity;
import com.veltaren.android.activity.coursetaking.AboutLectureActivity;
import com.veltaren.android.activity.coursetaking.CourseTakingActivity;
import com.veltaren.android.activity.coursetaking.LectureExtrasActivity;
import com.veltaren.android.activity.coursetaking.NonVideoLectureContainerActivity;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.crypto.EncryptionHelper;
import com.veltaren.android.crypto.ObfuscatedOutputStream;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.job.GetLectureJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.view.coursetaking.LectureContainerFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.DocumentLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.FileLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.QuizLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.YouTubeLectureFragment;
import com.veltaren.android.view.coursetaking.secondary.ArticleFragmentNew;
import com.veltaren.android.view.coursetaking.secondary.QuizFragmentNew;
import com.veltaren.stubserver.DownloadRoutes;
import com.veltaren.stubserver.NonVideoLectureRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.veltaren.android.coursetaking.CourseTakingTest.awaitJobsDone;
import static com.veltaren.android.coursetaking.CourseTakingTest.lectureContainer;
import static com.veltaren.android.coursetaking.CourseTakingTest.lecturePage;
import static com.veltaren.android.coursetaking.CourseTakingTest.watchJobs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lectures that are read: article, quiz, file, YouTube and PDF pages, resources and overviews. */
@RunWith(RobolectricTestRunner.class)
public class NonVideoLectureTest extends MainScreenTestSupport {

    @Test
    public void aDocumentLectureOpensItsArticleFullScreenAndCountsAsViewed() throws Exception {
        // Course 1002's row 2 is a document lecture, and openFullScreen expects lecture type 1, an
        // article, for it.
        CourseTakingActivity courseTaking = openCourse(1002L);
        openLecture(courseTaking, 2, DocumentLectureFragment.class);

        ArticleFragmentNew article = (ArticleFragmentNew) openFullScreen(courseTaking, 1);
        WebView webView = article.getView().findViewById(R.id.web_view);
        // The shadow records loadDataWithBaseURL only once the article's HTML has been loaded, so
        // it is polled.
        await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<h1>Note G</h1>"));
        // The server lists viewed lecture ids as Long. Lecture 3003 appears once the view has been
        // reported.
        await(() -> ((List<?>) server.courseTaking().state(101, 1002).get("viewed")).contains(3003L));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anArticleSavedOfflineOpensItsSavedCopyWithItsImagesInLocalFiles() throws Exception {
        // Points lecture 3003's image at the server's media, so saving the article offline has a
        // picture to fetch.
        for (Map<String, Object> item : server.courseTaking().curriculum(1002)) {
            if (((Number) item.get("id")).longValue() == 3003) {
                ((Map<String, Object>) item.get("asset")).put("body", "<h1>Note G</h1><img src=\"" + server.url() + "/media/note-g.png\">");
            }
        }
        Context app = UdemyApplication.getInstance();
        // Wi-Fi is connected, so the offline save is not held back.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkStatus.refreshNetworkState(app);
        CourseTakingActivity courseTaking = openCourse(1002L);
        // Row 2's download button saves the article offline.
        laidOut(courseTaking).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.download_button).performClick();
        String offline = courseTaking.getString(R.string.delete_offline);
        await(() -> offline.equals(((TextView) laidOut(courseTaking).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.download_button)).getText().toString()));

        openLecture(courseTaking, 2, DocumentLectureFragment.class);
        WebView webView = openFullScreen(courseTaking, 1).getView().findViewById(R.id.web_view);
        await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        // The first picture of asset 6003 is saved as file 0 in its folder.
        File figure = new File(app.getFilesDir(), "downloads/6003/0");
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<img src=\"file://" + figure.getAbsolutePath() + "\">"));
        assertArrayEquals(DownloadRoutes.media("note-g.png"), Files.readAllBytes(figure.toPath()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anArticleFetchedAgainWhileItIsOpenShowsItsNewText() throws Exception {
        CourseTakingActivity courseTaking = openCourse(1002L);
        openLecture(courseTaking, 2, DocumentLectureFragment.class);
        WebView webView = openFullScreen(courseTaking, 1).getView().findViewById(R.id.web_view);
        await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        // The server's text changes after the page is already open.
        for (Map<String, Object> item : server.courseTaking().curriculum(1002)) {
            if (((Number) item.get("id")).longValue() == 3003) {
                ((Map<String, Object>) item.get("asset")).put("body", "<h1>Note G, revised</h1>");
            }
        }
        // The job is run directly with onRun, so the fetch happens on this thread. The open page
        // must then pick up the stored change.
        GetLectureJob fetch = new GetLectureJob(new LectureCompositeId(1002L, 3003L));
        fetch.inject(UdemyApplication.getInstance().getAppComponent());
        fetch.onRun();
        await(() -> shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<h1>Note G, revised</h1>"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aQuizOpensOnTheSiteWithTheSessionAndAnAttemptItPostsMarksItComplete() throws Exception {
        CourseTakingActivity courseTaking = openCourse(1001L);
        // Row 8 of course 1001 is the quiz lecture, and its full-screen page has lecture type 0.
        openLecture(courseTaking, 8, QuizLectureFragment.class);

        QuizFragmentNew quiz = (QuizFragmentNew) openFullScreen(courseTaking, 0);
        WebView webView = quiz.getView().findViewById(R.id.web_view);
        // The quiz loads the site's quiz page and sends the session token as a Bearer header.
        assertEquals(server.url() + "/course/1001/quiz/2009", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Bearer " + UdemyAPIConstants.token, shadowOf(webView).getLastAdditionalHttpHeaders().get("Authorization"));

        // The quiz page records the attempt at the server, then asks for its stats.
        ((List<Object>) server.courseTaking().state(101, 1001).get("completed")).add(2009L);
        // The attempt's stats address is handed to the page client as if the quiz page had
        // requested it. The server already lists 2009 as completed, so the progress fetched next
        // marks row 8.
        shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView,
                server.url() + "/api-2.0/users/me/subscribed-courses/1001/quizzes/2009/user-attempted-quizzes/1/stats");
        await(() -> markedComplete(courseTaking, 8));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFileLectureQueuesItsFileAndAYouTubeLectureOpensItsVideoAndBothCountAsComplete() throws Exception {
        CourseTakingActivity courseTaking = openCourse(1001L);
        openLecture(courseTaking, 5, FileLectureFragment.class);
        // On the file lecture, getStartedBtn asks for confirmation before downloading.
        lecturePage(lectureContainer(courseTaking)).getView().findViewById(R.id.getStartedBtn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message names the file and gives its size.
        assertEquals("Download plans.pdf (20.0 KB) to this device?",
                ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) courseTaking.getSystemService(Context.DOWNLOAD_SERVICE);
        // The file is queued with the system DownloadManager, polled until one request has been
        // recorded.
        await(() -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals(server.url() + "/media/plans.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // Row 6 is the YouTube lecture.
        openLecture(courseTaking, 6, YouTubeLectureFragment.class);
        lecturePage(lectureContainer(courseTaking)).getView().findViewById(R.id.getStartedBtn).performClick();
        // The YouTube lecture passes its video to another app through an ACTION_VIEW intent.
        Intent video = shadowOf(courseTaking).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=engine", video.getDataString());
        List<Object> completed = (List<Object>) server.courseTaking().state(101, 1001).get("completed");
        // Both lectures, 2006 and 2007, are reported complete to the server.
        await(() -> completed.contains(2006L) && completed.contains(2007L));
    }

    @Test
    public void aPdfLectureIsSavedFromTheServerAndOpensInThePdfViewer() throws Exception {
        CourseTakingActivity courseTaking = openCourse(1002L);
        openLecture(courseTaking, 3, DocumentLectureFragment.class);
        // The document lecture's action starts NonVideoLectureContainerActivity, which is built
        // here from the started intent.
        lecturePage(lectureContainer(courseTaking)).getView().findViewById(R.id.getStartedBtn).performClick();
        NonVideoLectureContainerActivity page = Robolectric.buildActivity(NonVideoLectureContainerActivity.class,
                shadowOf(courseTaking).getNextStartedActivity()).setup().get();

        // That page fetches the PDF and then starts the viewer.
        Intent viewer = awaitNextStartedActivity(page);
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("The notes in print", viewer.getStringExtra("pdf_file_title"));
        // The pdf_file_url extra holds the local path of the saved copy.
        byte[] saved = Files.readAllBytes(new File(viewer.getStringExtra("pdf_file_url")).toPath());
        assertArrayEquals(NonVideoLectureRoutes.pdf("sketch.pdf"), saved);
        // The container finishes once it has handed off to the viewer.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPdfLectureSavedOfflineIsKeptEncryptedAndOpensDecryptedWithoutTheNetwork() throws Exception {
        Context app = UdemyApplication.getInstance();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkStatus.refreshNetworkState(app);
        CourseTakingActivity courseTaking = openCourse(1002L);
        // Row 3's download button saves the PDF lecture offline.
        laidOut(courseTaking).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.download_button).performClick();
        String offline = courseTaking.getString(R.string.delete_offline);
        await(() -> offline.equals(((TextView) laidOut(courseTaking).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.download_button)).getText().toString()));
        // The network is removed before the lecture opens, so the page has to use the stored copy.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NetworkStatus.refreshNetworkState(app);

        openLecture(courseTaking, 3, DocumentLectureFragment.class);
        lecturePage(lectureContainer(courseTaking)).getView().findViewById(R.id.getStartedBtn).performClick();
        NonVideoLectureContainerActivity page = Robolectric.buildActivity(NonVideoLectureContainerActivity.class,
                shadowOf(courseTaking).getNextStartedActivity()).setup().get();
        Intent viewer = awaitNextStartedActivity(page);
        // The stored copy is decrypted into the cache dir as pdf/<lecture>_<asset>_decrypted.pdf,
        // which is 3004 and 6004 here.
        assertEquals(new File(app.getCacheDir(), "pdf/3004_6004_decrypted.pdf").getPath(), viewer.getStringExtra("pdf_file_url"));
        assertArrayEquals(NonVideoLectureRoutes.pdf("sketch.pdf"), Files.readAllBytes(new File(viewer.getStringExtra("pdf_file_url")).toPath()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPdfLectureWithoutAFileShowsWhyItCantOpen() throws Exception {
        // Entry 3 of the server's curriculum is the PDF lecture. Removing its download_urls leaves
        // it no file to fetch.
        Map<String, Object> ebook = server.courseTaking().curriculum(1002).get(3);
        ((Map<String, Object>) ebook.get("asset")).remove("download_urls");
        CourseTakingActivity courseTaking = openCourse(1002L);
        openLecture(courseTaking, 3, DocumentLectureFragment.class);
        lecturePage(lectureContainer(courseTaking)).getView().findViewById(R.id.getStartedBtn).performClick();
        NonVideoLectureContainerActivity page = Robolectric.buildActivity(NonVideoLectureContainerActivity.class,
                shadowOf(courseTaking).getNextStartedActivity()).setup().get();

        // The page shows pdf_error and hides its progress bar.
        await(() -> page.findViewById(R.id.pdf_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void theLectureOptionsOpenItsResourcesFromTheServerAndItsOverview() throws Exception {
        CourseTakingActivity courseTaking = openCourse(1002L);
        openLecture(courseTaking, 2, DocumentLectureFragment.class);
        // The curriculum's row counts its one resource.
        assertEquals("Article - 1 resource", ((TextView) laidOut(courseTaking).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.subtitle)).getText().toString());
        // action_more opens the lecture options dialog.
        shadowOf(courseTaking).clickMenuItem(R.id.action_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.option_resources).performClick();
        // The resources option starts LectureExtrasActivity, which is built from the started
        // intent.
        LectureExtrasActivity extras = Robolectric.buildActivity(LectureExtrasActivity.class,
                shadowOf(courseTaking).getNextStartedActivity()).setup().get();
        ListView list = extras.findViewById(R.id.extrasListView);
        // The resources load from the server into the list; one is expected.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Tapping the item starts a view intent on the resource's address.
        list.performItemClick(null, 0, 0);
        assertEquals(server.url() + "/files/note-g.pdf", shadowOf(extras).getNextStartedActivity().getDataString());

        shadowOf(courseTaking).clickMenuItem(R.id.action_more);
        // The overview option opens AboutLectureActivity with the lecture's description.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_overview).performClick();
        AboutLectureActivity overview = Robolectric.buildActivity(AboutLectureActivity.class,
                shadowOf(courseTaking).getNextStartedActivity()).setup().get();
        WebView description = overview.findViewById(R.id.aboutLectureWebView);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("compute the Bernoulli numbers"));
    }

    @Test
    public void aboutThisCourseShowsItsHeadlineDescriptionAndInstructors() throws Exception {
        CourseTakingActivity courseTaking = openCourse(1002L);
        View about = courseTaking.findViewById(R.id.more_about);
        // Waits until more_unenroll is enabled, taken as a sign that the course has loaded, before
        // about is tapped.
        await(() -> courseTaking.findViewById(R.id.more_unenroll).isEnabled());
        about.performClick();
        AboutCourseActivity page = Robolectric.buildActivity(AboutCourseActivity.class,
                shadowOf(courseTaking).getNextStartedActivity()).setup().get();

        WebView webView = page.findViewById(R.id.aboutCourseWebView);
        // The page's HTML arrives after it is built, so it is polled.
        await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("The notes that programmed an engine"));
        assertTrue(html.contains("engine's limits"));
        // The instructors are listed with their job titles.
        assertTrue(html.contains("Ada Lovelace") && html.contains("Translator"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theQuizPageCountsOnlyAnAttemptsStatsOrAnAssessmentAsProgress() throws Exception {
        CourseTakingActivity courseTaking = openCourse(1001L);
        openLecture(courseTaking, 8, QuizLectureFragment.class);
        // watchJobs starts before the page opens, so the progress request made while loading is
        // among the awaited jobs.
        Set<Job> jobs = watchJobs();
        WebView webView = openFullScreen(courseTaking, 0).getView().findViewById(R.id.web_view);
        // The quiz page asks for the course's progress as it loads: that is answered before 2009 is completed.
        awaitJobsDone(jobs);
        ((List<Object>) server.courseTaking().state(101, 1001).get("completed")).add(2009L);
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();

        // An attempt address without stats, a stats address without an attempt, and an empty
        // address must none of them count as progress.
        client.shouldInterceptRequest(webView, server.url() + "/api-2.0/users/me/subscribed-courses/1001/quizzes/2009/user-attempted-quizzes/1/");
        client.shouldInterceptRequest(webView, server.url() + "/api-2.0/users/me/subscribed-courses/1001/quizzes/2009/stats");
        client.shouldInterceptRequest(webView, "");
        // Twenty rounds of looper runs and 50 ms sleeps, about a second in all, give a refresh
        // that was wrongly started time to show. Each round checks that the row is not marked.
        for (int i = 0; i < 20; i++) {
            // An await whose condition is true runs the main looper once and returns.
            await(() -> true);
            Thread.sleep(50);
            assertFalse(markedComplete(courseTaking, 8));
        }
        // The assessment page address does count, and it marks row 8.
        client.shouldInterceptRequest(webView, server.url() + "/quiz/2009/assessment");
        await(() -> markedComplete(courseTaking, 8));
    }

    @Test
    public void aPdfIsSavedUnderItsAssetAndAnObfuscatedCopyDecryptsToTheSameBytes() throws Exception {
        UdemyApplication app = UdemyApplication.getInstance();
        // downloadPdf saves the file as pdf/<asset>.pdf in the files dir and returns its path.
        String saved = com.veltaren.android.service.DownloadManager.downloadPdf(server.url() + "/files/sketch.pdf", 6004L, app);
        assertEquals(new File(app.getFilesDir(), "pdf/6004.pdf").getPath(), saved);
        assertTrue(com.veltaren.android.service.DownloadManager.fileExists(saved));
        // A bare file name is not a valid URL.
        assertFalse(com.veltaren.android.service.DownloadManager.isValidUrl("sketch.pdf"));

        byte[] pdf = Files.readAllBytes(new File(saved).toPath());
        File stored = new File(app.getFilesDir(), "6004_encrypted.ufo");
        // Writes the PDF through the app's output stream wrapper to a .ufo file.
        try (OutputStream out = new ObfuscatedOutputStream(new FileOutputStream(stored))) {
            out.write(pdf);
        }
        // The two checks go by the path. The .ufo file counts as marked, and a name ending in
        // _encrypted.pdf counts as unmarked even though no such file exists.
        assertTrue(EncryptionHelper.isMarkedEncrypted(stored.getPath()));
        assertTrue(EncryptionHelper.isUnmarkedEncrypted(new File(app.getFilesDir(), "6004_encrypted.pdf").getPath()));

        // Decrypts the stored file for lecture 3004. The asset id in the output name comes from
        // the stored file's name.
        String decrypted = com.veltaren.android.service.DownloadManager.decryptPdf(3004L, app, stored.getName(), stored);
        assertEquals(new File(app.getCacheDir(), "pdf/3004_6004_decrypted.pdf").getPath(), decrypted);
        assertArrayEquals(pdf, Files.readAllBytes(new File(decrypted).toPath()));
        // The decrypted result counts as neither form.
        assertFalse(EncryptionHelper.isMarkedEncrypted(decrypted) || EncryptionHelper.isUnmarkedEncrypted(decrypted));
        // A stored file that does not exist gives null instead of a path.
        assertEquals(null, com.veltaren.android.service.DownloadManager.decryptPdf(3004L, app, "gone_encrypted.ufo", new File(app.getFilesDir(), "gone_encrypted.ufo")));
    }

    /** The jobs this test's pages queued (progress, views) stop here: they would run on into the next test's app. */
    @After
    public void stopJobs() throws Exception {
        // JobExecuter keeps its JobManager in a private field, so reflection reaches it to stop
        // it.
        Field field = JobExecuter.class.getDeclaredField("jobManager");
        field.setAccessible(true);
        ((JobManager) field.get(UdemyApplication.getInstance().getAppComponent().jobExecuter())).stop();
    }

    /** Opens the course as the main screen does, through the forwarding screen. */
    private CourseTakingActivity openCourse(long courseId) throws Exception {
        // Signs in, then opens the course from the main screen.
        UfbMainActivity main = startMainScreen();
        // watchJobs starts before the course opens, so every job queued while opening is awaited.
        Set<Job> jobs = watchJobs();
        main.openCourse(courseId, false);
        CourseForwardingActivity forwarding = Robolectric.buildActivity(CourseForwardingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        CourseTakingActivity courseTaking = Robolectric.buildActivity(CourseTakingActivity.class,
                awaitNextStartedActivity(forwarding)).setup().get();
        awaitJobsDone(jobs);
        return courseTaking;
    }

    /** Taps the curriculum's row, as the learner does, until the lecture's page is up. */
    private static void openLecture(CourseTakingActivity courseTaking, int row, Class<? extends Fragment> page) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView curriculum = courseTaking.findViewById(R.id.curriculum_list);
        // The row must exist before it is laid out and tapped.
        await(() -> curriculum.getAdapter().getItemCount() > row);
        laidOut(courseTaking).findViewHolderForAdapterPosition(row).itemView.performClick();
        LectureContainerFragment container = lectureContainer(courseTaking);
        // Waits until the container shows the expected fragment class and that fragment is
        // resumed, since the page is swapped in after the tap.
        await(() -> page.isInstance(lecturePage(container)) && lecturePage(container).isResumed());
    }

    /** Taps the lecture page's action and shows the full-screen page it opens. */
    private static Fragment openFullScreen(CourseTakingActivity courseTaking, int lectureType) throws InterruptedException {
        lecturePage(lectureContainer(courseTaking)).getView().findViewById(R.id.getStartedBtn).performClick();
        Intent opened = shadowOf(courseTaking).getNextStartedActivity();
        // The opened page must carry this LECTURE_TYPE extra. The default of -1 makes a missing
        // extra fail.
        assertEquals(lectureType, opened.getIntExtra(NonVideoLectureContainerActivity.LECTURE_TYPE, -1));
        NonVideoLectureContainerActivity page = Robolectric.buildActivity(NonVideoLectureContainerActivity.class, opened).setup().get();
        // The page fragment is attached after the activity is set up, so it is polled.
        await(() -> page.getSupportFragmentManager().findFragmentById(R.id.lecture_page_container) != null);
        return page.getSupportFragmentManager().findFragmentById(R.id.lecture_page_container);
    }

    /** Whether the curriculum's row shows its lecture as completed. */
    private static boolean markedComplete(CourseTakingActivity courseTaking, int row) {
        // laidOut makes sure the row's view holder exists before its completed_mark is read.
        androidx.recyclerview.widget.RecyclerView curriculum = laidOut(courseTaking);
        return curriculum.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.completed_mark).getVisibility() == View.VISIBLE;
    }

    /**
     * Measures and lays out the list at 1000 by 5000 on every call, so
     * findViewHolderForAdapterPosition can return the rows that the tests tap and read.
     */
    private static androidx.recyclerview.widget.RecyclerView laidOut(CourseTakingActivity courseTaking) {
        androidx.recyclerview.widget.RecyclerView curriculum = courseTaking.findViewById(R.id.curriculum_list);
        curriculum.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        curriculum.layout(0, 0, 1000, 5000);
        return curriculum;
    }
}
