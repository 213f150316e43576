/*
 * Reads a property's value from the string-keyed map of a MappedContainer, keyed by the given name
 * or else the Kotlin property name. getValue resolves the value once and caches any non-null
 * result. An explicit null for a nullable property returns null. When the target type is a
 * MappedContainer, a fresh container from the default factory is wrapped around the nested map.
 * Otherwise a raw value already of the target class is used as is, or it is converted through the
 * shared Jackson object mapper, with the default value as the fallback. Conversion failures are
 * logged and swallowed.
 */
package com.veltaren.android.experiments

import com.veltaren.android.client.helper.JsonUtil
import com.veltaren.android.helper.L
import timber.log.Timber
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Delegate a field in [MappedRoot] to the raw value from the Map.
 */
class MappedProperty<T : Any>(
        defaultValue: (() -> T)?,
        private val klass: KClass<*>,
        private val name: String? = null
) : ReadOnlyProperty<Any?, T> {

    private val defaultFactory = defaultValue
    private var cachedValue: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The cache is nullable, so a null result is never stored and is resolved again on every
        // read.
        return cachedValue ?: resolveValue(thisRef, property).also { cachedValue = it }
    }

    @Suppress("UNCHECKED_CAST")
    private fun resolveValue(thisRef: Any?, property: KProperty<*>): T {
        if (thisRef !is MappedContainer) {
            throw IllegalStateException("MappedProperty may only be used with a MappedContainer!")
        }
        val propertyMap = thisRef.map
        val key = name ?: property.name
        // Only a key that is present with a null value short-circuits; a missing key falls through
        // to the default.
        if (propertyMap.containsKey(key) && propertyMap[key] == null && property.returnType.isMarkedNullable) {
            return null as T
        }
        @Suppress("LABEL_NAME_CLASH")
        if (MappedContainer::class.java.isAssignableFrom(klass.java)) {
            val singletonContainer = (defaultFactory?.invoke() as MappedContainer?)?.also {
                // A nested map becomes the child's backing map, so the child reads from that same
                // instance; anything else gives it an empty map.
                it.map = if (propertyMap.containsKey(key) && propertyMap[key] is MutableMap<*, *>) {
                    propertyMap[key] as MutableMap<String, Any?>
                } else {
                    mutableMapOf()
                }
            }
            return singletonContainer as T
        }

        var value = defaultFactory?.invoke()
        if(propertyMap.containsKey(key)) {
            val rawValue = propertyMap[key]
            if (klass.java.isInstance(rawValue)) {
                rawValue?.let { value = it as T }
            } else {
                var tempValue: T? = null
                rawValue?.let { rawValueNotNull ->
                    try {
                        tempValue = convertValue2(rawValueNotNull, klass) as T?
                    } catch (ignore: Exception) {
                        L.logError("invalid-experiment", arrayOf("name", name, "value", rawValueNotNull.toString()))
                        if (Timber.treeCount > 0) {
                            Timber.w("Invalid experiment! $key: $rawValueNotNull")
                        }
                    }
                }
                // Only a successful non-null conversion replaces the default factory's value.
                tempValue?.let { value = tempValue as T? }
            }
        }
        return value as T
    }

    private fun <T : Any> convertValue2(
            rawValue: T,
            valueClass: KClass<*>
    ): Any? {
        var value: Any? = null
        try {
            value = JsonUtil.objectMapper.convertValue(rawValue, valueClass.java)
        } catch (e: IllegalArgumentException) {
            // The caller logs the failed conversion.
            throw e
        }
        return value
    }
}
