package com.veltaren.android.service;

/** Whether an asset can play from its downloaded copy. */
public enum OfflineStatus {
    NOT_APPLICABLE, NOT_DOWNLOADED, OFFLINE_READY, OFFLINE_FILE_NOT_FOUND
}
