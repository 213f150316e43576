package com.instabug.featuresrequest.ui.featuresmain.mainallfeatures;

import androidx.fragment.app.Fragment;

/** Stand-in for the SDK's list of all feature requests (not in this tree): no list is rebuilt, so none reloads. */
public class AllFeaturesFragment extends Fragment {
    public void onRefresh() {
    }
}
