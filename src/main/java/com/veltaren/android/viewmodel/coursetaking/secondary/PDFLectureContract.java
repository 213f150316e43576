package com.veltaren.android.viewmodel.coursetaking.secondary;

import java.io.File;

/** The PDF lecture's page: the document once it is on the device, or why it is not. */
public interface PDFLectureContract {

    interface View {
        void showPdf(File file);

        void showError();

        /** While the file is saved or decrypted. */
        void showProgress();

        void hideProgress();

        void showLoading();

        void hideLoading();
    }
}
