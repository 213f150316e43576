/*
 * Implements sync() by entering and leaving a monitor, so a call blocks while another thread holds
 * lock.
 */
package com.instabug.library.internal.crossplatform;

public final class SyncLockImpl implements SyncLock {


    public final Object lock = new Object();


    @Override
    public final void sync() {
        synchronized (lock) {
            //do nothing
        }
    }
}
