/*
 * Shared base for the app's screens. onCreate injects dependencies, restores the static API token
 * from secure storage, loads the current user off the main thread, starts downloads once per
 * process and acts on a notification intent. onStart and onStop keep a process-wide count of
 * started activities so user data is refreshed only when the count is zero, and they register and
 * unregister the default EventBus. Every logout path goes through logoutWithReason, which clears
 * the session and preferences before showing LogoutActivity. Courses open through
 * CourseForwardingActivity for a result, and onActivityResult chains that result into the
 * post-enrollment screen or the course itself.
 */
package com.veltaren.android.activity;

import android.app.NotificationManager;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.InflateException;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowInsets;

import com.bumptech.glide.Glide;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.leanplum.Leanplum;
import com.leanplum.activities.LeanplumAppCompatActivity;
import com.evdenor.manager.EvdeNorManager;
import com.veltaren.android.AppNavigator;
import com.veltaren.android.AppPreferences;
import com.veltaren.android.LogoutActivity;
import com.veltaren.android.PostEnrollmentActivity;
import com.veltaren.android.SplashActivity;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.AuthAnalytics;
import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.analytics.DiscoverAnalytics;
import com.veltaren.android.analytics.SupportAnalytics;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.course.CourseForwardingActivity;
import com.veltaren.android.dao.AssetModel;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.di.Injector;
import com.veltaren.android.event.DeeplinkReceivedEvent;
import com.veltaren.android.event.DiscoverCourseSavedEvent;
import com.veltaren.android.experiments.Experiments;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.helper.NavigationHelper;
import com.veltaren.android.helper.ThreadHelper;
import com.veltaren.android.helper.UserHelper;
import com.veltaren.android.helper.ZendeskHelper;
import com.veltaren.android.interfaces.DiscoveryConfiguration;
import com.veltaren.android.job.GetDiscoverCourse;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.legacy.R;
import com.veltaren.android.rx.RxSchedulers;
import com.veltaren.android.service.DownloadManager;
import com.veltaren.android.user.UserDataManager;
import com.veltaren.android.user.UserManager;
import com.veltaren.android.util.AlertUtils;
import com.veltaren.android.util.AppData;
import com.veltaren.android.util.DeeplinkHelper;
import com.veltaren.android.util.LeanplumVariables;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.util.SecurePreferences;
import com.veltaren.android.util.UdemyHttpException;
import com.veltaren.android.util.Utils;

import io.branch.referral.Branch;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/** Base Activity that others should all inherit from */
public abstract class BaseActivity extends LeanplumAppCompatActivity {

    /**
     * Request code for the course-forwarding screen. onActivityResult reads its extras to continue
     * to a deeplinked course or to a newly enrolled one.
     */
    private static final int REQUEST_LOGIN_COURSE_DETAIL = 1010;
    /**
     * Request code for PostEnrollmentActivity. An OK result carries the enrolled course id, which
     * is then opened.
     */
    private static final int REQUEST_POST_ENROLLMENT = 1011;

    /**
     * Simple name of the concrete subclass. onCreate passes it to Leanplum.advanceTo as the state
     * name.
     */
    protected String activityName = getClass().getSimpleName();
    /**
     * Read by connectAppIndex and onStop. onCreate calls connectAppIndex once, so a subclass must
     * set this before that call or call connectAppIndex again afterwards.
     */
    public boolean appIndexEnabled = false;
    public GoogleApiClient googleApiClient;
    @Inject public AppPreferences appPreferences;
    public int retryCount = 0;
    protected Toolbar toolbar;
    /**
     * Last value read from the stored deeplink course-id preference. A value of -1 means no id was
     * stored.
     */
    private long deeplinkCourseId;
    /**
     * Shared by all instances. onStart increments it and onStop decrements it, so a 0 seen in
     * onStart means no other BaseActivity is currently started.
     */
    private static int startedCount;
    /**
     * Process-wide flag that lets startDownloads run only in the first onCreate that is not
     * skipped.
     */
    private static boolean downloadsStarted;
    /**
     * Process-wide flag that limits the Play services dialog in checkPlayServices to one showing
     * per process.
     */
    private static boolean googlePlayErrorShown;
    /**
     * Subscription to the user refresh started in onStart. onDestroy disposes it so its error
     * callback cannot reach handleError after the activity is gone.
     */
    private Disposable loadDisposable;

