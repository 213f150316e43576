package com.veltaren.android.dao;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The curriculum items of the user's courses, kept in the student database under their composite
 * id ("courseId-lectureId") with the learner's progress. A loaded lecture comes with its course.
 */
@Singleton
public class LectureModel extends BaseModel<Lecture, String> {

    private final JsonDao<Course> courseDao;

    @Inject
    public LectureModel(DBHelper dbHelper) {
        super(dbHelper.getDaoSession().getLectureDao());
        courseDao = dbHelper.getDaoSession().getCourseDao();
    }

    @Override
    protected String resolveKey(Lecture entity) {
        return entity.getSafeCompositeId();
    }

    @Override
    public Lecture load(String compositeId) {
        Lecture lecture = super.load(compositeId);
        if (lecture != null) {
            Course course = courseDao.load(lecture.getCourseId());
            if (course != null) {
                course.setCurriculum(getCurriculum(lecture.getCourseId()));
                for (Lecture item : course.getCurriculum()) {
                    if (item.getId().equals(lecture.getId())) {
                        // the instance in the course's curriculum is the one handed out
                        lecture = item;
                    }
                }
            }
        }
        return lecture;
    }

    /** No id, no lecture: an audio page restored from saved state holds none (its parent reads the arguments only when new). */
    public Lecture getLecture(LectureCompositeId compositeId) {
        return compositeId == null ? null : load(compositeId.toString());
    }

    /** Stores the lecture; one fetched again alone keeps its place in the curriculum. */
    public void saveLecture(Lecture lecture) {
        Lecture stored = super.load(lecture.getSafeCompositeId());
        if (stored != null && lecture.getSortOrder() == 0) {
            lecture.setSortOrder(stored.getSortOrder());
        }
        _save(lecture);
    }

    public void saveLectures(Collection<Lecture> lectures) {
        for (Lecture lecture : lectures) {
            saveLecture(lecture);
        }
    }

    /** The course's curriculum items in their order, each with the course attached. */
    public List<Lecture> getCurriculum(long courseId) {
        List<Lecture> curriculum = new ArrayList<>();
        for (Lecture lecture : loadAll()) {
            if (lecture.getCourseId() == courseId) {
                curriculum.add(lecture);
            }
        }
        Collections.sort(curriculum, Comparator.comparingInt(Lecture::getSortOrder));
        Course course = courseDao.load(courseId);
        for (Lecture lecture : curriculum) {
            lecture.setCourse(course);
        }
        if (course != null) {
            course.setCurriculum(curriculum);
        }
        return curriculum;
    }
}
