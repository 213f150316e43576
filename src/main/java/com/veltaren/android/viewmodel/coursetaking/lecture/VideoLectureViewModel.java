/*
 * Drives one video lecture screen: it obtains a lecture, chooses a downloaded file, an HLS stream
 * or a remote MP4 URL for it, and plays it on the local player or on a connected cast device.
 * Player events arrive as an Rx stream subscribed in onCreate and set the observable buffering and
 * error flags. Bus events and cast callbacks drive course refreshes, bookmark seeks and the
 * next-lecture countdown. A view must be attached through attachView or startPlayback before a
 * lecture is stored or started. State crosses configuration changes by parcelling, and the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.veltaren.android.viewmodel.coursetaking.lecture;

import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.databinding.library.baseAdapters.BR;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.cast.CastManager;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Asset;
import com.veltaren.android.dao.model.Caption;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.di.Injector;
import com.veltaren.android.event.BookmarkSelectedEvent;
import com.veltaren.android.event.CourseUpdatedEvent;
import com.veltaren.android.event.EndNextLectureTimerEvent;
import com.veltaren.android.event.ExoplayerEvent;
import com.veltaren.android.event.LectureCompletedEvent;
import com.veltaren.android.event.LectureSelectedEvent;
import com.veltaren.android.event.LectureUpdatedEvent;
import com.veltaren.android.event.OnBackButtonPressedEvent;
import com.veltaren.android.event.coursetaking.CurriculumItemClickEvent;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.helper.L;
import com.veltaren.android.helper.VideoQualitySelector;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.LectureViewedJob;
import com.veltaren.android.player.NextLectureTimerDelegate;
import com.veltaren.android.player.StreamType;
import com.veltaren.android.player.exoplayer.SpeedVariables;
import com.veltaren.android.player.exoplayer.VideoControlClickEvent;
import com.veltaren.android.rx.RxSchedulers;
import com.veltaren.android.service.IDownloadManager;
import com.veltaren.android.service.OfflineStatus;
import com.veltaren.android.util.AppData;
import com.veltaren.android.util.LeanplumVariables;
import com.veltaren.android.util.NetworkStatus;
import com.veltaren.android.util.SecurePreferences;
import com.veltaren.android.view.coursetaking.lecture.video.VideoLectureContract;
import com.veltaren.android.viewmodel.BaseLectureViewModel;
import com.veltaren.android.viewmodel.IDataFetch;
import com.veltaren.android.viewmodel.coursetaking.datafetching.LectureDataFetcher;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoLectureViewModel extends BaseLectureViewModel implements Parcelable, CastManager.CastEventListener {
    private VideoLectureContract.View view;
    @Inject
    IDownloadManager downloadManager2;
    @Inject
    LectureModel lectureModel;
    @Inject
    protected ExoplayerManager exoplayerManager;
    @Inject
    NextLectureTimerDelegate nextLectureTimerDelegate;
    @Inject
    ILectureAnalytics lectureAnalytics2;
    @Inject
    JobExecuter jobExecuter;
    @Inject
    UdemyApplication application;
    @Inject
    CastManager castManager;
    @Inject
    SecurePreferences securePreferences;

    /**
     * Built for the lecture's course in both constructors; fetch receives this instance as the
     * receiver of fetched lectures.
     */
    private IDataFetch<BaseLectureViewModel> lectureDataFetcher;
    /**
     * When null, getLectureId and getCourseId report -1; a player lecture-change event replaces it
     * and keeps the course id.
     */
    private LectureCompositeId compositeId;
    // The media url will either be one of 2 forms, HLS or MP4
    private String mediaUrl;
    /**
     * Overwritten only when the asset yields a bookmarks URI, so an earlier value can remain.
     */
    private String bookmarksUrl;
    private Lecture lecture;
    /**
     * Set by resolveMediaUrl together with mediaUrl.
     */
    private StreamType streamType = StreamType.MP4;
    // observable updates ui based on whether the network is doing anything
    public final ObservableBoolean buffering = new ObservableBoolean(false);
    // observable updates ui based on whether an error occurred
    public final ObservableBoolean error = new ObservableBoolean(false);
    // observable updates ui based on whether the next lecture will start automatically after completing this lecture
    public final ObservableBoolean autoPlayPending = new ObservableBoolean(false);

    /**
     * Set by selectCaption; once true, a downloaded file is used only if its current quality label
     * contains the stored quality.
     */
    private boolean subtitleOverridden;
    /**
     * Null until getQualityLabels runs, which getSelectedQualityIndex reports as -1.
     */
    private VideoQualitySelector qualitySelector;
    /**
     * Set when the countdown is shown and parcelled, so startPlayback can show the countdown again
     * after rebinding.
     */
    private boolean nextLecturePending;
    /**
     * When true, startNextLectureTimer never shows the countdown; it is not parcelled.
     */
    private boolean autoPlay;
    private String title;
    private boolean downloaded;
    private boolean backPressed;
    // whether startPlayback has already bound the view
    private boolean viewBound;

    public static final Parcelable.Creator<VideoLectureViewModel> CREATOR = new Parcelable.Creator<VideoLectureViewModel>() {
        @Override
        public VideoLectureViewModel createFromParcel(Parcel in) {
            return new VideoLectureViewModel(in);
        }

        // Create a new array of the Parcelable class
        @Override
        public VideoLectureViewModel[] newArray(int size) {
            return new VideoLectureViewModel[size];
        }
    };

    protected VideoLectureViewModel(Parcel in) {
        // Injection runs first. Unlike the public constructor, this path adds no cast listener and
        // reads neither autoPlay nor downloaded, so a restored instance has both set to false.
        UdemyApplication.getInstance().getAppComponent().inject(this);
        title        = in.readString();
        bookmarksUrl = in.readString();
        compositeId  = in.readParcelable(LectureCompositeId.class.getClassLoader());
        buffering.set(in.readByte() != 0);
        subtitleOverridden  = in.readByte() != 0;
        nextLecturePending  = in.readByte() != 0;
        mediaUrl            = in.readString();
        backPressed         = in.readByte() != 0;
        // Needs the composite id read above to be non-null.
        lectureDataFetcher = new LectureDataFetcher(this.compositeId.getCourseId());
    }

    public VideoLectureViewModel(LectureCompositeId compositeId, boolean autoPlay, boolean isDownloaded) {
        // Injection must precede the castManager call below.
        Injector.getAppInjector().inject(this);
        this.downloaded = isDownloaded;
        this.autoPlay = autoPlay;
        this.compositeId = compositeId;
        lectureDataFetcher = new LectureDataFetcher(this.compositeId.getCourseId());
        // This listener is removed again in stopPlayback.
        castManager.addCastEventListener(this);
    }

    public static VideoLectureViewModel copy(VideoLectureViewModel lecture) {
        // The public constructor registers the copy as a cast listener; copyStateFrom then
        // overlays the parcelled fields.
        VideoLectureViewModel copy = new VideoLectureViewModel(lecture.getCompositeId(), lecture.isAutoPlay(), lecture.isDownloaded());
        copy.copyStateFrom(lecture);
        return copy;
    }

    public LectureCompositeId getCompositeId() {
        return compositeId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Events are observed on the UI scheduler so flag updates and view calls run on the main
        // thread; the subscription goes to addUntilDestroy.
        addUntilDestroy(exoplayerManager.getPlayerEvents()
                .observeOn(RxSchedulers.getUiScheduler()).subscribe(event -> dispatchPlayerEvent(event),
                        throwable -> logError(throwable)));
    }

    private void dispatchPlayerEvent(ExoplayerEvent playerEvent) throws Exception {
        handlePlayerEvent(playerEvent);
    }

    private static void logError(Throwable error)throws Exception {
        L.log(error);
    }

    @Override
    public void onLectureChanged(Lecture lecture) {
        // Buffering is cleared even when no view is attached.
        buffering.set(false);
        // don't continue if a view hasn't been attached yet
        if (contractView == null) {
            // The lecture is not stored here, so a later attachView sees no lecture and fetches
            // again.
            return;
        }
        this.lecture  = lecture;
        setTitle(lecture.getTitle());
        // resolveMediaUrl also updates mediaUrl, streamType and bookmarksUrl; playback starts only
        // when a non-empty URL results.
        if (StringUtils.isNotEmpty(resolveMediaUrl())) {
            startLecture();
        }
        // Both bindable properties depend on the lecture's place in the curriculum, so they are
        // recomputed for each new lecture.
        notifyPropertyChanged(BR.firstLecture);
        notifyPropertyChanged(BR.lastLecture);
    }

    /**
     * A fetched lecture is shown as the lecture changing. A course update fetches the lecture shown
     * again for its progress: that copy is taken and the player goes on.
     */
    @Override
    public void onLectureReceived(Lecture lecture) {
        // With a view attached and the same id, for example the refetch after a course update,
        // only the object is replaced and playback is not restarted.
        if (contractView != null && this.lecture != null && this.lecture.getId().equals(lecture.getId())) {
            this.lecture = lecture;
            return;
        }
        onLectureChanged(lecture);
    }

    public String getTitle2() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    private void handlePlayerEvent(ExoplayerEvent event) {
        if (event instanceof ExoplayerEvent.ExoplayerStateChangedEvent) {
            // state changed (buffering / ready / completed)
            String state = ((ExoplayerEvent.ExoplayerStateChangedEvent) event).getExoplayerState();
            // The state is compared as a string and unlisted states are ignored; on completion the
            // countdown is offered with a 6000 ms delay.
            if (state.equals("completed")) {
                startNextLectureTimer(6000L);
            } else if (state.equals("buffering")) {
                buffering.set(true);
            } else if (state.equals("ready")) {
                buffering.set(false);
                error.set(false);
            }
        } else if (event instanceof ExoplayerEvent.ExoplayerLectureChangeEvent) {
            // lecture changed
            lecture = ExoplayerEvent.ExoplayerLectureChangeEvent.class.cast(event).getLecture();
            // getCourseId reads the current composite id, so the course id is kept and the lecture
            // id changes; with no composite id the course id becomes -1.
            compositeId = new LectureCompositeId(getCourseId(), lecture.getId());
            buffering.set(true);
            error.set(false);
        } else if (event instanceof ExoplayerEvent.ExoplayerPlaybackErrorEvent) {
            error.set(true);
            buffering.set(false);
        }
    }

    private OfflineStatus getOfflineStatus() {
        // Without a lecture or asset the status is NOT_APPLICABLE, so resolveMediaUrl never takes
        // the downloaded-file branch.
        if (lecture != null && lecture.getAsset() != null) {
            return downloadManager2.getOfflineStatus(lecture.getAsset());
        }
        return OfflineStatus.NOT_APPLICABLE;
    }

    /**
     * Requires a lecture with a non-null asset, because both are dereferenced without checks.
     */
    private String resolveMediaUrl() {
        Asset asset = lecture.getAsset();
        final String quality = AppData.getVideoQuality();
        // The offline path is the default and survives only in the downloaded branch; the
        // streaming branch overwrites it.
        mediaUrl = asset.getOfflinePathOfInterest();
        // If current lecture is downloaded, use the lecture file
        if (OfflineStatus.OFFLINE_READY.equals(getOfflineStatus()) &&
                (!subtitleOverridden ||
                        asset.getCurrentQuality()!=null && (asset.getCurrentQuality().getLabel().contains(quality)))) {
            streamType = StreamType.MP4;
        } else {
            Uri uri = asset.getHLSStreamingUrl();
            streamType = StreamType.HLS;
            // If uri empty, fallback to progress uri w/the chosen quality,
            // or if MP4 playback is enforced
            if (uri == null || LeanplumVariables.isMP4VideoEnforced) {
                uri = asset.getRemoteMediaUrl(quality);
                streamType = StreamType.MP4;
                // Reset the setting, in case it is auto, but not available
                if (asset.isSwitchToAuto()) {
                    AppData.setVideoQuality("");
                }
            }
            // A null URI leaves mediaUrl null, so onLectureChanged does not start the lecture.
            mediaUrl = uri == null ? null : uri.toString();
        }
        // resolve the bookmarks url as well
        Uri bookmarksUri = asset.getBookmarksUri(quality);
        if (bookmarksUri != null) {
            bookmarksUrl = bookmarksUri.toString();
        }
        return mediaUrl;
    }

    @Override
    public long getLectureId() {
        return compositeId == null ? -1 : compositeId.getLectureId();
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isNextLecturePending() {
        return nextLecturePending;
    }

    private void setNextLecturePending(boolean nextLecturePending) {
        this.nextLecturePending = nextLecturePending;
    }

    public void attachView(VideoLectureContract.View view) {
        // contractView is the field onLectureChanged checks; view is the video-specific reference
        // used for player calls.
        this.contractView     = view;
        this.view = view;
        // With no lecture yet, buffering is shown while a fetch runs for this id; otherwise the
        // stored lecture is replayed into the new view.
        if (lecture == null) {
            buffering.set(true);
            lectureDataFetcher.fetch(this, compositeId.getLectureId());
        } else {
            onLectureChanged(lecture);
        }
    }

    @Override
    public long getCourseId() {
        return compositeId == null ? -1 : compositeId.getCourseId();
    }

    @Override
    public Lecture getLecture() {
        return lecture;
    }

    public void startPlayback(VideoLectureContract.View view) {
        // skip if the view is already bound, unless this is a preview lecture or the player was let go
        // (background audio off: the app's trip to the background left it in no mode, where it won't play)
        if (!viewBound || lecture == null || lecture.isPreviewLecture()
                || exoplayerManager.getPlayerMode() == ExoplayerManager.PlayerMode.NONE) {
            // Set before attaching, so a repeat call in the same state is skipped.
            viewBound = true;
            attachView(view);
            exoplayerManager.attachPlayerView(this.view.getExoPlayerView());
            // Preview lectures start playing at once.
            if (lecture != null && lecture.isPreviewLecture()) {
                exoplayerManager.startPlayback();
            }

            // A countdown pending before rebinding or restore is shown again using the delegate's
            // delay.
            if (nextLecturePending) {
                startNextLectureTimer(nextLectureTimerDelegate.getDelayMillis());
            }
        }
    }

    public void stopPlayback(VideoLectureContract.View view) {
        // After the listener is removed, this instance gets no further cast callbacks; only the
        // public constructor adds it.
        exoplayerManager.saveProgress();
        castManager.removeCastEventListener(this);
    }

    public void trackLectureStarted() {
        // Requires a stored lecture; the same holds for the other tracking calls.
        lectureAnalytics2.lectureStarted(lecture.getTitle());
    }

    public void trackLectureStopped() {
        lectureAnalytics2.lectureStopped(lecture.getTitle());
    }

    @Override
    public void onNotesClicked() {
        // pause the video if its playing when a tab is clicked
        exoplayerManager.pausePlayback(false, false);
        super.onNotesClicked();
    }

    @Override
    public void onDiscussionClicked() {
        // pause the video if its playing when a tab is clicked
        exoplayerManager.pausePlayback(false, false);
        super.onDiscussionClicked();
    }

    @Override
    public void onResourcesClicked() {
        // pause the video if its playing when a tab is clicked
        exoplayerManager.pausePlayback(false, false);
        super.onResourcesClicked();
    }

    @Override
    public void onOverviewClicked() {
        lectureAnalytics2.overviewClicked(getTitle2());
        // pause the video if its playing when a tab is clicked
        exoplayerManager.pausePlayback(false, false);
        super.onOverviewClicked();
    }

    public void trackLectureOpened() {
        lectureAnalytics2.lectureOpened(lecture);
    }

    private void startLecture() {
        if(lecture == null) {
            return;
        }
        // getIsMyCourse is a nullable Boolean, checked for null before unboxing. Casting happens
        // only for the user's own course with a connected device.
        if (lecture.getCourse() != null && lecture.getCourse().getIsMyCourse() != null
                && lecture.getCourse().getIsMyCourse() && castManager.isConnected()) {
            startCasting();
        } else {
            playLocalLecture();
        }
        // The viewed job is queued whether the lecture is cast or played locally.
        jobExecuter.addJob(new LectureViewedJob(lecture.generateCompositeIdObject()));
    }

    private void startCasting() {
        castManager.loadLecture(lecture);
        view.showCasting("", lecture.getTitle(), castManager.getDeviceName());
    }

    private void playLocalLecture() {
        exoplayerManager.attachPlayerView(this.view.getExoPlayerView());

        // && binds tighter than ||, so subtitles are enabled when the user exists and uses them,
        // or whenever a saved locale exists. A logged-in user with subtitles off but a saved
        // locale still gets them.
        boolean subtitlesEnabled = this.view.getCurrentUser() != null
                && this.view.getCurrentUser().getUseSubtitles()
                || securePreferences.getString(Constants.SUBTITLE_LOCALE_KEY) != null;
        exoplayerManager.playLectureWithSubtitles(lecture, this.view.getSubtitleLayout(),
                subtitlesEnabled);
        // The controller is bound and shown after the playback call.
        this.view.bindControllerViewModel();
        this.view.showControls();
    }

    public boolean isPlaying() {
        return exoplayerManager.isPlaying();
    }
    /**
     * Set playback speed
     *
     * @param speed playback speed
     */
    public void setPlaybackSpeed(SpeedVariables speed) {
        exoplayerManager.setSpeed(speed);
        lectureAnalytics2.speedChanged(speed, lecture);
    }

    public int getPlayerState(){
        // Returns the enum ordinal, so callers depend on the declaration order of the player
        // states.
        return exoplayerManager.getState().ordinal();
    }

    public String[] getQualityLabels(String prefix, String defaultValue) {
        // Each call replaces the selector, so the selected index reflects the most recent labels.
        qualitySelector = new VideoQualitySelector(lecture, prefix, defaultValue);
        return qualitySelector.getLabels();
    }

    public int getSelectedQualityIndex() {
        if (qualitySelector == null) {
            return -1;
        }
        return qualitySelector.getSelectedIndex();
    }

    public String getCurrentQualityLabel() {
        // Assumes the asset is non-null whenever a lecture is set.
        return lecture != null && lecture.getAsset().getCurrentQuality() != null
                ? lecture.getAsset().getCurrentQuality().getLabel() : null;
    }

    /**
     * Get current player state
     *
     * @return player state
     */
    public String getPlayerStateName() {
        return exoplayerManager.getState().toString();
    }

    public boolean canPlayLecture() {
        // Network connectivity is required in addition to a lecture with an asset.
        return lecture != null && lecture.getAsset() != null && NetworkStatus.isConnected();
    }

    /**
     * Returns an index into the array built by getCaptionLabels, or -1 when the asset has no
     * caption list.
     */
    public int getDefaultCaptionIndex() {
        List<Caption> captions = lecture.getAsset().getCaptionsList();
        if (captions == null) {
            return -1;
        }
        // -2 marks that no caption matched.
        int defaultLang = -2;

        // If user chose, to watch w/o subs, clear the locale
        // If logged in, then use pref value, otherwise get the saved local preference.
        User currentUser = this.view.getCurrentUser();
        // Logged out uses the saved preference; logged in with subtitles uses the user's locale;
        // logged in without subtitles gives null, so nothing matches.
        String currentLocaleStr = ( currentUser == null ? getSavedSubtitleLocale() :
                        (currentUser.getUseSubtitles() ? currentUser.getSubtitleLocale() : null));
        if (currentLocaleStr != null) {
            for (int i = 0; i < captions.size(); ++i) {
                Caption caption = captions.get(i);
                String localeStr = caption.getLocaleStr();
                // The match ignores case, and each caption's locale string must be non-null; the
                // first match wins.
                if (localeStr.equalsIgnoreCase(currentLocaleStr)) {
                    defaultLang = i;
                    break;
                }
            }
        }
        // No match maps to captions.size(), the trailing extra label. For captions [en, es], "ES"
        // gives 1, while "fr" or null gives 2.
        return defaultLang == -2 ? captions.size() : defaultLang;
    }

    public String[] getCaptionLabels(String suffix, String none) {
        List<Caption> captions = lecture.getAsset().getCaptionsList();
        if (captions == null) {
            return null;
        }
        // One extra slot holds the trailing suffix or "none" entry.
        String captionLabels[] = new String[captions.size() + 1];
        int i=0;

        for (Caption caption : captions) {
            String localeStr = caption.getLocaleStr();
            Locale locale = new Locale(localeStr);

            // Check for the case of compound local name, e.g. pt_BR
            if (StringUtils.isNotEmpty(localeStr) && localeStr.contains("_")) {
                String []compoundLocale = localeStr.split("_");
                if (compoundLocale.length > 1) {
                    // A compound value such as "pt_BR" becomes language "pt" with country "BR".
                    locale = new Locale(compoundLocale[0], compoundLocale[1]);
                }
            }
            // Display names use the device's default locale; in English, "pt_BR" yields
            // "Portuguese (Brazil)".
            captionLabels[i] = locale.getDisplayLanguage();
            if (StringUtils.isNotEmpty(locale.getCountry())) {
                captionLabels[i] += " (" + locale.getDisplayCountry() + ")";
            }

            i++;
        }
        // After the loop i equals the caption count. Any captions put the suffix last; an empty
        // list returns just the "none" entry.
        if (i > 0) {
            captionLabels[i] = suffix;
        } else {
            captionLabels[i] = none;
        }

        return captionLabels;
    }

    public void applyCaptionSelection(int position, String[] captionLabels) {
        List<Caption> captions = lecture.getAsset().getCaptionsList();

        // The last label position means subtitles are off; any other position must be a valid
        // caption index.
        boolean isSubUsed = (position != captionLabels.length - 1);

        // Stays null when off, which clears the stored user or saved locale.
        String localeStr = null;
        if (isSubUsed) {
            Caption caption = captions.get(position);
            localeStr = caption.getLocaleStr();
        }

        // If logged in, then use pref value, otherwise get the saved local preference.
        User currentUser = this.view.getCurrentUser();
        // A logged-in user's choice goes on the User object; otherwise it goes to the saved
        // preference that getDefaultCaptionIndex reads.
        if (currentUser != null) {
            currentUser.setUseSubtitles(isSubUsed);
            currentUser.setSubtitleLocale(localeStr);
        } else {
            saveSubtitleLocale(localeStr);
        }

        // show sub layout
        if (!StringUtils.isEmpty((CharSequence) localeStr)) {
            this.view.showSubtitles(currentUser);
        } else {
            this.view.hideSubtitles();
        }
    }

    public boolean isFirstLecture() {
        // The index is boxed: null means not first, and only index 1 counts as first.
        return lecture.getObjectIndex() != null && lecture.getObjectIndex().intValue() == 1;
    }

    public boolean isLastLecture() {
        // Also true when the current lecture is not in the curriculum, or only chapters or
        // unpublished items follow it.
        return findNextLecture() == null;
    }

    /**
     * Returns the first published non-chapter item after the current lecture. Returns null when the current
     * lecture is the curriculum's last item, is not found, or is followed only by chapters.
     */
    private Lecture findNextLecture() {
        if (lecture == null || lecture.getCourse() == null || CollectionUtils.isEmpty(lecture.getCourse().getCurriculum())) {
            return null;
        }
        List<Lecture> curriculum = lecture.getCourse().getCurriculum();

        // Returns early when the current lecture is the curriculum's final item.
        Lecture lastLecture = curriculum.get(curriculum.size() - 1);
        if (lastLecture.getId().equals(lecture.getId())) {
            return null;
        }
        boolean foundCurrent = false;
        // The check comes before marking the current item, so the current lecture is never
        // returned. For [L1 current, chapter, L2 unpublished, L3], this gives L3.
        for (int i = 0; i < curriculum.size(); ++i) {
            if (foundCurrent && !curriculum.get(i).isTypeChapter() && curriculum.get(i).isPublished()) {
                return curriculum.get(i);
            }
            if (lecture.getId().equals(curriculum.get(i).getId())) {
                foundCurrent = true;
            }
        }

        return null;
    }

    private void startNextLectureTimer(long delayMillis) {
        Lecture nextLecture = findNextLecture();
        if (nextLecture == null || autoPlay) {
            // only start timer if there are more lectures and autoplay is not enabled.
            return;
        }
        // The pending flag is parcelled, so startPlayback can show the countdown again after
        // recreation.
        setNextLecturePending(true);
        view.showNextLectureTimer(delayMillis, nextLecture.getTitle());
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void selectCaption(String label, String autoQualityOption) {
        // A label containing the auto option is stored as "", the same reset value resolveMediaUrl
        // uses.
        if (label.contains(autoQualityOption)) {
            label = "";
        }
        AppData.setVideoQuality(label);
        lectureAnalytics2.captionSelected(lecture.getTitle(), label);
        // Makes later URL resolution check whether the downloaded quality matches.
        subtitleOverridden = true;
        // begin new video with the appropriate quality
        exoplayerManager.reloadLecture(lecture);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies the same fields the parcel holds except backPressed; the buffering value goes into
     * this instance's own observable.
     */
    protected void copyStateFrom(VideoLectureViewModel lecture) {
        title = lecture.title;
        bookmarksUrl = lecture.bookmarksUrl;
        compositeId = lecture.compositeId;
        buffering.set(lecture.buffering.get());
        subtitleOverridden = lecture.subtitleOverridden;
        nextLecturePending = lecture.nextLecturePending;
        mediaUrl = lecture.mediaUrl;
    }

    /**
     * Event bus events
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseUpdatedEvent event) {
        // Only this course's updates trigger a refetch; onLectureReceived then keeps playback
        // running for the same lecture.
        if (getCourseId() != event.getCourseId()) {
            return;
        }
        // need to do a data fetch to get the lecture's updated progress and other data updates.
        lectureDataFetcher.fetch(this, getLectureId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureUpdatedEvent event) {
        if (getLectureId() != event.getLectureId()) {
            return;
        }
        // Reloads the lecture from the local model and runs onLectureChanged again, which restarts
        // it when a URL resolves.
        Lecture lecture = lectureModel.getLecture(compositeId);
        if (lecture != null) {
            onLectureChanged(lecture);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EndNextLectureTimerEvent event) {
        if (event.getDelayMillis() != getLectureId()) {
            return;
        }
        // set this variable to false so config changes won't trigger the timer.
        setNextLecturePending(false);

        // The pending flag is cleared even when no lecture is stored.
        if (lecture == null) {
            return;
        }

        // A skipped countdown plays the next lecture now; otherwise a completion event is posted
        // and the dialog is dismissed.
        if (event.isSkipped()) {
            nextLectureTimerDelegate.playNextNow();
        } else {
            // play next lecture if button not clicked
            eventBus.post(new LectureCompletedEvent(lecture));
            view.dismissDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LectureSelectedEvent event) {
        eventBus.post(new EndNextLectureTimerEvent(true, getLectureId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoControlClickEvent event) {
        // Forwards the clicked control's id to the view.
        view.handleControlClick(event.getControlId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnBackButtonPressedEvent event) {
        // Parcelled along with the other state.
        backPressed = true;
        // Pressing back during the countdown plays the next lecture immediately.
        if (isNextLecturePending()) {
            setNextLecturePending(false);
            nextLectureTimerDelegate.playNextNow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookmarkSelectedEvent event) {
        if (getLectureId() != event.getLectureId()) {
            return;
        }
        if (castManager.isConnected()) {
            // The start position is in seconds and the cast seek in milliseconds, so 90 becomes
            // 90000.
            castManager.seekTo(new Long(lecture.safeGetStartPosition()) * 1000);
        } else {
            // The local controller receives the value in seconds.
            view.setControllerState(lecture.safeGetStartPosition());
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writing order must match the Parcel constructor's reading order field for field.
        parcel.writeString(title);
        parcel.writeString(bookmarksUrl);
        parcel.writeParcelable(compositeId, i);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (buffering.get() ? 1 : 0));
        parcel.writeByte((byte) (subtitleOverridden ? 1 : 0));
        parcel.writeByte((byte) (nextLecturePending ? 1 : 0));
        parcel.writeString(mediaUrl);
        parcel.writeByte((byte) (backPressed ? 1 : 0));
    }

    /**
     *
     * Event listeners for cast manager
     */
    @Override
    public void onPlaybackReady() {
        // Ready and stopped both clear the pending auto-play flag.
        autoPlayPending.set(false);
    }

    @Override
    public void onPlaybackStopped() {
        autoPlayPending.set(false);
    }

    @Override
    public void onCurriculumUpdated(Lecture currentLecture) {

    }

    @Override
    public void onLectureSelected(Lecture lecture) {
        // Posts the selection and a curriculum click for the same lecture id.
        eventBus.post(new LectureSelectedEvent(lecture.getId()));
        eventBus.post(new CurriculumItemClickEvent(lecture.getId()));
    }

    @Override
    public void onNextLecture(Lecture lecture) {
        // Restarts locally when a view is attached and the lecture is null or belongs to the
        // user's own course; the pending flag is cleared in every case.
        if (lecture != null && lecture.getCourse() != null && Boolean.TRUE.equals(lecture.getCourse().getIsMyCourse())
                && view != null) {
            restartLecture();
        } else if (lecture == null && view != null) {
            restartLecture();
        }
        autoPlayPending.set(false);
    }

    private void restartLecture() {
        // startLecture casts again if the course qualifies and a device is still connected; the
        // local player is then paused at once and the cast container hidden.
        startLecture();
        exoplayerManager.pauseImmediately();
        view.hideCastContainer();
    }

    @Override
    public void onAutoPlayNext() {
        // Only for the user's own course. The local position is stored as the start position,
        // local playback stops, and casting begins from that position.
        if (lecture != null && lecture.getCourse() != null && Boolean.TRUE.equals(lecture.getCourse().getIsMyCourse())) {
            autoPlayPending.set(true);
            lecture.setStartPositionUpdate(exoplayerManager.getCurrentPositionSeconds());
            exoplayerManager.stopLocalPlayback();
            startCasting();
            view.showCasting("", lecture.getTitle(), castManager.getDeviceName());
        }
    }

    private String getSavedSubtitleLocale() {
        // Uses the SecurePreferences singleton rather than the injected field, under the same key
        // playLocalLecture checks.
        return SecurePreferences.getInstance().getString(Constants.SUBTITLE_LOCALE_KEY);
    }

    private void saveSubtitleLocale(String locale) {
        // The cast selects the Object-typed put overload; null is stored when subtitles are turned
        // off.
        SecurePreferences.getInstance().put(Constants.SUBTITLE_LOCALE_KEY, (Object) locale);
    }
}
