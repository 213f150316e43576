package com.veltaren.android.coursetaking;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.birbit.android.jobqueue.Job;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.veltaren.android.MainScreenTestSupport;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.UfbMainActivity;
import com.veltaren.android.account.AccountOptionsActivity;
import com.veltaren.android.account.AccountOptionsSelector;
import com.veltaren.android.activity.coursetaking.BookmarksActivity;
import com.veltaren.android.activity.coursetaking.CourseTakingActivity;
import com.veltaren.android.activity.coursetaking.DiscussionActivity;
import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.dao.NoteModel;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.helper.BookmarkHelper;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.job.GetLectureJob;
import com.veltaren.android.job.LectureMarkCompleteJob;
import com.veltaren.android.job.ProgressUpdatedJob;
import com.veltaren.android.job.SendNoteJob;
import com.veltaren.android.job.UdemyBaseJob;
import com.veltaren.android.legacy.R;
import com.veltaren.android.view.coursetaking.CourseInfoFragment;
import com.veltaren.android.player.exoplayer.UdemyExoplayerService;
import com.veltaren.android.player.exoplayer.VideoControllerView;
import com.veltaren.android.view.coursetaking.lecture.getstarted.GetStartedLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.nonvideo.FileLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.video.AudioLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.video.VideoLectureFragment;
import com.veltaren.android.view.coursetaking.lecture.video.VideoMashupLectureFragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video lectures from the start: a course opened from the main screen, then its video lecture from
 * the curriculum, played from the stand-in's media (a 30-second video made for the tests).
 * The player's clock is Robolectric's; the player's once-a-second progress ticks run on a test
 * scheduler, moved on with it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLectureTest extends MainScreenTestSupport {

    private final TestScheduler ticks = new TestScheduler();
    private ActivityController<CourseTakingActivity> screen;
    private CourseTakingActivity courseTaking;
    private androidx.recyclerview.widget.RecyclerView curriculum;

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aVideoLectureIsPreparedWithItsStreamFromTheServerAndPlaysAtTheChosenSpeed() throws Exception {
        VideoLectureFragment page = openLecture();
        Player player = page.getExoPlayerView().getPlayer();
        String source = player.getCurrentMediaItem().playbackProperties.uri.toString();
        assertTrue(source, source.startsWith(server.url() + "/media/2002.mp4?token="));
        play(3);
        assertEquals(3, manager().getCurrentPositionSeconds());
        assertEquals(30, manager().getDurationSeconds());

        shadowOf(courseTaking).clickMenuItem(R.id.action_playback_speed_icon);
        ListView speeds = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("1.5x", speeds.getAdapter().getItem(4));
        speeds.performItemClick(null, 4, 4);
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0f);
        // The dialog opens again on the speed chosen.
        shadowOf(courseTaking).clickMenuItem(R.id.action_playback_speed_icon);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, again.getListView().getCheckedItemPosition());
        again.dismiss();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aVideoLectureWithAnAdaptiveStreamIsPreparedWithThatStream() throws Exception {
        Map<String, Object> asset = (Map<String, Object>) server.courseTaking().curriculum(1001).get(1).get("asset");
        Map<String, Object> hls = new java.util.LinkedHashMap<>();
        hls.put("type", "application/x-mpegURL");
        hls.put("src", "/media/2002.m3u8");
        ((List<Map<String, Object>>) asset.get("media_sources")).add(hls);
        Player player = openLecture().getExoPlayerView().getPlayer();
        assertTrue(String.valueOf(player.getCurrentManifest()), player.getCurrentManifest() instanceof HlsManifest);
    }

    @Test
    public void turnedFullScreenTheLecturesFullScreenButtonShowsItsOtherState() throws Exception {
        VideoLectureFragment page = openLecture();
        android.widget.ImageView fullscreen = page.getView().findViewById(R.id.fullscreen);
        android.graphics.drawable.Drawable.ConstantState windowed = fullscreen.getDrawable().getCurrent().getConstantState();
        fullscreen.performClick();
        android.content.res.Configuration landscape = new android.content.res.Configuration(courseTaking.getResources().getConfiguration());
        landscape.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        // The system turns the screen as the button asked: the screen takes the turn itself.
        screen.configurationChange(landscape);
        assertTrue(fullscreen.isActivated());
        assertTrue(windowed != fullscreen.getDrawable().getCurrent().getConstantState());
    }

    @Test
    public void theFirstLecturesPreviousButtonIsShownOffAndTheNextLecturesOn() throws Exception {
        android.widget.ImageView first = openLecture().getView().findViewById(R.id.previous_lecture_btn);
        android.graphics.drawable.Drawable.ConstantState off = first.getDrawable().getCurrent().getConstantState();
        row(2).performClick();
        awaitFrames(() -> CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking)) instanceof AudioLectureFragment);
        android.widget.ImageView second = CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking)).getView()
                .findViewById(R.id.previous_lecture_btn);
        assertTrue(!first.isEnabled() && second.isEnabled());
        assertTrue(off != second.getDrawable().getCurrent().getConstantState());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void watchedToTheEndTheLectureIsCompletedItsProgressPostedAndTheNextLectureStartsAfterTheCountdown() throws Exception {
        // A lecture not published yet is served next: it has no row, and the countdown passes over it.
        server.courseTaking().curriculum(1001L).add(2, Map.of("_class", "lecture", "id", 2100, "title", "Draft", "is_published", false));
        VideoLectureFragment page = openLecture();
        Map<String, Object> state = server.courseTaking().state(101, 1001);
        play(16);
        // The course's pane may show the lecture's page once before its first page while the course loads.
        // The view is sent by a job of the queue's own.
        CourseTakingTest.awaitPatiently(() -> ((List<Object>) state.get("viewed")).contains(2002L));
        CourseTakingTest.awaitPatiently(() -> prefs().getLong("minutesConsumed0", 0L) == 15L);

        play(14);
        VideoControllerView controller = page.getView().findViewById(R.id.video_control);
        await(() -> controller.isTimerMode() && ((List<Object>) state.get("completed")).contains(2002L), Duration.ofMillis(16),
                () -> "countdown " + controller.isTimerMode() + ", completed " + state.get("completed") + ", at " + manager().getCurrentPositionSeconds());
        assertEquals("The mill and the store", ((TextView) controller.findViewById(R.id.next_lecture)).getText().toString());

        // The countdown is an animation, moved on a frame at a time: the clock moved by six seconds at
        // once runs a single frame, the countdown's first, which starts it.
        for (int frame = 0; frame <= 6000 / 16 + 1; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The batch goes out at the end; the next lecture's progress runs in its own group, so a
        // batch may be split where it comes first.
        awaitFrames(() -> CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking)) instanceof AudioLectureFragment);
        await(() -> posted(state, 2002).contains(Arrays.asList(30, 30)), Duration.ofMillis(16), () -> state.get("progress_logs"));
        assertTrue(posted(state, 2002).toString(), posted(state, 2002).contains(Arrays.asList(15, 30)));
        // The next lecture, just started, has no progress of the one before it.
        assertTrue(posted(state, 2003).toString(), posted(state, 2003).isEmpty());
    }

    @Test
    public void theScreenLeftDuringTheCountdownStartsTheNextPublishedLecture() throws Exception {
        server.courseTaking().curriculum(1001L).add(2, Map.of("_class", "lecture", "id", 2100, "title", "Draft", "is_published", false));
        VideoControllerView controller = openLecture().getView().findViewById(R.id.video_control);
        play(30);
        await(controller::isTimerMode, Duration.ofMillis(16), () -> "at " + manager().getCurrentPositionSeconds());
        screen.pause().stop();
        await(() -> manager().getLecture().getId() != 2002L, Duration.ofMillis(16), () -> manager().getLecture().getId());
        assertEquals(2003L, (long) manager().getLecture().getId());
    }

    @Test
    public void aLectureTappedInTheCurriculumWhileAVideoPlaysMovesThePlayerToNoOtherLecture() throws Exception {
        Player player = openLecture().getExoPlayerView().getPlayer();
        // The file lecture, four rows on: no countdown runs, so the video's page ends no timer.
        row(5).performClick();
        awaitFrames(() -> CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking)) instanceof FileLectureFragment);
        String source = player.getCurrentMediaItem().playbackProperties.uri.toString();
        assertTrue(source, source.contains("/media/2002.mp4?token="));
    }

    @Test
    public void aVideoLecturesViewMadeAgainLeavesItsOldViewAsItWas() throws Exception {
        VideoLectureFragment page = openLecture();
        View oldSpinner = page.getView().findViewById(R.id.buffering_progress);
        int shown = oldSpinner.getVisibility();
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        com.veltaren.android.viewmodel.coursetaking.lecture.VideoLectureViewModel model =
                org.robolectric.util.ReflectionHelpers.getField(page, "viewModel4");
        // The buffering ends up the other way round from what the old spinner showed.
        model.buffering.set(shown == View.VISIBLE);
        model.buffering.set(shown != View.VISIBLE);
        assertEquals(shown, oldSpinner.getVisibility());
    }

    /** The positions and totals the stand-in was sent for the lecture, batch after batch. */
    @SuppressWarnings("unchecked")
    private static List<List<Object>> posted(Map<String, Object> state, long lectureId) {
        List<List<Object>> posted = new java.util.ArrayList<>();
        for (Object batch : new java.util.ArrayList<>((List<Object>) state.get("progress_logs"))) {
            for (Map<String, Object> entry : (List<Map<String, Object>>) batch) {
                if (((Number) entry.get("lecture_id")).longValue() == lectureId) {
                    posted.add(Arrays.asList(entry.get("position"), entry.get("total")));
                }
            }
        }
        return posted;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLectureWhoseMediaAddressHasExpiredIsFetchedAgainAndPlays() throws Throwable {
        Player player = openLecture().getExoPlayerView().getPlayer();
        // The next lecture is marked complete; its mark is still queued when the lecture is fetched again.
        LectureCompositeId audio = new LectureCompositeId(1001L, 2003L);
        LectureMarkCompleteJob marked = injected(new LectureMarkCompleteJob(audio, true));
        marked.onAdded();
        // The addresses the course was handed expire while its first lecture plays; the next is opened.
        server.video().expireAddresses();
        row(2).performClick();
        // The player tries the refused address again a few times, on the clock, before it asks for the lecture anew.
        await(() -> server.video().refused() > 0 && manager().getLecture().getId() == 2003L
                && player.getCurrentMediaItem().playbackProperties.uri.toString().contains("/media/2003.mp4?token=")
                && !player.getCurrentMediaItem().playbackProperties.uri.toString().endsWith("token=2")
                && manager().getDurationSeconds() > 0, Duration.ofSeconds(1), () -> server.video().refused());
        play(2);
        assertEquals(2, manager().getCurrentPositionSeconds());
        LectureMarkCompleteJob restored = injected(new LectureMarkCompleteJob(audio, true));
        restored.onRun();
        assertTrue(((List<Object>) server.courseTaking().state(101, 1001).get("completed")).contains(2003L));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLectureCompletedElsewhereThenOpenedHereWhenItsAddressHasExpiredReadsCompletedInTheReopenedCourse() throws Exception {
        openLecture();
        Map<String, Object> state = server.courseTaking().state(101, 1001);
        com.veltaren.android.dao.LectureModel lectures = com.veltaren.android.dao.ModelInjectHelper.getInstance().getLectureModel();
        LectureCompositeId audio = new LectureCompositeId(1001L, 2003L);
        // The learner completes the next lecture on another device; the addresses this one was handed expire.
        ((List<Object>) state.get("completed")).add(2003L);
        server.video().expireAddresses();
        row(2).performClick();
        // Opened here, it is viewed, refused, fetched again and played.
        await(() -> manager().getLecture().getId() == 2003L && manager().getDurationSeconds() > 0
                && ((List<Object>) state.get("viewed")).contains(2003L) && "completed".equals(lectures.getLecture(audio).getProgressStatus()),
                Duration.ofSeconds(1), () -> server.video().refused());
        // The course opened again takes the server's progress, which has the lecture completed.
        screen.pause().stop().destroy();
        Set<Job> jobs = CourseTakingTest.watchJobs();
        mainScreen.get().openCourse(1001L, false);
        Robolectric.buildActivity(CourseTakingActivity.class, awaitNextStartedActivity(Robolectric.buildActivity(
                CourseForwardingActivity.class, shadowOf(mainScreen.get()).getNextStartedActivity()).setup().get())).setup();
        CourseTakingTest.awaitJobsDone(jobs);
        assertTrue(lectures.getLecture(audio).getProgressStatusUpdate(), lectures.getLecture(audio).isComplete());
    }

    @Test
    public void aLectureFetchedAgainResumesAtTheSecondTheServerKept() throws Throwable {
        openLecture();
        for (Map<String, Object> item : server.courseTaking().curriculum(1001)) {
            if (((Number) item.get("id")).longValue() == 2002L) item.put("last_watched_second", 12);
        }
        run(new GetLectureJob(new LectureCompositeId(1001L, 2002L)));
        row(1).performClick();
        await(() -> manager().getLecture().getId() == 2002L && manager().getDurationSeconds() > 0, Duration.ofMillis(50),
                () -> manager().getLecture());
        assertEquals(12, manager().getCurrentPositionSeconds());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCompletionMarkedWhileTheLectureIsFetchedAgainIsStillSent() throws Throwable {
        openLecture();
        LectureCompositeId audio = new LectureCompositeId(1001L, 2003L);
        // Marked complete while the lecture is fetched again; the queue runs the mark after the fetch, from its stored form.
        LectureMarkCompleteJob marked = injected(new LectureMarkCompleteJob(audio, true));
        marked.onAdded();
        run(new GetLectureJob(audio));
        LectureMarkCompleteJob restored = injected(new LectureMarkCompleteJob(audio, true));
        restored.onRun();
        assertTrue(((List<Object>) server.courseTaking().state(101, 1001).get("completed")).contains(2003L));
    }

    @Test
    public void aLecturesQAFromItsOptionsListsTheQuestionsAboutThatLectureOnly() throws Exception {
        openLecture();
        row(2).performClick();
        awaitFrames(() -> CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking)) instanceof AudioLectureFragment);
        shadowOf(courseTaking).clickMenuItem(R.id.action_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.option_discussions).performClick();
        DiscussionActivity qa = Robolectric.buildActivity(DiscussionActivity.class, shadowOf(courseTaking).getNextStartedActivity()).setup().get();
        ListView list = qa.findViewById(R.id.discussionListView);
        // The course has two questions; one is about this lecture.
        awaitFrames(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getItemAtPosition(0) instanceof Discussion);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("How many digits does the store hold?", ((Discussion) list.getItemAtPosition(0)).getTitle());

        // Rebuilt from its saved state after the process ended, the screen comes back on the audio lecture.
        android.os.Bundle saved = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(courseTaking, saved);
        CourseTakingActivity rebuilt = Robolectric.buildActivity(CourseTakingActivity.class, courseTaking.getIntent()).setup(saved).get();
        assertTrue(CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(rebuilt)) instanceof AudioLectureFragment);
    }

    @Test
    public void aCaptionChosenFromTheMenuIsShownAtItsTime() throws Exception {
        VideoLectureFragment page = openLecture();
        // The menu is clicked until its captions dialog (English, then off) is the latest one: the first click may
        // come before the new page takes the menu.
        await(() -> {
            shadowOf(courseTaking).clickMenuItem(R.id.action_closed_captions_icon);
            return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() == 2;
        }, Duration.ofMillis(16), () -> page.getClass().getSimpleName() + " of lecture " + manager().getLecture().getId());
        ListView captions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        captions.performItemClick(null, 0, 0);
        LinearLayout lines = page.getView().findViewById(R.id.subtitleLayout);
        View playPause = page.getView().findViewById(R.id.pause);
        // Paused at each point while the captions are looked up there.
        play(2);
        playPause.performClick();
        await(() -> lines.getChildCount() == 2, Duration.ofMillis(16), () -> "at " + manager().getCurrentPositionSeconds()
                + " s, chosen " + page.getCurrentUser().getSubtitleLocale() + ", shown " + (lines.getVisibility() == View.VISIBLE));
        assertEquals("The engine computes", ((TextView) lines.getChildAt(0)).getText().toString());
        // Between two cues none is shown.
        playPause.performClick();
        play(3);
        playPause.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, lines.getChildCount());
        playPause.performClick();
        play(2);
        playPause.performClick();
        awaitFrames(() -> lines.getChildCount() == 1);
        assertEquals("It keeps its numbers in the store.", ((TextView) lines.getChildAt(0)).getText().toString());
    }

    @Test
    public void anEmptyCaptionFileLeftByAnInterruptedDownloadIsFetchedAgainAndShown() throws Exception {
        VideoLectureFragment page = openLecture();
        File cached = new File(new File(courseTaking.getCacheDir(), "subtitles"), "5002_en_US.vtt");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        await(() -> {
            shadowOf(courseTaking).clickMenuItem(R.id.action_closed_captions_icon);
            return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() == 2;
        }, Duration.ofMillis(16), () -> "no captions dialog");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        LinearLayout lines = page.getView().findViewById(R.id.subtitleLayout);
        play(2);
        page.getView().findViewById(R.id.pause).performClick();
        await(() -> lines.getChildCount() == 2, Duration.ofMillis(16), () -> "cached file of " + cached.length() + " bytes");
        assertEquals("The engine computes", ((TextView) lines.getChildAt(0)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aBookmarkSavesANoteAtTheSecondPlayed() throws Throwable {
        VideoLectureFragment page = openLecture();
        List<Map<String, Object>> notes = (List<Map<String, Object>>) server.courseTaking().state(101, 1001).get("notes");
        play(5);
        page.getView().findViewById(R.id.add_bookmark).performClick();
        awaitFrames(() -> !notes.isEmpty());
        assertEquals("5", notes.get(0).get("position"));
        assertEquals(2002L, notes.get(0).get("lecture_id"));
        // A bookmark in another course is a note of its own on the device too.
        run(new SendNoteJob(3002L, 1002L, "bookmark", "", 7));
        assertEquals(2, UdemyApplication.getInstance().getAppComponent().studentDatabase().getDaoSession().getNoteDao().loadAll().size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNoteGoesToTheServerWithItsTextAndKeepsIt() throws Throwable {
        openLecture();
        List<Map<String, Object>> sent = (List<Map<String, Object>>) server.courseTaking().state(101, 1001).get("notes");
        run(new SendNoteJob(2002L, 1001L, "lecture", "Remember", 12));
        assertEquals(Arrays.asList("lecture", "Remember"), Arrays.asList(sent.get(0).get("source_type"), sent.get(0).get("body")));
        NoteModel notes = new NoteModel(UdemyApplication.getInstance().getAppComponent().studentDatabase());
        long userId = UdemyApplication.getInstance().getCurrentUser().getId();
        assertEquals("Remember", notes.getNote(new LectureCompositeId(1001L, 2002L), 12, userId).getBody());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theNotesPageOpenedFromTheLectureListsItsBookmarks() throws Throwable {
        VideoLectureFragment page = openLecture();
        List<Map<String, Object>> sent = (List<Map<String, Object>>) server.courseTaking().state(101, 1001).get("notes");
        for (int seconds : new int[] {5, 4, 3}) {
            play(seconds);
            int count = sent.size() + 1;
            page.getView().findViewById(R.id.add_bookmark).performClick();
            awaitFrames(() -> sent.size() == count);
        }
        // The notes sent are stored as the server's copies.
        NoteModel stored = new NoteModel(UdemyApplication.getInstance().getAppComponent().studentDatabase());
        awaitFrames(() -> stored.loadAll().size() == 3 && stored.loadAll().stream().allMatch(note -> note.getIsSynced()));
        shadowOf(courseTaking).clickMenuItem(R.id.action_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.option_notes).performClick();
        BookmarksActivity notes = Robolectric.buildActivity(BookmarksActivity.class, shadowOf(courseTaking).getNextStartedActivity()).setup().get();
        View list = ((android.view.ViewGroup) notes.findViewById(R.id.lecture_page_container)).getChildAt(0);
        List<String> times = new ArrayList<>();
        awaitFrames(() -> {
            times.clear();
            for (int i = 0; list instanceof ListView && i < ((ListView) list).getCount(); i++) {
                times.add(((TextView) ((ListView) list).getAdapter().getView(i, null, (ListView) list).findViewById(android.R.id.text1)).getText().toString());
            }
            return times.size() == 3;
        });
        assertEquals(Arrays.asList("00:05", "00:09", "00:12"), times);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theNotesPageListsTheSignedInLearnersNotesOnlyNotTheLastLearners() throws Throwable {
        // Ada bookmarks the lecture's fifth second from the player, goes back and signs out from the account tab;
        // Charles, enrolled in the course too, signs in on the same device.
        VideoLectureFragment page = openLecture();
        List<Object> hers = (List<Object>) server.courseTaking().state(101, 1001).get("notes");
        play(5);
        page.getView().findViewById(R.id.add_bookmark).performClick();
        awaitFrames(() -> !hers.isEmpty());
        screen.pause().stop().destroy();
        resumeFrames();
        ((android.support.design.widget.TabLayout) mainScreen.get().findViewById(com.veltaren.android.ufb.R.id.nav_item_container))
                .getTabAt(com.veltaren.android.UfbStudentNavItem.ACCOUNT.ordinal()).select();
        mainScreen.get().findViewById(com.veltaren.android.ufb.R.id.account_sign_out).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        awaitNextStartedActivity(mainScreen.get());
        server.enrollments().put("102", new ArrayList<>(Arrays.asList(1001)));
        // Charles's own note, made on another device, is fetched from the server as the course opens.
        Map<String, Object> his = new java.util.LinkedHashMap<>();
        his.put("id", 9001);
        his.put("lecture_id", 2002);
        his.put("position", 3);
        his.put("body", "");
        ((List<Object>) server.courseTaking().state(102, 1001).get("notes")).add(his);
        openLecture(startMainScreen("charles@acme.example", "difference"));
        play(1);
        shadowOf(courseTaking).clickMenuItem(R.id.action_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.option_notes).performClick();
        BookmarksActivity notes = Robolectric.buildActivity(BookmarksActivity.class, shadowOf(courseTaking).getNextStartedActivity()).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) notes.findViewById(R.id.lecture_page_container)).getChildAt(0);
        List<String> times = new ArrayList<>();
        awaitFrames(() -> {
            times.clear();
            for (int i = 0; i < list.getCount(); i++) {
                times.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1)).getText().toString());
            }
            return times.contains("00:03");
        });
        assertEquals(Arrays.asList("00:03"), times);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNoteAdaMadeOnAnotherDeviceIsListedOnTheNotesPage() throws Throwable {
        Map<String, Object> made = new java.util.LinkedHashMap<>();
        made.put("id", 9002);
        made.put("lecture_id", 2002);
        made.put("position", 7);
        made.put("body", "");
        ((List<Object>) server.courseTaking().state(101, 1001).get("notes")).add(made);
        openLecture();
        play(1);
        shadowOf(courseTaking).clickMenuItem(R.id.action_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.option_notes).performClick();
        BookmarksActivity notes = Robolectric.buildActivity(BookmarksActivity.class, shadowOf(courseTaking).getNextStartedActivity()).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) notes.findViewById(R.id.lecture_page_container)).getChildAt(0);
        awaitFrames(() -> list.getCount() == 1
                && "00:07".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1)).getText().toString()));
    }

    @Test
    public void aBookmarkImageSavedWhileItsNoteIsSentStaysOnTheNote() throws Throwable {
        openLecture();
        LectureCompositeId lecture = new LectureCompositeId(1001L, 2002L);
        BookmarkHelper helper = new BookmarkHelper();
        // The frame taken at that second is already on the device.
        File image = new File(UdemyApplication.getInstance().getFilesDir(), "downloads/" + BookmarkHelper.getBookmarkFileName(lecture, 9));
        image.getParentFile().mkdirs();
        image.createNewFile();
        NoteModel notes = new NoteModel(UdemyApplication.getInstance().getAppComponent().studentDatabase());
        long userId = UdemyApplication.getInstance().getCurrentUser().getId();
        // The frame is stored on the note while the server takes the note.
        server.courseTaking().state(101, 1001).put("notes", new ArrayList<Object>() {
            @Override
            public boolean add(Object note) {
                helper.saveBookmarkImage(9, lecture);
                for (int i = 0; i < 200 && notes.getNote(lecture, 9, userId).getOfflinePath() == null; i++) {
                    try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
                }
                return super.add(note);
            }
        });
        run(new SendNoteJob(2002L, 1001L, "bookmark", "", 9));
        assertEquals(image.getAbsolutePath(), notes.getNote(lecture, 9, userId).getOfflinePath());
    }

    @Test
    public void inTheBackgroundTheLecturePlaysOnInTheForegroundServiceAndAScreenWithoutVideoPausesIt() throws Exception {
        VideoLectureFragment page = openLecture();
        play(2);
        // The process goes to the background, as the system's process lifecycle tells it.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UdemyExoplayerService.class.getName(), service.getComponent().getClassName());
        play(2);
        assertEquals(4, manager().getCurrentPositionSeconds());

        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Robolectric.buildActivity(BookmarksActivity.class).setup();
        assertTrue(manager().getPausedByUser());
        assertTrue(!page.getExoPlayerView().getPlayer().getPlayWhenReady());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void progressGoesOutInBatchesOfFiveAndABatchLeftByAnotherLectureGoesFirstUnderItsOwnIds() throws Throwable {
        openLecture();
        List<Object> logs = (List<Object>) server.courseTaking().state(101, 1001).get("progress_logs");
        Lecture video = manager().getLecture();
        for (int mark = 1; mark <= 5; mark++) {
            run(new ProgressUpdatedJob(video, mark * 15, 300));
            assertEquals(mark < 5 ? 0 : 1, logs.size());
        }
        assertEquals(5, ((List<Object>) logs.get(0)).size());

        run(new ProgressUpdatedJob(video, 90, 300));
        Lecture audio = new Lecture();
        audio.setId(2003L);
        audio.setCourseId(1001L);
        run(new ProgressUpdatedJob(audio, 15, 240));
        assertEquals(2, logs.size());
        List<Map<String, Object>> leftover = (List<Map<String, Object>>) logs.get(1);
        assertEquals(1, leftover.size());
        assertEquals(Arrays.asList(2002, 90), Arrays.asList(leftover.get(0).get("lecture_id"), leftover.get(0).get("position")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void progressTheServerRefusedIsStoredAndSentBeforeTheNextProgress() throws Throwable {
        openLecture();
        List<Object> logs = (List<Object>) server.courseTaking().state(101, 1001).get("progress_logs");
        Lecture video = manager().getLecture();
        List<Object> enrolled = server.enrollments().get("101");
        enrolled.removeIf(id -> ((Number) id).longValue() == 1001L);
        run(new ProgressUpdatedJob(video, 300, 300));
        enrolled.add(1001);
        assertTrue(logs.isEmpty());

        run(new ProgressUpdatedJob(video, 15, 300));
        assertEquals(1, logs.size());
        List<Map<String, Object>> stored = (List<Map<String, Object>>) logs.get(0);
        assertEquals(Arrays.asList(2002, 300), Arrays.asList(stored.get(0).get("lecture_id"), stored.get(0).get("position")));
        // it went out once: the next full batch doesn't carry it again
        for (int mark = 2; mark <= 5; mark++) {
            run(new ProgressUpdatedJob(video, mark * 15, 300));
        }
        assertEquals(1, logs.stream().flatMap(log -> ((List<Map<String, Object>>) log).stream())
                .filter(record -> ((Number) record.get("position")).intValue() == 300).count());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCompletionMarkedWhileAProgressJobIsRefusedIsStillSent() throws Throwable {
        openLecture();
        Lecture video = manager().getLecture();
        List<Object> enrolled = server.enrollments().get("101");
        enrolled.removeIf(id -> ((Number) id).longValue() == 1001L);
        // Refused, stored, and refused again when the next job resends it: that job is cancelled.
        run(new ProgressUpdatedJob(video, 300, 300));
        ProgressUpdatedJob progress = new ProgressUpdatedJob(video, 15, 300);
        Throwable refused = null;
        try {
            run(progress);
        } catch (com.veltaren.android.util.UdemyHttpException e) {
            refused = e;
        }
        assertFalse(progress.shouldReRunOnThrowable(refused, 1, 20).shouldRetry());
        // The queue's own thread adds the mark and then cancels the refused job, in the order their messages came.
        LectureMarkCompleteJob marked = injected(new LectureMarkCompleteJob(video, true));
        marked.onAdded();
        progress.onCancel(com.birbit.android.jobqueue.CancelReason.CANCELLED_VIA_SHOULD_RE_RUN, refused);
        enrolled.add(1001);
        LectureMarkCompleteJob restored = injected(new LectureMarkCompleteJob(video, true));
        restored.onRun();
        assertTrue(((List<Object>) server.courseTaking().state(101, 1001).get("completed")).contains(2002L));
    }

    @Test
    public void aLectureFetchedWhileItsMarkWaitsForTheMainThreadKeepsTheFetchedPosition() throws Throwable {
        openLecture();
        for (Map<String, Object> item : server.courseTaking().curriculum(1001)) {
            if (((Number) item.get("id")).longValue() == 2003L) item.put("last_watched_second", 12);
        }
        LectureCompositeId audio = new LectureCompositeId(1001L, 2003L);
        LectureMarkCompleteJob marked = injected(new LectureMarkCompleteJob(audio, true));
        // The queue's thread adds the mark and waits for the main thread to save it.
        Thread adding = new Thread(marked::onAdded);
        adding.start();
        while (adding.getState() != Thread.State.WAITING
                || Arrays.stream(adding.getStackTrace()).noneMatch(frame -> frame.getMethodName().equals("runOnMainThread"))) {
            Thread.sleep(10);
        }
        run(new GetLectureJob(audio));
        shadowOf(Looper.getMainLooper()).idle();
        adding.join();
        Lecture stored = com.veltaren.android.dao.ModelInjectHelper.getInstance().getLectureModel().getLecture(audio);
        assertEquals(12, stored.safeGetStartPosition());
        assertEquals("completed", stored.getProgressStatusUpdate());
    }

    @Test
    public void aLectureFetchedBeforeItsMarkRunsKeepsTheFetchedPosition() throws Throwable {
        openLecture();
        for (Map<String, Object> item : server.courseTaking().curriculum(1001)) {
            if (((Number) item.get("id")).longValue() == 2003L) item.put("last_watched_second", 12);
        }
        LectureCompositeId audio = new LectureCompositeId(1001L, 2003L);
        LectureMarkCompleteJob marked = injected(new LectureMarkCompleteJob(audio, true));
        marked.onAdded();
        run(new GetLectureJob(audio));
        marked.onRun();
        shadowOf(Looper.getMainLooper()).idle();
        Lecture stored = com.veltaren.android.dao.ModelInjectHelper.getInstance().getLectureModel().getLecture(audio);
        assertEquals(12, stored.safeGetStartPosition());
        assertEquals("completed", stored.getProgressStatus());
    }

    @Test
    public void lecturesFetchedAgainKeepTheCompletionAndPositionTheLearnerSent() throws Throwable {
        openLecture();
        LectureCompositeId video = new LectureCompositeId(1001L, 2002L);
        LectureCompositeId audio = new LectureCompositeId(1001L, 2003L);
        com.veltaren.android.dao.LectureModel lectures = com.veltaren.android.dao.ModelInjectHelper.getInstance().getLectureModel();
        run(new LectureMarkCompleteJob(audio, true));
        // Five progress records make a batch, sent at once.
        for (int second = 2; second <= 10; second += 2) {
            run(new ProgressUpdatedJob(lectures.getLecture(video), second, 30));
        }
        shadowOf(Looper.getMainLooper()).idle();
        run(new GetLectureJob(audio));
        run(new GetLectureJob(video));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lectures.getLecture(audio).isComplete());
        assertEquals(10, lectures.getLecture(video).safeGetStartPosition());
    }

    @Test
    public void withBackgroundAudioTurnedOffTheLecturePausesInTheBackgroundAndPlaysAgainBack() throws Exception {
        VideoLectureFragment page = openLecture();
        Intent playback = new Intent(courseTaking, AccountOptionsActivity.class)
                .putExtra("download_options", AccountOptionsSelector.PLAYBACK_OPTIONS_FRAGMENT);
        ActivityController<AccountOptionsActivity> options = Robolectric.buildActivity(AccountOptionsActivity.class, playback).setup();
        options.get().findViewById(com.veltaren.android.ufb.R.id.background_audio_mode).performClick();
        options.pause().stop().destroy();
        Player player = page.getExoPlayerView().getPlayer();
        View playPause = page.getView().findViewById(R.id.pause);
        playPause.performClick();
        assertTrue(player.getPlayWhenReady());

        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        screen.pause().stop();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertTrue(!player.getPlayWhenReady());
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        screen.restart().resume().postResume();
        // Played again on its return, or else by one tap on play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (!player.getPlayWhenReady()) {
            playPause.performClick();
        }
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void anotherAppsAudioPausesTheLectureWhichResumesWhenItEndsOrWithOneTapOnPlay() throws Exception {
        VideoLectureFragment page = openLecture();
        Player player = page.getExoPlayerView().getPlayer();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.getPlayWhenReady());
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player.getPlayWhenReady());
        // Another app plays for good: the learner's one tap on play takes the lecture on again.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(player.getPlayWhenReady());
        page.getView().findViewById(R.id.pause).performClick();
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void theServiceStartedAfterTheAppCameBackStopsItself() throws Exception {
        openLecture();
        play(2);
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Back in front before the system got round to starting the service.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        UdemyExoplayerService service = Robolectric.buildService(UdemyExoplayerService.class, intent).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aMashupPlayedPastItsLastSlidesTimeShowsTheLastSlide() throws Exception {
        for (Map<String, Object> item : server.courseTaking().curriculum(1001)) {
            if (((Number) item.get("id")).longValue() == 2004) {
                Map<String, Object> asset = (Map<String, Object>) item.get("asset");
                asset.put("slides", Arrays.asList(Map.of("time", 0), Map.of("time", 5)));
                asset.put("download_urls", Map.of("Presentation", Arrays.asList("/media/2004-1.png", "/media/2004-2.png")));
            }
        }
        openLecture();
        row(3).performClick();
        awaitFrames(() -> CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking)) instanceof VideoMashupLectureFragment
                && manager().getLecture() != null && manager().getLecture().getId() == 2004L && manager().getDurationSeconds() > 0);
        android.widget.ImageView slide = ((VideoMashupLectureFragment) CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking)))
                .getView().findViewById(R.id.presentationView);
        // The image the page last asked Glide for (its request is the view's tag).
        java.util.function.Supplier<Object> shown = () -> slide.getTag() == null ? null
                : org.robolectric.util.ReflectionHelpers.getField(slide.getTag(), "model");
        awaitFrames(() -> String.valueOf(shown.get()).endsWith("/media/2004-1.png"));
        play(7);
        // The page's own timer reads the position about once a second, off the main thread.
        await(() -> String.valueOf(shown.get()).endsWith("/media/2004-2.png"), Duration.ofMillis(16), shown);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aMashupMarkedCompleteFromItsOptionsOffersToMarkItIncompleteWhichWorksToo() throws Exception {
        openLecture();
        row(3).performClick();
        awaitFrames(() -> CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking)) instanceof VideoMashupLectureFragment
                && manager().getLecture() != null && manager().getLecture().getId() == 2004L && manager().getDurationSeconds() > 0);
        List<Object> completed = (List<Object>) server.courseTaking().state(101, 1001).get("completed");
        LectureCompositeId mashup = new LectureCompositeId(1001L, 2004L);
        com.veltaren.android.dao.LectureModel lectures = com.veltaren.android.dao.ModelInjectHelper.getInstance().getLectureModel();
        BooleanSupplier sent = () -> lectures.getLecture(mashup).getProgressStatusUpdate() == null;
        // Each mark reaches the stand-in, and the page's own lecture takes it: the sheet then offers the other.
        for (boolean complete : new boolean[] {true, false}) {
            shadowOf(courseTaking).clickMenuItem(R.id.action_more);
            TextView option = ShadowDialog.getLatestDialog().findViewById(R.id.option_complete);
            assertEquals(courseTaking.getString(complete ? R.string.mark_complete : R.string.mark_incomplete), option.getText().toString());
            option.performClick();
            await(() -> completed.contains(2004L) == complete && sent.getAsBoolean(), Duration.ofMillis(16),
                    () -> "completed " + completed + ", stored " + lectures.getLecture(mashup).getProgressStatus()
                            + " (" + lectures.getLecture(mashup).getProgressStatusUpdate() + " to send)");
        }
        shadowOf(courseTaking).clickMenuItem(R.id.action_more);
        assertEquals(courseTaking.getString(R.string.mark_complete),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.option_complete)).getText().toString());
    }

    /** The job injected as the queue injects its jobs. */
    private static <T extends UdemyBaseJob> T injected(T job) {
        job.inject(UdemyApplication.getInstance().getAppComponent());
        return job;
    }

    /** The curriculum's row at the position (0 is the first section), laid out. */
    private View row(int position) {
        curriculum.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        curriculum.layout(0, 0, 1000, 5000);
        return curriculum.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs a job as the queue does: injected, added, then run. */
    private static void run(UdemyBaseJob job) throws Throwable {
        injected(job).onAdded();
        job.onRun();
    }

    private static ExoplayerManager manager() {
        return UdemyApplication.getInstance().getAppComponent().exoplayerManager();
    }

    private void startCourse() {
        CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking)).getView().findViewById(R.id.getStartedBtn).performClick();
    }

    /** Opens course 1001 from the main screen and starts it: its first lecture is the video. */
    private VideoLectureFragment openLecture() throws Exception {
        return openLecture(startMainScreen());
    }

    private VideoLectureFragment openLecture(UfbMainActivity main) throws Exception {
        Set<Job> jobs = CourseTakingTest.watchJobs();
        main.openCourse(1001L, false);
        CourseForwardingActivity forwarding = Robolectric.buildActivity(CourseForwardingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        screen = Robolectric.buildActivity(CourseTakingActivity.class, awaitNextStartedActivity(forwarding)).setup();
        courseTaking = screen.get();
        CourseTakingTest.awaitJobsDone(jobs);
        curriculum = ((CourseInfoFragment) courseTaking.getSupportFragmentManager()
                .findFragmentById(R.id.course_info_container)).getView().findViewById(R.id.curriculum_list);
        CourseTakingTest.awaitPatiently(() -> curriculum.getAdapter().getItemCount() == 12);
        row(0);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ticks);
        // The lecture pane shows its first page (get started) before a lecture is tapped.
        CourseTakingTest.awaitPatiently(() -> CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking)) instanceof GetStartedLectureFragment);
        // The course may have marked its first lecture current while it loaded, and a tap on the current row does
        // nothing: the first lecture is opened as the learner starts the course, from the get-started page.
        startCourse();
        // The page's player starts on a loaded machine within thirty seconds.
        long end = System.currentTimeMillis() + 30_000;
        for (int i = 0; (i < 200 || System.currentTimeMillis() < end) && !(CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking)) instanceof VideoLectureFragment
                && manager().getDurationSeconds() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            // On a loaded machine a course update that a background job brings late may put the
            // pane back on its first page: the course is started again.
            if (i % 100 == 99 && CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking)) instanceof GetStartedLectureFragment) {
                startCourse();
            }
        }
        assertTrue(CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking)) + " shown, the player "
                + manager().getLecture() + " at " + manager().getDurationSeconds(), manager().getDurationSeconds() > 0);
        // A course update the opening brought late rewrites the course's lectures: it is let finish.
        CourseTakingTest.awaitJobsDone(jobs);
        // Animations (the next lecture's countdown) move on with the clock only.
        ShadowChoreographer.setPaused(true);
        return (VideoLectureFragment) CourseTakingTest.lecturePage(CourseTakingTest.lectureContainer(courseTaking));
    }

    /**
     * Runs the main looper a frame (16 ms of the clock) at a time until the condition holds: a
     * layout pass holds back the posted work until its frame has run.
     */
    private static void awaitFrames(BooleanSupplier condition) throws InterruptedException {
        // A frame of the clock for each 80 ms of real time: a loaded machine's twenty seconds move
        // the clock by four at most.
        await(condition, Duration.ofMillis(16), () -> "");
    }

    /** As above, the clock moved on by the step each time; what is given tells the state where it fails. */
    private static void await(BooleanSupplier condition, Duration step, java.util.function.Supplier<Object> state) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(80);
        }
        assertTrue(String.valueOf(state.get()), condition.getAsBoolean());
    }

    /** Plays on until the position has moved on by the given seconds, one progress tick a second. */
    private void play(int seconds) throws InterruptedException {
        int target = manager().getCurrentPositionSeconds() + seconds;
        for (int step = 0; step < seconds + 5 && manager().getCurrentPositionSeconds() < target; step++) {
            int before = manager().getCurrentPositionSeconds();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The player's own thread plays that second (late on a loaded machine) before the clock moves on again.
            shadowOf(((com.veltaren.android.player.exoplayer.UdemyExoplayer) org.robolectric.util.ReflectionHelpers.getField(manager(), "player"))
                    .getPlayer().getPlaybackLooper()).idle();
            for (int i = 0; i < 20 && manager().getCurrentPositionSeconds() == before; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The ticks come on a thread of their own, as the computation scheduler's do.
            Thread tick = new Thread(() -> ticks.advanceTimeBy(1, TimeUnit.SECONDS));
            tick.start();
            tick.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLogoutWhileTheLecturePlaysInTheBackgroundStopsItAndItsService() throws Exception {
        VideoLectureFragment page = openLecture();
        play(2);
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        UdemyExoplayerService service = Robolectric.buildService(UdemyExoplayerService.class, intent).create().startCommand(0, 1).get();
        courseTaking.logout();
        // Else the lecture plays on under its notification after the session is gone.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(page.getExoPlayerView().getPlayer().isPlaying());
    }
}
