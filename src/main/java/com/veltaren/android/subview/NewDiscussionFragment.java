/*
 * Shows a no-title dialog where the user writes a discussion title and body, checks both, and
 * queues a PostDiscussionJob. The static show methods pack course, lecture, activity ids, type and
 * state into the argument Bundle, and onViewCreated injects dependencies, reads that Bundle and
 * binds the views. onResume then picks a loader: GetLectureListTask for a new course discussion,
 * GetDiscussionTask for an edit with a nonzero activityId. Both loaders write the shared fields
 * lectures, discussion, lectureId and courseId, which the send handler reads later. The outcome of
 * a post arrives as a DiscussionPostedEvent, which re-enables the button and either closes the
 * dialog or shows the error.
 */
package com.veltaren.android.subview;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.activity.BaseDialogFragment;
import com.veltaren.android.activity.SafeAsyncTask;
import com.veltaren.android.adapter.DropdownArrayAdapter;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.SimpleNameValuePair;
import com.veltaren.android.event.DiscussionPostedEvent;
import com.veltaren.android.event.SelectedLectureChangedEvent;
import com.veltaren.android.event.SelectedLectureDescriptionPageChangedEvent;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.PostDiscussionJob;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDiscussionFragment extends BaseDialogFragment {

	private static String discussionTag = "NEW_DISCUSSION_TAG";

	@Inject EventBus eventBus;
	@Inject UdemyApplication app;
	@Inject LectureModel lectureModel;
	@Inject CourseModel courseModel;
	@Inject DiscussionModel discussionModel;
	@Inject JobExecuter jobExecuter;

	ViewGroup contentLayout;
	EditText titleInput;
	EditText bodyInput;
	Spinner lectureSpinner;
	ProgressBar progressBar;
	Button sendButton;

	/**
	 * Boxed so that null can mean "no lecture": the send handler sets null for the spinner's
	 * general-discussion row, and fetchDiscussion overwrites it with the loaded discussion's
	 * lecture.
	 */
	protected Long lectureId;
	/**
	 * Zero means there is no existing discussion: showNewDialog passes 0, and onResume only loads
	 * a discussion when this is nonzero.
	 */
	protected Long activityId;
	protected Long courseId;
	/**
	 * Stays null until GetLectureListTask fills it, and onResume tests that null to avoid loading
	 * twice. Entry i matches spinner position i + 1, because position 0 is the general discussion
	 * row.
	 */
	protected List<Lecture> lectures;
	protected Type type;
	protected State state;
	protected Discussion discussion;

	public enum Type {
		course,
		lecture;
	}
	
	public enum State {
		new_discussion,
		edit_discussion;
	}

	/**
	 * Enums are stored by toString() so that Type.valueOf and State.valueOf can read them back;
	 * the enum names are those strings. A Bundle from this method alone has no "lectureId", which
	 * onViewCreated then reads as 0.
	 */
	public static Bundle createArguments(long courseId, long activityId, Type type, State state) {
		Bundle args = new Bundle();
		args.putLong("courseId", courseId);
		args.putLong("activityId", activityId);
		args.putString("type", type.toString());
		args.putString("state", state.toString());
		return args;
	}

	public static Bundle createLectureArguments(long courseId, long lectureId, long activityId, Type type, State state)  {
		Bundle args = createArguments(courseId, activityId, type, state);
		args.putLong("lectureId", lectureId);
		return args;
	}

	/**
	 * Opens the dialog in edit state. With a nonzero activityId, onResume loads that discussion
	 * into the inputs before they are shown.
	 */
	public static void showEditDialog(BaseActivity baseActivity, long courseId, long lectureId, long activityId, Type type) {
		NewDiscussionFragment discussionView = new NewDiscussionFragment();
		Bundle args = createLectureArguments(courseId, lectureId, activityId, type, State.edit_discussion);
		discussionView.setArguments(args);
		discussionView.setStyle(STYLE_NO_TITLE, 0);
		discussionView.show(baseActivity.getSupportFragmentManager(), discussionTag);
		UdemyApplication.getInstance().trackEvent("Write new discussion (Lecture)" + "(Open)", Constants.ANALYTICS_CATEGORY_DISCUSSION,
			new SimpleNameValuePair("Course Id", String.valueOf(courseId)), new SimpleNameValuePair("Lecture Id", String.valueOf(lectureId)));
	}

	/**
	 * Passes activityId 0, so onResume never loads an existing discussion and the job is built
	 * with activityId 0.
	 */
	public static void showNewDialog(BaseActivity baseActivity, long courseId, long lectureId, Type type) {
		NewDiscussionFragment discussionView = new NewDiscussionFragment();
		Bundle args = createLectureArguments(courseId, lectureId, 0, type, State.new_discussion);
		discussionView.setArguments(args);
		discussionView.setStyle(STYLE_NO_TITLE, 0);
		discussionView.show(baseActivity.getSupportFragmentManager(), discussionTag);
		UdemyApplication.getInstance().trackEvent("Write new discussion (Lecture)" + "(Open)", Constants.ANALYTICS_CATEGORY_DISCUSSION,
			new SimpleNameValuePair("Course Id", String.valueOf(courseId)), new SimpleNameValuePair("Lecture Id", String.valueOf(lectureId)));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.new_discussion_fragment, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection happens here rather than in onCreate, so app, jobExecuter and the models are
		// null until the view exists; onResume and the click handler run after this point.
		UdemyApplication.getInstance().getAppComponent().inject(this);
		lectureId = getArguments().getLong("lectureId", 0);
		activityId = getArguments().getLong("activityId", 0);
		courseId = getArguments().getLong("courseId", 0);
		// valueOf throws when "type" is absent or unknown, so the arguments must come from
		// createArguments or createLectureArguments.
		type = NewDiscussionFragment.Type.valueOf(getArguments().getString("type"));

		contentLayout = (ViewGroup) view.findViewById(R.id.newDiscussionLayout);
		titleInput = (EditText) view.findViewById(R.id.newDiscussionTitle);
		bodyInput = (EditText) view.findViewById(R.id.newDiscussionContent);
		lectureSpinner = (Spinner) view.findViewById(R.id.newDiscussionLectureSpinner);
		sendButton = (Button) view.findViewById(R.id.newDiscussionSendButton);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

		// Also sets the state field from the arguments, which onResume needs to choose its loader.
		updateSendButtonText();

		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The length checks use trimmed text, so "  Hi there  " counts as 8 characters and
				// is rejected.
				String title = titleInput.getText().toString().trim();
				String body = bodyInput.getText().toString().trim();
				
				// don't allow a title shorter than 10 characters
				if (title.length() < 10) {
					new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.warning)).setMessage(getString(R.string.short_discussion_title))
						.setPositiveButton(R.string.ok, null).show();
					

				}
				// don't allow a body shorter than 10 characters
				else if (body.length() < 10) {
					new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.warning)).setMessage(getString(R.string.short_discussion_body))
						.setPositiveButton(R.string.ok, null).show();
				}
				else {
					// The spinner only becomes visible after populateLectureSpinner, so in other
					// cases the lectureId from the arguments or the loaded discussion is kept.
					// Position 0 gives null (general discussion), and position 3 gives
					// lectures.get(2).
					if (lectureSpinner.getVisibility() == View.VISIBLE) {
						lectureId = null;
						int lectureIndex = lectureSpinner.getSelectedItemPosition();
						if (lectureIndex > 0) {
							Lecture lecture = lectures.get(lectureIndex - 1);
							lectureId = lecture.getId();
						}
					}

					// The body is converted from the raw editable, so text spans become HTML; the
					// trimmed string only serves the length check.
					jobExecuter.addJob(new PostDiscussionJob(activityId, title, Html.toHtml(bodyInput.getText()), courseId, lectureId));
					clearFocusAndHideKeyboard();
					// Stays disabled until a DiscussionPostedEvent arrives. When online, the
					// dialog stays open to wait for that event; when offline, it closes at once
					// with a notice.
					sendButton.setEnabled(false);
					if (!app.isOnline()){
						Toast.makeText(getActivity(), getString(R.string.discussion_will_be_posted_later), Toast.LENGTH_SHORT).show();
						closeDialog();
					}

					// The analytics label follows the dialog type, and lectureId is logged as
					// "null" for a general discussion.
					if (Type.course.equals(type)) {
						app.trackEvent("Write new discussion (Course)" + "(Posted)", Constants.ANALYTICS_CATEGORY_DISCUSSION,
								new SimpleNameValuePair("Course Id", String.valueOf(courseId)), new SimpleNameValuePair("Lecture Id", String.valueOf(lectureId)));
					}
					else {
						app.trackEvent("Write new discussion (Lecture)" + "(Posted)", Constants.ANALYTICS_CATEGORY_DISCUSSION,
								new SimpleNameValuePair("Course Id", String.valueOf(courseId)), new SimpleNameValuePair("Lecture Id", String.valueOf(lectureId)));
					}
				}
			}
		});
	}
	
	/**
	 * Reads state here as a side effect, so state is set before onResume runs.
	 */
	private void updateSendButtonText() {
		state = NewDiscussionFragment.State.valueOf(getArguments().getString("state"));
		String btnText = State.edit_discussion.equals(state) ? getString(R.string.edit_discussion) : getString(R.string.post_question);
		sendButton.setText(btnText);
	}

	/**
	 * dismissAllowingStateLoss lets this close the dialog even after the activity has saved its
	 * state, as can happen when the post result event arrives.
	 */
	private void closeDialog()
	{
		clearFocusAndHideKeyboard();
		dismissAllowingStateLoss();
	}

	/**
	 * The null checks make calls before onViewCreated do nothing. Any error from clearing focus or
	 * hiding the keyboard is swallowed.
	 */
	private void clearFocusAndHideKeyboard()
	{
		try {
			if (titleInput != null && bodyInput != null) {
				titleInput.clearFocus();
				bodyInput.clearFocus();
				Utils.hideKeyboard(getActivity(), getView());
			}
		}
		catch (Throwable e) {}
	}

	@Subscribe(threadMode = ThreadMode.MAIN )
	public void onEvent(final DiscussionPostedEvent event) {
		sendButton.setEnabled(true);
		if (event.isSuccess()) {
			Toast.makeText(getActivity(), R.string.post_discussion_successful, Toast.LENGTH_LONG).show();
			closeDialog();
		} else {
			if (StringUtils.isNotEmpty(event.getErrorMessage())) {
				TextView tv = new TextView(getActivity());
				tv.setMovementMethod(LinkMovementMethod.getInstance());
				tv.setPadding(16, 16, 16, 16);
				tv.setTextSize(16f);
				tv.setText(Html.fromHtml(event.getErrorMessage()));
				new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.error)).setView(tv).setPositiveButton(R.string.ok, null).show();
			} else {
				new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.error)).setMessage(getString(R.string.problem_in_post_discussion)).setPositiveButton(R.string.ok, null).show();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN )
	public void onEvent(SelectedLectureChangedEvent e) {
		clearFocusAndHideKeyboard();
	}

	@Subscribe(threadMode = ThreadMode.MAIN )
	public void onEvent(SelectedLectureDescriptionPageChangedEvent e) {
		clearFocusAndHideKeyboard();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new course discussion loads the lecture list, and editing with a nonzero activityId
		// loads the discussion; both show the content when done. Anything else shows it at once.
		// Loading happens only on resumes before the data has been loaded.
		if (State.new_discussion.equals(state) && Type.course.equals(type) && lectures == null) {
			new GetLectureListTask().execute();
		}
		else if (State.edit_discussion.equals(state) && activityId != 0L && discussion == null) {
			loadDiscussion();
		}
		else {
			progressBar.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}
		// For lecture discussions, asks the input method to show the keyboard on the title;
		// SHOW_IMPLICIT means the system may decline.
		if (Type.lecture.equals(type)) {
			if (titleInput != null) {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.showSoftInput(titleInput, InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}

	public void loadDiscussion() {
		new GetDiscussionTask().execute();
	}

	public class GetDiscussionTask extends SafeAsyncTask {

		public GetDiscussionTask() {
			super(NewDiscussionFragment.this);
		}

		@Override
		public Object call() throws Throwable {
			return fetchDiscussion();
		}

		@Override
		public void onSuccess(Object result) {
			showDiscussion((Discussion) result);
		}

		protected Discussion fetchDiscussion() throws Throwable {
			// Writes the shared fields, so a later send posts with the loaded discussion's course
			// and lecture instead of the argument values.
			discussion = discussionModel.load(activityId);
			lectureId = discussion.getLectureId();
			courseId = discussion.getCourseId();
			discussion.cacheViewData();
			return discussion;
		}

		protected void showDiscussion(Discussion discussion) {
			// Uses the fragment's field, set by fetchDiscussion, not the parameter; if that field
			// is still null, the inputs stay hidden.
			if (NewDiscussionFragment.this.discussion == null) return;
			titleInput.setText(discussion.getTitle());
			bodyInput.setText(Html.fromHtml(discussion.getBodySafe()));
			progressBar.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onException(Throwable e) {
			Toast.makeText(getActivity(), getString(R.string.couldnt_get_discussion_info) + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	public class GetLectureListTask extends SafeAsyncTask {

		public GetLectureListTask() {
			super(NewDiscussionFragment.this);
		}

		@Override
		public Object call() throws Throwable {
			return loadLectures();
		}
		
		@Override
		@SuppressWarnings("unchecked")
		public void onSuccess(Object result) {
			populateLectureSpinner ((List<String>) result);
		}

		/**
		 * Builds two parallel lists: titles[0] is the general discussion row, and titles[i + 1]
		 * belongs to lectures[i]. For example, curriculum [section, lecture index 1 "Intro",
		 * lecture index 2 "Setup"] yields titles ["general", "1. Intro", "2. Setup"] and two
		 * lectures, because only isTypeLecture items are kept.
		 */
		protected List<String> loadLectures() throws Throwable {
			List<Lecture> curriculum = lectureModel.getCurriculum(courseId); 
			List<String> lectureTitles;
			
			lectures = new ArrayList<Lecture>();
			lectureTitles = new ArrayList<String>();
			lectureTitles.add(getString(R.string.general_discussion));
			for (Lecture lecture : curriculum) {
				if (lecture.isTypeLecture()) {
					lectures.add(lecture);
					lectureTitles.add(lecture.getObjectIndex() + ". " + lecture.getTitle());
				}
			}
			return lectureTitles;
		}
		
		protected void populateLectureSpinner(List<String> lectureTitles) {
			ArrayAdapter<String> adapter = new DropdownArrayAdapter<String>(getActivity(), R.layout.spinner_row_item, lectureTitles);
			adapter.setDropDownViewResource(R.layout.spinner_row_item);
			lectureSpinner.setAdapter(adapter);
			lectureSpinner.setVisibility(View.VISIBLE);
			// Returning false leaves the touch to the spinner so it still opens, after the
			// keyboard is hidden and focus moves off the text inputs.
			lectureSpinner.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					clearFocusAndHideKeyboard();
					lectureSpinner.requestFocus();
					return false;
				}
			});
			progressBar.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onException(Throwable e) {
			// Skips the toast when the fragment is no longer attached, since getString needs an
			// attached fragment.
			if (isAdded() && getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.couldnt_get_discussion_info) + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		applyOrientationPadding(newConfig.orientation);
	}

	/**
	 * Horizontal padding applies only on tablets (landscape adds it, portrait clears it). The
	 * keyboard is hidden in landscape on any device.
	 */
	protected void applyOrientationPadding(int orientation) {
		if (app.isTablet()) {
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				int padding = (int)getResources().getDimension(R.dimen.discussion_details_horizontal_padding);
				getView().setPadding(padding, 0, padding, 0);
			}
			else {
				getView().setPadding(0, 0, 0, 0);
			}
		}
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			clearFocusAndHideKeyboard();
		}
	}
}
