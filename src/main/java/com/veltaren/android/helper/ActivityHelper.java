package com.veltaren.android.helper;

import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.model.DiscussionRequest;

import javax.inject.Inject;

/** Fetches for the course's activity pages: its Q&A questions. */
public class ActivityHelper {

    @Inject
    UdemyAPI20.UdemyAPI20Client apiClient;

    @Inject
    public ActivityHelper() {
    }

    /** One page of the course's questions, or of those about one lecture when lectureId is given. */
    public DiscussionRequest fetchDiscussions(Long lectureId, Long courseId, int page, int pageSize) {
        return apiClient.getDiscussions(courseId, lectureId, page, pageSize);
    }
}
