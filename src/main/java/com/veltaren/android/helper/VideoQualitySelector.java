package com.veltaren.android.helper;

import com.veltaren.android.dao.model.Asset;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.util.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * The qualities a lecture's video can play in: automatic first, then each stream's quality, and
 * the downloaded copy when there is one; the one chosen is selected.
 */
public class VideoQualitySelector {

    private final List<String> labels = new ArrayList<>();
    private final int selectedIndex;

    public VideoQualitySelector(Lecture lecture, String autoLabel, String downloadedLabel) {
        labels.add(autoLabel);
        if (lecture != null && lecture.getAsset() != null) {
            for (Asset.MediaSource source : lecture.getAsset().getMediaSources()) {
                if (Asset.MediaSource.MP4.equals(source.type) && !labels.contains(source.getLabel())) {
                    labels.add(source.getLabel());
                }
            }
            if (lecture.isDownloaded()) {
                labels.add(downloadedLabel);
            }
        }
        String chosen = AppData.getVideoQuality();
        selectedIndex = chosen == null || chosen.isEmpty() ? 0 : Math.max(0, labels.indexOf(chosen));
    }

    public String[] getLabels() {
        return labels.toArray(new String[0]);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
