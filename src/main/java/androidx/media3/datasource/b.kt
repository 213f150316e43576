/*
 * Runs one of nineteen unrelated jobs chosen by an integer code, behind a single Callable so each
 * job can be handed to an executor as one object. The constructor fixes the job code and two
 * untyped arguments, and call() casts target and payload to the types that job expects, does the
 * work on the calling thread and returns its result or null. Codes 0 to 18 each have their own
 * branch, and any other value, negative ones included, runs the final course-loading branch. A
 * code paired with arguments of the wrong types fails with a ClassCastException at the first cast.
 */
package androidx.media3.datasource

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.net.Uri
import androidx.media3.exoplayer.analytics.l
import com.braze.ui.inappmessage.f
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.instabug.apm.uitrace.uihangs.i
import com.instabug.library.Instabug
import com.instabug.library.SessionSyncListener
import com.instabug.library.instacapture.screenshot.FieldHelper
import com.instabug.library.instacapture.screenshot.RootViewInfo
import com.instabug.library.interactionstracking.IBGUINode
import com.instabug.library.interactionstracking.UINodeTransformer
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.networkv2.request.DeferredCallBack
import com.instabug.library.screenshot.instacapture.e
import com.instabug.library.sessionV3.providers.FeatureSessionDataController
import com.instabug.library.sessionV3.providers.FeatureSessionLazyDataProvider
import com.instabug.library.sessionreplay.model.SessionMetadata
import com.instabug.library.sessionreplay.monitoring.A
import com.instabug.library.sessionreplay.monitoring.u
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.TimeUtils
import com.instabug.library.visualusersteps.VisualUserStepsHelper
import com.instabug.library.visualusersteps.q
import com.instabug.library.visualusersteps.t
import com.veltaren.android.B2BDataManager
import com.veltaren.android.client.CLPDataManager
import com.veltaren.android.commonui.core.model.Page
import com.veltaren.android.core.extensions.excluding
import com.veltaren.android.core.rx.RxSchedulers
import com.veltaren.android.course.CourseDataManager
import com.veltaren.android.dao.model.FilteredCourseList
import com.veltaren.android.data.model.Course
import com.veltaren.android.di.B2BSplashBindingModule
import com.veltaren.android.dynamic.variables.UserIdParam
import com.veltaren.android.dynamic.variables.Variables
import com.veltaren.android.search.AbstractSearchDataManager
import com.veltaren.android.user.UserManager
import io.reactivex.Maybe
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.concurrent.Callable

/**
 * The three fields are only read, so one instance can be called more than once, and each call
 * repeats the same job with the same arguments.
 */
