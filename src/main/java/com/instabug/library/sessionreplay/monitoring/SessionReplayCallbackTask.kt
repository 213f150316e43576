/*
 * Runs one of four deferred actions chosen by type, casting target, argument and extra to what
 * that branch expects, so a wrong combination throws ClassCastException inside run. Type 0 applies
 * configurations to a SessionReplayMonitor and then runs the garbage collector. Type 1 hands a
 * bitmap to BitmapUtils. Type 2 measures whether the soft keyboard is shown and reports the result
 * on the main thread. Any other value resolves URIs to files for a callback.
 */
package com.instabug.library.sessionreplay.monitoring

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import com.instabug.library.util.BitmapUtils
import com.instabug.library.util.KeyboardEventListener
import com.instabug.library.util.extenstions.b
import com.instabug.library.view.ViewUtils
import com.zendesk.logger.Logger
import java.io.File
import zendesk.classic.messaging.UriResolver
import zendesk.core.Callback

class SessionReplayCallbackTask(
    val type: Int,
    val target: Any?,
    val argument: Any?,
    val extra: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // onConfigurationsUpdated
                val monitor = target as SessionReplayMonitor
                val configurationsSource = argument as com.instabug.library.sessionreplay.configurations.d
                val gc = extra as com.instabug.library.logscollection.b
                monitor.sessionReplayEnabled = configurationsSource.e()
                // The snapshot is replaced and stored only when the provider returns one. The
                // garbage collector below runs in both cases, even when session replay is
                // disabled.
                val lastSnapshot = monitor.snapshotProvider.invoke() as u?
                if (lastSnapshot != null) {
                    monitor.currentSnapshot = lastSnapshot
                    monitor.dataStore.g(lastSnapshot)
                }
                b("[Monitoring] Invoking garbage collector", "IBG-SR")
                gc.invoke()
            }
            1 -> {
                // processBitmap
                val context = target as Context
                val bitmap = argument as Bitmap
                val callback = extra as BitmapUtils.OnSaveBitmapCallback
                BitmapUtils.a(context, bitmap, callback)
            }
            2 -> {
                // onKeyboardStateChanged
                val activity = argument as Activity?
                val callback = extra as KeyboardEventListener.b?
                var visible = false
                // target is not used in this branch. A null activity or a null view leaves visible
                // false, and that false is still posted.
                if (activity != null) {
                    val view: View? = KeyboardEventListener.b(activity)
                    if (view != null) {
                        val r = Rect()
                        view.getWindowVisibleDisplayFrame(r)
                        val screenHeight = activity.window.decorView.rootView.height
                        // Keyboard height is the root view height minus the visible frame height.
                        // For example, a 2400 px root with a 1500 px visible frame gives 900,
                        // which counts as visible when 900 exceeds what ViewUtils.a returns for
                        // 100f.
                        val keyboardHeight = screenHeight - r.height()
                        if (keyboardHeight > ViewUtils.a(activity, 100f)) {
                            visible = true
                        }
                    }
                }

                // The result is delivered through the main looper, whichever thread ran this task.
                Handler(Looper.getMainLooper()).post(androidx.media3.exoplayer.audio.e(visible, 4, callback))
            }
            else -> {
                // Resolves the given URIs to files and passes them to the callback
                val resolver = target as UriResolver
                @Suppress("UNCHECKED_CAST")
                val uris = argument as List<Uri>
                @Suppress("UNCHECKED_CAST")
                val callback = extra as Callback<List<File>>?
                val files = resolver.a.fetchFilesFromUris(uris)
                // Files are resolved even when there is no callback, and the result is then
                // dropped.
                if (callback != null) {
                    Logger.b("Sending to callback success")
                    callback.internalSuccess(files)
                }
            }
        }
    }
}
