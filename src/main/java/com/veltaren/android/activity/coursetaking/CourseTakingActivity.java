/*
 * Runs the course player screen: it works out which course and lecture to open, hosts the lecture
 * container and course info fragments, and lays them out for tablet or phone, for orientation and
 * for full screen. onCreate takes the ids from the launch intent, or from the cast manager's
 * current lecture when the intent has none. It then starts the survey load, records the course and
 * adds the fragments. After that, bus events, cast callbacks and network changes drive layout
 * updates and the survey overlay. courseId, surveyContainer and surveyFragment are the state these
 * paths share, and the survey subscriptions are disposed in onDestroy.
 */
package com.veltaren.android.activity.coursetaking;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltaren.android.AppNavigator;
import com.veltaren.android.AppPreferences;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseViewModelActivity;
import com.veltaren.android.activity.ConnectivityListener;
import com.veltaren.android.cast.CastManager;
import com.veltaren.android.client.SurveyDataManager;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.dao.model.SurveyContainer;
import com.veltaren.android.dao.model.SurveyEventLog;
import com.veltaren.android.dao.model.SurveyQuestion;
import com.veltaren.android.event.ConfirmDeleteDownloadsClickedEvent;
import com.veltaren.android.event.FullScreenClickEvent;
import com.veltaren.android.event.LectureMarkedAsCompleteEvent;
import com.veltaren.android.event.OnBackButtonPressedEvent;
import com.veltaren.android.event.SurveySentEvent;
import com.veltaren.android.event.coursetaking.CollapseCourseCaretEvent;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.interfaces.LectureToolbarProvider;
import com.veltaren.android.legacy.R;
import com.veltaren.android.player.PlaysVideo;
import com.veltaren.android.rx.RxSchedulers;
import com.veltaren.android.subview.SurveyFragment;
import com.veltaren.android.util.AlertUtils;
import com.veltaren.android.util.AppIndexHelper;
import com.veltaren.android.util.FragmentHelper;
import com.veltaren.android.util.LeanplumVariables;
import com.veltaren.android.util.NetworkState;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.util.ScreenUtils;
import com.veltaren.android.util.Utils;
import com.veltaren.android.util.coursetaking.LectureToolbarDelegate;
import com.veltaren.android.view.coursetaking.CourseInfoFragment;
import com.veltaren.android.view.coursetaking.LectureContainerFragment;
import com.veltaren.android.viewmodel.CourseTakingViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Besides hosting the screen, the activity answers cast, connectivity, toolbar and video-player
 * callbacks, and hands fragmentInjector to child fragments through supportFragmentInjector.
 */
public class CourseTakingActivity extends BaseViewModelActivity<CourseTakingViewModel> implements ConnectivityListener, CastManager.CastEventListener, LectureToolbarProvider, PlaysVideo, HasSupportFragmentInjector {

    /**
     * Value of the "source" extra that makes the lecture container start backgrounded, or switch
     * to backgrounded; showLectureFragments and onNewIntent compare the extra against it.
     */
    public static final String BACKGROUND = "background";
    /**
     * Extra keys written by buildLaunchIntent and read back by extrasFromIntent; both sides must
     * use the same constants, and a missing course or lecture id reads as -1.
     */
    private static final String COURSE_ID = "courseId";
    private static final String LECTURE_ID = "lectureId";
    private static final String COURSE_TITLE = "courseTitle";
    private static final String INSTRUCTOR_TITLE = "instructorTitle";

    /**
     * Equals the square root of 2.5, about 1.581. Landscape tablets give the lecture pane the
     * screen width divided by this, roughly 63 percent, and the course info pane the rest.
     */
    private static final double sideRatio = Math.sqrt(5)/Math.sqrt(2);

    private LectureContainerFragment lectureContainerFragment;
    private CourseInfoFragment courseInfoFragment;
    private SurveyFragment surveyFragment;

    /**
     * Course being shown. It is set in onCreate, replaced in onNewIntent when a cast lecture is
     * opened, and passed to the survey, indexing and course-model calls.
     */
    private long courseId;

