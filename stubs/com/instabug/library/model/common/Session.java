package com.instabug.library.model.common;

/** Stand-in for the SDK's common session type: a session known by its id. */
public interface Session {
    String getId();
}
