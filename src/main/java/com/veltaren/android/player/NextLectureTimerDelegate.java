package com.veltaren.android.player;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.veltaren.android.event.EndNextLectureTimerEvent;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.TimerProgressDrawable;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * The countdown shown when a lecture ends: when it runs out, the lecture's timer ends
 * (EndNextLectureTimerEvent) and the next one starts; the learner may start it at once.
 */
@Singleton
public class NextLectureTimerDelegate {

    private static final long DELAY_MILLIS = 6000L;

    private final EventBus eventBus;
    private final ExoplayerManager exoplayerManager;
    private TimerProgressDrawable timer;

    @Inject
    public NextLectureTimerDelegate(EventBus eventBus, ExoplayerManager exoplayerManager) {
        this.eventBus = eventBus;
        this.exoplayerManager = exoplayerManager;
    }

    public long getDelayMillis() {
        return DELAY_MILLIS;
    }

    public TimerProgressDrawable createTimerDrawable(Context context, long delayMillis, long lectureId) {
        cancel();
        timer = new TimerProgressDrawable(ContextCompat.getColor(context, R.color.timer_progress), delayMillis,
                () -> eventBus.post(new EndNextLectureTimerEvent(lectureId)));
        timer.start();
        return timer;
    }

    /** Ends the countdown and plays the next lecture now. */
    public void playNextNow() {
        cancel();
        exoplayerManager.nextLecture();
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
