/*
 * Loads an article lecture by composite id and shows it in an attached view. setView fetches the
 * lecture through LectureDataFetcher when none is held, or replays the held one; onDataReceived
 * stores and shows it only when a view is attached. A lecture-updated event for this lecture drops
 * the stored copy and runs setView again to refetch. Only the composite id is parceled, so a
 * restored model fetches again on its first setView.
 */
package com.veltaren.android.viewmodel.coursetaking.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.Injector;
import com.veltaren.android.event.LectureUpdatedEvent;
import com.veltaren.android.viewmodel.BaseLectureViewModel;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.IDataReceiver;
import com.veltaren.android.viewmodel.coursetaking.datafetching.LectureDataFetcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleViewModel extends BaseLectureViewModel implements Parcelable, IDataReceiver<Lecture> {

    private Lecture lecture;
    private ArticleContract.View view;
    private LectureCompositeId compositeId;
    /**
     * Built with the course id; the lecture id is passed on each fetch.
     */
    private IDataFetch<BaseLectureViewModel> dataFetcher;

    public ArticleViewModel(LectureCompositeId compositeId) {
        Injector.getAppInjector().inject(this);
        this.compositeId = compositeId;
        dataFetcher = new LectureDataFetcher(compositeId.getCourseId());
    }

    @Override
    public long getLectureId() {
        return compositeId.getLectureId();
    }

    @Override
    public long getCourseId() {
        return compositeId.getCourseId();
    }

    @Override
    public Lecture getLecture() {
        return lecture;
    }

    @Override
    public void onDataReceived(Lecture lecture) {
        // With no view the result is not stored, so the next setView fetches again.
        if (view == null) {
            return;
        }
        this.lecture = lecture;
        view.showArticle(this.lecture);
    }

    public void setView(ArticleContract.View view) {
        this.view = view;
        if (lecture == null) {
            dataFetcher.fetch(this, getLectureId());
        } else {
            onDataReceived(lecture);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Injection runs first; the composite id has to be read before the fetcher is built, since the
     * fetcher needs its course id.
     */
    protected ArticleViewModel(Parcel in) {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        compositeId = in.readParcelable(LectureCompositeId.class.getClassLoader());
        dataFetcher = new LectureDataFetcher(compositeId.getCourseId());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the composite id is written; the lecture and view are rebuilt after restore.
        dest.writeParcelable(compositeId, flags);
    }

    public static final Creator<ArticleViewModel> CREATOR = new Creator<ArticleViewModel>() {
        public ArticleViewModel createFromParcel(Parcel source) {
            return new ArticleViewModel(source);
        }

        public ArticleViewModel[] newArray(int size) {
            return new ArticleViewModel[size];
        }
    };

    /**
     * Runs on the main thread and ignores events for other lectures. The stored lecture is
     * cleared so that re-running setView fetches it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureUpdatedEvent event) {
        if (compositeId.getLectureId() != event.getLectureId()) {
            return;
        }
        // Clearing the lecture makes setView take the fetch branch; if no view is attached, the
        // fetched result is dropped by onDataReceived.
        lecture = null;
        setView(view);
    }
}
