package com.instabug.featuresrequest.ui.featuresmain.mainmyfeatures;

import androidx.fragment.app.Fragment;

/** Stand-in for the SDK's list of the user's own feature requests (not in this tree): no list is rebuilt, so none reloads. */
public class MyFeaturesFragment extends Fragment {
    public void onRefresh() {
    }
}
