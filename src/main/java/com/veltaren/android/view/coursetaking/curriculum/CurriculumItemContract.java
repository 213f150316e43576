package com.veltaren.android.view.coursetaking.curriculum;

/** A lecture row of the curriculum: the formats of its subtitle, and its expansion. */
public interface CurriculumItemContract {

    interface View {
        void onExpanded();

        /** Type and detail, e.g. "Video - 07:45". */
        String getAssetInfoFormat();

        String getContextInfoFormat();

        String getRemainingTimeFormat();

        /** The subtitle and the number of resources. */
        String getSupplementaryAssetsFormat();
    }
}
