/*
 * Feeds review rows to a list view by pairing each review with a row layout whose child views are
 * cached in a ViewHolder stored as the row's tag. Reviews live in the list given to the
 * constructor, and addReviews appends to that same list before asking the view to refresh. getView
 * sets every field on every call, so a recycled row never keeps the previous review's text or
 * visibility. The constructor that takes an AbsListView also registers the adapter as its recycler
 * listener.
 */
package com.veltaren.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dao.model.Review;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.DateUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ReviewListAdapter extends BaseAdapter implements AbsListView.RecyclerListener {

    private BaseActivity activity;
    /**
     * Held by reference, not copied, so it must be mutable for addReviews to work, and the caller
     * sees the appended items.
     */
    private List<Review> reviews;

    public ReviewListAdapter(BaseActivity activity, List<Review> reviews,
                             AbsListView absListView) {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        this.activity = activity;
        this.reviews = reviews;
        // Registration only: onMovedToScrapHeap is empty, so scrapped rows need no cleanup.
        absListView.setRecyclerListener(this);
    }
	
	/* This constructor should only be used
		when an AbsListView is not being used */

    public ReviewListAdapter(BaseActivity activity, List<Review> reviews) {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        this.activity = activity;
        this.reviews = reviews;
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return getReview(position);
    }

    public Review getReview(int position) {
        return reviews.get(position);
    }

    public void addReviews(List<Review> reviews) {
        // Appending and then notifying lets the list view pick up the new rows. An unmodifiable
        // list would throw here.
        this.reviews.addAll(reviews);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position, whatever review it holds.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookups happen only for a new row. A recycled row recovers the same
        // holder from its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.review_row_item, null);
            holder = new ViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.reviewContentView);
            // if it's this list was inserted into a list view, let TextView.onMeasure determine how many lines to render
            if (parent != null) { // in list view
                holder.contentView.setMaxLines(Integer.MAX_VALUE); // AFAIK, the default max lines is still Integer.MAX_VALUE
            }

            holder.titleView = (TextView) convertView.findViewById(R.id.reviewTitleView);
            holder.userTitleView = (TextView) convertView.findViewById(R.id.reviewUserTitleView);
            holder.createdView = (TextView) convertView.findViewById(R.id.reviewCreatedView);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.reviewRatingBar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Review review = getReview(position);

        // Both branches set the visibility, so a row reused from a review with text hides or shows
        // the content correctly.
        if (StringUtils.isNotEmpty(review.getContentSafe())) {
            holder.contentView.setText(review.getContentSafe());
            holder.contentView.setVisibility(View.VISIBLE);
        } else {
            holder.contentView.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(review.getTitleSafe())) {
            holder.titleView.setText(review.getTitleSafe());
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        User user = review.getUser();
        // A review without a user shows an empty name instead of the previous row's name.
        holder.userTitleView.setText(user == null ? "" : user.getTitle());
        holder.createdView.setText(DateUtil.format(activity, review.getCreated()));
        holder.ratingBar.setRating(review.getRating());
        // Marking the bar as an indicator makes it display-only, so taps cannot change the shown
        // rating.
        holder.ratingBar.setIsIndicator(true);

        return convertView;
    }

    static class ViewHolder {
        public TextView contentView;
        public TextView titleView;
        public TextView userTitleView;
        public TextView createdView;
        public RatingBar ratingBar;

        /**
         * The private constructor allows instances to be created only from within this adapter.
         */
        private ViewHolder() {}
    }

    @Override
    public void onMovedToScrapHeap(View v) {
    }
}
