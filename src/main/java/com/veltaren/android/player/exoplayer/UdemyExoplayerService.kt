/*
 * Runs as a foreground service with a low-importance notification naming the current lecture, so
 * playback can go on while the app is in the background. Each start rebuilds the notification and
 * resubscribes to the player manager's events, and a stop event ends the service.
 */
package com.veltaren.android.player.exoplayer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import com.veltaren.android.dao.model.LectureCompositeId
import com.veltaren.android.di.Injector
import com.veltaren.android.event.ExoplayerEvent
import com.veltaren.android.helper.ExoplayerManager
import com.veltaren.android.legacy.R
import io.reactivex.disposables.Disposable

/**
 * Keeps a lecture playing while the app is in the background: a foreground service with a
 * notification naming the lecture, stopped when the player says so.
 */
class UdemyExoplayerService : Service() {

    private var stopEvents: Disposable? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from Android O on. Creating one that already exists changes nothing, so
        // repeating it on every start still leaves one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.playback_channel), NotificationManager.IMPORTANCE_LOW))
        }
        val exoplayerManager: ExoplayerManager = Injector.getAppInjector().exoplayerManager()
        // The title comes from the player manager's current lecture, or the app's name when there
        // is none.
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(exoplayerManager.lecture?.title ?: getString(R.string.app_name))
            .build()
        startForeground(NOTIFICATION_ID, notification)
        // onStartCommand runs on every start, so the previous subscription is dropped before a new
        // one is made.
        stopEvents?.dispose()
        stopEvents = exoplayerManager.playerEvents
            .filter { it is ExoplayerEvent.ExoplayerStopServiceEvent }
            .subscribe { stopSelf() }
        // The stop event is not replayed: back in front before this start, stop now.
        if (exoplayerManager.appState == ExoplayerManager.AppState.FOREGROUND) stopSelf()
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Ending the subscription keeps a later stop event from reaching a destroyed service;
        // stopForeground(true) also removes the notification.
        stopEvents?.dispose()
        stopForeground(true)
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL = "lecture_playback"
        private const val NOTIFICATION_ID = 3001
        private const val EXTRA_LECTURE_ID = "lecture_composite_id"

        @JvmStatic
        fun newIntent(context: Context, lectureCompositeId: LectureCompositeId): Intent =
            Intent(context, UdemyExoplayerService::class.java).putExtra(EXTRA_LECTURE_ID, lectureCompositeId as android.os.Parcelable)
    }
}
