/*
 * Completion callback for the review-info request: on success it passes the resulting ReviewInfo
 * and the held activity to the manager's launchReviewFlow, and a failed task is ignored.
 */
package com.veltaren.android.helper

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/** Starts the in-app review once the review request has been granted. */
class ReviewFlowCompleteListener(
    private val manager: ReviewManager,
    private val activity: Activity
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        // The result is read only after success, because reading a failed task's result throws.
        if (task.isSuccessful) {
            manager.launchReviewFlow(activity, task.result)
        }
    }
}
