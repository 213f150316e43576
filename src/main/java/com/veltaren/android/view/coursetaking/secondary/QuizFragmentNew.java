/*
 * Shows a quiz page in a WebView. The view model is restored from saved state or built from the
 * "lectureCompositeId" argument in onCreate, and saved under "view model". onViewCreated
 * configures the WebView before registering this fragment as the view: file access, JavaScript, no
 * caching, a white background, and a client built from the course and lecture ids. The model then
 * calls loadQuiz, which loads the URL with request headers, or a localized error page when the URL
 * is empty. Either way, loadQuiz queues an UpdateQuizProgress job.
 */
package com.veltaren.android.view.coursetaking.secondary;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseViewModelFragment;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.interfaces.NetworkConfiguration;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.UpdateQuizProgress;
import com.veltaren.android.legacy.R;
import com.veltaren.android.legacy.databinding.FragmentQuizBinding;
import com.veltaren.android.util.QuizWebViewClient;
import com.veltaren.android.util.Utils;
import com.veltaren.android.viewmodel.coursetaking.secondary.QuizContract;
import com.veltaren.android.viewmodel.coursetaking.secondary.QuizViewModel;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class QuizFragmentNew extends BaseViewModelFragment implements QuizContract.View {

    QuizViewModel viewModel;
    FragmentQuizBinding binding;

    @Inject
    NetworkConfiguration networkConfiguration;

    @BindView(R.id.web_view)
    WebView webView;

    @Inject
    JobExecuter jobExecuter;

    public static QuizFragmentNew newInstance(LectureCompositeId lectureId) {
        QuizFragmentNew fragment = new QuizFragmentNew();
        Bundle arg = new Bundle();
        arg.putParcelable("lectureCompositeId", lectureId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // networkConfiguration and jobExecuter must be injected before loadQuiz can use them.
        UdemyApplication.getInstance().getAppComponent().inject(this);

        //restore savedInstanceState if we have one.
        if (savedInstanceState != null) {
            viewModel = savedInstanceState.getParcelable("view model");
        } else {
            LectureCompositeId lectureId = getArguments().getParcelable("lectureCompositeId");
            viewModel = new QuizViewModel(lectureId);
        }

        registerViewModel(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All WebView settings are applied before setView, because registering may trigger
        // loadQuiz right away.
        WebSettings webSettings = webView.getSettings();

        //make sure we can view local content.
        webView.getSettings().setAllowFileAccess(true);

        //setup the webview properties
        webView.setWebViewClient(new QuizWebViewClient(viewModel.getCourseId(), viewModel.getLectureId()));
        webView.setBackgroundColor(Color.WHITE);
        webSettings.setJavaScriptEnabled(true);
        // No-cache mode together with clearCache(true), which also removes disk cache files, makes
        // each load fetch the page again instead of reusing a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);

        //register listener
        viewModel.setView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("view model", viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadQuiz(String quizUrl) {
        if (StringUtils.isNotEmpty(quizUrl)) {
            // The headers built from networkConfiguration go out with this request.
            webView.loadUrl(quizUrl, Utils.getRequestHeaders(getContext(), networkConfiguration));
        } else {
            // A null or empty URL shows the localized error HTML instead of a blank page.
            webView.loadDataWithBaseURL(null, getString(R.string.quiz_url_error), "text/html", "utf-8", null);
        }
        // The progress job is queued for the course and lecture whether the quiz URL was present
        // or not.
        jobExecuter.addJob(new UpdateQuizProgress(viewModel.getCourseId(), viewModel.getLectureId()));
    }

}
