package com.veltaren.android.viewmodel.event;

import com.veltaren.android.dao.model.Asset;

/** The learner asked to remove a lecture's download; a confirmation follows. */
public class DeleteCurriculumClickEvent {
    private final Asset asset;

    public DeleteCurriculumClickEvent(Asset asset) {
        this.asset = asset;
    }

    public Asset getAsset() {
        return asset;
    }
}
