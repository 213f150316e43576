package com.veltaren.android.dao.model;

/** Where an asset's offline copy stands. */
public enum DownloadState {
    NONE, DOWNLOADING, DOWNLOADED
}
