/*
 * Saves a bookmark for one lecture at the player's current position. The constructor stores the
 * lecture id, label and view, and only then injects the player manager, analytics and bookmark
 * helper. saveBookmark therefore works only on a fully constructed instance. It sends the lecture
 * update, records the analytics event, saves the bookmark image and asks the view to refresh, in
 * that order.
 */
package com.veltaren.android.viewmodel.coursetaking.lecture;

import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.Injector;
import com.veltaren.android.helper.BookmarkHelper;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.view.coursetaking.lecture.video.BookmarkContract;
import com.veltaren.android.viewmodel.IDataUpdate;
import com.veltaren.android.viewmodel.coursetaking.datafetching.UpdateRequestHelper;

import javax.inject.Inject;

public class BookmarkViewModel {

    @Inject
    ExoplayerManager exoplayerManager;

    @Inject
    ILectureAnalytics lectureAnalytics;

    @Inject
    BookmarkHelper bookmarkHelper;

    private BookmarkContract.View view;

    private LectureCompositeId lectureCompositeId;

    private String label;

    /**
     * Created directly rather than injected, so each instance sends its updates through its own
     * UpdateRequestHelper.
     */
    private IDataUpdate dataUpdate = new UpdateRequestHelper();

    public BookmarkViewModel(LectureCompositeId lectureCompositeId, String label, BookmarkContract.View view) {
        this.lectureCompositeId = lectureCompositeId;
        this.label = label;
        this.view   = view;
        // Injection runs last, so the injected fields are still null while the assignments above
        // execute.
        Injector.getAppInjector().inject(this);
    }

    public void saveBookmark() {
        // The position is read once, so the update and the saved image share one value; at 125
        // seconds, both receive 125.
        final long currentPositionSeconds = exoplayerManager.getCurrentPositionSeconds();
        dataUpdate.sendLectureUpdate(lectureCompositeId.getCourseId(),
                lectureCompositeId.getLectureId(),
                view.getMobileBookmarkString(), label, currentPositionSeconds);
        lectureAnalytics.bookmarkAdded();
        bookmarkHelper.saveBookmarkImage(currentPositionSeconds, lectureCompositeId);
        view.refreshBookmark();
    }
}
