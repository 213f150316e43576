/*
 * Builds one JsonDao per entity type, each tied to this DBHelper and to a table name, and hands
 * them out through getters that the models read their dao from. Each table name must match one
 * that DBHelper.onCreate creates, or reads and writes go to a table that does not exist.
 */
package com.veltaren.android.dao;

import com.veltaren.android.dao.model.Asset;
import com.veltaren.android.dao.model.Announcement;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.dao.model.DiscussionReply;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.Note;
import com.veltaren.android.dao.model.OfflineProgress;
import com.veltaren.android.dao.model.CourseCategory;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.dao.model.UserPermission;

/** The student database's tables. */
public class DaoSession {
    /**
     * Each field is set once in the constructor, and its getter returns that same object, so every
     * model using a table shares one dao for the life of the session.
     */
    private final JsonDao<User> userDao;
    private final JsonDao<Course> courseDao;
    private final JsonDao<UserPermission> userPermissionDao;
    private final JsonDao<Lecture> lectureDao;
    private final JsonDao<Asset> assetDao;
    private final JsonDao<Note> noteDao;
    private final JsonDao<OfflineProgress> offlineProgressDao;
    private final JsonDao<Discussion> discussionDao;
    private final JsonDao<DiscussionReply> discussionReplyDao;
    private final JsonDao<Announcement> announcementDao;
    private final JsonDao<CourseCategory> courseCategoryDao;

    /**
     * Package-private, so only code in this package builds a session. DBHelper builds one in its
     * own field initializer, before its constructor body runs. The daos only keep the helper here
     * and open the database on their first read or write.
     */
    DaoSession(DBHelper helper) {
        // The string is the table the dao reads and writes; the class is what it parses each row's
        // JSON into.
        userDao = new JsonDao<>(helper, "user", User.class);
        courseDao = new JsonDao<>(helper, "course", Course.class);
        userPermissionDao = new JsonDao<>(helper, "user_permission", UserPermission.class);
        lectureDao = new JsonDao<>(helper, "lecture", Lecture.class);
        assetDao = new JsonDao<>(helper, "asset", Asset.class);
        noteDao = new JsonDao<>(helper, "note", Note.class);
        offlineProgressDao = new JsonDao<>(helper, "offline_progress", OfflineProgress.class);
        discussionDao = new JsonDao<>(helper, "discussion", Discussion.class);
        discussionReplyDao = new JsonDao<>(helper, "discussion_reply", DiscussionReply.class);
        announcementDao = new JsonDao<>(helper, "announcement", Announcement.class);
        // course_category is created in DBHelper outside its TABLES array, so that name has to be
        // kept in step there by hand.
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

    public JsonDao<Lecture> getLectureDao() {
        return lectureDao;
    }

    public JsonDao<Asset> getAssetDao() {
        return assetDao;
    }

    public JsonDao<Note> getNoteDao() {
        return noteDao;
    }

    public JsonDao<OfflineProgress> getOfflineProgressDao() {
        return offlineProgressDao;
    }

    public JsonDao<Discussion> getDiscussionDao() {
        return discussionDao;
    }

    public JsonDao<DiscussionReply> getDiscussionReplyDao() {
        return discussionReplyDao;
    }

    public JsonDao<Announcement> getAnnouncementDao() {
        return announcementDao;
    }

    public JsonDao<CourseCategory> getCourseCategoryDao() {
        return courseCategoryDao;
    }
}
