package com.veltaren.android.viewmodel.event;

import com.veltaren.android.dao.model.Asset;

/** The learner confirmed removing one lecture's download. */
public class CurriculumDeleteConfirmedEvent {
    public final Asset asset;

    public CurriculumDeleteConfirmedEvent(Asset asset) {
        this.asset = asset;
    }
}