    @Inject protected AuthAnalytics authAnalytics;
    @Inject protected BaseAnalytics baseAnalytics;
    @Inject protected CourseModel courseModel;
    @Inject protected DiscoverAnalytics discoverAnalytics;
    @Inject protected DiscoveryConfiguration discoveryConfiguration;
    @Inject protected EventBus eventBus;
    @Inject protected JobExecuter jobExecutor;
    @Inject protected SecurePreferences securePreferences;
    @Inject protected SupportAnalytics supportAnalytics;
    @Inject protected UserDataManager userDataManager;
    @Inject protected UserHelper userHelper;
    @Inject protected AppNavigator appNavigator;
    @Inject AssetModel assetModel;
    @Inject DownloadManager downloadManager;
    @Inject Experiments experiments;
    @Inject UdemyApplication application;
    @Inject UserManager userManager;
    @Inject ZendeskHelper zendeskHelper;

    /**
     * Top system window inset last applied to the toolbar. It stays 0 until insets arrive, or for
     * good when setupToolbarWithInsets is called with false.
     */
    private int systemInsetTop = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A subclass returning true skips everything below, injection included, so its @Inject
        // fields remain null.
        if (shouldSkipOnCreate()) {
            return;
        }

        // Injection has to run before any of the @Inject fields are used further down in onCreate.
        Injector.getAppInjector().inject(this);

        if (StringUtils.isEmpty(UdemyAPIConstants.token)) {
            // The token is a static shared by API calls. It is only read back from secure storage
            // when it is null or empty, for example after the process restarts.
            UdemyAPIConstants.token = securePreferences.getString(Constants.ACCESS_TOKEN, null);
        }

        ConnectivityLifecycle.attach(this);

