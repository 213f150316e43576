/*
 * Wraps an Asset and, during construction, has the asset's lecture cache its view data when a
 * lecture is present.
 */
package com.veltaren.android.event;

import com.veltaren.android.dao.model.Asset;

public class AssetDownloadEvent {

    private boolean downloadQueued;

    private final Asset asset;

    public AssetDownloadEvent(Asset asset) {
        this.asset = asset;
        if (null != asset.getLecture()) {
            asset.getLecture().cacheViewData();
        }
    }

    public static AssetDownloadEvent create(Asset asset) {
        AssetDownloadEvent assetDownloadEvent = new AssetDownloadEvent(asset);
        // Only this factory path sets the flag; direct construction leaves it false.
        assetDownloadEvent.downloadQueued = true;
        return assetDownloadEvent;
    }
}
