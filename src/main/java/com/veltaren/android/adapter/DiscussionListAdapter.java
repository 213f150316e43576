/*
 * Binds a list of Discussion objects to list rows, reusing inflated rows through a ViewHolder kept
 * in each row's tag, and turns taps on a row's buttons into events on the injected EventBus.
 * getView inflates or recycles the row and passes it to bindView, which fills in the title,
 * author, date, HTML body, reply count and lecture link from the discussion at that position. The
 * reply button posts a DiscussionSelectedEvent whose source type depends on the host activity. The
 * lecture button posts lecture navigation events. The constructor injects eventBus before any
 * listener can exist, so every click has a bus to post to.
 */
package com.veltaren.android.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pixplicity.htmlcompat.HtmlCompat;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.activity.coursetaking.CourseTakingActivity;
import com.veltaren.android.activity.coursetaking.DiscussionActivity;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.event.DiscussionSelectedEvent;
import com.veltaren.android.event.LectureSelectedEvent;
import com.veltaren.android.event.coursetaking.CurriculumItemClickEvent;
import com.veltaren.android.helper.BitmapHelper;
import com.veltaren.android.helper.ThreadHelper;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.DiscussionDetailsFragment;
import com.veltaren.android.util.DateUtil;
import com.veltaren.android.util.GlideImageGetter;
import com.veltaren.android.util.LeanplumVariables;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class DiscussionListAdapter extends BaseAdapter {

    /**
     * Caches the child views of one inflated row so that a recycled row skips the findViewById
     * lookups; getView stores it as the row's tag.
     */
    public static class ViewHolder {
        public TextView discussionTitle;
        public TextView discussionContent;
        public TextView userTitle;
        public TextView date;
        public ImageView userImage;
        public Button numRepliesButton;
        public Button lectureButton;
    }

    @Inject
    EventBus eventBus;

    @Inject
    UdemyApplication application;

    protected BaseActivity activity;
    /**
     * Held by reference; getCount, getItem and getItemId index straight into it, so the list must
     * not shrink below a position the list view still asks for.
     */
    private List<Discussion> discussions;
    /**
     * Passed unchanged into every DiscussionSelectedEvent that the reply button posts.
     */
    private boolean isInstructor;

    public DiscussionListAdapter(BaseActivity activity, List<Discussion> discussions, boolean isInstructor) {
        // Injection runs before anything else, so eventBus is set before bindView can attach a
        // listener that posts to it.
        UdemyApplication.getInstance().getAppComponent().inject(this);
        this.activity = activity;
        this.discussions = discussions;
        this.isInstructor = isInstructor;
    }

    @Override
    public int getCount() {
        return discussions.size();
    }

    @Override
    public Object getItem(int position) {
        return discussions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the discussion's own id rather than its position.
        return discussions.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated with
        // attachToRoot false and the list attaches it. Its children are looked up once and the
        // holder is stored as the tag. Otherwise the tag stored by an earlier call is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.discussion_list_row, parent, false);
            holder.discussionTitle = (TextView) convertView.findViewById(R.id.discussionListRowDiscussionTitle);
            holder.discussionContent = (TextView) convertView.findViewById(R.id.discussionListRowDiscussionContent);
            holder.userTitle = (TextView) convertView.findViewById(R.id.discussionListRowUserTitle);
            holder.date = (TextView) convertView.findViewById(R.id.discussionListRowDate);
            holder.userImage = (ImageView) convertView.findViewById(R.id.discussionListRowUserImage);
            holder.numRepliesButton = (Button) convertView.findViewById(R.id.discussionListRowNumRepliesButton);
            holder.lectureButton = (Button) convertView.findViewById(R.id.discussionListRowLectureButton);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(position, convertView, holder);
        return convertView;
    }

    /**
     * Protected so subclasses can change how rows are bound. Rows are recycled, so every view
     * whose text, visibility or listener depends on the discussion is set or reset here; otherwise
     * it would show the previous item's state.
     */
    protected void bindView(int position, View convertView, ViewHolder holder) {
        final Discussion discussion = (Discussion) getItem(position);

        // Hidden first so that a recycled row does not keep an earlier title when this
        // discussion's title is null or empty.
        holder.discussionTitle.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(discussion.getTitle())) {
            holder.discussionTitle.setText(discussion.getTitle());
            holder.discussionTitle.setVisibility(View.VISIBLE);
        }

        // The user name and avatar are set when the discussion has a user, and cleared otherwise.
        if (discussion.getUser() != null) {
            holder.userTitle.setText(discussion.getUser().getTitle());

            BitmapHelper.loadCircularImage(holder.userImage, discussion.getUser().getImg100x100(), activity);
        } else {
            holder.userTitle.setText("");
            holder.userImage.setImageDrawable(null);
        }

        holder.date.setText(DateUtil.formatDate(activity, discussion.getCreated()));
        holder.discussionContent.setVisibility(View.VISIBLE);
        Linkify.addLinks(holder.discussionContent, Linkify.WEB_URLS);

        // Gets the image getter for this TextView, or creates one, so that images inside the HTML
        // body load into this view.
        GlideImageGetter imageGetter = GlideImageGetter.Companion.getOrCreate(holder.discussionContent);

        String content = discussion.getBodySafe();

        // A null or empty body hides the content view. Otherwise the trimmed HTML is parsed and
        // set as text, and LinkMovementMethod makes its links clickable.
        if (StringUtils.isNotEmpty(content)) {
            // The cast requires the parsed HTML to come back as a Spannable.
            Spannable spanned = (Spannable) HtmlCompat.fromHtml(activity, content.trim(), 0, imageGetter, null);
            Linkify.addLinks(holder.discussionContent, Linkify.WEB_URLS);
            holder.discussionContent.setText(spanned);
            holder.discussionContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.discussionContent.setVisibility(View.GONE);
        }

        // getNumReplies() is unboxed, so it must not be null. The count both chooses the locale's
        // plural form and fills in the number, for example 1 selects the singular string and 3 the
        // plural.
        holder.numRepliesButton.setText(
                convertView.getResources().getQuantityString(R.plurals.num_of_responses, discussion.getNumReplies().intValue(), discussion.getNumReplies().intValue()));
        // The listener is replaced on every bind, so a recycled row never keeps the listener of an
        // earlier discussion.
        holder.numRepliesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The source is lecture unless the adapter sits in CourseTakingActivity or in the
                // course's own Q&A (DiscussionActivity with no lecture), where it becomes course.
                DiscussionDetailsFragment.SourceType sourceType = DiscussionDetailsFragment.SourceType.lecture;

                // && binds tighter than ||, so this reads as CourseTakingActivity, or
                // DiscussionActivity whose LECTURE_ID extra is 0. getLongExtra returns the default
                // 0 when the extra is missing, so a missing extra counts as 0.
                if (activity instanceof CourseTakingActivity || activity instanceof DiscussionActivity
                        && activity.getIntent().getLongExtra(DiscussionActivity.LECTURE_ID, 0) == 0) {
                    sourceType = DiscussionDetailsFragment.SourceType.course;
                }

                eventBus.post(new DiscussionSelectedEvent(discussion.getId(), discussion.getCourseId(), discussion.getLectureId(),
                        discussion.getNumReplies(), sourceType, isInstructor));
            }
        });

        // Hidden before the lecture check so that a row without a lecture never shows a button
        // left over from a recycled row.
        holder.lectureButton.setVisibility(View.GONE);

        if (discussion.getLecture() != null) {
            holder.lectureButton.setVisibility(View.VISIBLE);
            // The label is the lecture's object index formatted into the lecture_num string.
            holder.lectureButton.setText(convertView.getResources().getString(R.string.lecture_num, discussion.getLecture().getObjectIndex()));
            holder.lectureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Only CourseTakingActivity gets a LectureSelectedEvent. getLectureId() is
                    // unboxed here, so it must be non-null.
                    if (activity instanceof CourseTakingActivity) {
                        eventBus.post(new LectureSelectedEvent(discussion.getLectureId().longValue()));
                    }
                    // When the newLectureTakingExperience flag is set, the activity is finished
                    // and the CurriculumItemClickEvent is posted 1000 ms later. If the host is
                    // CourseTakingActivity, both branches run, the LectureSelectedEvent first.
                    if (LeanplumVariables.newLectureTakingExperience) {
                        activity.finish();
                        ThreadHelper.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                eventBus.post(new CurriculumItemClickEvent(discussion.getLectureId()));
                            }
                        }, 1000L);
                    }
                }
            });
        }
    }
}
