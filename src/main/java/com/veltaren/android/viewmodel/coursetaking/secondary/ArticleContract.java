/*
 * One view method: showArticle receives the article's Lecture to display.
 */
package com.veltaren.android.viewmodel.coursetaking.secondary;

import com.veltaren.android.dao.model.Lecture;

/** The article lecture's page. */
public interface ArticleContract {

    interface View {
        void showArticle(Lecture lecture);
    }
}
