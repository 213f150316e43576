package com.instabug.library;

/** Stand-in for the SDK's marker of its own activities, which the SDK's tracking leaves out. */
public interface _InstabugActivity {
}
