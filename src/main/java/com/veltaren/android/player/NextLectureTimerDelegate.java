package com.veltaren.android.player;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.veltaren.android.event.EndNextLectureTimerEvent;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.TimerProgressDrawable;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * The countdown shown when a lecture ends: when it runs out, the lecture's timer ends
 * (EndNextLectureTimerEvent) and the next one starts; the learner may end it at once.
 */
@Singleton
public class NextLectureTimerDelegate {

    private static final long DELAY_MILLIS = 6000L;

    private final EventBus eventBus;
    private TimerProgressDrawable timer;
    private long lectureId;

    @Inject
    public NextLectureTimerDelegate(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public long getDelayMillis() {
        return DELAY_MILLIS;
    }

    public TimerProgressDrawable createTimerDrawable(Context context, long delayMillis, long lectureId) {
        cancel();
        this.lectureId = lectureId;
        timer = new TimerProgressDrawable(ContextCompat.getColor(context, R.color.timer_progress), delayMillis,
                this::playNextNow);
        timer.start();
        return timer;
    }

    /**
     * Ends a running countdown now, as its running out does: the lecture's timer ends and the next
     * lecture follows. With no countdown running (another lecture chosen) it does nothing.
     */
    public void playNextNow() {
        if (timer != null) {
            cancel();
            eventBus.post(new EndNextLectureTimerEvent(lectureId));
        }
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
