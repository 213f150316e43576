/*
 * Saves Q&A questions by their id and lists them for a course or for a lecture. Each list is a
 * full scan of the table, filtered in memory, then put newest first by descending id in one shared
 * helper.
 */
package com.veltaren.android.dao;

import com.veltaren.android.dao.model.Discussion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The courses' Q&A questions kept in the student database, newest first when listed. */
@Singleton
public class DiscussionModel extends BaseModel<Discussion, Long> {

    @Inject
    public DiscussionModel(DBHelper dbHelper) {
        super(dbHelper.getDaoSession().getDiscussionDao());
    }

    @Override
    protected Long resolveKey(Discussion entity) {
        return entity.getId();
    }

    public void saveDiscussion(Discussion discussion) {
        _save(discussion);
    }

    public void saveDiscussions(Collection<Discussion> discussions) {
        _saveAll(discussions);
    }

    public List<Discussion> getDiscussionsForCourse(long courseId) {
        List<Discussion> found = new ArrayList<>();
        for (Discussion discussion : loadAll()) {
            // The null check comes first so that a question without a course is skipped instead of
            // failing on unboxing.
            if (discussion.getCourseId() != null && discussion.getCourseId() == courseId) {
                found.add(discussion);
            }
        }
        return newestFirst(found);
    }

    public List<Discussion> getDiscussionsForLecture(long lectureId) {
        List<Discussion> found = new ArrayList<>();
        for (Discussion discussion : loadAll()) {
            // Objects.equals boxes lectureId, so a stored null lecture id just fails to match and
            // nothing is unboxed.
            if (Objects.equals(discussion.getLectureId(), lectureId)) {
                found.add(discussion);
            }
        }
        return newestFirst(found);
    }

    /**
     * Sorts the given list in place and returns that same list; for example, ids 3, 8 and 5 become
     * 8, 5, 3.
     */
    private static List<Discussion> newestFirst(List<Discussion> discussions) {
        Collections.sort(discussions, Comparator.comparing(Discussion::getId, Comparator.reverseOrder()));
        return discussions;
    }
}
