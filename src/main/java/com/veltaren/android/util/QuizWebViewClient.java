/*
 * Watches the URLs a WebView loads for a quiz and queues an UpdateQuizProgress job, with the quiz
 * and course ids, when a request looks like a posted quiz result. Both shouldInterceptRequest
 * overloads feed checkUrlForProgress and then return the default WebViewClient result, so requests
 * are observed but not altered.
 */
package com.veltaren.android.util;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.UpdateQuizProgress;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class QuizWebViewClient extends WebViewClient {

    @Inject
    JobExecuter jobExecuter;
    long quizId;
    long courseId;

    public QuizWebViewClient(long quizId, long courseId) {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        this.quizId = quizId;
        this.courseId = courseId;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        checkUrlForProgress(url);
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // This overload checks only the URL's path, while the string overload checks the whole
        // URL.
        checkUrlForProgress(request.getUrl().getPath());
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Check the urls that the webview makes so that we can see whether the quiz
     * results have been posted and then resave the progress result for the quiz.
     */

    private void checkUrlForProgress(String url) {
        if (StringUtils.isNotEmpty(url)) {
            // Each matching request queues its own job, so several matching requests during one
            // quiz produce several jobs.
            if ((url.contains("user-attempted-quizzes") && url.contains("stats"))
                    || url.contains("assessment")) {
                jobExecuter.addJob(new UpdateQuizProgress(quizId, courseId));
            }
        }
    }
}
