package com.veltaren.android.dao.model;

/** One progress record (JSON) kept while it could not be sent. */
public class OfflineProgress {
    private Long id;
    private String progressData;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProgressData() {
        return progressData;
    }

    public void setProgressData(String progressData) {
        this.progressData = progressData;
    }
}
