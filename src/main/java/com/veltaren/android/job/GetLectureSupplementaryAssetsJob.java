/*
 * Refetches the supplementary assets of a stored lecture and attaches them to the stored row.
 * onRun loads the lecture and goes on only when it is of lecture type with a positive asset count.
 * In that case it fetches all the assets in one page, tags each with the lecture's composite id
 * and schedules their save. A second task then loads the lecture again, sets its extras, saves it
 * and posts LectureSupplemantaryAssetsUpdatedEvent. A throwable that escapes onRun ends the job
 * without a retry.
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
import com.veltaren.android.event.LectureSupplemantaryAssetsUpdatedEvent;
import com.veltaren.android.helper.L;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GetLectureSupplementaryAssetsJob extends UdemyBaseJob {

    @Inject
    EventBus eventBus;
    @Inject
    LectureModel lectureModel;
    @Inject
    AssetModel assetModel;
    @Inject
    transient UdemyAPI20.UdemyAPI20Client apiClient;

    /**
     * Holds the course and lecture ids used for the local lookups and the asset request.
     */
    LectureCompositeId compositeId;

    /**
     * No group id is passed, unlike GetLectureJob, so this job is not placed in the lecture's
     * group.
     */
    public GetLectureSupplementaryAssetsJob(LectureCompositeId compositeId) {
        super(true, Priority.USER_FACING);
        this.compositeId = compositeId;
    }

    @Override
    public void onRun() throws Throwable {
        Lecture lecture = lectureModel.getLecture(compositeId);
        if (lecture != null && lecture.isTypeLecture()) {
            // A null or zero asset count skips the fetch, the save and the event.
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
                    // After a failed fetch the second task still runs and writes back whatever
                    // extras the loaded lecture already had.
                    L.log(ex);
                }

                this.runTask(new Runnable() {
                    @Override
                    public void run() {
                        // The extras go on the lecture as stored now: a status marked during the fetch stays.
                        Lecture stored = lectureModel.getLecture(compositeId);
                        // If the lecture was removed in the meantime nothing is saved, but the
                        // event is still posted.
                        if (stored != null) {
                            stored.setExtras(lecture.getExtras());
                            lectureModel.saveLecture(stored);
                        }
                        eventBus.post(new LectureSupplemantaryAssetsUpdatedEvent(compositeId.getLectureId()));
                    }
                });
            }
        }
    }

    private void saveAssets(List<Asset> assets) {
        assetModel.saveAssets(assets);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        // Any throwable cancels the job; it is never rerun.
        return RetryConstraint.CANCEL;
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
