package com.veltaren.android.dao;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Lecture;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The courses the user has seen, kept in the student database. */
@Singleton
public class CourseModel extends BaseModel<Course, Long> {

    private final LectureModel lectureModel;

    @Inject
    public CourseModel(DBHelper dbHelper, LectureModel lectureModel) {
        super(dbHelper.getDaoSession().getCourseDao());
        this.lectureModel = lectureModel;
    }

    @Override
    protected Long resolveKey(Course entity) {
        return entity.getId();
    }

    /** Stores the course, keeping what only this device knows of it. */
    public void saveCourse(Course course) {
        synchronized (CourseModel.class) {
            Course stored = super.load(course.getId());
            if (stored != null && stored != course) {
                course.setVisited(course.isVisited() || stored.isVisited());
                course.setLastAccessedLectureId(stored.getLastAccessedLectureId());
                course.setCurriculumFetched(stored.getCurriculumFetched());
                if (course.getIsMyCourse() == null) {
                    course.setIsMyCourse(stored.getIsMyCourse());
                }
            }
            _save(course);
        }
    }

    public void saveCourses(java.util.List<Course> courses) {
        for (Course course : courses) {
            saveCourse(course);
        }
    }

    public Course getCourse(long courseId) {
        return load(courseId);
    }

    /** The course with its curriculum attached. */
    @Override
    public Course load(Long courseId) {
        Course course = super.load(courseId);
        if (course != null) {
            course.setCurriculum(lectureModel.getCurriculum(courseId));
            for (Lecture lecture : course.getCurriculum()) {
                lecture.setCourse(course);
            }
        }
        return course;
    }

    /** Stores a course of the user's, keeping what this device knows of it. */
    public void saveMyCourse(Course course) {
        course.setIsMyCourse(true);
        saveCourse(course);
    }

    /**
     * Replaces the course's curriculum with the one fetched (in its order), keeping the learner's
     * progress and offline copies of the items already stored. Only an enrolled learner gets the
     * curriculum, so the course is marked as the user's.
     */
    public void saveCurriculum(long courseId, List<Lecture> items) {
        java.util.Map<Long, Lecture> stored = new java.util.HashMap<>();
        for (Lecture lecture : lectureModel.getCurriculum(courseId)) {
            stored.put(lecture.getId(), lecture);
        }
        for (int i = 0; i < items.size(); i++) {
            Lecture item = items.get(i);
            item.setCourseId(courseId);
            item.setSortOrder(i + 1);
            Lecture old = stored.get(item.getId());
            if (old != null) {
                item.setProgressStatus(old.getProgressStatus());
                item.setProgressStatusUpdate(old.getProgressStatusUpdate());
                item.setStartPosition(old.getStartPosition());
                if (item.getAsset() != null && old.getAsset() != null) {
                    item.getAsset().setDownloadState(old.getAsset().getDownloadState());
                    item.getAsset().setOfflinePath(old.getAsset().getOfflinePathOfInterest());
                    item.getAsset().setCurrentQuality(old.getAsset().getCurrentQuality());
                }
            }
            lectureModel.saveLecture(item);
            stored.remove(item.getId());
        }
        // Items gone from the course go after the new ones are in, so a reader meanwhile finds each lecture it knew.
        for (Lecture gone : stored.values()) {
            lectureModel.delete(gone);
        }
        synchronized (CourseModel.class) {
            Course course = super.load(courseId);
            if (course != null) {
                course.setCurriculumFetched(System.currentTimeMillis());
                course.setIsMyCourse(true);
                _save(course);
            }
        }
    }

    /**
     * Takes the server's word on which lectures are completed (a lecture no longer completed there
     * goes back to started; a status set here and not yet confirmed gives way to a changed word) and
     * sets the course's progress.
     */
    public void saveProgress(long courseId, java.util.Set<Long> completedLectureIds, Integer progress) {
        for (Lecture lecture : lectureModel.getCurriculum(courseId)) {
            boolean completed = completedLectureIds.contains(lecture.getId());
            if (completed != Lecture.COMPLETED.equals(lecture.getProgressStatus())) {
                lecture.setProgressStatus(completed ? Lecture.COMPLETED : Lecture.STARTED);
                lecture.setProgressStatusUpdate(null);
                lectureModel.saveLecture(lecture);
            }
        }
        synchronized (CourseModel.class) {
            Course course = super.load(courseId);
            if (course != null && progress != null) {
                course.setProgress(progress);
                _save(course);
            }
        }
    }

    public void updateLastAccessedLectureId(long courseId, long lectureId) {
        // Read and written as one step against setCourseVisited, which runs on its own thread: else one loses the other.
        synchronized (CourseModel.class) {
            Course course = super.load(courseId);
            if (course != null) {
                course.setLastAccessedLectureId(lectureId);
                _save(course);
            }
        }
    }

    /** Sets the course's progress from the completion of its stored lectures. */
    public void setCourseProgressOffline(long courseId) {
        synchronized (CourseModel.class) {
            Course course = load(courseId);
            if (course == null) {
                return;
            }
            int lectures = 0;
            int completed = 0;
            for (Lecture lecture : course.getCurriculum()) {
                if (!lecture.isTypeChapter()) {
                    lectures++;
                    completed += lecture.isComplete() ? 1 : 0;
                }
            }
            course.setProgress(lectures == 0 ? 0 : completed * 100 / lectures);
            _save(course);
        }
    }

    public void setCourseVisited(long courseId) {
        synchronized (CourseModel.class) {
            Course course = load(courseId);
            if (course != null) {
                course.setVisited(true);
                _save(course);
            }
        }
    }

    public Course getCourseWithPublishedTitle(String publishedTitle) {
        for (Course course : loadAll()) {
            if (publishedTitle.equals(course.getPublishedTitle())) {
                return course;
            }
        }
        return null;
    }

    /** Forgets every stored course and its curriculum with the learner's progress. */
    public void logout() {
        deleteAll();
        lectureModel.deleteAll();
    }
}
