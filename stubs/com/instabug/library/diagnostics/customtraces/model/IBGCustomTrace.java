package com.instabug.library.diagnostics.customtraces.model;

import java.util.HashMap;

/**
 * Stand-in for the SDK's custom trace model (R8 field names): b name, h start time, e duration,
 * f started and g ended in background, i attributes.
 */
public class IBGCustomTrace {
    public String b;
    public long h;
    public long e;
    public boolean f;
    public boolean g;
    public HashMap<String, String> i = new HashMap<>();
}
