package eu.davidea.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/** Stand-in for FlexibleAdapter's view holder (see IFlexible): a row's views, tied to its adapter. */
public class FlexibleViewHolder extends RecyclerView.ViewHolder {
    protected final FlexibleAdapter adapter;

    public FlexibleViewHolder(View view, FlexibleAdapter adapter) {
        super(view);
        this.adapter = adapter;
    }
}
