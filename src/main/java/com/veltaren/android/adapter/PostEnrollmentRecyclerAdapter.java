/*
 * Shows a header card for one enrolled course at adapter position 0, followed by course cards
 * drawn from the inherited courses list shifted down by one. Nothing appears until setCourse
 * supplies a course, because the item count is 0 without one. Header clicks go to ShareCallback
 * and CourseClickCallBack, which the two-argument constructor takes from the activity when it
 * implements them. The injected preferences and discovery configuration decide which header parts
 * bindHeader hides.
 */
package com.veltaren.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veltaren.android.AppPreferences;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;
import com.veltaren.android.interfaces.DiscoveryConfiguration;
import com.veltaren.android.legacy.R;

import javax.inject.Inject;

/**
 * This recycler view adapter groups the featured courses along with a header view. The featured
 * courses change depending on tablet/phone 
 * */
public class PostEnrollmentRecyclerAdapter extends FeaturedRowCoursesAdapter {

    private static final String TAG = "com.veltaren.android.adapter.PostEnrollmentRecyclerAdapter";

    /**
     * Set by injection in the no-argument constructor. bindHeader uses it to hide the share view
     * when social sharing is off.
     */
    @Inject
    AppPreferences appPreferences;
    /**
     * When this reports disabled, bindHeader hides the browse-more title and the progress spinner.
     */
    @Inject
    DiscoveryConfiguration discoveryConfiguration;

    /**
     * Null means the adapter is empty. bindHeader and share() both read this field rather than a
     * holder's own copy.
     */
    private Course course;
    private BaseActivity activity;

    /**
     * Both callbacks stay null when the activity does not implement them, and the matching clicks
     * are then ignored.
     */
    private ShareCallback shareCallback;
    private CourseClickCallBack courseClickCallback;

    /**
     * Ordinals serve as view type ids, so enroll_header is 2. Reordering the constants changes the
     * ids that onCreateViewHolder compares against.
     */
    enum CardStyle {
        grid_box, list_row, enroll_header
    }

    public PostEnrollmentRecyclerAdapter() {
        super();
        // Each other constructor reaches this one through this(), so both injected fields are set
        // before any binding happens.
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    public PostEnrollmentRecyclerAdapter(BaseActivity activity, RecyclerView view, boolean
            fitHeightOnTablet, boolean showTitle) {
        this();
        this.owner = activity;
        this.recyclerView = view;
        this.showTitle = showTitle;
        this.activity = activity;
    }

    public PostEnrollmentRecyclerAdapter(BaseActivity activity, RecyclerView view) {
        this(activity, view, false, false);
        // Each cast is tried separately, so an activity that implements only one interface still
        // gets that callback. The failed cast is logged and its field stays null.
        try {
            shareCallback = (ShareCallback) activity;
        } catch (ClassCastException e) {
            L.log(e);
        }
        try {
            courseClickCallback = (CourseClickCallBack) activity;
        } catch (ClassCastException e) {
            L.log(e);
        }
    }

    /** Sets the course currently displayed as the header view */
    public void setCourse(Course course) {
        this.course = course;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // A header is only requested when course is non-null, because getItemCount returns 0
        // without a course. The course id is copied into the holder here and refreshed in
        // bindHeader, so a later setCourse reaches existing holders when they are rebound.
        if (viewType == CardStyle.enroll_header.ordinal()) {
            v = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.post_enrollment_header_card, null);
            return new PostEnrollHeaderViewHolder(v, course.getId());
        }
        return super.createCourseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Adapter positions after the header map to course index position minus one. For example,
        // adapter position 3 binds courses.get(2) through the superclass.
        if (position == 0 && holder instanceof PostEnrollHeaderViewHolder) {
            bindHeader((PostEnrollHeaderViewHolder) holder, null);
            return;
        }
        super.onBindViewHolder(holder, position-1);
    }

