package com.instabug.commons.preferences;

import com.instabug.library.internal.sharedpreferences.WeakPreferencesProperty;

/**
 * Weak preference property read and written through the given strategy.
 */
public final class DefaultPreferenceProperty extends WeakPreferencesProperty {

    public DefaultPreferenceProperty(IgnoredNonFatalsStrategy strategy) {
        super(strategy);
    }
}
