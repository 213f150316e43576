/*
 * Shows one discussion thread and its replies, either by starting DiscussionDetailsActivity
 * (course source) or as a dialog (lecture source). On view creation it reads its arguments, queues
 * a GetDiscussionDetailsJob and at once loads the locally stored thread through
 * GetDiscussionDetails. That task's result goes to populateDetails, which fills reusable header,
 * owner, zero-state and footer views around the reply adapter. @Subscribe handlers reload, toast,
 * re-enable the reply box or close the screen as update, post and delete events arrive. Reply
 * posting and deletion are queued on the job executer. The discussion field is set only by a
 * successful local load, and populateDetails and the header buttons read it.
 */
package com.veltaren.android.subview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pixplicity.htmlcompat.HtmlCompat;
import com.veltaren.android.AppPreferences;
import com.veltaren.android.DiscussionDetailsActivity;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.activity.BaseDialogFragment;
import com.veltaren.android.activity.SafeAsyncTask;
import com.veltaren.android.adapter.DiscussionDetailsListAdapter;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.DiscussionReplyModel;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.dao.model.DiscussionReply;
import com.veltaren.android.dao.model.SimpleNameValuePair;
import com.veltaren.android.event.DiscussionDeletedEvent;
import com.veltaren.android.event.DiscussionDetailsUpdatedEvent;
import com.veltaren.android.event.DiscussionPostedEvent;
import com.veltaren.android.event.LectureCompletedEvent;
import com.veltaren.android.event.LectureOrientationUpdatedEvent;
import com.veltaren.android.event.SelectedLectureChangedEvent;
import com.veltaren.android.event.SelectedLectureDescriptionPageChangedEvent;
import com.veltaren.android.event.coursetaking.CurriculumItemClickEvent;
import com.veltaren.android.helper.BitmapHelper;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.DeleteDiscussionJob;
import com.veltaren.android.job.GetDiscussionDetailsJob;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.PostDiscussionReplyJob;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.AlertUtils;
import com.veltaren.android.util.DateUtil;
import com.veltaren.android.util.GlideImageGetter;
import com.veltaren.android.util.LeanplumVariables;
import com.veltaren.android.util.ListViewPositionHelper;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.util.SecurePreferences;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Used both as a dialog and inside DiscussionDetailsActivity; when a deletion succeeds, it checks
 * getActivity() to choose between finishing the activity and dismissing itself.
 */
public class DiscussionDetailsFragment extends BaseDialogFragment {

    /**
     * Tag under which show2 adds the dialog to the support fragment manager.
     */
    private static String fragmentTag = "DISCUSSION_DETAILS_TAG";

    @Inject EventBus eventBus;
    @Inject UdemyApplication application;
    @Inject JobExecuter jobExecuter;
    @Inject CourseModel courseModel;
    @Inject DiscussionModel discussionModel;
    @Inject DiscussionReplyModel discussionReplyModel;
    @Inject SecurePreferences securePreferences;
    @Inject AppPreferences appPreferences;

    private ListView listView;
    /**
     * Inflated on the first populateDetails call and kept across reloads, so a null check decides
     * whether each must be built; this stops headers and the footer from being added to the
     * ListView again on every reload.
     */
    View listHeaderView, zeroStateView, futterView, ownerHeaderView;

    private EditText replyEditText;
    private Button replySubmitButton, numRepliesButton;
    /**
     * canReply decides whether the reply footer is built at all. replyOnline starts false and
     * becomes true on any update except reply_offline; it picks the zero-state text and whether
     * that text shows.
     */
    protected boolean canReply, replyOnline;
    /**
     * Passed on to GetDiscussionDetailsJob and carried through saved state; populateDetails shows
     * the count from the loaded discussion instead.
     */
    protected Integer numReplies;
    protected Long discussionId;
    ListViewPositionHelper positionHelper;

    protected Discussion discussion;

    /**
     * Stored in bundles by toString and read back with valueOf, so renaming a constant breaks
     * saved arguments. It also picks the analytics event name and the edit dialog type.
     */
    public enum SourceType {
        course,
        lecture;
    }

