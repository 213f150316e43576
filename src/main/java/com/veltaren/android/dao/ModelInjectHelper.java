/*
 * Keeps one lazily built instance that gives access to the lecture, course, user and asset models.
 * The first getInstance call creates it, and its constructor has the app injector fill the four
 * @Inject fields. The getters then return those fields unchanged.
 */
package com.veltaren.android.dao;

import com.veltaren.android.di.Injector;

import javax.inject.Inject;

public class ModelInjectHelper {

    @Inject
    LectureModel lectureModel;
    @Inject
    CourseModel courseModel;
    @Inject
    UserModel userModel;
    @Inject
    AssetModel assetModel;

    private static ModelInjectHelper instance;

    public static synchronized ModelInjectHelper getInstance() {
        if (instance == null) {
            instance = new ModelInjectHelper();
        }

        return instance;
    }

    private ModelInjectHelper() {
        Injector.getAppInjector().inject(this);
    }

    public LectureModel getLectureModel() {
        return lectureModel;
    }

    public CourseModel getCourseModel() {
        return courseModel;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public AssetModel getAssetModel() {
        return assetModel;
    }
}
