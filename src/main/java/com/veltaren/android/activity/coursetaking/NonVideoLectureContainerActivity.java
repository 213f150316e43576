/*
 * Picks its screen from the LECTURE_TYPE extra that putLectureExtras stores with the lecture's
 * composite id. Type 2 uses the PDF layout and a PDF21LectureViewModel, attached in onCreate and
 * handed this view in onStart. The view model then drives the PDFLectureContract.View callbacks:
 * progress, error or showPdf, which opens the PDF viewer and closes this activity. Type 1 gets
 * ArticleFragmentNew in the shared container, and every other value gets QuizFragmentNew.
 */
package com.veltaren.android.activity.coursetaking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rajat.pdfviewer.PdfViewerActivity;
import com.rajat.pdfviewer.util.saveTo;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.legacy.R;
import com.veltaren.android.view.coursetaking.secondary.ArticleFragmentNew;
import com.veltaren.android.view.coursetaking.secondary.QuizFragmentNew;
import com.veltaren.android.viewmodel.coursetaking.secondary.PDF21LectureViewModel;
import com.veltaren.android.viewmodel.coursetaking.secondary.PDFLectureContract;

import java.io.File;

/**
 * A lecture that is read rather than played, full screen, by the type NonVideoViewModel gives:
 * the quiz (0) or the article (1) page, or the PDF (2), saved to the device and opened in the PDF
 * viewer.
 */
public class NonVideoLectureContainerActivity extends BaseActivity implements PDFLectureContract.View {

    public static final String COMPOSITE_ID = "lectureCompositeId";
    public static final String LECTURE_TYPE = "lectureType";

    /**
     * Non-null only for type 2; onStart uses null to skip the fragment-based types.
     */
    private PDF21LectureViewModel pdfViewModel;

    public static Intent putLectureExtras(Intent intent, LectureCompositeId lectureCompositeId, int lectureType) {
        return intent.putExtra(COMPOSITE_ID, (android.os.Parcelable) lectureCompositeId).putExtra(LECTURE_TYPE, lectureType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.lecture);
        LectureCompositeId compositeId = getIntent().getParcelableExtra(COMPOSITE_ID);
        // A missing extra reads as 0, which falls through to the quiz page.
        int lectureType = getIntent().getIntExtra(LECTURE_TYPE, 0);
        // Returns early so the PDF layout is never replaced by the fragment container set below.
        if (lectureType == 2) {
            setContentView(R.layout.pdf_lecture);
            pdfViewModel = new PDF21LectureViewModel(compositeId);
            pdfViewModel.attach(this);
            return;
        }
        setContentView(R.layout.activity_lecture_page);
        // Adds the fragment only on a fresh start; a recreated activity gets its page back from
        // the fragment manager.
        if (savedInstanceState == null) {
            Fragment page = lectureType == 1 ? ArticleFragmentNew.newInstance(compositeId) : QuizFragmentNew.newInstance(compositeId);
            getSupportFragmentManager().beginTransaction().add(R.id.lecture_page_container, page).commit();
        }
    }

    /** The PDF's tasks run while the page is created, so it is fetched once the page has been. */
    @Override
    public void onStart() {
        super.onStart();
        if (pdfViewModel != null) {
            pdfViewModel.setView(this);
        }
    }

    @Override
    public void showPdf(File file) {
        // The viewer gets the downloaded file's path and the lecture title from the view model.
        // The last two arguments go to the viewer library as they are.
        startActivity(PdfViewerActivity.Companion.launchPdfFromPath(this, file.getPath(), pdfViewModel.getLecture().getTitle(),
                saveTo.ASK_EVERYTIME, false));
        // Finishing removes this container, so backing out of the viewer returns to the screen
        // that opened the lecture.
        finish();
    }

    @Override
    public void showError() {
        // Hides the spinner first so the error view appears on its own.
        hideProgress();
        findViewById(R.id.pdf_error).setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Loading and progress share the single progress_bar view.
        showProgress();
    }

    @Override
    public void hideLoading() {
        // Same view as hideProgress.
        hideProgress();
    }
}
