/*
 * Drives one media player for lectures and turns its state into reactive streams for the rest of
 * the app. A lecture is chosen and its stream URL resolved from a downloaded file or from a remote
 * HLS or MP4 source. The stream is then loaded, seeked to the saved position, and started once
 * audio focus is granted. Player callbacks and two one-second polling loops feed playerEvents and
 * progressEvents and regularly write the position back through the video data manager. Together,
 * appState and playerMode decide whether video renders, only audio plays, or playback pauses, and
 * whether a foreground service is requested.
 */
package com.veltaren.android.helper

import android.content.Context
import android.media.AudioManager
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.veltaren.android.cast.CastManager
import com.veltaren.android.client.VideoDataManager
import com.veltaren.android.dao.LectureModel
import com.veltaren.android.dao.model.Asset
import com.veltaren.android.dao.model.Lecture
import com.veltaren.android.dao.model.LectureCompositeId
import com.veltaren.android.event.ExoplayerEvent
import com.veltaren.android.extensions.applySchedulers
import com.veltaren.android.player.StreamType
import com.veltaren.android.player.exoplayer.SpeedVariables
import com.veltaren.android.player.exoplayer.UdemyBaseExoplayer
import com.veltaren.android.player.exoplayer.UdemyExoplayer
import com.veltaren.android.player.exoplayer.UdemyExoplayerService
import com.veltaren.android.player.exoplayer.Videos
import com.veltaren.android.service.DownloadManager
import com.veltaren.android.service.OfflineStatus
import com.veltaren.android.user.UserManager
import com.veltaren.android.util.AppData
import com.veltaren.android.util.LeanplumVariables
import com.veltaren.android.util.NetworkStatus
import com.veltaren.android.util.SecurePreferences
import com.veltaren.android.videoshared.LectureMediaManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

/**
 * One instance, registered in its init block as the player's listener and as a cast event
 * listener, so player state changes, player errors and cast session ends all arrive here.
 */
