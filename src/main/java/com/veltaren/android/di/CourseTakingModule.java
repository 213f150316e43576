package com.veltaren.android.di;

import com.veltaren.android.analytics.CourseAnalytics;
import com.veltaren.android.analytics.CurriculumAnalytics;
import com.veltaren.android.analytics.ICourseAnalytics;
import com.veltaren.android.analytics.ICurriculumAnalytics;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.analytics.LectureAnalytics;
import com.veltaren.android.helper.SubtitlesHelper;
import com.veltaren.android.service.DownloadManager;
import com.veltaren.android.service.IDownloadManager;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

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
}
