/*
 * Loads a quiz lecture and has the view load its quiz URL, which is built from the configured
 * network base URL. setView fetches through QuizDataFetcher when no lecture is held, or replays
 * the held one; onDataReceived ignores results while no view is attached. Only the composite id is
 * parceled, so a restored model fetches again on its first setView.
 */
package com.veltaren.android.viewmodel.coursetaking.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.Injector;
import com.veltaren.android.interfaces.NetworkConfiguration;
import com.veltaren.android.viewmodel.BaseLectureViewModel;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.IDataReceiver;
import com.veltaren.android.viewmodel.coursetaking.datafetching.QuizDataFetcher;

import javax.inject.Inject;

public class QuizViewModel extends BaseLectureViewModel implements Parcelable, IDataReceiver<Lecture> {

    /**
     * The base URL is read on every onDataReceived to build the quiz URL.
     */
    @Inject
    NetworkConfiguration networkConfiguration;
    private Lecture lecture;
    private QuizContract.View view;
    private LectureCompositeId compositeId;
    private IDataFetch<QuizViewModel> dataFetcher;

    public QuizViewModel(LectureCompositeId compositeId) {
        Injector.getAppInjector().inject(this);
        this.compositeId = compositeId;
        dataFetcher = new QuizDataFetcher(compositeId.getCourseId());
    }

    @Override
    public void onDataReceived(Lecture lecture) {
        // Results that arrive without a view are discarded without being stored, so the next
        // setView fetches again.
        if (view == null) {
            return;
        }
        this.lecture = lecture;
        view.loadQuiz(this.lecture.getQuizUrl(networkConfiguration.getBaseUrl()));
    }

    public void setView(QuizContract.View view) {
        this.view = view;
        if (lecture == null) {
            dataFetcher.fetch(this, getLectureId());
        } else {
            onDataReceived(lecture);
        }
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
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel by reading only the composite id after injection, then rebuilds the
     * fetcher from its course id.
     */
    protected QuizViewModel(Parcel in) {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        compositeId = in.readParcelable(LectureCompositeId.class.getClassLoader());
        dataFetcher = new QuizDataFetcher(compositeId.getCourseId());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(compositeId, flags);
    }

    public static final Creator<QuizViewModel> CREATOR = new Creator<QuizViewModel>() {
        public QuizViewModel createFromParcel(Parcel source) {
            return new QuizViewModel(source);
        }

        public QuizViewModel[] newArray(int size) {
            return new QuizViewModel[size];
        }
    };
}
