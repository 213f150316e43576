/*
 * RecyclerView adapter with one row per lecture, showing an indexed title and a pluralized count
 * of supplementary assets. Tapping a row opens LectureExtrasActivity for that lecture. Each holder
 * keeps the Lecture it was last bound to, so a click acts on the row's current lecture even after
 * recycling.
 */
package com.veltaren.android.view.coursetaking.secondary;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltaren.android.activity.coursetaking.LectureExtrasActivity;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.legacy.R;

import java.util.List;

public class CourseResourcesListAdapter extends RecyclerView.Adapter {

    List<Lecture> lectures;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns
        // CourseResourceListViewHolder.
        this.bindRow((CourseResourceListViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowViewHolder(parent, viewType);
    }

    public CourseResourcesListAdapter(List<Lecture> lectures, Context context) {
        this.lectures = lectures;
        this.context = context;
    }

    public CourseResourceListViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View rowView = inflater.inflate(R.layout.course_resource_list_row, parent, false);
        return new CourseResourceListViewHolder(rowView);
    }

    public void bindRow(CourseResourceListViewHolder holder, int position) {
        holder.bindLecture(lectures.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows, so bindRow is never called against it.
        if (lectures != null) {
            return lectures.size();
        } else {
            return 0;
        }
    }

    public static class CourseResourceListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.lecture_title)
        TextView lectureTitle;
        @BindView(R.id.lecture_resources)
        TextView lectureResources;

        Context context;
        /**
         * Replaced on every bind because holders are recycled; onClick reads it at tap time.
         */
        Lecture lecture;

        public CourseResourceListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
            // The whole row, not just a child view, is clickable.
            itemView.setOnClickListener(this);
        }

        public void bindLecture(Lecture lecture) {
            this.lecture = lecture;
            // The format string receives the object index and then the title, in that order, e.g.
            // index 3 and title "Intro".
            lectureTitle.setText(String.format(context.getString(R.string.resource_list_lecture_title), lecture.getObjectIndex(), lecture.getTitle()));
            // The count is passed twice: the first picks the plural form (1 selects the singular
            // form), the second fills the number into the text.
            lectureResources.setText(
                    context.getResources()
                    .getQuantityString(
                            R.plurals.resources_count_prefix,
                            lecture.getNumSupplementaryAssets(),
                            lecture.getNumSupplementaryAssets())
            );
        }

        @Override
        public void onClick(View v) {
            // Uses the row view's context and passes the lecture's composite id through
            // LectureExtrasActivity.prepareIntent.
            context.startActivity(LectureExtrasActivity.prepareIntent(new Intent(context, LectureExtrasActivity.class), lecture.generateCompositeIdObject()));
        }
    }
}
