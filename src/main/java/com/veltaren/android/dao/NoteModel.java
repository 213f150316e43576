/*
 * Keeps the learner's notes in the session's note table, keyed by each note's own id. Lookups do
 * not query by field: they scan the stored notes in turn and return the first one that matches.
 */
package com.veltaren.android.dao;

import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.dao.model.Note;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The learner's notes, kept in the student database. */
@Singleton
public class NoteModel extends BaseModel<Note, Long> {

    @Inject
    public NoteModel(DBHelper dbHelper) {
        super(dbHelper.getDaoSession().getNoteDao());
    }

    @Override
    protected Long resolveKey(Note entity) {
        return entity.getId();
    }

    public void saveNote(Note note) {
        _save(note);
    }

    /** The user's note on the lecture at the given second, or null. */
    public Note getNote(LectureCompositeId lectureCompositeId, long position, long userId) {
        for (Note note : loadAll()) {
            // A note matches only when course, lecture, position and user id all agree. A note
            // with no user never matches, and if several match, the first in load order wins.
            if (Long.valueOf(lectureCompositeId.getLectureId()).equals(note.getLectureId())
                    && Long.valueOf(lectureCompositeId.getCourseId()).equals(note.getCourseId())
                    && note.getPosition() == position && note.getUser() != null && Long.valueOf(userId).equals(note.getUser().getId())) {
                return note;
            }
        }
        return null;
    }
}
