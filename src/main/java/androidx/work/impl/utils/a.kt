/*
 * Runs one of twelve tasks when called, chosen by the integer b. c holds the object the task works
 * on. Every branch casts c to the type it expects, so a wrong pairing fails with
 * ClassCastException only when call runs. The tasks include fetching a remote config, parsing a
 * stored config file, matching visual user steps to stored screenshots, shutting down data hub
 * stores, scheduling a periodic worker and probing network access. Any b outside 0 to 10 falls
 * through to the network probe.
 */
package androidx.work.impl.utils

import android.graphics.BitmapFactory
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.instabug.library.apichecker.ReturnableRunnable
import com.instabug.library.core.InstabugCore
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.util.DiskUtils
import com.instabug.library.util.FileUtils
import com.instabug.library.util.extenstions.a
import com.instabug.library.util.extenstions.c
import com.instabug.library.util.threading.b
import com.instabug.library.util.threading.d
import com.instabug.library.util.threading.SimpleCompletableFuture
import com.instabug.library.visualusersteps.TouchedView
import com.instabug.library.visualusersteps.VisualUserStep
import com.veltaren.android.commonui.util.CheckInternetAccess
import com.veltaren.android.core.rx.RxSchedulers
import com.veltaren.android.core.usecase.NoParams
import com.veltaren.android.dynamic.experiments.Experiments
import com.veltaren.android.videoshared.drm.OfflineLicenseRefreshWorker
import io.reactivex.Maybe
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class a(@JvmField val c: Any?, @JvmField val b: Int) : Callable<Any?> {

    override fun call(): Any? {
        return when(b) {
            0 -> {
                // Unlike the job-scheduler branch of b, the returned id is not checked against a
                // range.
                val generator = c as IdGenerator
                generator.a.a("next_alarm_manager_id")
            }
            // Looks up the remote config instance under the namespace "firebase".
            1 -> {
                (c as RemoteConfigComponent).get("firebase")
            }
            2 -> {
                // a missing or malformed stored config yields null
                val client = c as ConfigStorageClient
                // Holds the client's monitor for the whole read, so other code that synchronizes
                // on the same client cannot run at the same time.
                synchronized(client) {
                    var stream: FileInputStream? = null
                    try {
                        // Opens the file named client.b through client.a; if the file is missing,
                        // FileNotFoundException is caught below.
                        stream = client.a.openFileInput(client.b)
                        // The buffer is sized from available() and filled by a single read call.
                        val available = stream.available()
                        val bytes = ByteArray(available)
                        stream.read(bytes, 0, available)
                        val json = String(bytes, Charsets.UTF_8)
                        ConfigContainer.a(JSONObject(json))
                    } catch (e: JSONException) {
                        null
                    } catch (e: FileNotFoundException) {
                        null
                    } finally {
                        // stream is still null if the open itself failed, hence the safe call.
                        stream?.close()
                    }
                }
            }
            // Builds one entry per step that has a name and a matching stored file. index counts
            // up from 1.
            3 -> {
                c as com.instabug.bug.view.visualusersteps.visitedscreens.f
                val list = ArrayList<com.instabug.bug.model.c>()
                var index = 1
                // If the directory lookup returns null, the file list is empty, no step matches
                // and an empty list is returned.
                val steps: ArrayList<VisualUserStep> = CoreServiceLocator.h().j()
                val directory = CoreServiceLocator.g().b()
                val files: List<*> = if (directory != null) DiskUtils.b(directory) else ArrayList<File>()
                for (step in steps) {
                    if (step.e() != null) {
                        val name = step.e()
                        val prefix = name.substring(0, FileUtils.h(name))
                        // first stored file whose path contains the step's prefix
                        var path: String? = null
                        for (candidate in files) {
                            val file = candidate as File
                            if (file.path.contains(prefix)) {
                                path = file.path
                                break
                            }
                        }
                        // A step whose prefix matches no file path adds nothing and leaves index
                        // unchanged.
                        if (path != null) {
                            val exists = File(path).exists()
                            // A matched file that no longer exists still uses up a number; for
                            // example, steps matching an existing, a missing and an existing file
                            // get indexes 1 and 3.
                            if (!exists && step.e() != null) {
                                index++
                            }
                            if (step.c() != null && step.e() != null && exists) {
                                val bytes = InstabugCore.b(path)
                                // Only when bytes.b holds is an entry added and index advanced.
                                if (bytes.b) {
                                    val data = bytes.a
                                    val copy = Arrays.copyOf(data, data.size)
                                    val options = BitmapFactory.Options()
                                    // inSampleSize 2 decodes at half width and half height, so
                                    // about a quarter of the pixels.
                                    options.inSampleSize = 2
                                    val bitmap = BitmapFactory.decodeByteArray(copy, 0, copy.size, options)
                                    // The path stored in the entry has every "_e" removed, while
                                    // the bitmap was read from the original path.
                                    list.add(com.instabug.bug.model.c(index, step.d(), step.e(), path.replace("_e", ""), bitmap))
                                    index++
                                }
                            }
                        }
                    }
                }
                list
            }
            // Any exception thrown inside, including one from a task's get, ends the block early;
            // the outcome goes through the extension a with false and the error text, and the
            // success path yields true.
            4 -> {
                val hub = c as com.instabug.library.datahub.d

                kotlin.runCatching {
                    com.instabug.library.util.extenstions.f.b("[Hub] Controller is being shutdown.", "IBG-Core")
                    com.instabug.library.util.extenstions.f.f("[Hub] Delegating shutdown command to registered stores ...", "IBG-Core")

                    // map collects every store's task before forEach waits, so every shutdown is
                    // requested before waiting on any task, and the directory step runs only after
                    // all tasks have returned.
                    hub.c.map { store ->
                        store.shutdown()
                    }.forEach { task ->
                        task.get() // blocking call
                    }

                    com.instabug.library.util.extenstions.f.f("[Hub] Deleting entire hub directory ...", "IBG-Core")
                    // Calls c on hub.d if it is set, then clears the field.
                    hub.d?.c()
                    hub.d = null

                    true
                }.a(false, "[Hub] Error while shutting down data hub.")
            }
            5 -> {
                // The manager may be null, in which case nothing is passed on, but the branch
                // still returns true.
                val nonFatal = c as com.instabug.library.diagnostics.nonfatals.model.a
                val manager: com.instabug.library.diagnostics.nonfatals.e? =
                    com.instabug.library.diagnostics.nonfatals.di.a.d()
                manager?.e(nonFatal)

                true
            }
            6 -> {
                // Returns null for a null runnable or one that throws; any Throwable is caught and
                // passed to t.b(), and an OutOfMemoryError is also passed to t.d().
                val runnable = c as ReturnableRunnable<*>?
                var result: Any? = null
                if (runnable != null) {
                    try {
                        result = runnable.run()
                    } catch (t: Throwable) {
                        t.b()

                        if (t is OutOfMemoryError) {
                            t.d()
                        }
                    }
                }

                result
            }
            7 -> {
                SimpleCompletableFuture.a(c as SimpleCompletableFuture)
            }
            8 -> {
                // Returns c unchanged once it passes the cast; a null c fails the non-null cast.
                val res = (c as TouchedView)
                res
            }
            9 -> {
                // The wrapper ignores the Maybe's item and keeps only completion or error; n is
                // then applied with the background scheduler, followed by d, whose result call
                // returns.
                val maybe = (c as Experiments).execute(NoParams, true, false) as Maybe<Any>
                MaybeIgnoreElementCompletable(maybe).n(RxSchedulers.background()).d()
            }
            // REPLACE makes a second enqueue under the same unique name replace the existing daily
            // schedule instead of adding another; the job runs only while a network is connected,
            // and retries back off linearly: 30 s, 60 s, 90 s.
            10 -> {
                (c as WorkManager).enqueueUniquePeriodicWork(
                    "offlineLicenseRefreshWorker",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    PeriodicWorkRequestBuilder<OfflineLicenseRefreshWorker>(1, TimeUnit.DAYS)
                        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 30_000, TimeUnit.MILLISECONDS)
                        .build()
                )
            }
            else -> {
                // The result is true whenever execute does not throw IOException, so an HTTP error
                // status still counts as success; the response is closed at once.
                var success = false
                val client = (c as CheckInternetAccess)
                try {
                    FirebasePerfOkHttpClient.execute(client.client.newCall(client.request)).close()
                    success = true
                } catch (e: IOException) {
                    // request failed: no internet access
                }

                success
            }
        }

    }
}
