/*
 * Lists the current user's notes for one course and lecture in a two-line ListView added to the
 * shared container. loadNotes runs from onResume and from a NoteUpdatedEvent for the same lecture.
 * In a SafeAsyncTask it reads every note from NoteModel, keeps the matching ones, sorts them by
 * position and maps each to a time/body row. onSuccess then swaps those rows into the list the
 * adapter shows, so the adapter built in onCreate must exist first.
 */
package com.veltaren.android.activity.coursetaking;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.activity.SafeAsyncTask;
import com.veltaren.android.dao.NoteModel;
import com.veltaren.android.dao.model.Note;
import com.veltaren.android.event.NoteUpdatedEvent;
import com.veltaren.android.legacy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The signed-in learner's notes (bookmarks) of a lecture, as the app keeps them: each one's time and text, in the lecture's order. */
public class BookmarksActivity extends BaseActivity {

    public static final String COURSE_ID = "courseId";
    public static final String LECTURE_ID = "lectureId";

    @Inject NoteModel noteModel;

    /**
     * Backing list of the SimpleAdapter, where each map holds the "time" and "body" keys bound to
     * text1 and text2. It is only replaced in onSuccess.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    public static Intent prepareIntent(Intent intent, long courseId, long lectureId) {
        return intent.putExtra(COURSE_ID, courseId).putExtra(LECTURE_ID, lectureId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate, and noteModel is first used in loadNotes, which
        // runs no earlier than onResume.
        UdemyApplication.getInstance().getAppComponent().inject(this);
        setContentView(R.layout.activity_lecture_page);
        setTitle(R.string.notes);
        // The list is built in code rather than as a fragment, so every onCreate makes a new one,
        // and onResume refills it.
        ListView list = new ListView(this);
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[] {"time", "body"}, new int[] {android.R.id.text1, android.R.id.text2});
        list.setAdapter(adapter);
        ((ViewGroup) findViewById(R.id.lecture_page_container)).addView(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so notes changed elsewhere show
        // up.
        loadNotes();
    }

    /** Sent when a note of a lecture is stored or fetched. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteUpdatedEvent event) {
        // Only events for this screen's lecture trigger a reload; loadNotes filters by course and
        // user.
        if (event.getLectureId() == getIntent().getLongExtra(LECTURE_ID, 0)) {
            loadNotes();
        }
    }

    private void loadNotes() {
        final long courseId = getIntent().getLongExtra(COURSE_ID, 0);
        final long lectureId = getIntent().getLongExtra(LECTURE_ID, 0);
        // Read on the main thread before the task starts. The boxed userId is compared with equals
        // in the filter.
        final Long userId = UdemyApplication.getInstance().getCurrentUser().getId();
        new SafeAsyncTask<List<Map<String, String>>>(this) {
            @Override
            protected List<Map<String, String>> call() {
                List<Note> notes = new ArrayList<>();
                for (Note note : noteModel.loadAll()) {
                    // Comparing through Long.equals means a null course or lecture id on a note
                    // simply fails to match. Notes without a user are dropped before their id is
                    // read.
                    if (Long.valueOf(courseId).equals(note.getCourseId()) && Long.valueOf(lectureId).equals(note.getLectureId())
                            && note.getUser() != null && userId.equals(note.getUser().getId())) {
                        notes.add(note);
                    }
                }
                // Orders notes by position, the time offset in the lecture: positions 95 and 30
                // sort as 30, 95.
                Collections.sort(notes, (one, other) -> Long.compare(one.getPosition(), other.getPosition()));
                List<Map<String, String>> found = new ArrayList<>();
                for (Note note : notes) {
                    Map<String, String> row = new HashMap<>();
                    // formatElapsedTime reads the position as seconds: 95 becomes "01:35" and 3725
                    // becomes "1:02:05".
                    row.put("time", DateUtils.formatElapsedTime(note.getPosition()));
                    row.put("body", note.getBody());
                    found.add(row);
                }
                return found;
            }

            @Override
            protected void onSuccess(List<Map<String, String>> found) {
                // Runs on the main thread. The list is cleared and refilled in place because the
                // adapter holds this same list object.
                rows.clear();
                rows.addAll(found);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }
}