    protected SourceType sourceType;
    protected long courseId = 0;
    private AlertDialog dialog;
    /**
     * True while zeroStateView is attached as a list header, so repeated empty loads add it only
     * once and a later non-empty load knows to remove it.
     */
    protected boolean zeroStateShown;
    /**
     * Shown only for an online delete and closed by the matching DiscussionDeletedEvent, whether
     * the delete succeeded or not.
     */
    ProgressDialog progressDialog;

    /**
     * The keys here must match the ones onViewCreated reads. The source is stored as the enum
     * constant name, e.g. "lecture".
     */
    public static Bundle createArguments(long courseId, long discussionId, SourceType sourceType, int numReplies, boolean canReply) {
        Bundle bundle = new Bundle();
        bundle.putLong("courseId", courseId);
        bundle.putInt("numReplies", numReplies);
        bundle.putLong("discussionId", discussionId);
        bundle.putString("source", sourceType.toString());
        bundle.putBoolean("canReply", canReply);
        return bundle;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return inflater.inflate(R.layout.discussion_details_fragment, container, false);
    }

    /**
     * lectureId is only used for analytics. A course source opens the activity for a result with
     * request code 9384; any other source shows this fragment as a dialog.
     */
    public static void show2(BaseActivity activity, long courseId, long lectureId, long discussionId, SourceType sourceType, int numReplies,
                             boolean canReply) {

        if (SourceType.course.equals(sourceType)) {
            activity.startActivityForResult(DiscussionDetailsActivity
                    .createIntent(new Intent(activity, DiscussionDetailsActivity.class), courseId, discussionId, sourceType, numReplies,
                            canReply), 9384);

            UdemyApplication.getInstance().trackEvent("View discussion detail (Course)", Constants.DISCUSSIONS_CATEGORY,
                    new SimpleNameValuePair("Course Id", String.valueOf(courseId)),
                    new SimpleNameValuePair("Lecture Id", String.valueOf(lectureId)));

        } else {
            DiscussionDetailsFragment fragment = new DiscussionDetailsFragment();
            fragment.setArguments(createArguments(courseId, discussionId, sourceType, numReplies, canReply));
            // STYLE_NO_TITLE drops the dialog's title bar so the layout fills it.
            fragment.setStyle(STYLE_NO_TITLE, 0);
            fragment.show(activity.getSupportFragmentManager(), fragmentTag);

            UdemyApplication.getInstance().trackEvent("View discussion detail (Lecture)", Constants.DISCUSSIONS_CATEGORY,
                    new SimpleNameValuePair("Course Id", String.valueOf(courseId)),
                    new SimpleNameValuePair("Lecture Id", String.valueOf(lectureId)));
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before the job executer and models are used below and in every later
        // callback.
        UdemyApplication.getInstance().getAppComponent().inject(this);

        discussionId = getArguments().getLong("discussionId", 0);
        numReplies = getArguments().getInt("numReplies", 0);
        courseId = getArguments().getLong("courseId", 0);
        // Missing values fall back to 0, or to true for canReply. "source" has no fallback,
        // because valueOf needs a stored name.
        canReply = getArguments().getBoolean("canReply", true);
        sourceType = SourceType.valueOf(getArguments().getString("source"));

        listView = (ListView) view.findViewById(R.id.discussionDetailsListView);
        // The helper is created only once per fragment instance and then reused when the view is
        // created again.
        if (positionHelper == null) {
            positionHelper = new ListViewPositionHelper(listView, DiscussionDetailsFragment.class.getSimpleName(), savedInstanceState);
        }
        positionHelper.restorePosition(savedInstanceState);

        // The job is queued and the local copy is loaded at once, so stored data shows right away;
        // a matching DiscussionDetailsUpdatedEvent triggers the next reload.
        jobExecuter.addJob(new GetDiscussionDetailsJob(discussionId, courseId, numReplies));
        loadDiscussionDetails();
    }

    @Override public void onResume() {
        super.onResume();
        // Padding is reapplied on every resume because the orientation may have changed while the
        // fragment was not visible.
        adjustPadding(getResources().getConfiguration());
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Records the scroll position as the view goes away, so the reused helper can restore it
        // when the view is rebuilt.
        positionHelper.updatePosition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscussionDetailsUpdatedEvent event) {
        // Events for other discussions are ignored.
        if (event.getDiscussionId() == discussionId) {
            hideKeyboard();
            if (replySubmitButton != null) {
                replySubmitButton.setEnabled(true);
                replyEditText.setEnabled(true);
            }
            // Set before the reload so that populateDetails sees the new value when it chooses the
            // zero-state text.
            replyOnline = !DiscussionDetailsUpdatedEvent.Type.reply_offline.equals(event.getType());
            loadDiscussionDetails();
            if (DiscussionDetailsUpdatedEvent.Type.reply_added.equals(event.getType())) {
                replyEditText.setText("");
                Toast.makeText(getActivity(), R.string.discussion_reply_added, Toast.LENGTH_LONG).show();
            } else if (DiscussionDetailsUpdatedEvent.Type.reply_deleted.equals(event.getType())) {
                Toast.makeText(getActivity(), R.string.discussion_reply_deleted, Toast.LENGTH_LONG).show();
            } else if (DiscussionDetailsUpdatedEvent.Type.reply_error.equals(event.getType())) {
                // A forbidden-link error asks the user to accept links; "proceed" goes to
                // onLinkDialogClick, which posts the same text again.
                if (event.getError() != null && event.getError().isUrlForbidden()) {
                    AlertUtils
                            .showDialog(getActivity(), R.string.link_upload_error_title, R.string.link_upload_error,
                                    R.string.proceed,
                                    R.string.cancel, true, this::onLinkDialogClick);
                } else {
                    // The event message is HTML, so it is parsed to styled text before it is
                    // toasted.
                    Toast.makeText(getActivity(), Html.fromHtml(event.getMessage()), Toast.LENGTH_LONG).show();
                }
            } else if (DiscussionDetailsUpdatedEvent.Type.reply_offline.equals(event.getType())) {
                replyEditText.setText("");
                replyEditText.setEnabled(true);
                replySubmitButton.setEnabled(true);
            }
        }
    }

    /**
     * Acts only on the positive button. The acceptance is stored for good, so later replies also
     * carry it, and the current box text is converted to HTML and posted again.
     */
    private void onLinkDialogClick(DialogInterface dialog, int which) {
        if (which == AlertDialog.BUTTON_POSITIVE) {
            securePreferences.put("pref_user_accepted_qa_links", true);
            postReply(Html.toHtml(replyEditText.getText()).trim());
        }
    }

    private void postReply(String reply) {
        // The link-acceptance flag is read at every post, so it reflects onLinkDialogClick at
        // once.
        boolean userAcceptedLinks = securePreferences.getBoolean("pref_user_accepted_qa_links", false);
        jobExecuter.addJob(new PostDiscussionReplyJob(userAcceptedLinks, reply, discussion.getId()));
        // The input stays disabled until a DiscussionDetailsUpdatedEvent for this discussion
        // enables it again.
        replySubmitButton.setEnabled(false);
        replyEditText.setEnabled(false);
        // The job is queued either way. When offline, the box is cleared right away and the user
        // is told the reply will go out later.
        if (!NetworkStatus.isConnected()) {
            replyEditText.setText("");
            Toast.makeText(getActivity(), R.string.discussion_reply_will_be_posted_later, Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureCompletedEvent event) {
        // Closes the open delete confirmation, which the dialog field holds.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscussionDeletedEvent event) {
        if (event.getDiscussionId().longValue() == discussionId.longValue()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // Only a successful delete closes the screen; a failed one has already cleared the
            // progress dialog above.
            if (event.isDeleted()) {
                hideKeyboard();
                if (getActivity() instanceof DiscussionDetailsActivity) {
                    getActivity().finish();
                } else {
                    // dismissAllowingStateLoss lets the dialog close even when the event arrives
                    // after the state was saved.
                    dismissAllowingStateLoss();
                }
                Toast.makeText(getActivity(), R.string.discussion_deleted, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscussionPostedEvent event) {
        if (event.isSuccessful()) {
            loadDiscussionDetails();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureOrientationUpdatedEvent event) {
        // Any orientation update closes this fragment.
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedLectureChangedEvent event) {
        hideKeyboard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedLectureDescriptionPageChangedEvent event) {
        hideKeyboard();
    }

    private void hideKeyboard() {
        // Every Throwable is swallowed, for example when getActivity() is null after a detach,
        // because hiding the keyboard is optional.
        try {
            if (replyEditText != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(replyEditText.getWindowToken(), 0);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Each call starts a new task. Overlapping calls each call populateDetails when they finish.
     */
    public void loadDiscussionDetails() {
        new GetDiscussionDetails().execute();
    }

    protected void populateDetails(List<DiscussionReply> replies) {
        // Returns early when the fragment is detached, since every step below needs the activity.
        if (replies == null || getActivity() == null) return;

        if (listHeaderView == null) {
            listHeaderView = getActivity().getLayoutInflater().inflate(R.layout.discussion_list_row, listView, false);
            listView.addHeaderView(listHeaderView);
        }

        TextView title = (TextView) listHeaderView.findViewById(R.id.discussionListRowDiscussionTitle);
        TextView content = (TextView) listHeaderView.findViewById(R.id.discussionListRowDiscussionContent);
        TextView userName = (TextView) listHeaderView.findViewById(R.id.discussionListRowUserTitle);
        TextView date = (TextView) listHeaderView.findViewById(R.id.discussionListRowDate);
        ImageView image = (ImageView) listHeaderView.findViewById(R.id.discussionListRowUserImage);
        numRepliesButton = (Button) listHeaderView.findViewById(R.id.discussionListRowNumRepliesButton);
        Button lectureButton = (Button) listHeaderView.findViewById(R.id.discussionListRowLectureButton);

        // Hidden first and shown only for a non-empty title, so a reused header never keeps a
        // stale title.
        title.setVisibility(View.GONE);
        if (discussion.getTitle() != null && discussion.getTitle().length() > 0) {
            title.setText(discussion.getTitle());
            title.setVisibility(View.VISIBLE);
        }

        // The placeholder is set first so the image still shows something when the discussion has
        // no user.
        BitmapHelper.loadCircularImage(image, R.drawable.user_placeholder, getActivity());

        if (discussion.getUser() != null) {
            userName.setText(discussion.getUser().getTitle());
            BitmapHelper.loadCircularImage(image, discussion.getUser().getImg100x100(), getContext());
        }

        date.setText(DateUtil.formatDate(getActivity(), discussion.getCreated()));

        String html = discussion.getBodySafe();
        GlideImageGetter glideImageGetter = GlideImageGetter.Companion.getOrCreate(content);

        if (StringUtils.isNotEmpty(html)) {
            // The trimmed HTML is rendered with an image getter for inline images. Linkify then
            // turns plain web URLs in the result into links.
            Spannable sequence = (Spannable) HtmlCompat.fromHtml(content.getContext(), html.trim(), 0, glideImageGetter, null);
            content.setText(sequence);
            Linkify.addLinks(content, Linkify.WEB_URLS);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }

        // Hidden by default, so a reload of a discussion without a lecture hides a button shown
        // earlier.
        lectureButton.setVisibility(View.GONE);

        if (discussion.getLecture() != null) {
            lectureButton.setVisibility(View.VISIBLE);
            lectureButton.setText(getString(R.string.lecture_num, discussion.getLecture().getObjectIndex()));
            lectureButton.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    // Sets result code 1298 and finishes the activity, then posts the lecture id
                    // so a listener can open that curriculum item.
                    getActivity().setResult(1298);
                    getActivity().finish();
                    eventBus.post(new CurriculumItemClickEvent(discussion.getLectureId()));
                }
            });
        }

        // The edit/delete header is built only when the signed-in user wrote the discussion, and
        // only once, because ownerHeaderView is kept after that.
        if (application.getCurrentUser() != null && discussion.getUser() != null
                && application.getCurrentUser().getId().equals(discussion.getUser().getId())
                && ownerHeaderView == null) {
            ownerHeaderView = getActivity().getLayoutInflater().inflate(R.layout.discussion_details_owner_header_view, listView, false);
            Button editDiscussionButton = (Button) ownerHeaderView.findViewById(R.id.editDiscussionButton);
            Button deleteDiscussionButton = (Button) ownerHeaderView.findViewById(R.id.deleteDiscussionButton);

            editDiscussionButton.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    // Uses 0 when the discussion has no lecture.
                    long lectureId = discussion.getLectureId() != null ? discussion.getLectureId() : 0;

                    if (SourceType.course.equals(sourceType)) {

                        NewDiscussionFragment.showEditDialog((BaseActivity) getActivity(), courseId, lectureId, discussionId,
                                NewDiscussionFragment.Type.course);
                    } else {

                        NewDiscussionFragment.showEditDialog((BaseActivity) getActivity(), courseId, lectureId, discussionId,
                                NewDiscussionFragment.Type.lecture);
                    }

                    // Closes a delete confirmation left open, since the edit dialog replaces it.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            });
            deleteDiscussionButton.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    // Dismisses any earlier confirmation so at most one is open. The new one is
                    // kept in dialog so LectureCompletedEvent can close it.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }

                    dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.warning))
                            .setMessage(getString(R.string.delete_discussion_message))
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {

                                @Override public void onClick(DialogInterface dialog, int which) {
                                    // The delete job is queued before the connectivity check.
                                    // Offline gives only a "deleted later" toast; online shows a
                                    // progress dialog until the DiscussionDeletedEvent arrives.
                                    jobExecuter.addJob(new DeleteDiscussionJob(discussionId));
                                    if (!application.isOnline()) {
                                        Toast.makeText(getActivity(), getString(R.string.discussion_will_be_deleted_later), Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        progressDialog = new ProgressDialog(getActivity(), 0);
                                        progressDialog.setMessage(getString(R.string.discussion_delete_dialog_message));
                                        progressDialog.show();
                                    }
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                }
            });
            listView.addHeaderView(ownerHeaderView);
        }

        // The count both picks the plural form and fills the number, e.g. 1 gives the singular
        // string and 3 the plural one with "3".
        numRepliesButton.setText(getResources()
                .getQuantityString(R.plurals.num_of_responses, discussion.getNumReplies(), discussion.getNumReplies()));

        if (zeroStateView == null)
            zeroStateView = getActivity().getLayoutInflater().inflate(R.layout.discussion_reply_zero_state, listView, false);

        TextView noRepliesView = (TextView) zeroStateView.findViewById(R.id.discussionListNoRepliesTextView);
        ProgressBar progressBar = (ProgressBar) zeroStateView.findViewById(R.id.progressBar);

        // Both views start hidden on each reload, then the text and its visibility are decided
        // below.
        noRepliesView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The "no internet" text is used only with no replies, no connection and no online update
        // yet. Once a non-offline update sets replyOnline, the "no replies" text is used.
        if (replies.size() == 0 && !application.isOnline() && !replyOnline) {
            noRepliesView.setText(R.string.no_internet_connection);
        } else {
            noRepliesView.setText(R.string.discussion_no_replies);
        }

        // The view is only ever added as a header, so removing it as a footer changes nothing when
        // it is absent.
        if (replies.size() > 0) {
            listView.removeHeaderView(zeroStateView);
            listView.removeFooterView(zeroStateView);
            zeroStateShown = false;
        } else if (replies.size() == 0) {
            // Online with no update yet leaves the text and the progress bar hidden, so the
            // zero-state view shows blank while the queued job runs.
            if (replyOnline || !application.isOnline()) {
                noRepliesView.setVisibility(View.VISIBLE);
            }
            if (!zeroStateShown) {
                listView.addHeaderView(zeroStateView);
                zeroStateShown = true;
            }
        }

        // The footer and its input exist only when canReply is true. It is added to the list only
        // if QA commenting is enabled, yet replyEditText is created either way.
        if (futterView == null && canReply) {
            futterView = getActivity().getLayoutInflater().inflate(R.layout.discussion_details_footer_view, listView, false);
            replyEditText = (EditText) futterView.findViewById(R.id.discussionListDetailsFooterEditText);
            replySubmitButton = (Button) futterView.findViewById(R.id.discussionListDetailsFooterButton);

            replySubmitButton.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    Editable text = replyEditText.getText();
                    String replyText = Html.toHtml(text).trim();
                    // Checks the trimmed plain text: it must be longer than 10 characters, so
                    // "Thanks!!!!" (10) is rejected. Only the HTML form is posted.
                    if (text == null || text.toString().trim().length() <= 10) {
                        Toast.makeText(getActivity(), R.string.discussion_reply_short_text, Toast.LENGTH_LONG).show();
                        return;
                    }
                    postReply(replyText);

                    if (SourceType.course.equals(sourceType)) {
                        application.trackEvent("Send Discussion Reply (Course)", Constants.DISCUSSIONS_CATEGORY,
                                new SimpleNameValuePair("Course Id", String.valueOf(courseId)));
                    } else {
                        application.trackEvent("Send Discussion Reply (Lecture)", Constants.DISCUSSIONS_CATEGORY,
                                new SimpleNameValuePair("Course Id", String.valueOf(courseId)));
                    }
                }
            });
            if (appPreferences.isQACommentingEnabled()) {
                listView.addFooterView(futterView);
            }
        }
        // The scroll position is recorded before setAdapter resets the list and applied again
        // afterwards.
        positionHelper.updatePosition(false);
        listView.setAdapter(new DiscussionDetailsListAdapter((BaseActivity) getActivity(), replies, listView, discussion));
        listView.setVisibility(View.VISIBLE);
        positionHelper.applyPosition();

        // Because listHeaderView is always added first, ListView wraps the adapter in
        // HeaderViewListAdapter, so the reply adapter is taken from getWrappedAdapter.
        if (listView.getAdapter() != null) {
            ((DiscussionDetailsListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putLong("courseId", courseId);
        outState.putInt("numReplies", numReplies);
        // The discussion id is saved under "activityId", not the argument key; onViewStateRestored
        // must read that same key.
        outState.putLong("activityId", discussionId);
        outState.putString("source", sourceType.toString());
        outState.putBoolean("canReply", canReply);
        positionHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * On recreation, the restored values replace those read from the arguments and start another
     * local load, on top of the one from onViewCreated. restoreState is also called when the
     * bundle is null.
     */
    @Override public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            courseId = savedInstanceState.getLong("courseId");
            numReplies = savedInstanceState.getInt("numReplies");
            discussionId = savedInstanceState.getLong("activityId");
            sourceType = SourceType.valueOf(savedInstanceState.getString("source"));
            canReply = savedInstanceState.getBoolean("canReply");

            loadDiscussionDetails();
        }
        positionHelper.restoreState(savedInstanceState);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustPadding(newConfig);
    }

    /**
     * Does nothing when newLectureTakingExperience is on. On tablets, landscape gets side padding
     * from discussion_details_horizontal_padding and portrait gets none; phones are left as they
     * are.
     */
    protected void adjustPadding(Configuration configuration) {
        if (LeanplumVariables.newLectureTakingExperience) {
            return;
        }
        if (application.isTablet()) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int horizontalPadding = (int) getResources().getDimension(R.dimen.discussion_details_horizontal_padding);
                getView().setPadding(horizontalPadding, 0, horizontalPadding, 0);
            } else {
                getView().setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Loads the stored discussion and its replies together. call keeps the discussion in loaded,
     * and onSuccess publishes it with the replies from the same run.
     */
    public class GetDiscussionDetails extends SafeAsyncTask<List<DiscussionReply>> {

        private Discussion loaded;

        public GetDiscussionDetails() {
            super(DiscussionDetailsFragment.this);
        }

        @Override public List<DiscussionReply> call() throws Throwable {
            // Returns null when the discussion is not stored locally; onSuccess then skips
            // populating.
            loaded = discussionModel.load(discussionId);
            if (loaded != null) {
                loaded.cacheViewData();
                return discussionReplyModel.getRepliesForDiscussion(loaded);
            }
            return null;
        }

        @Override public void onException(Throwable exception) {
            // The error is toasted only while the fragment is still attached. The exception text
            // is added after the string resource.
            if (isAdded() && getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.couldnt_get_discussion_info) + exception.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override public void onSuccess(List<DiscussionReply> data) {
            if (loaded == null) {
                return;
            }
            // The only place discussion is assigned, so populateDetails and the header click
            // handlers always read the latest successful load.
            discussion = loaded;
            populateDetails(data);
        }
    }
}
