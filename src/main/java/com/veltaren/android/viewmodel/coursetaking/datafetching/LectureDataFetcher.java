/*
 * Delivers one lecture of a fixed course, taken from the local store, and queues a load job when
 * the stored copy is missing or has an unusable asset. The course id is fixed when the fetcher is
 * built, and each fetch supplies the lecture id; together they form the composite key. Fresh data
 * reaches the view through the job, not through this class, and refresh does nothing.
 */
package com.veltaren.android.viewmodel.coursetaking.datafetching;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.job.GetLectureJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.viewmodel.BaseLectureViewModel;
import com.veltaren.android.viewmodel.IDataFetch;

import javax.inject.Inject;

public class LectureDataFetcher implements IDataFetch<BaseLectureViewModel> {
    @Inject
    LectureModel lectureModel;
    @Inject JobExecuter jobExecuter;
    @Inject UdemyApplication application;


    private Long lectureId;
    private Long courseId;

    public LectureDataFetcher(long courseId) {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        this.courseId = courseId;
    }

    @Override
    public void fetch(BaseLectureViewModel model, long lectureId) {
        this.lectureId = lectureId;
        // For example, course 3 and lecture 17 give the key (3, 17); the same key goes into any
        // job queued below.
        LectureCompositeId lcid = new LectureCompositeId(this.courseId, this.lectureId);

        Lecture lecture = lectureModel.getLecture(lcid);
        if (lecture == null) {
            // Nothing is delivered here, so the view waits until the job's result reaches it.
            jobExecuter.addJob(new GetLectureJob(lcid));
        }
        else {
            if (lecture.assetNotAvailableOrExpired()) {
                // show the cached lecture where usable while a fresh copy is requested
                if (
                        (lecture.getAsset() != null && !application.isOnline())
                     || lecture.isTypeQuiz()
                   ) {
                    model.onDataReceived(lecture);
                }

                jobExecuter.addJob(new GetLectureJob(lcid));
            }
            else {
                // The stored lecture is usable, so no job is queued.
                model.onDataReceived(lecture);
            }
        }
    }

    @Override
    public void refresh() {
    }

}
