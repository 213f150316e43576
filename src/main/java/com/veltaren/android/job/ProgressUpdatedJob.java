/*
 * Records lecture playback progress and sends it to the server in batches. The constructor
 * captures the playback context and a timestamp, and onAdded stores the position on the lecture as
 * a pending start-position update. onRun first flushes a leftover batch that
 * ProgressUpdatedJobHelper holds for another lecture and uploads records kept in
 * OfflineProgressModel. It then appends this record to the helper batch, posts the batch when the
 * helper says it is full or playback reached the end, and moves the played position to the
 * lecture's start position. The helper's batch is static state shared by every job; failed batches
 * go to the offline store, unless the failure is unrecoverable, in which case they are dropped.
 */
package com.veltaren.android.job;

import android.util.LongSparseArray;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.OfflineProgressModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.dao.model.OfflineProgress;
import com.veltaren.android.dao.model.SimpleNameValuePair;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.helper.AppRatingHelper;
import com.veltaren.android.helper.L;
import com.veltaren.android.helper.ProgressUpdatedJobHelper;
import com.veltaren.android.util.NetworkStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ProgressUpdatedJob extends UdemyBaseJob {

    @Inject transient LectureModel lectureModel;
    @Inject transient CourseModel courseModel;
    @Inject transient EventBus eventBus;
    @Inject transient OfflineProgressModel offlineProgressModel;
    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient UdemyApplication udemyApplication;
    @Inject transient BaseAnalytics analytics;

    /**
     * Transient, so after deserialization it is null and loadLecture reads it again by composite
     * id.
     */
    private transient Lecture lecture;
    /**
     * Holds both course and lecture id, which are needed to reload the lecture and to tag the JSON
     * record.
     */
    private LectureCompositeId lectureCompositeId;
    /**
     * The flag fields hold 0 or 1 because they are sent as numbers in the progress JSON.
     */
    private int downloaded;
    private int position;
    private int total;
    private int backgroundProgress;
    private int androidPlayer;
    private int chromecastDisplay;
    private int offlineProgress;
    /**
     * Fixed at construction, so a record sent later still carries the time the progress happened.
     */
    private String timestamp;
    /**
     * With the three-argument constructor this stays 0.0f; the other two constructors set it.
     */
    private float playbackSpeed;

    public ProgressUpdatedJob(Lecture lecture, int position, int total) {
        super(true, true, Groups.lectureGroupId(lecture.getId()), Priority.SYNC);
        this.lectureCompositeId = lecture.generateCompositeIdObject();
        this.downloaded = (lecture.hasOfflineContent()) ? 1 : 0;
        this.position = position;
        this.total = total;
        // The static instance is used because the injected fields are not set while the
        // constructor runs.
        this.backgroundProgress = (UdemyApplication.getInstance().isInForeground()) ? 0 : 1;
        this.androidPlayer = 0;
        this.chromecastDisplay = 0;
        this.offlineProgress = (UdemyApplication.getInstance().isOnline()) ? 0 : 1;

        final TimeZone tz = TimeZone.getDefault();
        // The Z pattern writes a numeric offset, so a local 14:05:09 at UTC+1 ends in
        // T14:05:09+0100.
        SimpleDateFormat zFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        zFormat.setTimeZone(tz);
        this.timestamp = zFormat.format(new Date());
    }

    public ProgressUpdatedJob(Lecture lecture, int position, int total, boolean chromecastDisplay,
                              boolean androidPlayer) {
        this(lecture, position, total, chromecastDisplay, androidPlayer, 1.0f); // default value for playback speed is 1
    }

    public ProgressUpdatedJob(Lecture lecture, int position, int total, boolean chromecastDisplay,
                              boolean androidPlayer, float playbackSpeed) {
        // Chains to the base constructor, then replaces the flags it set to 0.
        this(lecture, position, total);
        this.chromecastDisplay = (chromecastDisplay) ? 1 : 0;
        this.androidPlayer = (androidPlayer) ? 1 : 0;
        this.playbackSpeed = playbackSpeed;
    }

    /**
     * A null result is not cached, so every later call tries the model again.
     */
    private Lecture loadLecture() {
        if (lecture == null) {
            lecture = lectureModel.getLecture(lectureCompositeId);
        }
        return lecture;
    }

    @Override
    public void onAdded() {
        // Rating points are added even when the lecture is missing or a preview.
        AppRatingHelper appRatingHelper = new AppRatingHelper();
        appRatingHelper.addPoints(15L);

        final Lecture lecture = loadLecture();
        if (lecture == null) {
            L.logMessage("could not find lecture for update. id: %s", lectureCompositeId.getLectureId());
            analytics.trackEvent("Lecture Progress Can't Add");
            return;
        }

        if (lecture.isPreviewLecture()) {
            analytics.trackEvent("Lecture Progress Can't Add");
            return;
        }

        analytics.trackEvent("Lecture Progress Added");
        // The pending update is kept until onRun moves it to the start position, or onCancel
        // clears it.
        runInTransaction(new Runnable() {
            @Override
            public void run() {
                lecture.setStartPositionUpdate(position);
                lectureModel.saveLecture(lecture);
            }
        });
    }

    @Override
    public void onRun() throws Throwable {
        // send out any leftover progress
        long existingLectureJsonId = ProgressUpdatedJobHelper.getLectureId();
        long existingCourseId = ProgressUpdatedJobHelper.getCourseId();
        // -1 means the helper holds no batch; a batch for this same lecture is not flushed,
        // because this record is appended to it below.
        if (existingLectureJsonId != -1 && existingLectureJsonId != lectureCompositeId.getLectureId()) {
            final LectureCompositeId compositeId = new LectureCompositeId(existingCourseId, existingLectureJsonId);
            final Lecture oldLecture = lectureModel.getLecture(compositeId);
            // If the old lecture is no longer stored, or the post fails but may still succeed, the
            // leftover batch is moved to the offline store, which posts each record under its own ids.
            if (oldLecture != null) {
                try {
                    // sendProgress posts the whole helper batch under the old lecture's ids and
                    // clears it only after the call returns.
                    sendProgress(oldLecture);
                } catch (Throwable throwable) {
                    L.logException(throwable);
                    reportError(throwable);
                    if (isUnrecoverable(throwable)) {
                        ProgressUpdatedJobHelper.clearProgress();
                    } else {
                        storeLeftoverOffline();
                    }
                }
            } else {
                storeLeftoverOffline();
            }
        }
        // The leftover batch was handled before this check, so it is flushed even when this job's
        // lecture turns out to be unusable.
        final Lecture lecture = loadLecture();
        if (lecture == null) {
            L.logMessage("could not find lecture for update. id: %s", lectureCompositeId.getLectureId());
            analytics.trackEvent("Lecture Progress Invalid");
            return;
        }

        if (lecture.isPreviewLecture()) {
            L.logMessage("this is not an enrolled course");
            analytics.trackEvent("Lecture Progress Invalid");
            return;
        }

        // A zero position or total drops the record without sending it or moving the start
        // position.
        if (total == 0 || position == 0) {
            analytics.trackEvent("Lecture Progress Invalid");
            return;
        }

        // A failure here propagates out of onRun before this record is appended, and
        // shouldReRunOnThrowable decides whether the job runs again.
        syncOfflineProgress();

        // The Wi-Fi flag is read at run time, unlike the other flags, which were captured at
        // construction.
        int networkType = NetworkStatus.isWifiConnected() ? 1 : 0;
        JSONObject progressObject = new JSONObject();
        progressObject.put("position", position);
        progressObject.put("total", total);
        progressObject.put("is_offline_progress", offlineProgress);
        progressObject.put("is_bg_progress", backgroundProgress);
        progressObject.put("is_android_player", androidPlayer);
        progressObject.put("playback_speed", playbackSpeed);
        progressObject.put("is_downloaded_content", downloaded);
        progressObject.put("extdisplay_chromecast", chromecastDisplay);
        progressObject.put("is_wifi", networkType);
        progressObject.put("course_id", lectureCompositeId.getCourseId());
        progressObject.put("lecture_id", lectureCompositeId.getLectureId());
        progressObject.put("time", timestamp);
        JSONObject context = new JSONObject();
        context.put("type", "Lecture");
        progressObject.put("context", context);

        // appended tells the catch whether this record already sits in the helper batch, so it is
        // not stored twice.
        boolean appended = false;
        try {
            ProgressUpdatedJobHelper.appendProgress(progressObject);
            appended = true;
            analytics.trackEvent("Lecture Progress Object Created", progressObject);
            // position == total forces a send at the end of playback; for example, 300 of 300
            // sends at once, whatever the batch size.
            if (ProgressUpdatedJobHelper.hasEnoughProgress() || position == total) {
                sendProgress(lecture);
            }
        } catch (Throwable throwable) {
            reportError(throwable);
            // The batch that failed to go out, this record included, is sent with the stored
            // records before the next progress.
            if (appended) {
                storeLeftoverOffline();
            } else {
                // The record never reached the batch, so it is stored alone.
                offlineProgressModel.insertProgress(progressObject.toString());
            }
        }

        Integer startPositionUpdate = lecture.getStartPositionUpdate();
        Integer startPosition = lecture.getStartPosition();
        // Equal, non-null values mean there is nothing new to write; if either is null the update
        // goes ahead.
        if (startPosition != null && startPositionUpdate != null
                && startPosition.intValue() == startPositionUpdate.intValue()) {
            return;
        }

        // Otherwise the played position becomes the new start position, on the lecture as stored
        // now: a completion marked while this job ran stays.
        Lecture stored = lectureModel.getLecture(lectureCompositeId);
        if (stored != null) {
            stored.setStartPosition(position);
            // reset startPositionUpdate
            stored.setStartPositionUpdate(null);
            lectureModel.saveLecture(stored);
        }
    }

    /**
     * Splits the helper batch into one offline row per record, and clears the batch only after
     * every row is inserted; malformed JSON throws before anything is cleared.
     */
    private void storeLeftoverOffline() throws JSONException {
        JSONArray leftover = new JSONArray(ProgressUpdatedJobHelper.getProgressJson());
        for (int i = 0; i < leftover.length(); i++) {
            offlineProgressModel.insertProgress(leftover.getJSONObject(i).toString());
        }
        ProgressUpdatedJobHelper.clearProgress();
    }

    /**
     * Only 405 and 404 failures are tracked; any other throwable produces no analytics event.
     */
    private void reportError(Throwable throwable) {
        String eventName;
        if (isMethodNotAllowed(throwable)) {
            eventName = "405";
            analytics.trackEvent("Lecture Progress API 4XX Response",
                    new SimpleNameValuePair("error code", eventName));
        } else if (isNotFound(throwable)) {
            eventName = "404";
            analytics.trackEvent("Lecture Progress API 4XX Response",
                    new SimpleNameValuePair("error code", eventName));
        }
    }

    /**
     * If postProgress throws, the batch is not cleared and the count event is not sent; the count
     * is read before clearing.
     */
    public void sendProgress(Lecture lecture) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ProgressUpdatedJobHelper.getProgressJson());
        apiClient.postProgress(lecture.getCourseId(), lecture.getId(), body);
        analytics.trackEvent("Lecture Progress Sent", new SimpleNameValuePair("count", Integer.valueOf(ProgressUpdatedJobHelper.getProgressSize())));
        ProgressUpdatedJobHelper.clearProgress();
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        // The lecture as stored now, not the copy read when the run began: a status marked since stays.
        final Lecture lecture = lectureModel.getLecture(lectureCompositeId);
        if (lecture == null) {
            return;
        }
        // Drops the pending update that onAdded stored.
        lecture.setStartPositionUpdate(null);
        lectureModel.saveLecture(lecture);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Each failure is reported, and the job runs again unless isUnrecoverable says it cannot
        // succeed.
        reportError(throwable);
        return new RetryConstraint(!isUnrecoverable(throwable));
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    /**
     * Groups stored offline records by lecture id and sends one POST per lecture; for example, two
     * rows for lecture 7 and one for lecture 9 give two requests. Rows with missing ids or
     * unparsable JSON are deleted without being sent.
     */
    private void syncOfflineProgress() {
        if (!this.udemyApplication.isOnline()) {
            return;
        }

        List<OfflineProgress> list = offlineProgressModel.getOfflineProgressList();
        if (list == null || list.size() == 0) {
            return;
        }

        LongSparseArray<JSONArray> progressArrays = new LongSparseArray<>();
        LongSparseArray<Long> courseIds = new LongSparseArray<>();
        LongSparseArray<List<OfflineProgress>> offlineItems = new LongSparseArray<>();

        for (OfflineProgress offlineItem : list) {
            try {
                JSONObject json = new JSONObject(offlineItem.getProgressData());
                // optLong falls back to 0, so a missing id is treated the same as an id of zero.
                long lectureId = json.optLong("lecture_id", 0);
                long courseId = json.optLong("course_id", 0);

                // no data, delete it from our store
                if (lectureId == 0 || courseId == 0) {
                    offlineProgressModel.deleteOfflineProgress(offlineItem);
                    continue;
                }

                // The course id of a lecture's first row is used for all of that lecture's rows.
                if (progressArrays.get(lectureId) == null) {
                    progressArrays.append(lectureId, new JSONArray());
                    courseIds.append(lectureId, courseId);
                    offlineItems.append(lectureId, new ArrayList<>());
                }
                JSONArray progressArray = progressArrays.get(lectureId);
                progressArray.put(json);
                offlineItems.get(lectureId).add(offlineItem);
            } catch (JSONException e) {
                Timber.e(e);
                offlineProgressModel.deleteOfflineProgress(offlineItem);
            }
        }

        // LongSparseArray keeps its keys sorted, so lectures are posted in ascending id order, and
        // a throw stops the loop with later lectures left in the store.
        for (int i = 0; i < progressArrays.size(); i++) {
            long lectureId = progressArrays.keyAt(i);
            long courseId = courseIds.get(lectureId);
            JSONArray progressArray = progressArrays.valueAt(i);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), progressArray.toString());
            try {
                apiClient.postProgress(courseId, lectureId, body);
            } catch (RuntimeException e) {
                // Records the server refused are dropped; others stay for the job's next run.
                if (isUnrecoverable(e)) {
                    deleteOfflineProgress(offlineItems.get(lectureId));
                }
                throw e;
            }
            // Rows are deleted only after their lecture's post returns.
            deleteOfflineProgress(offlineItems.get(lectureId));
        }
    }

    /**
     * Deletes each row in turn.
     */
    private void deleteOfflineProgress(List<OfflineProgress> items) {
        for (OfflineProgress item : items) {
            offlineProgressModel.deleteOfflineProgress(item);
        }
    }
}