@Singleton
class ExoplayerManager @Inject constructor(
    private val context: Context,
    private val player: UdemyExoplayer,
    private val videoDataManager: VideoDataManager,
    private val subtitlesHelper: SubtitlesHelper,
    private val downloadManager: DownloadManager,
    private val lectureModel: LectureModel,
    private val castManager: CastManager,
    private val userManager: UserManager,
    private val securePreferences: SecurePreferences
) : CastManager.CastEventListener, UdemyBaseExoplayer.Listener, LectureMediaManager {

    /**
     * Every assignment, including null, clears prepared, so restartIfNearEnd may rewind on the
     * next ready state the player reports.
     */
    var lecture: Lecture? = null
        set(lecture) {
            field = lecture
            prepared = false
        }

    /**
     * Set only by resolveStreamUrl, and only when the asset returns a bookmarks URI; otherwise it
     * keeps whatever value was set before.
     */
    var bookmarksUrl: String? = null
        private set

    /**
     * Sticky flag: pausePlayback ORs in byUser, so a system pause never clears it; only
     * startPlayback and clearPausedState reset it, and playLecture and onAudioFocusGained check it
     * before starting on their own.
     */
    var pausedByUser = false
    private var prepared = false
    /**
     * True only from STATE_READY until the next idle, buffering or ended state; it gates the save
     * loop in startRecording.
     */
    private var readyToPlay = false
    /**
     * URL last handed to the player; playLecture compares against it to avoid reloading the same
     * source, and error tracking reports it.
     */
    private var streamUrl: String? = null
    private var subtitlesSubscription: Disposable? = null
    private var progressSubscription: Disposable? = null
    private var recordingSubscription: Disposable? = null
    /**
     * Pending refetch of a lecture; disposed when a new fetch starts and whenever startPlayback
     * runs.
     */
    private var fetchSubscription: Disposable? = null

    /**
     * Each assignment pushes the speed to the player and emits a speed-change event; saveProgress
     * also sends speed.speed.
     */
    var speed = SpeedVariables.SPEED1x
        set(speed) {
            field = speed
            player.setPlaybackSpeed(speed)
            playerEventProcessor.onNext(ExoplayerEvent.ExoplayerPlaybackSpeedChangeEvent(speed.speed))
        }

    /**
     * Written as a side effect of resolveStreamUrl and read right after by playLecture, so those
     * two calls must stay in that order.
     */
    private var streamType = StreamType.MP4

    /**
     * Any focus change other than a full gain pauses as a non-user pause, so pausedByUser keeps
     * its value and a later regain can resume.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
            pausePlayback(false)
        } else {
            onAudioFocusGained()
        }
    }

    /**
     * Last values published by publishProgress; -1 means nothing has been published yet, so the
     * first tick after a reset always emits.
     */
    private var lastCurrentSeconds = -1
    private var lastBufferedSeconds = -1
    private var lastDurationSeconds = -1

    /**
     * Reports whether a source is loaded, not whether it is advancing.
     */
    override fun isPlaying(): Boolean = player.isSourceLoaded

    /**
     * A negative duration means unknown, and that counts as remaining playback; the result feeds
     * the forced-notification event on a system pause.
     */
    val hasRemainingPlayback: Boolean
        get() = player.isPlaying && (currentPositionMillis < durationMillis || durationMillis < 0)

    /**
     * Integer division truncates, so 59,999 ms gives 59.
     */
    val currentPositionSeconds: Int
        get() = (player.currentPosition / 1000).toInt()

    private val currentPositionMillis: Long
        get() = player.currentPosition

    private val durationMillis: Long
        get() = player.duration

    /**
     * Gives -1 when the player reports a negative duration, and publishProgress and saveProgress
     * pass that value through.
     */
    val durationSeconds: Int
        get() = if (durationMillis >= 0) (durationMillis / 1000).toInt() else -1

    /**
     * Derived from the buffered percentage, e.g. 40 percent of a 300 s duration gives 120; with an
     * unknown duration of -1 the product truncates to 0 or -1.
     */
    private val bufferedSeconds: Int
        get() = ((player.player?.bufferedPercentage ?: 0).toDouble() / 100 * durationSeconds).toInt()

    val isLectureComplete: Boolean
        get() = lecture?.isComplete ?: false

    /**
     * Hot stream with no replay; playerEvents keeps only the newest item when a subscriber falls
     * behind.
     */
    private val playerEventProcessor: PublishProcessor<ExoplayerEvent> = PublishProcessor.create()
    val playerEvents: Flowable<ExoplayerEvent> = playerEventProcessor.onBackpressureLatest()

    /**
     * Every assignment reruns updatePlayback, and the mode is first forced to NONE for a preview
     * lecture or when background audio mode is off, which pauses playback whichever state was set.
     */
    var appState = AppState.FOREGROUND
        set(appState) {
            field = appState
            if (lecture != null && lecture!!.isPreviewLecture || !AppData.isBackgroundAudioMode()) {
                playerMode = PlayerMode.NONE
            }
            updatePlayback()
        }

    /**
     * Changed only inside this class; each assignment, even to the same value, calls
     * updatePlayback.
     */
    var playerMode: PlayerMode = PlayerMode.NONE
        private set(playerMode) {
            field = playerMode
            updatePlayback()
        }

    /**
     * A behavior processor, so a new subscriber at once gets the last progress event.
     */
    private val progressProcessor: BehaviorProcessor<ProgressChangeEvent> = BehaviorProcessor.create()
    val progressEvents: Flowable<ProgressChangeEvent> = progressProcessor.onBackpressureLatest()

    init {
        player.setListener(this)
        castManager.addCastEventListener(this)
    }

    /**
     * NONE pauses, asks for the service to stop and returns early. In the foreground the service
     * is also asked to stop; in the background it is started only when not casting and the lecture
     * is one of the user's courses and is video, audio or mashup. Video rendering is then on only
     * for foreground with VIDEO and off for background or AUDIO.
     */
    private fun updatePlayback() {
        when {
            playerMode == PlayerMode.NONE -> {
                player.pause()
                playerEventProcessor.onNext(ExoplayerEvent.ExoplayerStopServiceEvent())
                return
            }
            appState == AppState.FOREGROUND -> playerEventProcessor.onNext(ExoplayerEvent.ExoplayerStopServiceEvent())
            !castManager.isCasting && lecture?.course?.isMyCourse == true -> when {
                lecture?.isVideo == true -> startForegroundService()
                lecture?.isAudio == true -> startForegroundService()
                lecture?.isMashup == true -> startForegroundService()
            }
        }

        if (appState == AppState.FOREGROUND && playerMode == PlayerMode.VIDEO) {
            player.enableVideo()
        } else if (appState == AppState.BACKGROUND || playerMode == PlayerMode.AUDIO) {
            player.disableVideo()
        } else if (Timber.treeCount > 0) {
            Timber.w("Invalid video state combination detected: %s, %s", appState, playerMode)
        }
        // Mode changes are not announced for preview lectures.
        lecture?.let {
            if (!it.isPreviewLecture) {
                playerEventProcessor.onNext(ExoplayerEvent.ExoplayerModeChangeEvent(playerMode, it.id))
            }
        }
    }

    /**
     * Reloads from the model only when the composite id differs, so repeated calls for the current
     * lecture keep the in-memory object and its prepared flag.
     */
    fun loadLecture(lectureCompositeId: LectureCompositeId) {
        if (lecture?.safeCompositeId != lectureCompositeId.toString()) {
            lecture = lectureModel.load(lectureCompositeId.toString())
        }
    }

    fun loadLectureObject(lecture: Lecture) {
        val id = lecture.generateCompositeIdObject()
        loadLecture(id)
    }

    /**
     * Saves progress for the outgoing lecture first. It then switches the current lecture if
     * needed, loads the stream only when forced, when nothing is loaded or when the URL changed,
     * and starts playback unless the user paused this same lecture or suppressPlay is set.
     */
    fun playLecture(lecture: Lecture,
                    fromBeginning: Boolean = false,
                    forceReset: Boolean = false,
                    suppressPlay: Boolean = false) {
        saveProgress()

        // anotherLecture needs an existing lecture with a different id, while isNewLecture also
        // covers the first lecture and forceReset; with nothing loaded, anotherLecture is false
        // and isNewLecture true.
        val anotherLecture = this.lecture != null && this.lecture!!.id != lecture.id
        val isNewLecture = forceReset || this.lecture?.id != lecture.id

        if (isNewLecture) {
            // A completed lecture gets its start position reset so it replays from the start
            // rather than at its end.
            if (lecture.isComplete) videoDataManager.resetStartPosition(lecture)
            // The stored copy from the model becomes current, while the caller's object still
            // supplies the asset, start position and change event below.
            this.lecture = lectureModel.getLecture(lecture.generateCompositeIdObject())
            resetProgressPositions()
        }

        val asset = lecture.asset
        // Offline status is read from this.lecture, which was replaced above only when
        // isNewLecture.
        val status = resolveOfflineStatus()
        val streamUrl = resolveStreamUrl(asset, status, false)
        // When the source is loaded and the URL is the same, the current position is kept, so
        // picking the same lecture again does not seek.
        if (forceReset || !player.isSourceLoaded || !(this.streamUrl == streamUrl)) {
            this.streamUrl = streamUrl
            player.playStream(this.streamUrl, streamType)
            // The start position is stored in seconds, so 95 becomes 95,000 ms.
            val position = if (!fromBeginning) lecture.safeGetStartPosition().toLong() * 1000 else 0L
            player.seekTo(position)
        }

        // A user pause holds when the same lecture is chosen again but not when moving to a
        // different one.
        if (!pausedByUser || anotherLecture) {
            if (!suppressPlay) {
                startPlayback()
            }
        }

        if (isNewLecture) {
            playerEventProcessor.onNext(ExoplayerEvent.ExoplayerLectureChangeEvent(lecture))
        }
    }

    fun playLectureWithSubtitles(lecture: Lecture, subtitleLayout: ViewGroup, subtitlesEnabled: Boolean) {
        // Suppresses autoplay only when the user had paused and no lecture is current, e.g. after
        // stopPlayback cleared it.
        val suppressPlay = pausedByUser && this.lecture == null
        playLecture(lecture, suppressPlay = suppressPlay)
        showSubtitles(subtitlesEnabled, subtitleLayout)
    }

    fun showSubtitles(subtitlesEnabled: Boolean, subtitleLayout: ViewGroup) {
        if (lecture == null) {
            return
        }
        if (subtitlesEnabled) {
            downloadSubtitlesAndApply(lecture!!, subtitleLayout)
        } else {
            hideSubtitles(subtitleLayout)
        }
    }

    /**
     * Does nothing while the mode is NONE. It cancels any pending refetch, clears the user pause,
     * then releases and re-requests full music-stream focus. Playback and the progress loops start
     * only if focus is granted; otherwise it stays paused with pausedByUser false, so a later
     * focus gain resumes it.
     */
    fun startPlayback() {
        if (playerMode == PlayerMode.NONE) {
            return
        }
        fetchSubscription?.dispose()
        pausedByUser = false
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(audioFocusListener)
        val result = audioManager.requestAudioFocus(audioFocusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN)
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            playerEventProcessor.onNext(ExoplayerEvent.ExoplayerPlaybackChangeEvent(true))
            player.setPlayWhenReady(true)
            startProgressTracking()
        }
    }

    /**
     * Sends the state event, pauses the player and stops both loops. For a system pause of a
     * non-preview lecture it also sends a forced-notification event saying whether playback
     * remains; onError passes notifyState false to skip that.
     */
    fun pausePlayback(byUser: Boolean = true, notifyState: Boolean = true) {
        this.pausedByUser = this.pausedByUser || byUser
        playerEventProcessor.onNext(ExoplayerEvent.ExoplayerPlaybackChangeEvent(false))
        player.setPlayWhenReady(false)
        stopProgressTracking()

        val isPreview = lecture?.isPreviewLecture ?: false
        if (!byUser && !isPreview && notifyState) {
            playerEventProcessor.onNext(ExoplayerEvent.ExoplayerForceNotificationEvent(hasRemainingPlayback))
        }
    }

    fun onAudioFocusGained() {
        if (!pausedByUser) {
            startPlayback()
        }
    }

    /**
     * Focus is released and progress saved while the position is still readable. The player stops,
     * and the mode goes to NONE, which pauses and asks the service to stop. The subscriptions are
     * disposed and the lecture is cleared last, which also resets prepared.
     */
    fun stopPlayback() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(audioFocusListener)
        saveProgress()
        player.stop()
        playerMode = PlayerMode.NONE
        subtitlesSubscription?.dispose()
        stopProgressTracking()
        lecture = null
    }

    fun rewind(): Long {
        // Goes 15 s back; seekTo clamps, so from 10 s this lands on 0.
        return seekTo(currentPositionMillis - 15000)
    }

    fun seekBackBy(millis: Long): Long {
        return seekTo(currentPositionMillis - millis)
    }

    fun fastForward(): Long {
        // Goes 15 s forward, clamped by seekTo near the end.
        return seekTo(currentPositionMillis + 15000)
    }

    fun seekForwardBy(millis: Long): Long {
        return seekTo(currentPositionMillis + millis)
    }

    fun nextLecture(): Lecture? {
        return navigateLecture(1)
    }

    fun previousLecture(): Lecture? {
        return navigateLecture(-1)
    }

    /**
     * Clamps the target in milliseconds: a duration of 600,000 with a request of 599,500 gives
     * 598,000, and a request of -3,000 gives 0; the clamped value is returned.
     */
    fun seekTo(position: Long): Long {
        var position = position
        if (position >= durationMillis - 1000) {
            position = durationMillis - 2000
        } else if (position < 0) {
            position = 0
        }
        player.seekTo(position)
        return position
    }

    fun restart() {
        seekTo(0)
    }

    /**
     * Binds the view to the underlying player and switches to VIDEO, which runs updatePlayback.
     */
    fun attachPlayerView(playerView: PlayerView) {
        playerView.player = player.player
        playerMode = PlayerMode.VIDEO
    }

    /** The playback speed, as the lecture's menu names it. */
    fun getState(): SpeedVariables = speed

    /** Plays the lecture again from its stream, e.g. in another quality. */
    fun reloadLecture(lecture: Lecture) {
        playLecture(lecture, forceReset = true)
    }

    /** Stops playing on this device while the lecture goes on elsewhere (a cast receiver). */
    fun stopLocalPlayback() {
        // Unlike stopPlayback, keeps audio focus, the mode, the subscriptions and the current
        // lecture.
        saveProgress()
        player.stop()
    }

    /** The app came to the foreground or went to the background (the process lifecycle). */
    override fun setAppState(appState: LectureMediaManager.AppState) {
        // Maps by constant name, so both enums must keep identical names or valueOf throws.
        this.appState = AppState.valueOf(appState.name)
    }

    override fun play() = startPlayback()

    override fun pause() = pausePlayback()

    fun switchToAudio() {
        playerMode = PlayerMode.AUDIO
    }

    fun switchToNone() {
        playerMode = PlayerMode.NONE
    }

    fun pauseImmediately() {
        pausePlayback()
    }

    fun playNow(lecture: Lecture) {
        playLecture(lecture)
    }

    /**
     * Resetting the last positions makes the next progress tick publish even if nothing moved.
     */
    fun clearPausedState() {
        pausedByUser = false
        resetProgressPositions()
    }

    /**
     * Passes the current lecture's composite id in the service intent; nothing happens without a
     * lecture.
     */
    private fun startForegroundService() {
        if (lecture != null) {
            val intent = UdemyExoplayerService.newIntent(context, lecture!!.generateCompositeIdObject())
            if (Timber.treeCount > 0) {
                Timber.i("[UdemyExoplayerService] startForegroundService called")
            }
            ContextCompat.startForegroundService(context, intent)
        }
    }

    /**
     * Ignored without a current lecture. READY first calls restartIfNearEnd while prepared may
     * still be false, then marks the lecture prepared; ENDED marks it complete, stores start
     * position 0, and rewinds and system-pauses preview lectures.
     */
    override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
        val lecture = this.lecture ?: return
        when (playbackState) {
            Player.STATE_IDLE -> {
                readyToPlay = false
                playerEventProcessor.onNext(ExoplayerEvent.ExoplayerStateChangedEvent("idle", lecture.id))
            }
            Player.STATE_BUFFERING -> {
                readyToPlay = false
                playerEventProcessor.onNext(ExoplayerEvent.ExoplayerStateChangedEvent("buffering", lecture.id))
            }
            Player.STATE_READY -> {
                // Must run before prepared is set, since restartIfNearEnd acts only on the first
                // ready state after a lecture is assigned.
                restartIfNearEnd()
                prepared = true
                readyToPlay = true
                playerEventProcessor.onNext(ExoplayerEvent.ExoplayerStateChangedEvent("ready", lecture.id))
            }
            Player.STATE_ENDED -> {
                readyToPlay = false
                videoDataManager.markLectureComplete(this.lecture)
                // The stored start is zeroed so the next play begins at the start.
                lecture.startPosition = 0
                lectureModel.saveLecture(lecture)
                playerEventProcessor.onNext(ExoplayerEvent.ExoplayerStateChangedEvent("completed", lecture.id))
                if (lecture.isPreviewLecture) {
                    seekTo(0)
                    pausePlayback(false)
                }
            }
            else -> playerEventProcessor.onNext(ExoplayerEvent.ExoplayerStateChangedEvent("unknown", lecture.id))
        }
    }

    private fun resolveOfflineStatus(): OfflineStatus {
        val asset = lecture?.asset
        if (asset != null) {
            return downloadManager.checkDownloadStatus(asset)
        }
        return OfflineStatus.NOT_APPLICABLE
    }

    private fun emitPlaybackError() {
        playerEventProcessor.onNext(ExoplayerEvent.ExoplayerPlaybackErrorEvent())
    }

    /**
     * Pauses first without a forced notification, then sorts the error for tracking. Source errors
     * are checked in order: unrecognized format, 401, any other bad response code, then other HTTP
     * data source errors, so a 401 never reaches the response-code branch. Only a 401 with a
     * current lecture holds back the error event, since a refetch and replay are under way.
     */
    override fun onError(e: ExoPlaybackException) {
        pausePlayback(byUser = false, notifyState = false)
        val shouldEmitError = when(e.type) {
            ExoPlaybackException.TYPE_SOURCE -> {
                when {
                    e.sourceException is UnrecognizedInputFormatException -> {
                        Videos.trackError("unrecognized format", streamUrl, false)
                        true
                    }
                    isUnauthorizedError(e.sourceException) -> {
                        // Sometimes the asset is expired so we need to fetch it again.
                        val fetchOnError = lecture != null
                        if (fetchOnError) {
                            fetchLectureAndPlay(lecture!!)
                        }
                        // The tracking call records whether a refetch was started.
                        Videos.trackError("asset expired", streamUrl, fetchOnError)
                        !fetchOnError
                    }
                    e.sourceException is HttpDataSource.InvalidResponseCodeException -> {
                        Videos.trackError("invalid response code", streamUrl, false)
                        true
                    }
                    e.sourceException is HttpDataSource.HttpDataSourceException -> {
                        if (!NetworkStatus.isConnected) {
                            Videos.trackError("offline", streamUrl, false)
                        } else {
                            // Connected but failing, so the cached network state is refreshed
                            // before reporting.
                            NetworkStatus.refreshNetworkState(context)
                            Videos.trackError("data source", streamUrl, false)
                        }
                        true
                    }
                    else -> {
                        Videos.trackError("unknown", streamUrl, false)
                        true
                    }
                }
            }
            ExoPlaybackException.TYPE_RENDERER -> {
                Videos.trackError("renderer")
                true
            }
            ExoPlaybackException.TYPE_UNEXPECTED -> {
                Videos.trackError("unexpected")
                true
            }
            else -> true
        }
        if (shouldEmitError) {
            emitPlaybackError()
        }
    }

    /**
     * Detects 401 by searching the exception message for those digits, not by reading a response
     * code field; a null message or one without them returns false.
     */
    private fun isUnauthorizedError(e: IOException): Boolean {
        if (e is HttpDataSource.InvalidResponseCodeException) {
            val message = e.message
            if (message != null && message.contains("401")) {
                return true
            }
        }
        return false
    }

    override fun onNewLecture(newLecture: Lecture) {}
    override fun onLectureCompleted(completedLecture: Lecture) {}

    /**
     * In the background, the lecture is loaded, the mode is chosen by lecture type, and it is
     * paused as a non-user pause, leaving it ready but not playing.
     */
    override fun onLectureChanged(lecture: Lecture?) {
        if (lecture != null) {
            val sameLecture = this.lecture?.id == lecture.id
            if (appState == AppState.BACKGROUND) {
                playLecture(lecture)
                if (lecture.isAudio) {
                    playerMode = PlayerMode.AUDIO
                } else if (lecture.isVideo) {
                    playerMode = PlayerMode.VIDEO
                }
                pausePlayback(false)
            } else {
                // Saves the outgoing lecture before replacing it; the assignment clears prepared
                // but loads no stream.
                saveProgress()
                this.lecture = lecture
            }
            // sameLecture was computed before the swap, so it compares against the previous
            // lecture.
            if (sameLecture || appState == AppState.BACKGROUND) {
                publishProgress()
            }
        }
    }

    override fun onCastSessionStarted() {}
    override fun onCastSessionResumed() {}

    /**
     * Saves, pushes this lecture to the cast manager if it is one of the user's courses and a
     * source is loaded, then stops local playback fully if the cast manager's current lecture is
     * this one.
     */
    override fun onCastSessionEnded() {
        saveProgress()
        lecture?.let {
            if (it.course?.isMyCourse == true && isPlaying()) {
                castManager.updateLecture(it)
            }
            if (castManager.getCurrentLecture()?.id == it.id) {
                stopPlayback()
            }
        }
    }

    /**
     * Acts only before the lecture is prepared: if the position is within 1 s of a known positive
     * duration it rewinds to 0, e.g. position 299,500 of 300,000 restarts; returns whether it did.
     */
    private fun restartIfNearEnd(): Boolean {
        if (!prepared) {
            val currentPosition = player.currentPosition
            val duration = player.duration
            if (currentPosition + 1000 > duration && duration > 0) {
                restart()
                return true
            }
        }
        return false
    }

    /**
     * Uses the downloaded file when it is ready and, if matchQuality is set, its quality label
     * contains the chosen quality. Otherwise it uses HLS, falling back to a remote MP4 for the
     * chosen quality when there is no HLS URL or MP4 is enforced. streamType is set to match.
     */
    private fun resolveStreamUrl(asset: Asset, status: OfflineStatus, matchQuality: Boolean): String? {
        val videoQuality = AppData.getVideoQuality()
        var streamUrl = asset.offlinePathOfInterest

        // play the downloaded file unless a matching quality is required and the downloaded one differs
        if (status == OfflineStatus.OFFLINE_READY
                && (!matchQuality || asset.currentQuality != null && asset.currentQuality!!.label.contains(videoQuality))) {

            streamType = StreamType.MP4

        } else {
            var streamUri = asset.hlsStreamingUrl
            streamType = StreamType.HLS
            if (streamUri == null || LeanplumVariables.isMP4VideoEnforced) {
                streamUri = asset.getRemoteMediaUrl(videoQuality)
                streamType = StreamType.MP4
                // An asset that switches to auto clears the stored quality preference.
                if (asset.isSwitchToAuto) {
                    AppData.setVideoQuality("")
                }
            }
            streamUrl = streamUri?.toString()
        }
        val bookmarksUri = asset.getBookmarksUri(videoQuality)
        if (bookmarksUri != null) {
            bookmarksUrl = bookmarksUri.toString()
        }
        return streamUrl
    }

    /**
     * Disposes the previous request and resets the helper before reading the locale: anonymous
     * users use a locally stored locale, others their profile's. A blank locale returns with the
     * helper enabled but nothing shown; success shows the layout, while an error or an empty
     * result hides it.
     */
    private fun downloadSubtitlesAndApply(lecture: Lecture, subtitleLayout: ViewGroup) {
        subtitlesSubscription?.dispose()
        subtitlesHelper.clear()
        subtitlesHelper.enable()
        val subtitleLocale: String? = if (userManager.currentUser.isAnonymous) {
            securePreferences.getString(Constants.SUBTITLE_LOCALE_KEY)
        } else {
            userManager.currentUser.subtitleLocale
        }
        if (StringUtils.isBlank(subtitleLocale)) {
            return
        }
        subtitlesSubscription = videoDataManager.loadSubtitleRx(lecture, subtitleLocale)
                .applySchedulers()
                .subscribeBy(
                        onError = {
                            Timber.e(it)
                            subtitleLayout.visibility = View.GONE
                        },
                        onComplete = {
                            subtitleLayout.visibility = View.GONE
                        },
                        onSuccess = { localUri ->
                            subtitleLayout.visibility = View.VISIBLE
                            subtitlesHelper.show(localUri, player, subtitleLayout, context)
                        }
                )
    }

    /**
     * Hides the layout and clears and disables the helper; any running subtitle request is left in
     * place.
     */
    private fun hideSubtitles(subtitleLayout: ViewGroup) {
        subtitleLayout.visibility = View.GONE
        subtitlesHelper.clear()
        subtitlesHelper.disable()
    }

    /**
     * Offset 1 moves to the next lecture and -1 to the previous one. A lecture whose asset is
     * missing or expired is refetched when online, otherwise it plays from the beginning; when
     * there is no such lecture, playback stops. The found lecture, or null, is returned.
     */
    private fun navigateLecture(offset: Int): Lecture? {
        val lecture = lecture?.getNextPlayableLecture(offset)

        when {
            lecture != null && lecture.assetNotAvailableOrExpired() && NetworkStatus.isConnected -> fetchLectureAndPlay(lecture)
            lecture != null -> playLecture(lecture, true)
            else -> stopPlayback()
        }

        return lecture
    }

    /**
     * Replaces any pending fetch; the fetched lecture plays from the start, and a failure emits a
     * playback error.
     */
    private fun fetchLectureAndPlay(lecture: Lecture) {
        fetchSubscription?.dispose()
        fetchSubscription = videoDataManager
                .fetchSubscribedLecture(lecture.course.id, lecture.id)
                .applySchedulers()
                .subscribeBy(
                        onSuccess = { playLecture(it, true) },
                        onError = { error ->
                            emitPlaybackError()
                            Timber.e(error)
                        }
                )
    }

    private fun startProgressTracking() {
        startProgressWatch()
        startRecording()
    }

    /**
     * Nulling the fields lets the start methods create new loops, since they check for null.
     */
    private fun stopProgressTracking() {
        progressSubscription?.dispose()
        recordingSubscription?.dispose()
        recordingSubscription = null
        progressSubscription = null
    }

    private fun resetProgressPositions() {
        lastCurrentSeconds = -1
        lastBufferedSeconds = -1
        lastDurationSeconds = -1
    }

    /**
     * Ticks every second on the main thread and publishes only while playing; the null check keeps
     * a single loop.
     */
    private fun startProgressWatch() {
        if (progressSubscription == null) {
            progressSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { player.isPlaying }
                    .subscribeBy(
                            onNext = { publishProgress() },
                            onError = L::e
                    )
        }
    }

    /**
     * Preview lectures never save progress; saves happen only while playing and ready, so
     * buffering writes no positions.
     */
    private fun startRecording() {
        val preview = lecture?.isPreviewLecture ?: false
        if (preview) return
        if (recordingSubscription == null) {
            recordingSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { player.isPlaying && readyToPlay }
                    .subscribeBy(
                            onNext = { saveProgress() },
                            onError = L::e
                    )
        }
    }

    /**
     * Emits only when one of the three values changed since the last emission and the position is
     * not past the duration. It also stores the position in the lecture as its start position; at
     * 42 s with 120 s buffered of 300, a repeat tick with the same values is dropped.
     */
    private fun publishProgress() {
        val currentSeconds = currentPositionSeconds
        val bufferedSeconds = bufferedSeconds
        val durationSeconds = durationSeconds
        lecture?.let { lec ->
            if (currentSeconds > durationSeconds) return@let
            if (currentSeconds == lastCurrentSeconds &&
                    bufferedSeconds == lastBufferedSeconds &&
                    durationSeconds == lastDurationSeconds) {
                return@let
            }
            lec.setStartPositionUpdate(currentPositionSeconds)
            progressProcessor.onNext(ProgressChangeEvent(currentPositionSeconds, this.bufferedSeconds, this.durationSeconds, lec.id))
            lastCurrentSeconds = currentSeconds
            lastBufferedSeconds = bufferedSeconds
            lastDurationSeconds = durationSeconds
        }
    }

    /**
     * Sends position, duration, whether the mode is audio, and speed, and does nothing without a
     * lecture; callers run it before lecture switches and stops so the outgoing position is kept.
     */
    fun saveProgress() {
        lecture?.let {
            videoDataManager.updateProgress(it, currentPositionSeconds, durationSeconds, playerMode == PlayerMode.AUDIO, speed.speed)
        }
    }

    /**
     * Snapshot emitted on progressEvents, with all values in whole seconds.
     */
    class ProgressChangeEvent (
        /**
         * @return current position in seconds
         */
        val currentSeconds: Int,

        /**
         * @return buffered seconds loaded
         */
        val bufferedSeconds: Int,

        /**
         * @return duration in seconds
         */
        val durationSeconds: Int,

        private val lectureId: Long
    )

    /**
     * NONE pauses and asks the service to stop, AUDIO turns off video rendering, and VIDEO turns
     * it on in the foreground.
     */
    enum class PlayerMode {
        VIDEO, AUDIO, NONE
    }

    /**
     * The names must match LectureMediaManager.AppState for the valueOf in setAppState.
     */
    enum class AppState {
        FOREGROUND, BACKGROUND
    }
}
