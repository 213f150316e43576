/*
 * RecyclerView adapter over a course list given by setCourses; a null list counts as no items.
 * Each card inflated by createCourseViewHolder has this adapter as its click listener. onClick
 * looks up the card's position through recyclerView and opens that course through owner, so both
 * fields must hold values before any click.
 */
package com.veltaren.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.legacy.R;

import java.util.List;

/**
 * A row of course cards; a click on a card opens its course.
 */
public class FeaturedRowCoursesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    protected BaseActivity owner;
    protected RecyclerView recyclerView;
    protected boolean showTitle;
    protected UdemyApplication hostActivity = UdemyApplication.getInstance();
    protected List<Course> courses;

    /**
     * Swaps only the reference. Nothing here calls notifyDataSetChanged, so the caller has to.
     */
    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public Course getCourse(int position) {
        return courses.get(position);
    }

    /** Items that take the whole row of a grid. */
    public boolean isFullSpanItem(int position) {
        // False for every position here; subclasses can override it to widen some items.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Goes through the protected createCourseViewHolder so subclasses can supply another card.
        return createCourseViewHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder createCourseViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_course_card_plain, parent, false);
        // One listener serves every card. The position is resolved at click time in onClick, not
        // stored at bind.
        v.setOnClickListener(this);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView title = holder.itemView.findViewById(R.id.course_title);
        title.setText(getCourse(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public void onClick(View v) {
        // getChildAdapterPosition maps the clicked card back to its index in courses.
        owner.openCourse(getCourse(recyclerView.getChildAdapterPosition(v)).getId(), false);
    }
}