    protected void bindHeader(final PostEnrollHeaderViewHolder holder, Course course) {
        // The id is refreshed on every bind so get-started reports the current course even on a
        // holder created for an earlier one.
        holder.courseId = this.course.getId();
        // A missing title view skips the whole visual fill; only the id above is updated.
        if (holder.enrolledCourseTitleView != null) {

            Glide.with(hostActivity).load(this.course.getImg480x270())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.course_image_placeholder)
                    .into(holder.enrolledCourseImageView);
            holder.enrolledCourseTitleView.setText(this.course.getTitle());
            holder.enrolledCourseInstructor.setText(this.course.getAllInstructorsAsDisplayString());

            if (hostActivity.isTablet() && holder.enrolledBrowseMoreCoursesTitle != null) {
                holder.enrolledBrowseMoreCoursesTitle.setPadding((int) hostActivity.getResources
                        ().getDimension
                        (R.dimen.post_enrollment_grid_spacing_offset), 0, 0, 0);
            }

            // A count above 1 means at least one course has loaded. The spinner is hidden and the
            // holder's reference is dropped, so later rebinds of this holder skip both spinner
            // checks. With a count of exactly 1, only the header exists and the spinner stays.
            if (getItemCount() > 1 && holder.progressBar != null) {
                holder.progressBar.setVisibility(View.GONE);
                holder.progressBar = null;
            }

            if (!discoveryConfiguration.isEnabled()) {
                if (holder.progressBar != null) {
                    holder.progressBar.setVisibility(View.GONE);
                }
                holder.enrolledBrowseMoreCoursesTitle.setVisibility(View.GONE);
            }

            if (!appPreferences.isSocialSharingEnabled() && holder.shareView != null) {
                holder.shareView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // No course gives 0 items and no course list gives 1, just the header. With 5 courses the
        // count is 6.
        if (course == null) {
            return 0;
        }
        if (courses == null) {
            return 1;
        }
        return courses.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Every other position is a grid box on tablets and a
        // list row on phones.
        if (position == 0) {
            return CardStyle.enroll_header.ordinal();
        }

        if (this.hostActivity.isTablet()) {
            return CardStyle.grid_box.ordinal();
        } else {
            return CardStyle.list_row.ordinal();
        }
    }

    @Override
    public void onClick(View v) {

        hostActivity.trackEvent("Click course card on post enroll page", Constants.POST_ENROLLMENT_TRACKING_PARAM);

        try {
            // The child's adapter position minus one gives the course index, matching
            // onBindViewHolder. Anything thrown by the lookup or the callback is logged instead of
            // propagating.
            Course course = getCourse(recyclerView.getChildPosition(v) - 1);
            if (courseClickCallback != null) {
                courseClickCallback.onCourseClick(course.getId());
            }
        } catch (Throwable e) {
            L.log(e);

        }
    }

    public boolean isHeaderPosition(int position){
        return position == 0;
    }

    public class PostEnrollHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.enrolledCourseImage)
        public ImageView enrolledCourseImageView;
        @BindView(R.id.enrolledCourseTitle)
        public TextView enrolledCourseTitleView;
        @BindView(R.id.enrolledCourseInstructor)
        public TextView enrolledCourseInstructor;
        @BindView(R.id.browseMoreCoursesTitle)
        public TextView enrolledBrowseMoreCoursesTitle;
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;
        @BindView(R.id.share)
        public View shareView;

        /**
         * Set at creation and at each bind. The get-started click passes it to onCourseClick.
         */
        Long courseId;

        PostEnrollHeaderViewHolder(View v, Long courseId) {
            super(v);
            ButterKnife.bind(this, v);
            this.courseId = courseId;
        }

        @OnClick(R.id.getStartedButton)
        @Optional
        public void navigateToCourse(View v) {
            UdemyApplication.getInstance().trackEvent("Click get started on post enroll page", Constants.POST_ENROLLMENT_TRACKING_PARAM);
        if (courseClickCallback != null) {
            courseClickCallback.onCourseClick(courseId);
        }
    }

        @OnClick(R.id.share)
        public void share() {
            if (shareCallback != null) {
                shareCallback.onShare(course);
            }
        }
    }

    /**
     * Expected to be implemented by the hosting activity, from which the two-argument constructor
     * takes it.
     */
    public interface ShareCallback {
    void onShare(Course course);
}

    public interface CourseClickCallBack {
    void onCourseClick(long courseId);
}
}
