package com.instabug.commons.preferences;

import com.instabug.library.internal.sharedpreferences.WeakPreferencesProperty;

/**
 * Weak preference property whose parent is always constructed with a null argument.
 */
public final class DefaultPreferenceProperty extends WeakPreferencesProperty {

    protected DefaultPreferenceProperty() {
        super(null);
    }
}
