package com.veltaren.android.di;

import android.app.Application;

import com.veltaren.android.analytics.CourseAnalytics;
import com.veltaren.android.analytics.CurriculumAnalytics;
import com.veltaren.android.analytics.ICourseAnalytics;
import com.veltaren.android.analytics.ICurriculumAnalytics;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.analytics.LectureAnalytics;
import com.veltaren.android.helper.ApplicationVideoStateManager;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.helper.SubtitlesHelper;
import com.veltaren.android.service.DownloadManager;
import com.veltaren.android.service.IDownloadManager;
import com.veltaren.android.videoshared.LectureMediaManager;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

/**
 * Course taking: what its screens, view models and jobs are handed (analytics, downloads, the
 * player's helpers).
 */
@Module
public abstract class CourseTakingModule {

    @Binds
    abstract ILectureAnalytics lectureAnalytics(LectureAnalytics analytics);

    @Binds
    abstract ICourseAnalytics courseAnalytics(CourseAnalytics analytics);

    @Binds
    abstract IDownloadManager downloadManager(DownloadManager downloadManager);

    @Provides
    static ICurriculumAnalytics curriculumAnalytics() {
        return CurriculumAnalytics.getInstance();
    }

    @Provides
    static SubtitlesHelper subtitlesHelper() {
        return SubtitlesHelper.getInstance();
    }

    /** The player the app's video state follows. */
    @Binds
    abstract LectureMediaManager lectureMediaManager(ExoplayerManager exoplayerManager);

    /** Follows the app to the background and back, and pauses playback on screens that play no video. */
    @Binds
    @IntoSet
    abstract Application.ActivityLifecycleCallbacks applicationVideoStateManager(ApplicationVideoStateManager manager);
}
