/*
 * Declares a single no-argument sync() operation and leaves its meaning to the implementations.
 */
package com.instabug.library.internal.crossplatform;

public interface SyncLock {

    void sync();
}
