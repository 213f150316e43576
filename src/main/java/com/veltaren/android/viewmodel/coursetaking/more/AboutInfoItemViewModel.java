/*
 * Backs the About item of the course-taking More screen: it loads one course by id and exposes its
 * favorite and archive state and some app settings as bindable properties. setView has to come
 * first, because it stores the view and starts the fetch; onDataReceived then shows the course and
 * notifies the course, favorited and archived bindings. The navigation actions pause playback
 * before forwarding to the view. The archive and favorite toggles change the local course, queue a
 * job that posts the new time, save the course and notify the matching binding.
 */
package com.veltaren.android.viewmodel.coursetaking.more;

import com.android.databinding.library.baseAdapters.BR;
import com.veltaren.android.AppPreferences;
import com.veltaren.android.cast.CastManager;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.di.Injector;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.interfaces.CourseTakingConfiguration;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.PostArchiveJob;
import com.veltaren.android.job.PostFavoriteJob;
import com.veltaren.android.job.UnenrollCourseJob;
import com.veltaren.android.view.coursetaking.MoreContract;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.IDataReceiver;
import com.veltaren.android.viewmodel.coursetaking.datafetching.AboutInfoDataFetcher;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class AboutInfoItemViewModel extends BaseMoreInfoItemViewModel
        implements IDataReceiver<Course> {

    /**
     * These fields are filled by the app injector in the constructor through the generated members
     * injector.
     */
    @Inject
    ExoplayerManager exoplayerManager;
    @Inject
    CourseModel courseModel;
    @Inject
    JobExecuter jobExecuter;
    @Inject
    AppPreferences appPreferences;
    @Inject
    CourseTakingConfiguration courseTakingConfiguration;
    @Inject
    CastManager castManager;

    private long courseId;
    private MoreContract.View view;
    private Course course;
    /**
     * The fetcher delivers its result back through onDataReceived on this object.
     */
    private IDataFetch<AboutInfoItemViewModel> dataFetcher = new AboutInfoDataFetcher();
    private CompositeDisposable disposables = new CompositeDisposable();

    public AboutInfoItemViewModel(long courseId) {
        this.courseId = courseId;
        // Injection runs before anything else here, so the injected fields are set for every later
        // method.
        Injector.getAppInjector().inject(this);
        setTitle("About");
    }

    /**
     * Behaves like the base setter: it stores the title and notifies BR.itemTitle listeners.
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.itemTitle);
    }

    public void setView(MoreContract.View view) {
        this.view = view;
        // Each call fetches again, even when a course is already held.
        dataFetcher.fetch(this, courseId);
    }

    @Override
    public void onDataReceived(Course course) {
        // Requires a view from setView; the view is shown the course before the course is stored
        // and bindings are notified.
        this.view.showCourse(course);
        this.course = course;
        notifyPropertyChanged(BR.course);
        notifyPropertyChanged(BR.favorited);
        notifyPropertyChanged(BR.archived);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fetcher is refreshed and the disposables are disposed after the base teardown.
        dataFetcher.refresh();
        disposables.dispose();
    }

    public void clearLifecycle() {
        exoplayerManager.pausePlayback(false, false);
        this.view.clearLifecycle();
    }

    public void openDiscussions() {
        exoplayerManager.pausePlayback(false, false);
        this.view.openDiscussions();
    }

    public void openDownloads() {
        exoplayerManager.pausePlayback(false, false);
        this.view.openDownloads();
    }

    public void openCertificate() {
        exoplayerManager.pausePlayback(false, false);
        this.view.openCertificate();
    }

    public void openSettings() {
        exoplayerManager.pausePlayback(false, false);
        this.view.openSettings();
    }

    public void openHelp() {
        exoplayerManager.pausePlayback(false, false);
        this.view.openHelp();
    }

    /**
     * Does nothing before the course loads. The state is toggled first so the queued job carries
     * the new archive time, then the course is saved and the binding notified.
     */
    public void toggleArchived() {
        if (course != null) {
            course.toggleArchiveState();
            jobExecuter.addJob(new PostArchiveJob(courseId, course.getArchiveTime()));
            courseModel.saveCourse(course);
            notifyPropertyChanged(BR.archived);
        }
    }

    public void toggleFavorited() {
        if (course != null) {
            course.toggleFavoriteState();
            jobExecuter.addJob(new PostFavoriteJob(courseId, course.getFavoriteTime()));
            courseModel.saveCourse(course);
            notifyPropertyChanged(BR.favorited);
        }
    }


    public void openCourseDetails() {
        if (course == null) {
            return;
        }
        view.openCourseDetails();
    }

    /**
     * Stops local playback and casting before queuing the unenroll job; nothing on the view
     * changes here.
     */
    public void unenroll() {
        if (course == null) {
            return;
        }
        exoplayerManager.stopPlayback();
        castManager.stopCasting();
        jobExecuter.addJob(new UnenrollCourseJob(courseId));
    }

    public boolean hasCourse() {
        return course != null;
    }

    /**
     * A course counts as favorited when its favorite time is non-empty; a null or empty time, or
     * no course, gives false.
     */
    public boolean isFavorited() {
        if (course == null) {
            return false;
        }
        return StringUtils.isNotEmpty(course.getFavoriteTime());
    }

    /**
     * Uses the same rule as isFavorited, applied to the archive time.
     */
    public boolean isArchived() {
        if (course == null) {
            return false;
        }
        return StringUtils.isNotEmpty(course.getArchiveTime());
    }

    public boolean isConfigurationEnabled() {
        return courseTakingConfiguration.isEnabled();
    }

    public boolean isQaEnabled() {
        return appPreferences.isQAEnabled();
    }

    public boolean isSocialSharingEnabled() {
        return appPreferences.isSocialSharingEnabled();
    }

    public Course getCourse() {
        return course;
    }
}
