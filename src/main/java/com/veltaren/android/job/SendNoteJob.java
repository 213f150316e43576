/*
 * Creates a note for a lecture locally and then syncs it to the server as a queued job. The
 * constructor fixes a random local id. onAdded stores an unsynced Note under that id and announces
 * it. onRun later reloads that row, sends the note through the API client and swaps the local row
 * for the server's reply, marked as synced. The id is the only link between the two steps, and the
 * isSynced flag tells onRun whether the work is still pending, so a rerun after a failed send
 * starts from the same local row.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.NoteModel;
import com.veltaren.android.dao.model.Note;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.NoteUpdatedEvent;
import com.veltaren.android.helper.L;
import com.veltaren.android.util.DateUtil;

import java.util.Random;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SendNoteJob extends UdemyBaseJob {
    /**
     * Non-transient fields travel with the job when it is serialized, so onRun still sees the data
     * given to the constructor.
     */
    private Long lectureId;
    private Long courseId;
    private String sourceType;
    long position = -1;
    private String body;
    private Long noteId;
    /**
     * transient keeps injected services out of Java serialization of the job; inject
     * fills them again from the app component.
     */
    @Inject
    transient NoteModel noteModel;
    @Inject
    transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject
    transient EventBus eventBus;
    @Inject
    transient UdemyApplication application;

    public SendNoteJob(final Long lectureId, final Long courseId, final String sourceType, final String body,
                       final long position) {
        super(true, true, Priority.SYNC);
        this.lectureId = lectureId;
        this.courseId = courseId;
        this.sourceType = sourceType;
        this.position = position;
        this.body = body;
        // Random local id shared by onAdded and onRun; both look the note up by it.
        noteId = Math.abs(new Random().nextLong());
    }

    @Override
    public void onAdded() {
        // Keep an unsynced local copy until the server has accepted the note.
        final Note note = new Note();
        note.setId(noteId);
        note.setBody(body);
        note.setPosition(position);
        note.setCourseId(courseId);
        note.setLectureId(lectureId);
        note.setUser(application.getCurrentUser());
        note.setCreated(DateUtil.getCurrentDate());
        note.setIsSynced(false);

        try {
            runTask(new Runnable() {
                @Override
                public void run() {
                    noteModel.saveNote(note);
                    eventBus.post(new NoteUpdatedEvent(true, sourceType, courseId, lectureId, 0));
                }
            });
        } catch (Throwable throwable) {
            // A failed local save is only logged, so adding the job goes on; onRun then finds no
            // row and returns without sending.
            L.logException(throwable);
        }
    }

    @Override
    public void onRun() throws Throwable {
        final Note note = noteModel.load(noteId);

        // Runs only for a stored row whose isSynced is exactly FALSE: a missing row, true or null
        // all return, so a note already synced is not sent twice.
        if (note == null || !Boolean.FALSE.equals(note.getIsSynced())) {
            return;
        }

        // If the send throws, the local row stays unsynced and shouldReRunOnThrowable decides
        // whether onRun runs again.
        final Note sentNote = apiClient.sendNote(courseId, lectureId, sourceType, body, position);
        sentNote.setLectureId(lectureId);
        sentNote.setCourseId(courseId);
        sentNote.setUser(note.getUser());
        sentNote.setIsSynced(true);

        // Replace the local copy with the note returned by the server.
        runTask(new Runnable() {
            @Override
            public void run() {
                // Keeps the local copy's offline path as stored now: the bookmark's frame may have been saved during the send.
                Note stored = noteModel.load(noteId);
                sentNote.setOfflinePath((stored != null ? stored : note).getOfflinePath());
                // The pre-send local copy is deleted before the server note is saved, so the
                // lecture ends with one synced note instead of both.
                noteModel.delete(note);
                noteModel.saveNote(sentNote);
                eventBus.post(new NoteUpdatedEvent(true, sourceType, courseId, lectureId, 0));
            }
        });
    }

    @Override
    public void onCancel(int reason, Throwable throwable) {
        // Only logs; the unsynced local note stays stored.
        L.logException(throwable);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return new RetryConstraint(!isUnrecoverable(throwable));
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
