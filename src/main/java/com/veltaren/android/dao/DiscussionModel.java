package com.veltaren.android.dao;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The course discussions kept in the student database (the course "More" jobs are handed it). */
@Singleton
public class DiscussionModel {

    @Inject
    public DiscussionModel() {
    }
}
