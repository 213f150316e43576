/*
 * ListView adapter over a question's replies. The Discussion supplies the ids a delete job needs.
 * getView fills a reply row with the avatar, author title, date and HTML body, and it shows the
 * delete button only on the current user's own replies. Confirming the dialog queues a
 * DeleteDiscussionReplyJob on the injected jobExecuter with the discussion's course id, the reply
 * id and the discussion id.
 */
package com.veltaren.android.adapter;

import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.dao.model.DiscussionReply;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.BitmapHelper;
import com.veltaren.android.job.DeleteDiscussionReplyJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.AlertUtils;
import com.veltaren.android.util.DateUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * The answers to a question, one row each; the signed-in user may delete their own, which the
 * job removes at once and then at the server.
 */
public class DiscussionDetailsListAdapter extends BaseAdapter {

    /**
     * Set by the inject call in the constructor and used only by the delete confirmation.
     */
    @Inject
    JobExecuter jobExecuter;

    private final BaseActivity activity;
    private final List<DiscussionReply> replies;
    private final ListView listView;
    private final Discussion discussion;

    public DiscussionDetailsListAdapter(BaseActivity activity, List<DiscussionReply> replies, ListView listView, Discussion discussion) {
        // Runs first, so jobExecuter is set before any row can be bound.
        UdemyApplication.getInstance().getAppComponent().inject(this);
        this.activity = activity;
        this.replies = replies;
        this.listView = listView;
        this.discussion = discussion;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return replies.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view below is set on each bind, including the button's
        // visibility and click listener. Nothing carries over from the previous reply.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.discussion_reply_row, parent, false);
        final DiscussionReply reply = replies.get(position);
        ImageView image = row.findViewById(R.id.replyUserImage);
        // The placeholder goes in first so a recycled row never keeps another reply's avatar. When
        // there is an author, their image load follows.
        BitmapHelper.loadCircularImage(image, R.drawable.user_placeholder, activity);
        User author = reply.getUser();
        ((TextView) row.findViewById(R.id.replyUserTitle)).setText(author == null ? "" : author.getTitle());
        if (author != null) {
            BitmapHelper.loadCircularImage(image, author.getImg100x100(), activity);
        }
        ((TextView) row.findViewById(R.id.replyDate)).setText(DateUtil.formatDate(activity, reply.getCreated()));
        ((TextView) row.findViewById(R.id.replyContent)).setText(Html.fromHtml(reply.getBody() == null ? "" : reply.getBody().trim()));

        // The delete button needs a signed-in user with a non-null id equal to the author's id.
        // For example, user 42 sees it only on replies by 42; with no author or no current user it
        // stays hidden.
        User me = UdemyApplication.getInstance().getCurrentUser();
        View delete = row.findViewById(R.id.replyDeleteButton);
        boolean mine = me != null && author != null && me.getId() != null && me.getId().equals(author.getId());
        delete.setVisibility(mine ? View.VISIBLE : View.GONE);
        // The lambda captures this bind's reply, so the dialog always deletes the row that was
        // tapped.
        delete.setOnClickListener(v -> AlertUtils.showConfirmDialog(activity, R.string.delete_reply_message, (dialog, which) -> {
            // Only the positive button queues the job; any other choice does nothing.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                jobExecuter.addJob(new DeleteDiscussionReplyJob(discussion.getCourseId(), reply.getId(), discussion.getId()));
            }
        }));
        return row;
    }
}
