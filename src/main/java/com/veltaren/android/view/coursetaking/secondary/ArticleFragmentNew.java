/*
 * Shows a lecture's article HTML in a WebView. The view model comes from saved state under "view
 * model" or is built from the "lectureCompositeId" argument. It is registered with the base class
 * in onCreate and written back in onSaveInstanceState. Once the view exists, the fragment sets
 * itself as the model's view. The model then calls showArticle, which loads the body HTML or, when
 * the body is empty, a localized placeholder.
 */
package com.veltaren.android.view.coursetaking.secondary;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseViewModelFragment;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.helper.L;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.legacy.R;
import com.veltaren.android.legacy.databinding.FragmentArticleBinding;
import com.veltaren.android.util.GenericWebViewClient;
import com.veltaren.android.viewmodel.coursetaking.secondary.ArticleContract;
import com.veltaren.android.viewmodel.coursetaking.secondary.ArticleViewModel;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class ArticleFragmentNew extends BaseViewModelFragment implements ArticleContract.View {

    ArticleViewModel viewModel;
    FragmentArticleBinding binding;

    @BindView(R.id.web_view)
    WebView webView;

    @Inject
    JobExecuter jobExecuter;

    public static ArticleFragmentNew newInstance(LectureCompositeId lectureId) {
        ArticleFragmentNew fragment = new ArticleFragmentNew();
        Bundle arg = new Bundle();
        arg.putParcelable("lectureCompositeId", lectureId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the view model is set up, so injected fields are filled before any
        // later lifecycle step.
        UdemyApplication.getInstance().getAppComponent().inject(this);

        //restore savedInstanceState if we have one.
        if (savedInstanceState != null) {
            viewModel = savedInstanceState.getParcelable("view model");
        } else {
            LectureCompositeId lectureId = getArguments().getParcelable("lectureCompositeId");
            viewModel = new ArticleViewModel(lectureId);
        }

        // Reached on both branches, so the base class always receives the model that this fragment
        // will use.
        registerViewModel(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // webView has to be bound by the time this runs; the client and file access are set before
        // setView because registering may lead straight to showArticle loading content.
        webView.setWebViewClient(new GenericWebViewClient());
        webView.getSettings().setAllowFileAccess(true);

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
    public void showArticle(Lecture lecture) {
        try {
            String bodyHtml = lecture.getAsset().getArticleBodyHTML();

            if (StringUtils.isNotEmpty(bodyHtml)) {
                // The prepended style rule caps images at 90% of the page width so wide images
                // fit; with no base URL, relative links in the body have nothing to resolve
                // against.
                webView.loadDataWithBaseURL(null, "<style>img { max-width:90%; }</style>" + bodyHtml, "text/html", "utf-8", null);
            } else {
                // A null or empty body gets the same style wrapper around the localized "no
                // content" string.
                webView.loadDataWithBaseURL(null, "<style>img { max-width:90%; }</style>" + getString(R.string.no_content_for_article), "text/html", "utf-8", null);
            }
        } catch (Throwable error) {
            L.logException(error);
        }
    }
}
