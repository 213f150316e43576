package com.instabug.library.util;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.util.memory.MemoryUtils;

/** Stand-in for the SDK's limit applier (R8 name a): a limit is halved while memory is low. */
public class LimitConstraintsApplierImpl implements LimitConstraintApplier {
    public int a(int limit) {
        Context context = Instabug.getApplicationContext();
        return context != null && MemoryUtils.isLowMemory(context) ? limit / 2 : limit;
    }
}
