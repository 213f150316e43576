/*
 * Refreshes from the server one lecture that is already stored locally, along with its
 * supplementary assets. onRun stops unless a stored lecture of lecture type exists. It then
 * fetches the lecture, fills in its course id and start position, fetches all of its assets in one
 * page and schedules their save, and after that schedules the lecture save through runTask. The
 * lecture save keeps the stored pending progress status and posts LectureUpdatedEvent. The queue
 * group is keyed by lecture id, so jobs for one lecture share a group.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.AssetModel;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Asset;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.dao.model.SupplementaryAssetRequest;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.LectureUpdatedEvent;
import com.veltaren.android.helper.L;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GetLectureJob extends UdemyBaseJob {

    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient LectureModel lectureModel;
    @Inject transient AssetModel assetModel;
    @Inject transient EventBus eventBus;

    /**
     * Identifies the lecture by course id and lecture id. It is read at construction for the group
     * id and again for every lookup and fetch.
     */
    public LectureCompositeId compositeId;

    public GetLectureJob(LectureCompositeId compositeId) {
        super(true, Groups.lectureGroupId(compositeId.getLectureId()), Priority.USER_FACING);
        this.compositeId = compositeId;
    }

    @Override
    public void onRun() {
        Lecture offlineLecture = lectureModel.getLecture(compositeId);
        Lecture lecture;
        if (offlineLecture == null || !offlineLecture.isTypeLecture()) {
            return;
        }

        lecture = apiClient.getSubscribedCourseLecture(compositeId.getCourseId(), compositeId.getLectureId());

        // A null fetch result also ends the job, with nothing saved and no event posted.
        if (lecture == null) {
            return;
        }

        lecture.setCourseId(compositeId.getCourseId());

        // the server reports the position in seconds, as the player reads it; keep it as the update value too
        if (lecture.getStartPosition() != null) {
            lecture.setStartPositionUpdate(lecture.getStartPosition());
        }

        // The asset count serves as the page size on page 1, so a lecture reporting 3 assets gets
        // all of them in a single request of size 3.
        if (lecture.getNumSupplementaryAssets() != null && lecture.getNumSupplementaryAssets() > 0) {
            try {
                SupplementaryAssetRequest supplementaryAssetRequest =
                    apiClient.getSupplementaryAssets(compositeId.getCourseId(), compositeId.getLectureId(), 1, lecture.getNumSupplementaryAssets());

                if (supplementaryAssetRequest != null && supplementaryAssetRequest.getResults() != null) {
                    List<Asset> assets = supplementaryAssetRequest.getResults();
                    for (Asset asset : assets) {
                        asset.setResourceLectureCompositeId(lecture.getSafeCompositeId());
                    }
                    runTask(() -> saveAssets(assets));
                    lecture.setExtras(assets);
                }
            } catch (Throwable ex) {
                // A failed asset fetch is logged and swallowed, so the lecture is still saved,
                // without extras.
                L.log(ex);
            }
        }

        runTask(() -> saveLecture(lecture));
        // cacheViewData runs on the fetched object right after its save is passed to runTask.
        lecture.cacheViewData();
    }

    private void saveAssets(List<Asset> assets) {
        assetModel.saveAssets(assets);
    }

    private void saveLecture(Lecture lecture) {
        // A status marked here and not yet sent stays pending, as stored now, for LectureMarkCompleteJob.
        Lecture stored = lectureModel.getLecture(compositeId);
        if (stored != null) {
            lecture.setProgressStatusUpdate(stored.getProgressStatusUpdate());
        }
        lectureModel.saveLecture(lecture);
        eventBus.post(new LectureUpdatedEvent(compositeId.getLectureId()));

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        // Reruns on any throwable except those that isUnrecoverable accepts.
        return new RetryConstraint(!isUnrecoverable(throwable));
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onCancel(int i, Throwable throwable) {
    }

    @Override
    public void onAdded() {
    }
}
