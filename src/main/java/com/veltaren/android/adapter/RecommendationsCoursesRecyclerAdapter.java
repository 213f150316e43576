/*
 * Lists recommended courses as grid boxes on tablets and plain cards on phones, reusing the
 * superclass ViewHolder. The adapter registers itself as each card's click listener. Clicks are
 * logged as a tracking event before the default item handling runs. The list given to the
 * constructor is used as is.
 */
package com.veltaren.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.dao.model.SimpleNameValuePair;
import com.veltaren.android.legacy.R;

import java.util.List;

public class RecommendationsCoursesRecyclerAdapter extends FeaturedRowCoursesAdapter {

    public RecommendationsCoursesRecyclerAdapter(BaseActivity activity, List<Course> courses,
                                                 RecyclerView view) {
        this.owner = activity;
        this.courses = courses;
        this.recyclerView = view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v;
        // On the first grid box, while columnIndex is 0, the column count is read from resources
        // and the grid is laid out before the card is sized.
        if (type == CardStyle.grid_box.ordinal()) {
            v = inflater.inflate(R.layout.featured_course_box, null);
            if (columnIndex == 0) {
                int numColumns = this.hostActivity.getResources().getInteger(R.integer.num_feature_column);
                setupGridColumns(this.hostActivity, numColumns, 1.2f);
            }
        } else {
            v = inflater.inflate(R.layout.feature_course_card_plain, null);
        }

        // Every card routes its clicks to this adapter's onClick.
        v.setOnClickListener(this);

        return new FeaturedRowCoursesAdapter.
                ViewHolder(v, listener, getCardWidth(),
                this.hostActivity, columnIndex, cardHeight, showPrice);
    }

    @Override
    public int getItemViewType(int position) {
        if (this.hostActivity.isTablet()) {
            return CardStyle.grid_box.ordinal();
        } else {
            return CardStyle.list_row.ordinal();
        }
    }

    @Override
    protected void onItemClick(int position) {
        // Tracking runs first, so the event is recorded even if the default handling then fails.
        this.hostActivity.trackEvent("Recommended course was clicked", new SimpleNameValuePair[0]);
        super.onItemClick(position);
    }
}
