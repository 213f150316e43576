/*
 * Groups several callback interfaces and a set of static helpers in one class with no fields. The
 * instance callbacks for media text and metadata, transport scheduling, deferred providers and
 * component registrars either do nothing, only read a static field, or pass their input straight
 * back. Most companion helpers write into a builder, set, map, JSON object, SQL statement or
 * database that the caller supplies, or pass their arguments on to logging, diagnostics, session
 * and SQL calls. No state is shared between members, so the helpers can be called in any order,
 * but many of them change the objects they are given.
 */
package androidx.media3.exoplayer.offline

import android.database.sqlite.SQLiteDatabase
import android.graphics.RectF
import android.os.Parcel
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.session.IMediaController
import androidx.media3.session.PlayerInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.android.datatransport.TransportScheduleCallback
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil
import com.google.firebase.perf.util.Timer
import com.google.gson.JsonObject
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.a
import kotlin.jvm.internal.Intrinsics
import java.util.Arrays

class b : TextOutput, MetadataOutput, TransportScheduleCallback, Deferred.DeferredHandler<Any>,
    ComponentRegistrarProcessor {

    /**
     * Takes no action, whether e is null or not.
     */
    override fun onSchedule(e: Exception?) {
    }

    /**
     * Calls nothing on provider, so nothing is resolved here.
     */
    override fun handle(provider: Provider<Any>) {
    }

    //------------------------------------- listening to exo player metadata and text related events

    override fun onMetadata(metadata: Metadata) {
        // only reads DownloadHelper.n; the value is not used
        val n = DownloadHelper.n
    }

    /**
     * Same as onMetadata: the cue group's contents are never read.
     */
    override fun onCues(cueGroup: CueGroup) {
        // only reads DownloadHelper.n; the value is not used
        val n = DownloadHelper.n
    }

    /**
     * Returns the registrar's own component list, so nothing is added, removed or wrapped.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
        return registrar.components
    }

    companion object {
        /**
         * Builds one string from message and throwable through the extension a, then passes that
         * same string to nonfatals c.c with type and e, and to InstabugSDKLogger.c with tag and
         * logThrowable.
         */
        @JvmStatic
        fun A(
            message: String,
            throwable: Throwable,
            type: Int,
            e: Throwable,
            tag: String,
            logThrowable: Throwable,
        ) {
            val msg = message.a(throwable)
            com.instabug.library.diagnostics.nonfatals.c.c(msg, type, e)
            InstabugSDKLogger.c(tag, msg, logThrowable)
        }

        /**
         * Appends the four strings in argument order with no separator; for example "a", "b", "c",
         * "d" leave the builder ending in "abcd".
         */
        @JvmStatic
        fun B(
            builder: StringBuilder,
            str1: String,
            str2: String,
            str3: String,
            str4: String,
        ) {
            builder.append(str1)
            builder.append(str2)
            builder.append(str3)
            builder.append(str4)
        }

        /**
         * The logged line is whatever the caller already put in builder, followed by the exception
         * message; a null message is appended as the text null.
         */
        @JvmStatic
        fun C(
            ex: Throwable,
            builder: StringBuilder,
            tag: String,
        ) {
            builder.append(ex.message)
            InstabugSDKLogger.b(tag, builder.toString())
        }

        /**
         * Changes the set in place; duplicates collapse, so passing the same value twice grows the
         * set by one.
         */
        @JvmStatic
        fun D(
            hashSet: HashSet<String>,
            str1: String,
            str2: String,
            str3: String,
            str4: String,
        ) {
            hashSet.add(str1)
            hashSet.add(str2)
            hashSet.add(str3)
            hashSet.add(str4)
        }

        /**
         * Returns startY plus factor times the height; for example a rect 100 tall, factor 0.5 and
         * startY 20 give 70.
         */
        @JvmStatic
        fun c(
            rectF: RectF,
            factor: Float,
            startY: Float,
        ): Float {
            return rectF.height() * factor + startY
        }

        /**
         * A null interfaceToken throws at the !! before the parcel is touched, and a token that
         * does not match makes enforceInterface throw before the binder is read.
         */
        @JvmStatic
        fun e(
            parcel: Parcel,
            interfaceToken: String?,
        ): IMediaController {
            parcel.enforceInterface(interfaceToken!!)
            return IMediaController.Stub.asInterface(parcel.readStrongBinder())
        }

        @JvmStatic
        fun g(
            currentInfo: PlayerInfo,
            newInfo: PlayerInfo,
        ): PlayerInfo.Builder {
            return PlayerInfo.Builder(newInfo)
        }

        /**
         * The annotation is attached before build, so the descriptor that is returned includes it.
         */
        @JvmStatic
        fun h(
            atProtobuf: AtProtobuf,
            builder: FieldDescriptor.Builder,
        ): FieldDescriptor {
            builder.withProperty(atProtobuf.build())
            return builder.build()
        }

        /**
         * b.h() always runs first, and then the value from c.a() is returned.
         */
        @JvmStatic
        fun i(): com.instabug.bug.settings.c {
            com.instabug.bug.settings.b.h()
            return com.instabug.bug.settings.c.a()
        }

        /**
         * SettingsManager.i() always runs before d.d(), whose value is returned.
         */
        @JvmStatic
        fun j(): com.instabug.library.settings.d {
            SettingsManager.i()
            return com.instabug.library.settings.d.d()
        }

        /**
         * Throws before anything is invoked if function or value is null, naming functionName or
         * valueName in the error; only argument reaches function, and its result is returned
         * unchanged.
         */
        @JvmStatic
        fun k(
            function: Function1<Any?, Any?>?,
            functionName: String,
            value: Any?,
            valueName: String,
            argument: Any?,
        ): Any? {
            Intrinsics.checkNotNullParameter(function, functionName)
            Intrinsics.checkNotNullParameter(value, valueName)
            return function!!.invoke(argument)
        }

        /**
         * The returned text includes anything that was already in builder, followed by view.G().
         */
        @JvmStatic
        fun l(
            view: RecyclerView,
            builder: StringBuilder,
        ): String {
            builder.append(view.G())
            return builder.toString()
        }

        /**
         * Example: an empty builder, String::class.java and ".x" give "java.lang.String.x".
         */
        @JvmStatic
        fun m(
            clazz: Class<*>,
            builder: StringBuilder,
            suffix: String,
        ): String {
            builder.append(clazz.name)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * Uses a fresh builder, so the result is exactly transition, the first table's string
         * form, separator and then the second table's string form.
         */
        @JvmStatic
        fun n(
            transition: String,
            tableInfo1: TableInfo,
            separator: String,
            tableInfo2: TableInfo,
        ): String {
            return StringBuilder(transition).append(tableInfo1).append(separator)
                .append(tableInfo2).toString()
        }

        /**
         * A null value yields param followed by "null".
         */
        @JvmStatic
        fun o(
            param: String,
            value: Any?,
        ): String {
            return StringBuilder(param).append(value).toString()
        }

        /**
         * Logs the existing builder text plus the response code under tag; the builder passed in
         * is not reset, and the builder returned is a new one holding message.
         */
        @JvmStatic
        fun p(
            response: RequestResponse,
            builder: StringBuilder,
            tag: String,
            message: String,
        ): StringBuilder {
            builder.append(response.responseCode)
            InstabugSDKLogger.a(tag, builder.toString())
            return StringBuilder(message)
        }

        /**
         * The report text is the exception message followed by its stack frames as rendered by
         * Arrays.toString; it goes to nonfatals c.c with type and ex2, and the builder returned is
         * a new one holding message.
         */
        @JvmStatic
        fun q(
            ex1: Exception,
            builder: StringBuilder,
            type: Int,
            ex2: Exception?,
            message: String,
        ): StringBuilder {
            builder.append(ex1.message)
            builder.append(Arrays.toString(ex1.stackTrace))
            com.instabug.library.diagnostics.nonfatals.c.c(builder.toString(), type, ex2)
            return StringBuilder(message)
        }

        /**
         * Replaces any column already stored under key, then returns an empty set with initial
         * capacity higherVersion; a negative value makes the HashSet constructor throw
         * IllegalArgumentException.
         */
        @JvmStatic
        fun r(
            hashMap: HashMap<String, TableInfo.Column>,
            key: String,
            column: TableInfo.Column,
            higherVersion: Int,
        ): HashSet<String> {
            hashMap[key] = column
            return HashSet(higherVersion)
        }

        /**
         * timestamp is stored as a number property; an existing property with either name is
         * overwritten.
         */
        @JvmStatic
        fun s(
            timestamp: Long,
            dataObject: JsonObject,
            propertyName1: String,
            resultObject: JsonObject,
            propertyName2: String,
            value: JsonObject,
        ) {
            dataObject.addProperty(propertyName1, timestamp)
            resultObject.add(propertyName2, value)
        }

        /**
         * Runs the statements in argument order, with addIndexQuery last; a null argument throws
         * at its !!, so later statements do not run and earlier ones stay applied.
         */
        @JvmStatic
        fun t(
            database: SQLiteDatabase,
            createUserTable: String?,
            createDeletedUserTable: String?,
            createLoggedOutUserTable: String?,
            addIndexQuery: String?,
        ) {
            database.execSQL(createUserTable!!)
            database.execSQL(createDeletedUserTable!!)
            database.execSQL(createLoggedOutUserTable!!)
            database.execSQL(addIndexQuery!!)
        }

        /**
         * Wraps playbackInfo and type in session u and passes it with event to listeners.d.
         */
        @JvmStatic
        fun u(
            playbackInfo: PlayerInfo,
            type: Int,
            listeners: ListenerSet<Player.Listener>,
            event: Int,
        ) {
            listeners.d(event, androidx.media3.session.u(playbackInfo, type))
        }

        /**
         * Same four-step sequence as t, run on a SupportSQLiteDatabase.
         */
        @JvmStatic
        fun v(
            database: SupportSQLiteDatabase,
            createUserTable: String?,
            createDeletedUserTable: String?,
            createLoggedOutUserTable: String?,
            addIndexQuery: String?,
        ) {
            database.execSQL(createUserTable!!)
            database.execSQL(createDeletedUserTable!!)
            database.execSQL(createLoggedOutUserTable!!)
            database.execSQL(addIndexQuery!!)
        }

        /**
         * The four ints are 1-based parameter positions, not values; SQL NULL is bound at each
         * position.
         */
        @JvmStatic
        fun w(
            statement: SupportSQLiteStatement,
            stmtId: Int,
            timeInMilliseconds: Int,
            timeInMilliseconds1: Int,
            timeInMilliseconds2: Int,
        ) {
            statement.bindNull(stmtId)
            statement.bindNull(timeInMilliseconds)
            statement.bindNull(timeInMilliseconds1)
            statement.bindNull(timeInMilliseconds2)
        }

        /**
         * The value from timer.a() goes to builder.m before NetworkRequestMetricBuilderUtil.c
         * receives networkRequestMetricBuilder; the two builders may be the same object.
         */
        @JvmStatic
        fun x(
            timer: Timer,
            builder: NetworkRequestMetricBuilder,
            networkRequestMetricBuilder: NetworkRequestMetricBuilder,
        ) {
            builder.m(timer.a())
            NetworkRequestMetricBuilderUtil.c(networkRequestMetricBuilder)
        }

        /**
         * Same as C, typed for Exception.
         */
        @JvmStatic
        fun y(
            ex: Exception,
            builder: StringBuilder,
            tag: String,
        ) {
            builder.append(ex.message)
            InstabugSDKLogger.b(tag, builder.toString())
        }

        /**
         * Each value is checked under the string that follows it as its name: appVersion under
         * appVersionName, osVersion under deviceName, appToken under str5. The first null value
         * throws and skips the remaining checks.
         */
        @JvmStatic
        fun z(
            appVersion: String?,
            appVersionName: String?,
            osVersion: String?,
            deviceName: String?,
            appToken: String?,
            str5: String?,
        ) {
            Intrinsics.checkNotNullParameter(appVersion, appVersionName)
            Intrinsics.checkNotNullParameter(osVersion, deviceName)
            Intrinsics.checkNotNullParameter(appToken, str5)
        }
    }

}
