package com.veltaren.android.experiments

import kotlin.properties.ReadOnlyProperty

/** A property read from the container's map under its own name, or under overrideKey when given. */
inline fun <reified T : Any> mappedObject(overrideKey: String?, noinline defaultValue: () -> T): ReadOnlyProperty<Any?, T> =
    MappedProperty(defaultValue, T::class, overrideKey)

fun mappedBoolean(overrideKey: String?, defaultValue: () -> Boolean): ReadOnlyProperty<Any?, Boolean> =
    MappedProperty(defaultValue, Boolean::class, overrideKey)

@Suppress("UNCHECKED_CAST")
fun mappedString(overrideKey: String?, defaultValue: () -> String?): ReadOnlyProperty<Any?, String?> =
    MappedProperty(defaultValue as () -> String, String::class, overrideKey) as ReadOnlyProperty<Any?, String?>
