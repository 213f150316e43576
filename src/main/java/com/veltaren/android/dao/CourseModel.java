package com.veltaren.android.dao;

import com.veltaren.android.dao.model.Course;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The courses the user has seen, kept in the student database. */
@Singleton
public class CourseModel extends BaseModel<Course, Long> {

    @Inject
    public CourseModel(DBHelper dbHelper) {
        super(dbHelper.getDaoSession().getCourseDao());
    }

    @Override
    protected Long resolveKey(Course entity) {
        return entity.getId();
    }

    public void saveCourse(Course course) {
        _save(course);
    }

    /** Keeps a course the user is enrolled in. */
    public void saveMyCourse(Course course) {
        course.setIsMyCourse(true);
        _save(course);
    }

    public void saveCourses(java.util.List<Course> courses) {
        for (Course course : courses) {
            _save(course);
        }
    }

    public Course getCourse(long courseId) {
        return load(courseId);
    }

    public void setCourseVisited(long courseId) {
        Course course = load(courseId);
        if (course != null) {
            course.setVisited(true);
            _save(course);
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

    /** Forgets every stored course. */
    public void logout() {
        deleteAll();
    }
}
