/*
 * ListView adapter over a list of announcements kept by reference from construction, so every call
 * sees the list as it is at that moment. getCount treats a null list as empty, while getItem,
 * getItemId and getView index into it directly. getView reuses convertView when one is given,
 * otherwise it inflates announcement_list_row, then fills the title, author, date and content
 * views.
 */
package com.veltaren.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dao.model.Announcement;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.DateUtil;

import java.util.List;

/** Rows of a course's announcements: title, author, date and text. */
public class AnnouncementListAdapter extends BaseAdapter {

    private final BaseActivity activity;
    private final List<Announcement> announcements;

    public AnnouncementListAdapter(BaseActivity activity, List<Announcement> announcements) {
        this.activity = activity;
        this.announcements = announcements;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never asks for a position in it.
        return announcements == null ? 0 : announcements.size();
    }

    @Override
    public Object getItem(int position) {
        return announcements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The announcement's own id serves as the row id.
        return announcements.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles the row the ListView passes back; all four text views are reset below, so
        // nothing shows from the previous announcement.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.announcement_list_row, parent, false);
        // An announcement with no user shows an empty author line. The created date is formatted
        // by DateUtil with the activity as its context.
        Announcement announcement = announcements.get(position);
        ((TextView) row.findViewById(R.id.announcementTitle)).setText(announcement.getTitle());
        ((TextView) row.findViewById(R.id.announcementAuthor)).setText(
                announcement.getUser() == null ? "" : announcement.getUser().getTitle());
        ((TextView) row.findViewById(R.id.announcementDate)).setText(DateUtil.formatDate(activity, announcement.getCreated()));
        ((TextView) row.findViewById(R.id.announcementContent)).setText(announcement.getContentText());
        return row;
    }
}
