/*
 * Shows one lecture's description in a web view, or a no-description string when the description
 * is missing or too short. onViewReady injects the lecture model, reads the composite id from
 * arguments built by createArguments, looks up the lecture and writes a styled HTML page straight
 * into the view.
 */
package com.veltaren.android.subview;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.GenericWebViewClient;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class AboutLectureFragment extends BaseFragment {
	
	@Inject LectureModel lectureModel;

	public static Bundle createArguments(LectureCompositeId lectureCompositeId) {
		Bundle args = new Bundle();
		args.putParcelable("lectureCompositeId", lectureCompositeId);
		return args;
	}

	@Override
	public void onViewReady(View view, Bundle savedInstanceState) {
		
		UdemyApplication.getInstance().getAppComponent().inject(this);
		
		/// -- selected lecture
		LectureCompositeId lectureCompositeId = getArguments().getParcelable("lectureCompositeId");
		// getLecture may return null; that case falls through to the no-description text below.
		Lecture lecture = lectureModel.getLecture(lectureCompositeId);

		int fontSize = getResources().getInteger(R.integer.content_font_size);

		// The description is reduced to plain text only to test whether it is valid; the page
		// itself gets the raw HTML.
		String txt = (lecture != null && StringUtils.isNotEmpty(lecture.getDescription())) ? Html.fromHtml(lecture.getDescription()).toString() : null;
		// The text counts as invalid when it is empty, the literal "null" in any case, or under 5
		// characters. For example, "<b>Hi</b>" reduces to "Hi", which has 2 characters and is
		// rejected.
		Boolean inValidDescription = StringUtils.isEmpty(txt) || txt.equalsIgnoreCase("null") || txt.length() < 5;
		final WebView webView = (WebView) view.findViewById(R.id.aboutLectureWebView);
		// Unlike the course page, the background here is fixed grey, and the description is
		// inserted without escaping.
		webView.loadDataWithBaseURL(null, "<html><head>"
				+ "<style>img { max-width:90%; }</style>" +
						"</head><body style='padding:20px;margin:0px;line-height:150%;color:rgba(0,0,0,0.6);background:#eeeeee;word-wrap:break-word;font-size:" +
				fontSize +
				"px'>" + ((lecture != null && !StringUtils.isEmpty(lecture.getDescription())) && !inValidDescription
						? lecture.getDescription() : getString(R.string.no_description)) + "</body></html>", "text/html",
				"utf-8", null);
		webView.setWebViewClient(new GenericWebViewClient());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateLayout(inflater, R.layout.about_lecture, container, false);
		return view;
	}
}
