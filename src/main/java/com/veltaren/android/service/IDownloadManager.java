package com.veltaren.android.service;

import com.veltaren.android.dao.model.Asset;
import com.veltaren.android.dao.model.Lecture;

/** The lecture downloads as the course-taking screens drive them. */
public interface IDownloadManager {
    void startDownload(Lecture lecture);

    void removeDownload(Asset asset);

    OfflineStatus getOfflineStatus(Asset asset);
}
