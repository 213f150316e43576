/*
 * Lists a lecture's assets, one row per Asset with its title, a type line and an optional
 * thumbnail. getView recycles rows through a ViewHolder kept in the row tag. It builds the type
 * line by appending the file size and file name when they are present. It loads the thumbnail with
 * Glide, or hides the image view when there is no URL. The count, items and ids come straight from
 * the asset list, which is held by reference.
 */
package com.veltaren.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dao.model.Asset;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.Utils;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class LectureExtrasListAdapter extends BaseAdapter {

    public static class ViewHolder {
        public TextView title;
        public TextView type;
        public ImageView thumbnail;
    }
    @Inject UdemyApplication application;

    private BaseActivity activity;

    private List<Asset> assets;

    private ListView listView;

    public LectureExtrasListAdapter(BaseActivity activity, List<Asset> assets, ListView listView) {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        this.activity = activity;
        this.listView = listView;
        this.assets = assets;
    }

    @Override
    public int getCount() {
        return assets.size();
    }

    @Override
    public Object getItem(int position) {
        return getAsset(position);
    }

    public Asset getAsset(int index) {
        return assets.get(index);
    }

    @Override
    public long getItemId(int position) {
        return assets.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        Asset asset = getAsset(position);

        // With no row to recycle, one is inflated and its three child views are cached in the
        // holder stored as its tag; otherwise the stored holder is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lecture_extra_list_row, parent, false);

            holder.title = (TextView) convertView.findViewById(R.id.assetTitle);
            holder.type = (TextView) convertView.findViewById(R.id.assetType);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.assetThumbnailImage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(asset.getTitle());

        // Example: type "File" with size 2048 and name "notes.pdf" gives "File - " plus the
        // formatted size plus " - notes.pdf". A null or zero size, or an empty name, leaves out
        // that part.
        String typeString = asset.getType();

        // The null check comes first because getFileSize() is boxed, and unboxing null for the > 0
        // comparison would throw.
        if ((asset.getFileSize() != null) && (asset.getFileSize() > 0)) {
            typeString += " - " + Utils.formatFileSize(asset.getFileSize().longValue());
        }

        if (StringUtils.isNotEmpty(asset.getFileName())) {
            typeString += " - "+asset.getFileName();
        }

        holder.type.setText(typeString);

        // Visibility is reset on every bind because a recycled row may have been hidden by an
        // earlier asset with no thumbnail.
        holder.thumbnail.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(asset.getThumbnailUrl())) {
            // Glide ties the load to the activity's lifecycle and shows the launcher icon until
            // the image arrives.
            Glide.with(activity)
                .load(asset.getThumbnailUrl())
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.thumbnail);
        } else {
            holder.thumbnail.setVisibility(View.GONE);
        }

        return convertView;
    }
}
