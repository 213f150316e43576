/*
 * Acts as an RxJava BiFunction that combines a category list and a paged terms result into a
 * SearchTabResult, and logs task failures through Timber. The companion gathers unrelated static
 * helpers, each bundling a few calls: Kotlin null checks around a call, StringBuilder and list
 * appends, a Parcel size write, a property reference, and Compose spacer and composer calls. None
 * of them keeps state; each works only on its arguments, and several modify a builder or list
 * passed in.
 */
package com.instabug.library.diagnostics.diagnostics_db

import android.os.Parcel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.room.util.StringUtil
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.google.android.gms.tasks.OnFailureListener
import com.instabug.library.model.State
import com.veltaren.android.commonui.core.model.PagedResult
import com.veltaren.android.dynamic.experiments.Experiments
import com.veltaren.android.viewmodel.SearchTabResult
import io.branch.referral.BranchLogger
import io.reactivex.functions.BiFunction
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import org.json.JSONException
import org.threeten.bp.temporal.TemporalField
import timber.log.Timber
import java.util.Arrays

class SearchTabCombiner : OnFailureListener, BiFunction<Any, Any, Any> {

    /**
     * The exception is handed to Timber.a.b and not rethrown, so the failure ends here.
     */
    override fun onFailure(exception: Exception) {
        Timber.a.b(exception)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any {
        val categoriesList = first as List<Nothing>
        val terms = second as PagedResult<Nothing>
        return SearchTabResult(categoriesList, terms.results)
    }

    companion object {

        /** Folds the given values into a hash code. */
        @JvmStatic
        fun combineHash(
            seed: Int,
            factor1: Int,
            term1: Int,
            factor2: Int,
            term2: Int,
            factor3: Int,
            term3: Int,
            factor4: Int,
            term4: Int,
            factor5: Int
        ): Int {
            // Int arithmetic wraps silently on overflow. For example, seed 1, every factor 31 and
            // terms 2, 3, 4, 5 give 33, 1026, 31810, 986115, then 30569565 after the final
            // multiply.
            return ((((seed * factor1 + term1) * factor2 + term2) * factor3 + term3) * factor4 + term4) * factor5
        }

        @JvmStatic
        fun inflateBinding(
            checkedInflater: LayoutInflater,
            inflaterParamName: String,
            inflater: LayoutInflater,
            layoutId: Int,
            parent: ViewGroup?,
            attachToParent: Boolean,
            component: DataBindingComponent?,
            bindingExpression: String
        ): ViewDataBinding {
            // Only checkedInflater is null-checked, with inflaterParamName in the failure message.
            // The separate inflater argument is the one that gets inflated.
            Intrinsics.checkNotNullParameter(checkedInflater, inflaterParamName)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, attachToParent, component)
            // A null binding throws here with bindingExpression in the message, so callers get
            // either a non-null binding or an exception.
            Intrinsics.checkNotNullExpressionValue(binding, bindingExpression)
            return binding
        }

        @JvmStatic
        fun beginTransaction(
            manager: FragmentManager,
            managerExpression: String,
            transactionExpression: String
        ): FragmentTransaction {
            // Both the manager and the new transaction are checked, and each failure names its own
            // expression string.
            Intrinsics.checkNotNullExpressionValue(manager, managerExpression)
            val transaction = manager.beginTransaction()
            Intrinsics.checkNotNullExpressionValue(transaction, transactionExpression)
            return transaction
        }

        @JvmStatic
        fun addStateItem(
            items: ArrayList<State.StateItem<*>>,
            item: State.StateItem<*>
        ): State.StateItem<*> {
            items.add(item)
            // The added item is not returned; the caller gets a fresh empty StateItem instead.
            return State.StateItem<Any>()
        }

        @JvmStatic
        fun unexpectedJsonError(
            reader: JsonReader,
            readerParamName: String,
            adapters: CustomScalarAdapters,
            adaptersParamName: String,
            message: String
        ): IllegalStateException {
            Intrinsics.checkNotNullParameter(reader, readerParamName)
            Intrinsics.checkNotNullParameter(adapters, adaptersParamName)
            // The exception is returned, not thrown, so the caller must throw it. The two null
            // checks run first, reader before adapters.
            return IllegalStateException(message)
        }

        @JvmStatic
        fun nextComposerValue(composer: ComposerImpl, flag: Boolean, key: Int): Any? {
            composer.W(flag)
            composer.J(key)
            // W, then J, then u run in this fixed order on the same composer.
            return composer.u()
        }

        @JvmStatic
        fun appendField(prefix: String, field: TemporalField): String {
            // The field is appended using its toString.
            return StringBuilder(prefix).append(field).toString()
        }

        @JvmStatic
        fun finishWithPlaceholders(builder: StringBuilder, count: Int, suffix: String): String {
            // Room's helper appends count question marks separated by commas. For example, builder
            // "IN (", count 3 and suffix ")" give "IN (?,?,?)", and count 0 gives "IN ()".
            StringUtil.appendPlaceholders(builder, count)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun reportOutOfMemory(
            error: OutOfMemoryError,
            builder: StringBuilder,
            level: Int,
            reportedError: OutOfMemoryError,
            nextPrefix: String
        ): StringBuilder {
            builder.append(error.message)
            builder.append(Arrays.toString(error.stackTrace))
            // The message (or "null") and the stack trace array are appended before reporting with
            // level and reportedError. The passed builder keeps this text, while a new builder
            // starting with nextPrefix is returned.
            com.instabug.library.diagnostics.nonfatals.c.c(builder.toString(), level, reportedError)
            return StringBuilder(nextPrefix)
        }

        @JvmStatic
        fun writeSizeAndIterate(list: List<*>, parcel: Parcel): Iterator<*> {
            // The size is written first so a reader can read the count before the elements. The
            // caller must then write each element from the returned iterator, in order.
            parcel.writeInt(list.size)
            return list.iterator()
        }

        @JvmStatic
        fun propertyReference(owner: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> {
            // Wraps owner, name, signature and flags in a PropertyReference1Impl, and Reflection
            // turns it into a KProperty1.
            return Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
        }

        // Intentionally empty.
        @JvmStatic
        fun doNothing() {
        }

        @JvmStatic
        fun addSpacer(
            dimenId: Int,
            resourceComposer: ComposerImpl,
            modifier: Modifier.Companion,
            spacerComposer: ComposerImpl
        ) {
            // dimenId is resolved through resourceComposer and applied to modifier via SizeKt.g.
            // The result is passed to SpacerKt.a together with spacerComposer.
            SpacerKt.a(SizeKt.g(modifier, PrimitiveResources_androidKt.a(dimenId, resourceComposer)), spacerComposer)
        }

        @JvmStatic
        fun addFour(list: ArrayList<String>, first: String, second: String, third: String, fourth: String) {
            // The strings are appended in argument order, and duplicates are kept.
            list.add(first)
            list.add(second)
            list.add(third)
            list.add(fourth)
        }

        @JvmStatic
        fun logJsonException(exception: JSONException, builder: StringBuilder) {
            builder.append(exception.message)
            // The message is appended after whatever the builder already holds, and the whole text
            // is logged through BranchLogger.f.
            BranchLogger.f(builder.toString())
        }

        @JvmStatic
        fun useExperimentalVideoPlayer(companion: Experiments.Companion): Boolean {
            // current() is read on every call, so the result is not cached here.
            return companion.current().useExperimentalVideoPlayer
        }

        @JvmStatic
        fun readFlag(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
            val value = field.get(flags)
            // get returns a boxed Boolean. The check throws, with expression in the message,
            // before the value is unboxed on return.
            Intrinsics.checkNotNullExpressionValue(value, expression)
            return value
        }

        // Intentionally empty.
        @JvmStatic
        fun ignore() {
        }
    }
}