    @BindView(R.id.root) CoordinatorLayout root;
    @BindView(R.id.lecture_container) View lectureContainer;
    @BindView(R.id.course_info_container) View courseInfoContainer;
    @BindView(R.id.root_container) LinearLayout rootContainer;

    @Inject UdemyApplication application;
    @Inject CastManager castManager;
    @Inject SurveyDataManager surveyDataManager;
    @Inject AppNavigator appNavigator;
    @Inject AppPreferences appPreferences;
    @Inject EventBus eventBus;
    @Inject DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Listens to the events of the survey fragment currently shown; each showSurvey replaces it,
     * and it is disposed when the survey finishes or the activity is destroyed.
     */
    private Disposable surveySubscription;
    /**
     * The in-flight survey load; fetchSurvey disposes the previous one before starting another, so
     * only the latest result reaches onSurveyLoaded.
     */
    private Disposable surveyLoadSubscription;
    /**
     * Latest loaded survey. While it is null, maybeShowSurvey does nothing, and a regained network
     * connection triggers a new fetch.
     */
    private SurveyContainer surveyContainer;
    private boolean surveyPending = false;

    private LectureToolbarDelegate lectureToolbarDelegate;

    /**
     * Fills the caller's intent in place and returns that same object; course must not be null.
     * The source string goes under the literal "source" key, which extrasFromIntent and
     * onNewIntent read, so passing BACKGROUND there starts the lecture backgrounded.
     */
    public static Intent buildLaunchIntent(Intent intent, String source, Course course, long lectureId) {
        intent.putExtra("source", source);
        intent.putExtra(COURSE_ID, course.getId());
        intent.putExtra(COURSE_TITLE, course.getTitle());
        intent.putExtra(INSTRUCTOR_TITLE, course.getAllInstructorsAsDisplayString());
        intent.putExtra(LECTURE_ID, lectureId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CourseTakingExtras extras = extrasFromIntent(getIntent());
        // When the intent has no course id, extrasFromIntent yields -1 and the screen falls back
        // to the lecture on the cast device, but only if that lecture's course is the user's own.
        // Otherwise the activity closes before inflating any layout.
        if(extras.getCourseId() == -1) {
            if(isOwnedCourse()) {
                Lecture lecture = castManager.getCurrentLecture();
                extras = extrasFromLecture(lecture);
            } else {
                finish();
                return;
            }
        }
        // extrasFromLecture returns null only for a null lecture, so this guards the cast fallback
        // path.
        if(extras != null) {
            courseId = extras.getCourseId();
            appIndexEnabled = appPreferences.isAppIndexingEnabled();
            // The layout must be set and ButterKnife bound before anything below touches the bound
            // views or adds fragments into their containers.
            setContentView(R.layout.activity_course_taking);
            ButterKnife.bind(this);

            setupCastMiniController(R.id.cast_mini_controller);

            // Any failure here is caught and logged through Timber, so onCreate carries on with
            // the survey, course and fragment setup.
            try {
                EventBus.getDefault().register(this);
            } catch (Throwable t) {
                Timber.e(t);
            }
            fetchSurvey();
            loadCourse(extras.getCourseId());
            // savedInstanceState is null only on a fresh launch, so a recreated activity does not
            // record the course access a second time.
            trackCourseOpen(savedInstanceState == null);
            // Fragments that the system has already restored into the containers are reused rather
            // than added again; see addFragmentIfAbsent.
            showLectureFragments(extras);
            castManager.addCastListener(this);

            // While casting, phones are held in portrait. onLectureStarted releases this lock and
            // lockPortrait sets it again.
            if (castManager.isCastConnected() && !isTablet()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            finish();
        }
    }

    /**
     * True only when the cast manager has a current lecture whose course is found in the course
     * model and is flagged as the user's own. A null at either step gives false.
     */
    private boolean isOwnedCourse() {
        Lecture lecture = castManager.getCurrentLecture();
        if(lecture == null) {
            return false;
        }
        Course course = courseModel.getCourse(lecture.getCourseId());
        return course != null && course.getIsMyCourse();
    }

    /**
     * Starts a survey load for courseId only when course surveys are enabled and the device is
     * online. The result goes to onSurveyLoaded; errors go to logError and leave surveyContainer
     * as it was.
     */
    private void fetchSurvey() {
        if (LeanplumVariables.enableCourseSurveys && NetworkStatus.isConnected()) {
            if (surveyLoadSubscription != null) {
                surveyLoadSubscription.dispose();
            }
            surveyLoadSubscription = surveyDataManager.loadSurvey(courseId)
                    .subscribe(this::onSurveyLoaded,
                            CourseTakingActivity::logError);
        }
    }

    /**
     * Keeps the loaded survey, reports a retrieve event with all its question ids, then checks at
     * once whether a question can be shown.
     */
    private void onSurveyLoaded(SurveyContainer surveyContainer) throws Exception {
        this.surveyContainer = surveyContainer;
        sendRetrieveEvent(surveyContainer.listOfQuestionIds());
        maybeShowSurvey();
    }

    private static void logError(Throwable throwable) throws Exception {
        L.log(throwable);
    }


    /**
     * Shows the next unanswered question only when course reviewing is enabled, a survey is
     * loaded, surveys are enabled, the device is online, no survey fragment is shown, a question
     * remains and the course is in the course model. Resume, lecture completion and the layout
     * handlers call it again, so a blocked check is retried later.
     */
    private void maybeShowSurvey() {
        if (!appPreferences.isCourseReviewingEnabled()) {
            return;
        }
        if (surveyContainer != null && LeanplumVariables.enableCourseSurveys && NetworkStatus.isConnected() ) {
            if (surveyFragment == null) { // show course survey if none is shown
                SurveyQuestion surveyQuestion = surveyContainer.getNextUnansweredSurveyQuestion();
               if (surveyQuestion == null) {
                   return;
                }
                Course course = courseModel.getCourse(courseId);
                if (course == null) {
                    return;
                }
                // The course's completed-lecture time must reach the threshold. For example, with
                // a threshold of 600 seconds, 540 completed seconds shows nothing, while a later
                // check at 660 shows the question.
                if (course.getCompletedLectureTotalTimeSeconds() >= LeanplumVariables.playtimeUntilNextSurveySeconds) {
                       showSurvey(surveyQuestion);
                }
            }
        }
    }

    /**
     * Adds the lecture container and course info fragments for the given extras.
     * lectureContainerFragment takes whichever fragment its container ends up holding.
     */
    private void showLectureFragments(CourseTakingExtras extras) {
        lectureContainerFragment = addFragmentIfAbsent(LectureContainerFragment.newInstance(extras.getCourseId(), extras.getLectureId(), BACKGROUND.equals(extras.getSource())), R.id.lecture_container);

        courseInfoFragment = CourseInfoFragment.newInstance(new LectureCompositeId(extras.getCourseId(), extras.getLectureId()), extras.getCourseTitle(), extras.getInstructorTitle());
        addFragmentIfAbsent(courseInfoFragment, R.id.course_info_container);
    }

    /**
     * Handles a relaunch of the running activity. Every new intent first sets the lecture
     * container's backgrounded state from its source. A non-background intent then switches to the
     * cast manager's current lecture: it closes the screen if that course is not owned, and
     * otherwise swaps both fragments for new ones.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String source = intent.getStringExtra("source");
        lectureContainerFragment.setBackgrounded(BACKGROUND.equals(source));

        if (!BACKGROUND.equals(source)) {
            if(!isOwnedCourse()) {
                finish();
                return;
            }
            Lecture currentLecture = castManager.getCurrentLecture();
            CourseTakingExtras extras = extrasFromLecture(currentLecture);
            if(extras != null) {
                courseId = extras.getCourseId();
                // replaceFragment is used here, not addFragmentIfAbsent, because the containers
                // already hold the previous lecture's fragments.
                lectureContainerFragment = replaceFragment(LectureContainerFragment.newInstance(extras.getCourseId(), extras.getLectureId(), BACKGROUND.equals(extras.getSource())), R.id.lecture_container);
                courseInfoFragment = replaceFragment(CourseInfoFragment.newInstance(new LectureCompositeId(extras.getCourseId(), extras.getLectureId()), extras.getCourseTitle(), extras.getInstructorTitle()), R.id.course_info_container);
            }
        }
    }

    /**
     * Re-checks the survey and reapplies the layout for the current orientation and full-screen
     * state. It then starts app indexing when indexing is enabled and an action exists; onPause
     * stops it under the same condition.
     */
    @Override
    public void onResume() {
        super.onResume();
        maybeShowSurvey();
        updateLayoutForOrientation();
        if (appIndexEnabled && indexingAction != null) {
            AppIndexHelper.startIndexing(viewModel.getCourse(courseId), indexingAction);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (appIndexEnabled && indexingAction != null) {
            AppIndexHelper.stopIndexing(viewModel.getCourse(courseId), indexingAction);
        }
        // When the activity leaves the foreground, the lecture container is told it is
        // backgrounded unless a cast session is connected.
        lectureContainerFragment.setBackgrounded(!castManager.isCastConnected());
    }

    /**
     * Disposes both survey subscriptions and detaches the cast listener before the base class
     * tears down, so no survey result or cast callback reaches the destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (surveySubscription != null) {
            surveySubscription.dispose();
        }
        if (surveyLoadSubscription != null) {
            surveyLoadSubscription.dispose();
        }
        castManager.removeCastListener(this);
        super.onDestroy();
    }

    /**
     * The base back handling runs first; then the bus is told of the back press and the
     * full-screen flag is cleared.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        notifyBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like back, but it finishes the activity itself instead
            // of going through the base back handling.
            case android.R.id.home:
                notifyBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Layout is reapplied on every configuration change. On phones, the full-screen state is also
     * reset and the survey is hidden or shown for the new orientation; tablets skip those two
     * steps.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
        if (!isTablet()) {
            ScreenUtils.resetFullScreen();
            updateSurveyForOrientation();
        }
    }

    /**
     * Both up-navigation lookups return the main activity intent from the navigator, so up leads
     * there whichever screen launched this one.
     */
    @Override
    public Intent getSupportParentActivityIntent() {
        return createParentIntent();
    }

    @Override
    public Intent getParentActivityIntent() {
        return createParentIntent();
    }

    private Intent createParentIntent() {
        return appNavigator.getMainActivityIntent(this);
    }

    /**
     * Tablet full-screen handling for the survey. Outside full screen it first tries to show a new
     * question. A visible survey is then hidden when full screen is on, and a hidden one is shown
     * again when it is off. Hiding keeps the same fragment and its subscription, so the question
     * comes back unchanged.
     */
    private void updateFullScreenSurvey() {
        if (!ScreenUtils.isFullScreen()) { // turn on survey if it isnt out.
           maybeShowSurvey();
        }
        if (ScreenUtils.isFullScreen() && surveyFragment != null && surveyFragment.isVisible()) { // hide survey if its being displayed
            getSupportFragmentManager().beginTransaction().hide(surveyFragment).commit();
        }
        if (!ScreenUtils.isFullScreen() && surveyFragment != null && surveyFragment.isHidden()) {// show survey if it is hidden
            getSupportFragmentManager().beginTransaction().show(surveyFragment).commit();
        }
    }

    /**
     * Phone counterpart of updateFullScreenSurvey, keyed on orientation instead of full screen:
     * landscape hides a visible survey and portrait shows a hidden one, keeping the same fragment
     * and question.
     */
    private void updateSurveyForOrientation() {
        if (Utils.getOrientation(this) == Configuration.ORIENTATION_PORTRAIT && surveyPending && surveyContainer != null) {
            maybeShowSurvey();
        }
        if (Utils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE && surveyFragment != null && surveyFragment.isVisible()) { // hide survey if its being displayed
            getSupportFragmentManager().beginTransaction().hide(surveyFragment).commit();
        }
        if (Utils.getOrientation(this) == Configuration.ORIENTATION_PORTRAIT && surveyFragment != null && surveyFragment.isHidden() ) {// show survey if it is hidden
            getSupportFragmentManager().beginTransaction().show(surveyFragment).commit();
        }
    }

    /**
     * Sizes the lecture and course info containers by device class and orientation. On tablets,
     * full screen gives the lecture the whole area; otherwise landscape puts the panes side by
     * side and portrait stacks them. On phones, landscape hides the course info and makes the
     * window full screen unless casting, and portrait restores the fixed lecture height.
     */
    private void updateLayoutForOrientation() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lectureContainer.getLayoutParams();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if(isTablet()) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            if(ScreenUtils.isFullScreen()) {
                courseInfoContainer.setVisibility(View.GONE);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                // Returning here leaves the toolbar title as it was; only the paths that reach the
                // end refresh it through the lecture container.
                return;
            } else {
                LinearLayout.LayoutParams courseInfoLayoutParams = (LinearLayout.LayoutParams) courseInfoContainer.getLayoutParams();

                Point size = Utils.getScreenSize(this);
                courseInfoContainer.setVisibility(View.VISIBLE);
                if(Utils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE) {
                    rootContainer.setOrientation(LinearLayout.HORIZONTAL);
                    // For example, on a 2560 px wide screen the lecture pane gets 2560 / 1.581 =
                    // 1619.08, cast to 1619, and the course info pane gets 940.92, cast to 940.
                    double lectureViewWidth = size.x/ sideRatio;
                    int lectureFragmentSize = (int) lectureViewWidth;
                    double courseInfoWidth = size.x - lectureViewWidth;
                    int courseFragmentSize = (int) courseInfoWidth;
                    layoutParams.width = lectureFragmentSize;
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    courseInfoLayoutParams.width = courseFragmentSize;
                    courseInfoLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                } else {
                    rootContainer.setOrientation(LinearLayout.VERTICAL);
                    // The lecture height is 9/16 of the screen width, so a 1600 px wide screen
                    // gives a 900 px tall lecture pane, with course info below at its natural
                    // height.
                    int lectureFragmentSize = (int) (size.x * 0.5625);
                    layoutParams.height = lectureFragmentSize;
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    courseInfoLayoutParams.height = (int) LinearLayout.LayoutParams.WRAP_CONTENT;
                    courseInfoLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                }
            }
        } else {
            if (Utils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE) {
                // Returns before any window flag, visibility or title change, so the layout set
                // while in portrait stays in place.
                if (castManager.isCastConnected()) {
                    return;// when cast is connected video should be locked into portrait only mode.
                }
                // On phones, landscape is the full-screen mode: the window flag hides the status
                // bar, course info is gone and the lecture takes the full height. Portrait clears
                // the flag and restores the R.dimen.video_lecture_height size.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                courseInfoContainer.setVisibility(View.GONE);
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                courseInfoContainer.setVisibility(View.VISIBLE);
                layoutParams.height = (int) getResources().getDimension(R.dimen.video_lecture_height);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
        lectureContainerFragment.updateToolbarTitle();
    }

    /**
     * Keeps the course opened, which the app reports when it comes back (BaseActivity.onStart)
     * and forgets at logout, and marks it visited.
     */
    private void loadCourse(long courseId) {
        securePreferences.put(Constants.OPENED_COURSE_ID, courseId);
        markCourseVisited(courseId);
    }

    private void trackCourseOpen(boolean firstLaunch) {
        if (firstLaunch) {
            viewModel.recordCourseAccess(courseId);
        }
    }

    /**
     * If the container already holds a fragment, as after the system restores the activity, the
     * existing fragment stays and the passed instance is not added. Returns the fragment the container holds.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T addFragmentIfAbsent(T fragment, int containerViewId) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment present = fm.findFragmentById(containerViewId);
        if (present == null) {
            // Setup runs only for a fragment that is actually added; a restored fragment is
            // returned as it is.
            FragmentHelper.setupFragment(fragment, getResources());
            FragmentHelper.addFragment(fm, fragment, containerViewId);
            return fragment;
        }
        return (T) present;
    }

    /**
     * Unlike addFragmentIfAbsent, this always installs the given instance, dropping whatever the
     * container held, and returns it so the caller can keep a reference.
     */
    private <T extends Fragment> T replaceFragment(T fragment, int containerViewId) {
        FragmentHelper.setupFragment(fragment, getResources());
        FragmentHelper.replaceFragment(getSupportFragmentManager(), fragment, containerViewId);
        return fragment;
    }

    /**
     * Shared by back press and the up arrow. Subscribers on the injected bus get an
     * OnBackButtonPressedEvent, and the full-screen flag is cleared so later layout passes use the
     * normal layout.
     */
    private void notifyBackPressed() {
        eventBus.post(new OnBackButtonPressedEvent());
        ScreenUtils.setFullScreen(false);
    }

    /**
     * The toolbar delegate is only stored here and handed back by getToolbarDelegate, which
     * returns null until a delegate is set.
     */
    @Override
    public void setDelegate(LectureToolbarDelegate lectureToolbarDelegate) {
        this.lectureToolbarDelegate = lectureToolbarDelegate;
    }

    @Override
    public LectureToolbarDelegate getToolbarDelegate() {
        return lectureToolbarDelegate;
    }

    /**
     * Tablets re-run the layout and the survey visibility for the current full-screen flag; phones
     * hand the current orientation to ScreenUtils.enterFullScreen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FullScreenClickEvent event) {
        if (isTablet()) {
            updateLayoutForOrientation();
            updateFullScreenSurvey();
        } else {
            ScreenUtils.enterFullScreen(Utils.getOrientation(this), this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConfirmDeleteDownloadsClickedEvent event) {
        // The plural resource is resolved for a quantity of one, with 1 as its format argument,
        // and shown on the root coordinator layout.
        String numberOfDeletedDownloads = getResources().getQuantityString(R.plurals.remove_download_arg, 1, 1);
        AlertUtils.showMessage(root, numberOfDeletedDownloads);
    }

    /**
     * Collapsing the player clears full screen and finishes the activity. It also replaces the
     * exit animation: 0 gives the screen underneath no enter animation, while this one slides
     * down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollapseCourseCaretEvent event) {
        ScreenUtils.setFullScreen(false);
        finish();
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    /**
     * Builds extras from a cast lecture with a null source, so the lecture container does not
     * start backgrounded. It returns null for a null lecture, and the lecture must carry its
     * course for the titles.
     */
    public CourseTakingExtras extrasFromLecture(Lecture lecture) {
        if(lecture == null) {
            return null;
        }
        return new CourseTakingExtras(null,
                lecture.getCourseId(),
                lecture.getId(),
                lecture.getCourse().getTitle(),
                lecture.getCourse().getAllInstructorsAsDisplayString());
    }

    /**
     * Reads the extras written by buildLaunchIntent; a missing id comes back as -1, which onCreate
     * treats as no course in the intent.
     */
    public CourseTakingExtras extrasFromIntent(Intent intent) {
        return new CourseTakingExtras(intent.getStringExtra("source"),
                intent.getLongExtra(COURSE_ID, -1),
                intent.getLongExtra(LECTURE_ID, -1),
                intent.getStringExtra(COURSE_TITLE),
                intent.getStringExtra(INSTRUCTOR_TITLE));
    }

    /**
     * Retries the survey load when connectivity returns, but only while no survey has been loaded
     * yet.
     */
    @Override
    public void onNetworkStateChanged(NetworkState state) {
        if (state.isConnected() && surveyContainer == null) {
            fetchSurvey();
        }
    }

    @Override
    public void onCastConnected() {

    }

    @Override
    public void onCastStopped() {

    }

    @Override
    public boolean isCasting() {
        return false;
    }

    /**
     * After an answer is sent, the answer event is reported and the survey is fetched again, so
     * later checks work on the newly loaded data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SurveySentEvent event) {
        sendAnswerEvent(event.getQuestionId(), event.getOptionId());
        fetchSurvey();
    }

    /**
     * A completed lecture may push the course's completed time past the survey threshold, so the
     * check is repeated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureMarkedAsCompleteEvent event) {
        maybeShowSurvey();
    }

    /**
     * Reports a display event, then puts the survey fragment over R.id.root with the survey slide
     * animations. The transaction goes on the back stack, which onSurveyFinished pops.
     */
    private void showSurvey(SurveyQuestion surveyQuestion) {
        if (surveyQuestion == null || !LeanplumVariables.enableCourseSurveys) return;

        sendDisplayEvent(surveyQuestion.getId());
        surveyPending = false;

        surveyFragment = SurveyFragment.Companion.newInstance(courseId, surveyQuestion);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up_survey,
                        R.anim.slide_out_down_survey,
                        R.anim.slide_in_up_survey,
                        R.anim.slide_out_down_survey)
                .replace(R.id.root, surveyFragment)
                .addToBackStack((String) null);
        // && binds tighter than ||, so the new survey starts hidden either on a phone in landscape
        // or on a tablet in full screen; the orientation and full-screen handlers show it later.
        if (!isTablet() && Utils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE || isTablet() && ScreenUtils.isFullScreen()) {
            transaction.hide(surveyFragment);
        }
        transaction.commit();

        // Survey events are observed on the UI scheduler because onSurveyFinished pops the back
        // stack and shows a Snackbar.
        surveySubscription = surveyFragment.getEvent()
                .observeOn(RxSchedulers.getUiScheduler())
                .subscribe(surveyEvent -> {
                    onSurveyFinished(fm, surveyEvent);
                });
    }

    /**
     * Ends every survey outcome the same way: it pops the back stack entry that showSurvey added,
     * clears surveyFragment so maybeShowSurvey may show another, and disposes the event
     * subscription. Only an answered survey shows the feedback Snackbar.
     */
    private void onSurveyFinished(FragmentManager fm, SurveyFragment.SurveyEvent surveyEvent) throws Exception {
        //handle survey events
        fm.popBackStack();
        surveyFragment = null;
        if (surveySubscription != null) {
            surveySubscription.dispose();
        }
        if (surveyEvent.getType() == SurveyFragment.SurveyEvent.EventType.EVENT_ANSWERED) {
            Snackbar.make(rootContainer, getString(R.string.feedback_recorded), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one survey event log from the current user, courseId, the loaded survey's id and the
     * orientation as "portrait" or "landscape", then sends it. Retrieve passes only the id list,
     * display only the question, and answer both the question and the option.
     */
    private void sendSurveyEvent(String eventType, List<Long> surveyIds, Long questionId, Long optionId) {
        // Any exception, including one from a null surveyContainer or current user, is caught
        // here, so reporting a survey event never fails the caller.
        try {
            surveyDataManager.sendEvent(courseId, new SurveyEventLog(
                    eventType, application.getCurrentUser().getId(), courseId,
                    surveyContainer.getSurvey().getId(),
                    Utils.getOrientation(this) == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape",
                    "end",
                    surveyIds,
                    optionId,
                    questionId)
            );
        } catch (Exception e) {
            L.log(e);
        }
    }

    private void sendRetrieveEvent(List<Long> eventIds) { sendSurveyEvent("retrieve", eventIds, null, null); }
    private void sendDisplayEvent(long questionId) { sendSurveyEvent("display", null, questionId, null); }
    private void sendAnswerEvent(long questionId, long optionId) { sendSurveyEvent("answer", null, questionId, optionId); }

    /**
     * Starting a lecture releases the portrait lock on phones, so rotating to landscape, the phone
     * full-screen mode, becomes possible; lockPortrait sets the lock again.
     */
    @Override
    public void onLectureStarted(Lecture lecture) {
        if(!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onLecturePaused(Lecture lecture) {

    }

    @Override
    public void onLectureEnded(Lecture lecture) {

    }

    @Override
    public void lockPortrait() {
        if(!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Child fragments reach this injector through HasSupportFragmentInjector when they request
     * injection.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Holds the values a lecture screen is opened with. Values are read back by position:
     * getSource returns the first constructor argument, getCourseId the second, getLectureId the
     * third, and the two title getters the fourth and fifth.
     */
    public class CourseTakingExtras implements Serializable {
        private String courseId;
        private long lectureId;
        private long lectureIdValue;
        private String courseTitle;
        private String instructorTitle;

        public CourseTakingExtras(String courseId, long lectureId, long lectureIdValue, String courseTitle, String instructorTitle) {
            this.courseId = courseId;
            this.lectureId = lectureId;
            this.lectureIdValue = lectureIdValue;
            this.courseTitle = courseTitle;
            this.instructorTitle = instructorTitle;
        }

        public String getSource() {
            return courseId;
        }

        public long getCourseId() {
            return lectureId;
        }

        public long getLectureId() {
            return lectureIdValue;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public String getInstructorTitle() {
            return instructorTitle;
        }
    }
}
