/*
 * Loads one page of a lecture's notes from the API, sets each note's course, lecture and the
 * signed-in user, marks it synced and saves it, then posts a single NoteUpdatedEvent for the
 * lecture. The queue fills the fields through inject before the job runs, and the job waits for a
 * network.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.core.model.PagedResult;
import com.veltaren.android.dao.NoteModel;
import com.veltaren.android.dao.model.Note;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.NoteUpdatedEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/** Fetches a page of a lecture's notes, stores them as synced and posts a NoteUpdatedEvent. */
public class GetLectureNotesJob extends UdemyBaseJob {

    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient NoteModel noteModel;
    @Inject transient EventBus eventBus;
    @Inject transient UdemyApplication application;

    private final long lectureId;
    private final long courseId;
    private final int page;

    public GetLectureNotesJob(long lectureId, long courseId, int page) {
        // Jobs that share a group id run one at a time in the queue, and SYNC_LOW puts this behind
        // USER_FACING and SYNC work; the job is not persistent.
        super(true, Groups.lectureGroupId(lectureId), Priority.SYNC_LOW);
        this.lectureId = lectureId;
        this.courseId = courseId;
        this.page = page;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        PagedResult<Note> notes = apiClient.getLectureNotes(courseId, lectureId, page);
        for (Note note : notes.getResults()) {
            note.setCourseId(courseId);
            note.setLectureId(lectureId);
            note.setIsSynced(true);
            note.setUser(application.getCurrentUser());
            noteModel.saveNote(note);
        }
        // Posted once after the loop, also when the page held no notes.
        eventBus.post(new NoteUpdatedEvent(true, null, courseId, lectureId, 0));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A 4xx reply ends the job; other failures rerun the whole page, up to the retry limit.
        return new RetryConstraint(!isUnrecoverable(throwable));
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }
}
