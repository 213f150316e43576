package com.veltaren.android.dao;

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
}
