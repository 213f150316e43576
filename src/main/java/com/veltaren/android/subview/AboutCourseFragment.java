/*
 * Shows a course's headline, description and instructors as generated HTML in a web view. When the
 * view is ready, the fragment injects its course model, reads the course id from its arguments and
 * starts a refresh. A CourseUpdatedEvent for the same id triggers another refresh. Each refresh
 * runs a task that loads the course and builds the page, then loads it into the web view on
 * success or logs the error. createArguments builds the bundle that onViewReady reads.
 */
package com.veltaren.android.subview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.activity.SafeAsyncTask;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.event.CourseUpdatedEvent;
import com.veltaren.android.helper.L;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.GenericWebViewClient;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutCourseFragment extends BaseFragment {

    @Inject CourseModel courseModel;

    private long courseId;

    /**
     * putLong unboxes the Long, so courseId must be non-null.
     */
    public static Bundle createArguments(Long courseId) {
        Bundle args = new Bundle();
        args.putLong("courseId", courseId);
        return args;
    }

    private void refresh() {
        new RefreshTask().execute();
    }

    private void showHtml(String html) {
        View view = getView();
        // The view may be gone by the time a refresh finishes; in that case the result is dropped.
        if (view == null) return;
        WebView webView = (WebView) view.findViewById(R.id.aboutCourseWebView);
        // With a null base URL, relative links inside the description have no base to resolve
        // against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        webView.setWebViewClient(new GenericWebViewClient());
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        // getLong returns 0 when the "courseId" key is absent, so the arguments should come from
        // createArguments.
        courseId = getArguments().getLong("courseId");
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseUpdatedEvent event) {
        // Events for other courses are ignored; a matching event starts a full reload and rebuild.
        if (event.getCourseId() == courseId) {
            refresh();
        }
    }

    class RefreshTask extends SafeAsyncTask {

        public RefreshTask() {
            super(AboutCourseFragment.this);
        }

        @Override
        public Object call() throws Throwable {
            return buildHtml();
        }

        @Override
        public void onSuccess(Object result) {
            String html = (String) result;
            showResult(html);
        }

        protected String buildHtml() throws Throwable {
            Course course = courseModel.getCourse(courseId);
            // Both font sizes come from integer resources and are written into inline CSS as pixel
            // values.
            int h2FontSize = getResources().getInteger(R.integer.h2_font_size);
            int contentFontSize = getResources().getInteger(R.integer.content_font_size);

            String html = "<html><head>";
            html += "<style>img { max-width:90%; }</style>";
            html += "</head><body style='padding:20px;margin:0px;line-height:150%;color:rgba(0,0,0,0.6);word-wrap:break-word;font-size:"
                        + contentFontSize + "px;'>";
            // The headline appears only when it is longer than 10 characters, so a 10-character
            // headline is dropped. It is HTML-escaped before insertion.
            if(StringUtils.isNotEmpty(course.getHeadline())
                    && course.getHeadline().length() > 10) {
                html += "<h2 style='font-size:" + h2FontSize + "px;font-weight:normal;line-height:1.3;margin-bottom:12px;'>" + TextUtils.htmlEncode(course.getHeadline()) + "</h2>";
            }
            // The description gets the same longer-than-10 test but is appended unescaped, so its
            // own markup renders.
            if(StringUtils.isNotEmpty(course.getDescription())
                    && course.getDescription().length() > 10) {
                html += course.getDescription();
            }

            // A null instructor list skips the section; an empty list still prints the singular
            // header with no entries.
            if (course.getVisibleInstructors() != null) {
                String instructorHeader = "<h2 style='font-size:" + h2FontSize + "px;font-weight:normal;line-height:1.3;margin-bottom:12px;'>" + getString(R.string.instructor) + "</h2>";
                // With more than one instructor, the header switches to the plural string.
                if(course.getVisibleInstructors().size() > 1) {
                    instructorHeader = "<h2 style='font-size:" + h2FontSize + "px;font-weight:normal;line-height:1.3;margin-bottom:12px;'>" + getString(R.string.instructors) + "</h2>";
                }
                html += instructorHeader;
                for (User instructor : course.getVisibleInstructors()) {
                    // Each entry starts with a 40px round avatar drawn as a CSS background from
                    // the 100x100 image URL and floated left of the name block.
                    html += "<div style=\"background:url('" + instructor.getImg100x100() + "');background-size:contain;background-position:center;border:1px solid #eee;float:left;width:40px;height:40px;margin-right:8px;-webkit-border-radius:20px;\"/>";
                    html += "</div>";

                    // The title is escaped, and a null title yields an empty span. With no job
                    // title, the else branch adds only a line break.
                    html += "<div style=\"padding-top:2px;font-size:" + contentFontSize + "px;line-height:18px;\"><span>"+(instructor.getTitle() != null ? TextUtils.htmlEncode(instructor.getTitle()) : "")+"</span><br>";
                    if (StringUtils.isNotEmpty(instructor.getJobTitle())) {
                        html += "<span style=\"opacity:0.5;\">"+TextUtils.htmlEncode(instructor.getJobTitle())+"</span></div>";
                    } else {
                        html += "<br>";
                    }

                    if (StringUtils.isNotEmpty(instructor.getDescription())) {
                        // The instructor description is inserted unescaped and uses clear:both so
                        // it starts below the floated avatar.
                        html += "<div style=\"font-size:"+contentFontSize+"px;line-height:1.6;display:block;clear:both;margin-top:12px;\">" + instructor.getDescription() + "</div>";
                    } else {
                        html += "<br>";
                    }

                    html += "<br>";
                }
            }
            html += "</body></html>";
            return html;
        }

        protected void showResult(String html) {
            showHtml(html);
        }

        @Override
        public void onError(Throwable error) {
            // Errors from call are only logged; the web view keeps whatever it showed before.
            L.logException(error);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(inflater, R.layout.about_course, container, false);
        return view;
    }
}
