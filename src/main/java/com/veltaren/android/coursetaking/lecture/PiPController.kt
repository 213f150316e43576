/*
 * Builds the picture-in-picture buttons (rewind, then play or pause, then fast-forward) and
 * applies them to the activity reached from the given context. Each button is a RemoteAction
 * wrapping an immutable broadcast PendingIntent with action "media_control" and an int extra
 * "control_type" that names the control. updatePictureInPictureActions must be called again
 * whenever playback switches between playing and paused, so the middle button matches.
 */
package com.veltaren.android.coursetaking.lecture

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import com.veltaren.android.core.extensions.findActivity
import com.veltaren.android.navigation.AppNavigator
import com.veltaren.android.ufb.R
import com.veltaren.android.videonew.VideoPlayerDelegator
import com.veltaren.android.videoshared.LectureMediaManager
import javax.inject.Inject

class PiPController @Inject constructor(
    val appNavigator: AppNavigator,
    val lectureMediaManager: LectureMediaManager,
    val videoPlayerDelegator: VideoPlayerDelegator,
) {
    /**
     * Created on the first call and reused; each call's setActions replaces the previous list of
     * actions.
     */
    private var pipParamsBuilder: PictureInPictureParams.Builder? = null

    var isPipReceiverRegistered = false
    var pipReceiver: BroadcastReceiver? = null

    fun updatePictureInPictureActions(
        context: Context,
        isPlaying: Boolean
    ) {
        val actions = ArrayList<RemoteAction>()
        if (pipParamsBuilder == null) {
            pipParamsBuilder = PictureInPictureParams.Builder()
        }

        // The request code equals the control constant because PendingIntent matching ignores
        // extras. With one shared code, all four buttons would resolve to the same PendingIntent,
        // and with FLAG_IMMUTABLE and no update flag they would keep the first extra.
        var intent = PendingIntent.getBroadcast(
            context,
            REWIND_ACTION,
            Intent(ACTION_MEDIA_CONTROL)
                .putExtra(EXTRA_CONTROL_TYPE, REWIND_ACTION),
            DEFAULT_FLAGS
        )

        var icon = Icon.createWithResource(context, R.drawable.ic_rewind_24)

        actions.add(
            RemoteAction(
                icon,
                context.getString(R.string.exo_controls_rewind_description),
                context.getString(R.string.exo_controls_rewind_description),
                intent
            )
        )

        // Only one of pause or play is added, so the list always holds three actions in the order
        // rewind, toggle, fast-forward.
        if (isPlaying) {
            intent = PendingIntent.getBroadcast(
                context,
                PAUSE_ACTION,
                Intent(ACTION_MEDIA_CONTROL)
                    .putExtra(EXTRA_CONTROL_TYPE, PAUSE_ACTION),
                DEFAULT_FLAGS
            )

            icon = Icon.createWithResource(
                context,
                R.drawable.ic_pause_24
            )

            actions.add(
                RemoteAction(
                    icon,
                    context.getString(R.string.pause),
                    context.getString(R.string.pause),
                    intent
                )
            )
        } else {
            intent = PendingIntent.getBroadcast(
                context,
                PLAY_ACTION,
                Intent(ACTION_MEDIA_CONTROL)
                    .putExtra(EXTRA_CONTROL_TYPE, PLAY_ACTION),
                DEFAULT_FLAGS
            )

            icon = Icon.createWithResource(
                context,
                R.drawable.ic_play_24
            )

            actions.add(
                RemoteAction(
                    icon,
                    context.getString(R.string.play),
                    context.getString(R.string.play),
                    intent
                )
            )
        }

        intent = PendingIntent.getBroadcast(
            context,
            FAST_FORWARD_ACTION,
            Intent(ACTION_MEDIA_CONTROL)
                .putExtra(EXTRA_CONTROL_TYPE, FAST_FORWARD_ACTION),
            DEFAULT_FLAGS
        )

        icon = Icon.createWithResource(context, R.drawable.ic_forward_24)
        actions.add(
            RemoteAction(
                icon,
                context.getString(R.string.exo_controls_fastforward_description),
                context.getString(R.string.exo_controls_fastforward_description),
                intent
            )
        )

        // The builder is non-null here because it was created at the start of this call if it was
        // missing.
        pipParamsBuilder!!.setActions(actions)
        val activity = context.findActivity()
        activity.setPictureInPictureParams(pipParamsBuilder!!.build())
    }

    companion object {
        /**
         * Recent Android versions require an explicit mutability flag on PendingIntents; immutable
         * means the receiver gets the extras exactly as set here.
         */
        private const val DEFAULT_FLAGS = PendingIntent.FLAG_IMMUTABLE
        private const val ACTION_MEDIA_CONTROL = "media_control"
        private const val EXTRA_CONTROL_TYPE = "control_type"
        /**
         * These values serve both as request codes and as the "control_type" extra the broadcast
         * receiver reads.
         */
        private const val REWIND_ACTION = 1
        private const val FAST_FORWARD_ACTION = 2
        private const val PAUSE_ACTION = 3
        private const val PLAY_ACTION = 4
    }
}
