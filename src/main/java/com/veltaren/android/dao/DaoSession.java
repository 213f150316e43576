package com.veltaren.android.dao;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.CourseCategory;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.dao.model.UserPermission;

/** The student database's tables. */
public class DaoSession {
    private final JsonDao<User> userDao;
    private final JsonDao<Course> courseDao;
    private final JsonDao<UserPermission> userPermissionDao;
    private final JsonDao<CourseCategory> courseCategoryDao;

    DaoSession(DBHelper helper) {
        userDao = new JsonDao<>(helper, "user", User.class);
        courseDao = new JsonDao<>(helper, "course", Course.class);
        userPermissionDao = new JsonDao<>(helper, "user_permission", UserPermission.class);
        courseCategoryDao = new JsonDao<>(helper, "course_category", CourseCategory.class);
    }

    public JsonDao<User> getUserDao() {
        return userDao;
    }

    public JsonDao<UserPermission> getUserPermissionDao() {
        return userPermissionDao;
    }

    public JsonDao<Course> getCourseDao() {
        return courseDao;
    }

    public JsonDao<CourseCategory> getCourseCategoryDao() {
        return courseCategoryDao;
    }
}