        // load current user to memory if it isn't loaded yet
        if (application.getCurrentUser() == null && !(this instanceof SplashActivity)) {
            // The user is loaded on a background thread so onCreate does not block. SplashActivity
            // is excluded from this load.
            ThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    userHelper.loadCurrentUser();
                }
            });
        }

        // ensure that downloads are started
        if (!downloadsStarted) {
            downloadManager.startDownloads();
            downloadsStarted = true;
        }

        // Handle push notifications
        handleNotificationIntent();
        // This only does anything if appIndexEnabled is already true at this point.
        connectAppIndex();
        // Leanplum is advanced to this screen only after the SDK has started. The splash screen is
        // never reported.
        if (Leanplum.hasStarted() && !(this instanceof SplashActivity)) {
            Leanplum.advanceTo(activityName);
        }
    }

    public void markCourseVisited(final long courseId) {
        // The visit is written on a background thread, so this method returns before the write
        // finishes.
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                courseModel.setCourseVisited(courseId);
            }
        });
    }

    protected void connectAppIndex() {
        // enable app indexing
        if (appIndexEnabled) {
            try {
                // The client is built at most once per activity, because the field stays non-null
                // afterwards. Any failure is logged and the activity carries on without indexing.
                if (googleApiClient == null) {
                    googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.b).build();
                    googleApiClient.connect();
                }
            } catch (Throwable t) {
                L.logException(t);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // reinit the current user if possible
        if (startedCount == 0 && securePreferences.contains(Constants.OPENED_COURSE_ID)) {

            // log course that was open from the app if available
            Long courseId = securePreferences.getLong(Constants.OPENED_COURSE_ID, 0L);
            // A stored value of 0 means there is no course. A non-zero id is sent as the event
            // label in text form.
            if (courseId != 0L) {
                application.trackEvent("7004", courseId.toString(), null);
            }

            final User user = userManager.getCurrentUser();
            // Refresh only when user data is not loaded yet and the user is signed in. Anonymous
            // users are skipped.
            if (!application.isUserDataLoaded() && !user.isAnonymous()) {
                // The success value is ignored. Errors arrive on the UI thread, where handleError
                // may log the user out, and the subscription is kept so onDestroy can dispose it.
                loadDisposable = userDataManager.refreshUser(user.getId())
                        .delay(500, TimeUnit.MILLISECONDS)
                        .observeOn(RxSchedulers.ui())
                        .subscribe(unit -> {
                        }, error -> {
                            L.logException(error);
                            handleError(error);
                        });
            }
        }

        // The counter is incremented after the zero check, so only the first activity to start
        // sees 0.
        startedCount++;

        try {
            // Register EventBus
            if (!EventBus.getDefault().isRegistered(BaseActivity.this)) {
                // Registration is on the default bus, not the injected eventBus field. The
                // isRegistered check avoids registering the same subscriber twice when onStart
                // repeats.
                EventBus.getDefault().register(BaseActivity.this);
            }
        } catch (Throwable t) {
            Timber.e(t);
        }

        // This manual Glide lifecycle call is paired with Glide.with(this).onStop() in onStop.
        Glide.with(this).onStart();
    }

    public boolean isAtLeastResumed() {
        // Returns true only while the lifecycle state is RESUMED. It is false again from onPause
        // onward.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    @Override
    public void onResume() {
        super.onResume();
        NetworkStatus.refreshNetworkState(this);
        // The flag is set on every resume and cleared in onPause, so it tracks whether some
        // BaseActivity is resumed.
        application.setInForeground(true);
        L.log("last activity", getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        application.setInForeground(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Balances the increment in onStart. This runs even for subclasses that skipped onCreate.
        startedCount--;

        try {
            // Any failure here, including one from disconnect, is swallowed so onStop always
            // reaches the Glide call below.
            EventBus.getDefault().unregister(this);
            // disconnect app indexing
            if (appIndexEnabled && googleApiClient != null) {
                // The client object is kept after disconnecting, so connectAppIndex will not build
                // a new one.
                googleApiClient.disconnect();
            }
        } catch (Throwable t) {
            // ignore
        }

        Glide.with(this).onStop();
    }

    protected void lockPortraitOnPhone() {
        // Tablets keep their default orientation behaviour. Only phones are pinned to portrait.
        if (!application.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onDestroy() {
        // The refresh subscription is only created in onStart under certain conditions, so it may
        // be null here.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Glide failures during low memory are logged rather than rethrown.
            Glide.with(this).onLowMemory();
        } catch (Throwable t) {
            L.logException(t);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.with(this).onTrimMemory(level);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than the two handled here falls through with no action.
        switch (requestCode) {

            case REQUEST_LOGIN_COURSE_DETAIL:
                if (resultCode == RESULT_OK && data != null) {

                    // The extra keyed signin_called is read as a course id. When it is non-zero,
                    // it takes precedence over enrolled_course_id.
                    long deepLinkCourseId = data.getLongExtra("signin_called", 0L);
                    long courseDetailNewUserId = data.getLongExtra("enrolled_course_id", 0L);

                    if (deepLinkCourseId != 0) {
                        // The id is stored as a string before moving on to the next screen.
                        securePreferences.put("deeplink_course_id", ("" + deepLinkCourseId));
                        openNextScreen(true);

                    } else if (courseDetailNewUserId != 0) {

                        // The key is the prefix plus the id, so course 42 gives a key ending in
                        // course_with_id42. The stored value is that same id as a Long.
                        String preferenceKey = "user_did_not_open_course_dashboard_for_the_first_time_for_course_with_id" + String.valueOf(courseDetailNewUserId);
                        securePreferences.put(preferenceKey, Long.valueOf(courseDetailNewUserId));

                        // The post-enrollment page is shown only when both the Leanplum variable
                        // and the discovery configuration allow it. Otherwise the course opens
                        // directly.
                        if (LeanplumVariables.enablePostEnrollmentPage && discoveryConfiguration.isPostEnrollmentEnabled()) {
                            Intent postEnrollmentIntent = new Intent(this, PostEnrollmentActivity.class);
                            PostEnrollmentActivity.putCourseIdExtra(postEnrollmentIntent, courseDetailNewUserId);
                            startActivityForResult(postEnrollmentIntent, REQUEST_POST_ENROLLMENT);
                        } else {
                            openCourse(courseDetailNewUserId, false);
                        }
                    }
                }
                break;
            case REQUEST_POST_ENROLLMENT:
                if (resultCode == RESULT_OK && data != null) {
                    long courseDetailNewUserId = data.getLongExtra("enrolled_course_id", 0L);
                    // A missing or zero id in the post-enrollment result opens nothing.
                    if (courseDetailNewUserId != 0L) {
                        openCourse(courseDetailNewUserId, false);
                    }
                }
                break;
        }
    }

    protected void handleError(Throwable error) {
        // Handles errors in this order: null is ignored. A UdemyHttpException logs out with reason
        // 1 only for a 403 that has a status message. A RuntimeException whose message contains
        // CertPathValidatorException logs out with reason 2. Any other throwable is logged. A
        // UdemyHttpException with any other status is neither logged nor acted on.
        if (error == null) return;

        if (error instanceof UdemyHttpException) {
            UdemyHttpException httpException = (UdemyHttpException) error;

            if (httpException.getStatusMessage() != null && httpException.getStatusCode() == 403) {
                logoutWithReason(1);
            }

        } else if (error instanceof RuntimeException && StringUtils.isNotEmpty(error.getMessage()) && error.getMessage().contains("CertPathValidatorException")) {
            logoutWithReason(2);

        } else {
            L.logException(error);
        }
    }

    public void openCourseByTitle(String title) {
        // A null or empty title returns at once.
        if (StringUtils.isEmpty(title)) return;

        Course course = courseModel.getCourseWithPublishedTitle(title);

        // course doesn't exist yet, let's try fetching it
        if (course == null) {
            // When the course is not stored locally, a fetch job tagged with source main is
            // queued. Nothing is opened by this call in that case.
            jobExecutor.addJob(new GetDiscoverCourse(title, DiscoverCourseSavedEvent.EventSource.main));
        } else {
            NavigationHelper.openCourseDetail(this, course);
        }
    }

    public void openCourse(Long id, Boolean fromDeeplink) {
        // Forwarding does not finish on load here. The result comes back under
        // REQUEST_LOGIN_COURSE_DETAIL.
        startCourseForwarding(id, fromDeeplink, false);
    }

    public void startCourseForwarding(Long id, Boolean fromDeeplink, Boolean finishOnLoad) {
        Intent intent = CourseForwardingActivity.createIntent(this, id, finishOnLoad);
        // The result is handled in onActivityResult under REQUEST_LOGIN_COURSE_DETAIL, which can
        // chain into post-enrollment or opening the course.
        startActivityForResult(intent, REQUEST_LOGIN_COURSE_DETAIL);
    }

    public void confirmLogout() {
        final BaseActivity activity = this;
        new SafeAsyncTask<String>(this) {
            @Override
            protected String call() {
                // Counting downloads runs in call(), so the database query stays off the main
                // thread.
                int downloadingCount = (int) assetModel.downloadingAssetCount();
                String logoutMessage = downloadingCount > 0 ?
                        getString(R.string.logout_confirmation_download_in_progress) :
                        getString(R.string.logout_confirmation).replace("Udemy", getString(R.string.app_name));
                return logoutMessage;
            }

            @Override
            protected void onSuccess(String logoutMessage) {
                // The dialog is shown only if a message came back. Confirming calls logout(), and
                // cancelling dismisses it.
                if (logoutMessage != null) {
                    authAnalytics.trackLogoutDialogShown();
                    new AlertDialog.Builder(activity)
                            .setTitle(getString(R.string.warning))
                            .setMessage(logoutMessage)
                            .setPositiveButton(R.string.signout, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    logout();
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                }
            }

            // An exception while building the message is swallowed, so no dialog appears.
            @Override
            protected void onException(Throwable exception) {
            }
        }.execute();
    }

    /**
     * Standard way to log out; other logout cases go through logoutWithReason.
     */
    public void logout() {
        logoutWithReason(0);
    }

    /**
     * Clears the session and shows the logout screen for the given reason.
     * <p>
     * 0 Normal logout
     * <p>
     * 1 The server refused access (HTTP 403)
     * <p>
     * 2 Unable to validate server due to bad certificates
     */
    protected void logoutWithReason(int reason) {
        // The session is cleared before the logout screen starts, so LogoutActivity starts with
        // the session already cleared.
        clearUserSession();
        showLogoutScreen(reason);
    }

    protected void clearUserSession() {
        // disassociate push notifications
        try {
            EvdeNorManager.a(getApplicationContext()).d();
        } catch (Throwable t) {
            // ignore
        }
        // The current user is also cleared again inside clearPreferences.
        application.setCurrentUser(null);

        Utils.clearUserData(this);
        // The token is set to null synchronously inside clearPreferences.
        clearPreferences();
        appPreferences.clear();
        Branch.getInstance(getApplicationContext()).logout();

        zendeskHelper.reset();
        experiments.clear();

        // Download and course data are cleared on a background thread, so this method returns
        // before they finish. The token is nulled again after that work completes.
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    downloadManager.clearDownloads();
                    courseModel.logout();
                } catch (Throwable t) {
                    L.logException(t);
                }
                UdemyAPIConstants.token = null;
            }
        });
        authAnalytics.trackLogout();
    }

    protected void showLogoutScreen(int reason) {
        // finish only schedules destruction, so this activity still serves as the Context for
        // starting LogoutActivity.
        finish();
        LogoutActivity.start(this, reason);
    }

    protected void clearPreferences() {
        securePreferences.remove(Constants.ACCESS_TOKEN);
        securePreferences.remove(Constants.OPENED_COURSE_ID);
        securePreferences.remove(Constants.CACHED_USER_DATA);
        securePreferences.remove(Constants.CACHED_ACCOUNT_DATA);
        securePreferences.remove("resumedLectureId");
        securePreferences.remove("search_size");
        securePreferences.remove("pref_user_accepted_qa_links");
        // Also removes the keys handled by removeTimeoutKeys in SecurePreferences.
        securePreferences.removeTimeoutKeys();
        application.setCurrentUser(null);
        securePreferences.remove("SecondsConsumedLastUpdated");
        // Removes minutesConsumed0 up to one less than LeanplumVariables.daysOfConsumption. For
        // example, a value of 7 removes keys 0 through 6.
        for (int i = 0; i < LeanplumVariables.daysOfConsumption; i++) {
            securePreferences.remove("minutesConsumed" + i);
        }
        // An explicit false is written rather than removing the key, so readers see a logged-out
        // state.
        securePreferences.put(Constants.IS_LOGGED_IN, Boolean.valueOf(false));

        // reset if we should recommend the app to others (defaults to true)
        securePreferences.put(Constants.RECOMMEND_APP, Boolean.valueOf(true));
        // reset if we should encrypt lectures, etc
        securePreferences.put("preference_encryption_required", Boolean.valueOf(false));

        // remove last active sort and filter settings
        User.removeMyCoursePrefs();

        // reset the toggles in the default shared preferences
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .remove("download_on_wifi_only")
                .remove("enable_download_sd_card")
                .remove("background_audio_mode")
                .apply();

        // The mobile-data prompt flag is reset, so the next user can be asked again.
        AppData.setWwanAsked(false);

        UdemyAPIConstants.token = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeeplinkReceivedEvent deeplinkReceivedEvent) {
        // Runs on the main thread. An unauthenticated deeplink is ignored, while an authenticated
        // one opens home and finishes this activity.
        boolean authenticated = DeeplinkHelper.getInstance().isAuthenticated();
        if (authenticated) {
            openHomeActivity();
        }
    }

    public void openSupport() {
        // Offline users get an alert instead of the help center. The analytics event is tracked in
        // both cases.
        if (!NetworkStatus.isConnected()) {
            AlertUtils.showOfflineAlert(this);
        } else {
            zendeskHelper.showHelpCenter(this);
        }

        supportAnalytics.trackSupportOpened();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleNotificationIntent reads getIntent(), and Activity.onNewIntent does not replace
        // it. The new intent's extras are seen only if setIntent was called.
        handleNotificationIntent();
    }

    /** Hook into support action bar */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves the same as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void handleNotificationIntent() {
        // The is_notification flag is cleared first, so handling the same intent again does not
        // reopen the URL. The same reset is applied to redirect_url.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("is_notification", false)) {
            // mark the notification as already acted on
            getIntent().putExtra("is_notification", false);
            if (getIntent().getExtras().getString("redirect_url", null) != null) {
                String url = getIntent().getExtras().getString("redirect_url", null);
                // mark the notification as already acted on
                getIntent().putExtra("redirect_url", (String) null);
                // open the url
                openUrl(url);
            }
        }
        // clear any notification make sure to pass the ID used to create the notification
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The cancel runs on every call, whether or not the intent came from a notification.
        mNotificationManager.cancel(7021983);
    }

    public void openUrl(String url) {
        try {
            // Failures, such as no installed app handling the URL, are logged instead of thrown.
            // FLAG_ACTIVITY_NEW_TASK starts the viewer as a new task.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Throwable t) {
            L.logException(t);
        }
    }

    public void openHome() {
        // Leads to the login intent without forcing the login screen, unless a stored deeplink
        // course applies.
        openNextScreen(false);
    }

    public void openNextScreen(boolean showLogin) {
        // reset token
        UdemyAPIConstants.token = null;

        // Check if deeplink available and now authenticated
        deeplinkCourseId = securePreferences.getLong("deeplink_open_course_page_course_id", -1L);
        // A stored course id of -1 means none. The course opens only when an id is stored and
        // DeeplinkHelper reports a pending deeplink.
        boolean authenticated = DeeplinkHelper.getInstance().hasDeeplink();

        // If there's course ID stored, open the course detail page after authentication.
        if (deeplinkCourseId != -1 && authenticated) {
            openCourse(deeplinkCourseId, authenticated);

        } else {
            Intent loginActivityIntent = appNavigator.getLoginActivityIntent(this, showLogin);

            // If AppNavigator returns no intent, nothing starts and this activity stays open.
            if (loginActivityIntent != null) {
                startActivity(loginActivityIntent);
                finish();
            }
        }
    }

    protected void openHomeActivity() {
        // Try to retrieve the deepLinkedCourseId if exists
        deeplinkCourseId = securePreferences.getLong("deeplink_open_course_page_course_id", -1L);
        startActivity(appNavigator.getMainActivityIntent(this));
        finish();
    }

    /**
     * sets up the toolbar for this activity
     *
     * @param hasDisplayHomeAsUp true if you want to display the up navigation view
     * @param hasTitle           whether the toolbar title should be displayed
     */
    protected void setupToolbar(boolean hasDisplayHomeAsUp, boolean hasTitle) {
        setupToolbarWithInsets(hasDisplayHomeAsUp, hasTitle, true);
    }

    /**
     * sets up the toolbar for this activity
     *
     * @param hasDisplayHomeAsUp          true if you want to display the up navigation view
     * @param hasTitle                    whether the toolbar title should be displayed
     * @param consumesFitsSystemWindowsUI whether the toolbar pads itself by the top system window inset
     */
    protected void setupToolbarWithInsets(boolean hasDisplayHomeAsUp, boolean hasTitle, boolean consumesFitsSystemWindowsUI) {
        // findViewById only finds the toolbar after the layout is set, so call this after
        // setContentView. setSupportActionBar runs even when the toolbar is null, before the null
        // check.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (toolbar == null) return;

        if (consumesFitsSystemWindowsUI) {
            // When enabled, the toolbar pads its own top by the status bar inset whenever insets
            // are dispatched.
            toolbar.setOnApplyWindowInsetsListener((view, windowInsets) -> onApplyInsets(view, windowInsets));
        }

        // The action bar can still be null here, so both display options are guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(hasDisplayHomeAsUp);
            getSupportActionBar().setDisplayShowTitleEnabled(hasTitle);
        }

        ViewCompat.setElevation(toolbar, getResources().getDimension(R.dimen.toolbar_elevation));
    }

    private WindowInsets onApplyInsets(View view, WindowInsets windowInsets) {
        // Only the top padding is replaced; left, right and bottom padding are kept. The insets
        // are returned unconsumed, so other views still receive them.
        systemInsetTop = windowInsets.getSystemWindowInsetTop();
        toolbar.setPadding(toolbar.getPaddingLeft(), systemInsetTop, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        return windowInsets;
    }

    protected boolean shouldSkipOnCreate() {
        // Subclasses override this to return true when onCreate should stop after super.onCreate.
        return false;
    }

    /**
     * Tells whether we are in a tablet layout.
     */
    /** Whether the lecture screens use the newer toolbar with its extension item; not in this build. */
    public boolean isNewToolbarEnabled() {
        return false;
    }

    protected boolean isTablet() {
        // Delegates to the application's tablet check, the same one lockPortraitOnPhone uses.
        return application.isTablet();
    }

    /** Used to display missing PlayServices popup */
    public boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Returns true only on SUCCESS. A user-resolvable error shows the install dialog once per
        // process. A non-resolvable error returns false with no dialog.
        if (result != ConnectionResult.SUCCESS) {

            if (googleAPI.isUserResolvableError(result)) {
                if (!googlePlayErrorShown) {

                    new AlertDialog.Builder(BaseActivity.this)
                            .setTitle(R.string.google_play_services_error_title)
                            .setMessage(R.string.google_play_services_error_message)
                            .setNegativeButton(R.string.not_now, null)
                            .setPositiveButton(R.string.install, (dialog, which) -> {
                                // Asks Play services to resolve the missing or outdated install
                                // from this activity.
                                googleAPI.makeGooglePlayServicesAvailable(this);
                            })
                            .show();
                    googlePlayErrorShown = true;
                }
            }
            return false;
        }
        return true;
    }

    protected void inflateStub(int stubId) {
        ViewStub stub = (ViewStub) findViewById(stubId);
        // The stub is inflated only when Play services are available; otherwise it stays
        // uninflated. An InflateException is logged and the screen continues.
        if (checkPlayServices()) {
            try {
                stub.inflate();
            } catch (InflateException expected) {
                L.logException(expected);
            }
        }
    }

    public int getSystemInsetTop() {
        // Returns 0 until insets have been applied to the toolbar.
        return systemInsetTop;
    }
}
