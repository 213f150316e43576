/*
 * Stores the feature-flag mode and store limit as preference-backed properties, with defaults of 2
 * and 200 under the keys "mode" and "limit". Each getter and setter hands its delegate the
 * matching entry of the properties array.
 */
package com.instabug.library.featuresflags.configs;

import com.instabug.library.internal.sharedpreferences.CorePrefPropertyKt;
import com.instabug.library.internal.sharedpreferences.SharedPreferencesProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class FeatureFlagsConfigsPrefs implements FeatureFlagsConfigsProvider {
    /**
     * Index 0 describes mode and index 1 describes storeLimit. The accessors below depend on this
     * order.
     */
    public static final KProperty[] properties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(FeatureFlagsConfigsPrefs.class, "mode", "getMode()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(FeatureFlagsConfigsPrefs.class, "storeLimit", "getStoreLimit()I", 0))};
    public final SharedPreferencesProperty modePref = CorePrefPropertyKt.newPreferenceProperty(
            2,
            "mode");

    public final SharedPreferencesProperty storeLimitPref = CorePrefPropertyKt.newPreferenceProperty(
            200,
            "limit");

    @Override
    public int getMode() {
        // The stored value is read as a Number and narrowed with intValue().
        return ((Number) modePref.getValue(this, properties[0])).intValue();
    }

    @Override
    public void setMode(int i) {
        // The int is boxed before storing, which matches the Number read in the getter.
        modePref.setValue(this, properties[0], Integer.valueOf(i));
    }

    @Override
    public int getStoreLimit() {
        return ((Number) storeLimitPref.getValue(this, properties[1])).intValue();
    }

    @Override
    public void setStoreLimit(int i) {
        storeLimitPref.setValue(this, properties[1], Integer.valueOf(i));
    }
}
