package com.veltaren.android.dao;

import com.veltaren.android.dao.model.CourseCategory;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The organization's course categories as last fetched, kept for when they can't be fetched. */
@Singleton
public class CourseCategoryModel extends BaseModel<CourseCategory, Long> {

    @Inject
    public CourseCategoryModel(DBHelper dbHelper) {
        super(dbHelper.getDaoSession().getCourseCategoryDao());
    }

    @Override
    protected Long resolveKey(CourseCategory entity) {
        return entity.getId();
    }

    /** The stored categories become the given ones. */
    public void saveCourseCategories(List<CourseCategory> categories) {
        deleteAll();
        _saveAll(categories);
    }

    public List<CourseCategory> getCourseCategories() {
        return loadAll();
    }
}