class b(val taskType: Int, val target: Any?, val payload: Any?) : Callable<Any?> {
    override fun call(): Any? {
        when (taskType) {
            0 -> {
                val manager = target as DataSourceBitmapLoader
                val data = payload as ByteArray
                // Hands the in-memory bytes to DataSourceBitmapLoader.d with a null second
                // argument and returns whatever it produces.
                return DataSourceBitmapLoader.d(data, null)
            }
            1 -> {
                val manager = target as DataSourceBitmapLoader
                val uri = payload as Uri
                // A new data source is created from manager.b on every call, so no source is
                // shared between loads.
                val dataSource = manager.b.createDataSource()
                try {
                    val dataSpec = DataSpec(uri)
                    dataSource.open(dataSpec)
                    // The buffer starts at 1024 bytes and doubles when full. For a 3000-byte
                    // resource it grows from 1024 to 2048 to 4096; the last read returns 952, then
                    // -1 ends the loop with totalRead at 3000.
                    var outputStream = ByteArray(1024)
                    var totalRead = 0
                    var numRead = 0
                    while (numRead != -1) {
                        // The buffer grows only when it is exactly full, so read is never asked
                        // for zero bytes.
                        if (totalRead == outputStream.size) {
                            outputStream = Arrays.copyOf(outputStream, outputStream.size * 2)
                        }
                        // read returns -1 at end of input, and that value is kept out of
                        // totalRead.
                        numRead = dataSource.read(outputStream, totalRead, outputStream.size - totalRead)
                        if (numRead != -1) {
                            totalRead += numRead
                        }
                    }
                    // Trims the unused tail so the bytes passed on are exactly the bytes read.
                    val targetOutputStream = Arrays.copyOf(outputStream, totalRead)
                    return DataSourceBitmapLoader.d(targetOutputStream, null)
                } finally {
                    // Runs even when open or read throws, so the source is released on failure as
                    // well as success.
                    dataSource.close()
                }
            }
            2 -> {
                // Passes the metadata object and the list to UserMetadata.a and returns null.
                UserMetadata.a(target as UserMetadata, payload as List<*>)
                return null
            }
            3 -> {
                val remoteConfig = target as FirebaseRemoteConfig
                val settings = payload as FirebaseRemoteConfigSettings
                val metadataClient = remoteConfig.h

                // Holding metadataClient.b serializes this write with any other code that locks
                // the same object, so the two values are stored together.
                synchronized(metadataClient.b) {
                    // commit() writes synchronously, so both keys are on disk when the branch
                    // returns null.
                    metadataClient.a.edit().putLong("fetch_timeout_in_seconds", settings.a)
                        .putLong("minimum_fetch_interval_in_seconds", settings.b).commit()
                }
                return null
            }
            4 -> {
                val cacheClient = target as ConfigCacheClient
                val container = payload as ConfigContainer
                val storageClient = cacheClient.b
                // Locks the storage client itself, so two writes to its file cannot interleave.
                synchronized(storageClient) {
                    // Mode 0 opens the file named by storageClient.b for private use and replaces
                    // its contents rather than appending.
                    val stream = storageClient.a.openFileOutput(storageClient.b, 0)
                    try {
                        stream.write(container.toString().toByteArray(Charsets.UTF_8))
                    } finally {
                        // Closes the stream even if the write throws.
                        stream.close()
                    }
                }
                return null
            }
            5 -> {
                val uploader = target as com.instabug.crash.network.b
                val crash = payload as com.instabug.crash.models.a
                val settings = uploader.d
                val runnable: Runnable
                // When settings.b() returns true, no upload starts and a Runnable built from the
                // uploader and crash is returned instead.
                if (settings.b()) {
                    runnable = i(12, uploader, crash)
                } else {
                    // Records the current time through settings.a before the upload is handed to
                    // uploader.c.
                    settings.a(TimeUtils.currentTimeMillis())
                    InstabugSDKLogger.a("IBG-CR", "Uploading crash: " + crash.b + " is handled: " + crash.h)
                    val deferredCallBack: DeferredCallBack = com.instabug.crash.network.b.a(uploader, crash)
                    uploader.c.c(crash, deferredCallBack, false)
                    val listener = f(13)
                    // The listener is registered only while the callback is still pending.
                    if (!deferredCallBack.isDone()) {
                        deferredCallBack.b.b(listener)
                    }
                    // The returned Runnable comes from deferredCallBack.b.get(), cast to Runnable.
                    runnable = deferredCallBack.b.get() as Runnable
                }
                return runnable
            }
            6 -> {
                (target as RootViewInfo).a.draw(payload as Canvas)
                return null
            }
            7 -> {
                val data = target as Activity
                val other = payload as e
                val mutableList = ArrayList<IBGUINode>()
                val provider = CoreServiceLocator.g
                val window = data.getWindow()
                if (window != null) {
                    // peekDecorView returns null when the window has no decor view yet, and then
                    // this step adds nothing.
                    val peekDecorView = window.peekDecorView()
                    if (peekDecorView != null) {
                        // A transformer is taken from other.c each time it is needed, and a null
                        // transform result is skipped.
                        val invoke = (other.c as l).invoke() as UINodeTransformer
                        val transform = invoke.a(peekDecorView)
                        if (transform != null) {
                            other.a(transform, mutableList, provider)
                        }
                    }
                }
                // This flag decides whether roots that report element.a() as true are kept; all
                // other roots are kept.
                val has = androidx.compose.foundation.text.a.k().C
                val recursivelyExtractDecorViewRoots = FieldHelper.b(data, provider)
                val filterClippedRoots = ArrayList<RootViewInfo>()
                for (element in recursivelyExtractDecorViewRoots) {
                    if (element.a()) {
                        if (has) {
                            filterClippedRoots.add(element)
                        }
                    } else {
                        filterClippedRoots.add(element)
                    }
                }
                val filterDialogRoots = ArrayList<RootViewInfo>()
                for (element in filterClippedRoots) {
                    val param = element.b
                    // Roots whose window params have type 1 are dropped, and every other type is
                    // kept.
                    if (param.type == 1) {
                        continue
                    } else {
                        filterDialogRoots.add(element)
                    }
                }
                val newTree = ArrayList<IBGUINode>(filterDialogRoots.size)
                for (rootViewInfo in filterDialogRoots) {
                    val invoke = (other.c as l).invoke() as UINodeTransformer
                    newTree.add(invoke.a(rootViewInfo.a))
                }
                // Every remaining root adds its nodes to the same list as the decor view, so the
                // result lists the decor view first, then the roots in extraction order.
                for (node in newTree) {
                    other.a(node, mutableList, provider)
                }
                return mutableList
            }
            8 -> {
                return (target as FeatureSessionLazyDataProvider).isDataReady(payload as List<String>)
            }
            9 -> {
                val manager = target as FeatureSessionDataController
                val other = payload as com.instabug.library.model.v3Session.c
                return manager.a(other.b)
            }
            10 -> {
                val listener = target as SessionSyncListener
                val metadata = payload as SessionMetadata
                return listener.a(metadata)
            }
            11 -> {
                val executor = target as A
                val data = payload as u
                // Logs, stores the data store in executor.d and returns true.
                com.instabug.library.util.extenstions.f.b("[Monitoring] Initializing data store", "IBG-SR")
                executor.d = data
                return true
            }
            12 -> {
                val data = target as Context
                val info = payload as String
                // The directory comes from the service locator, and the helper receives it
                // together with the context and the string.
                val directory = CoreServiceLocator.g().b()
                return VisualUserStepsHelper.a(data, info, directory)
            }
            13 -> {
                val helper = target as q
                // The array carries a status message back to the caller in slot 0, so it needs at
                // least one element.
                val data = payload as Array<String>
                val baseContext = Instabug.d()
                if (baseContext != null) {
                    val file = CoreServiceLocator.g().b()
                    if (file != null) {
                        if (file.exists()) {
                            val listFiles = file.list()
                            if (listFiles != null) {
                                for (fileName in listFiles) {
                                    // Each entry name in the directory is passed to q.b before the
                                    // directory itself is deleted.
                                    q.b(fileName)
                                }
                            }
                            // File.delete removes a directory only when it is empty, so success
                            // depends on the entries being gone by this point.
                            if (file.delete()) {
                                data[0] = "VisualUserStep screenshot directory {" + file + "} deleted"
                                InstabugSDKLogger.g("IBG-Core", data[0])
                                return true
                            } else {
                                data[0] = "Couldn't delete directory " + file + ". Something went wrong"
                            }
                        } else {
                            data[0] = "Couldn't execute deleteFile(). Directory does not exist"
                        }
                    } else {
                        data[0] = "Couldn't execute deleteFile(). directory is null"
                    }
                } else {
                    data[0] = "Couldn't execute deleteFile(). Context is null"
                }
                // Every failing path leaves its reason in data[0] and returns false; only a
                // successful delete returns true.
                return false
            }
            14 -> {
                val helper = target as q
                val data = payload as String
                return q.b(data)
            }
            15 -> {
                val manager = target as Variables
                val other = payload as UserManager
                val destination = other.getCurrentUser()
                // The current user's id is the only parameter sent to Variables.
                val userIdParam = UserIdParam(destination.id)
                val maybe = manager.execute(userIdParam, false, false) as Maybe<Any>

                // The Maybe's value is ignored, so the returned object only reports completion or
                // error after the n and d calls.
                return MaybeIgnoreElementCompletable(maybe)
                    .n(RxSchedulers.background())
                    .d()
            }
            16 -> {
                val courseIds = target as List<Long>
                val manager = payload as CLPDataManager
                val courses = ArrayList<Course>()
                // Keeps input order and skips ids with no stored course, so ids [4, 9, 4] with 9
                // missing give courses for 4 and 4.
                for (courseId in courseIds) {
                    val course = manager.courseModel.getCourse(courseId)
                    if (course != null) {
                        courses.add(course)
                    }
                }
                // Returns a read-only copy, which is empty when no id matches.
                return courses.toList()
            }
            17 -> {
                val manager = target as CourseDataManager
                val publishedTitle = payload as String
                return manager.courseModel.loadByPublishedTitleSync(publishedTitle)
            }
            18 -> {
                val data = target as B2BDataManager
                val reference = payload as WeakReference<Any>
                return B2BSplashBindingModule.prepareSplash(data, reference)
            }
            else -> {
                val courseIds = target as LongArray
                val manager = payload as AbstractSearchDataManager
                // Position of each requested id, used to order the result
                val positions = LinkedHashMap<Long, Int>()
                var position = 0
                for (courseId in courseIds) {
                    positions[courseId] = position
                    position++
                }
                // The comparator built from these positions is used to sort the loaded courses.
                val comparator = t(positions, 1)
                Page.initial(false)
                val searcher = manager.searcher
                val courses = ArrayList<Course>()
                val knownIds = LongArray(courses.size)
                courses.forEachIndexed { index, course ->
                    knownIds[index] = course.id
                }
                // Ids not already held in courses are loaded with one synchronous query and added.
                val missingIds = courseIds.excluding(knownIds)
                if (missingIds.isNotEmpty()) {
                    courses.addAll(searcher.courseModel.loadByIdSync(missingIds))
                }
                // Returns null when nothing is found; otherwise the courses are sorted with the
                // comparator and paired with an empty list.
                return if (courses.isNotEmpty()) {
                    FilteredCourseList(courses.sortedWith(comparator), ArrayList())
                } else {
                    null
                }
            }
        }
    }
}
