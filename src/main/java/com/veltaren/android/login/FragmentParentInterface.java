package com.veltaren.android.login;

import android.support.v4.app.Fragment;

/** A host that shows its fragments one after another, each pushed over the last. */
public interface FragmentParentInterface {
    void pushFragment(Fragment fragment);
}
