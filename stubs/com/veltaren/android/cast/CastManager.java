package com.veltaren.android.cast;

import com.veltaren.android.dao.model.Lecture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the app's cast manager (casting to a Chromecast receiver: the cast framework and
 * a receiver device can't be had here). It reports no cast session, ever: the app plays
 * locally, the listeners are kept, and the lecture handed over is remembered.
 */
@Singleton
public class CastManager {

    private final List<CastEventListener> listeners = new CopyOnWriteArrayList<>();
    private Lecture currentLecture;

    @Inject
    public CastManager() {
    }

    public void addCastEventListener(CastEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCastEventListener(CastEventListener listener) {
        listeners.remove(listener);
    }

    public void addCastListener(CastEventListener listener) {
        addCastEventListener(listener);
    }

    public void removeCastListener(CastEventListener listener) {
        removeCastEventListener(listener);
    }

    /** Whether a receiver is connected; never without a cast framework. */
    public boolean isConnected() {
        return false;
    }

    public boolean isCastConnected() {
        return isConnected();
    }

    /** Whether a lecture is playing on the receiver. */
    public boolean isCasting() {
        return isConnected() && currentLecture != null;
    }

    /** The lecture last handed to the receiver, or null. */
    public Lecture getCurrentLecture() {
        return currentLecture;
    }

    /** The lecture playing on the receiver, or null. */
    public Lecture getCastingLecture() {
        return isCasting() ? currentLecture : null;
    }

    public String getDeviceName() {
        return "";
    }

    /** Hands the lecture to the receiver and tells the listeners. */
    public void playLecture(Lecture lecture) {
        loadLecture(lecture);
    }

    public void loadLecture(Lecture lecture) {
        currentLecture = lecture;
        for (CastEventListener listener : listeners) {
            listener.onNewLecture(lecture);
        }
    }

    /** The local player moved on: the receiver follows. */
    public void updateLecture(Lecture lecture) {
        currentLecture = lecture;
        for (CastEventListener listener : listeners) {
            listener.onLectureChanged(lecture);
        }
    }

    public void seekTo(long positionMillis) {
    }

    public void stopCasting() {
        currentLecture = null;
    }

    /** What happens on the receiver; each screen takes the callbacks it needs. */
    public interface CastEventListener {
        default void onCastConnected() {
        }

        default void onCastStopped() {
        }

        default boolean isCasting() {
            return false;
        }

        default void onCastSessionStarted() {
        }

        default void onCastSessionResumed() {
        }

        default void onCastSessionEnded() {
        }

        default void onNewLecture(Lecture lecture) {
        }

        default void onLectureChanged(Lecture lecture) {
        }

        default void onLectureCompleted(Lecture lecture) {
        }

        default void onPlaybackReady() {
        }

        default void onPlaybackStopped() {
        }

        default void onCurriculumUpdated(Lecture currentLecture) {
        }

        default void onLectureSelected(Lecture lecture) {
        }

        default void onNextLecture(Lecture lecture) {
        }

        default void onAutoPlayNext() {
        }
    }
}
