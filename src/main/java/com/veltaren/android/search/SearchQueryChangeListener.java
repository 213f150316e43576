package com.veltaren.android.search;

import com.arlib.floatingsearchview.FloatingSearchView;

/**
 * Holds two flags and a controller so that each text change reaches
 * SearchBarController.onQueryChanged together with both strings the view reports.
 */
public final class SearchQueryChangeListener implements FloatingSearchView.OnQueryChangeListener {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final SearchBarController controller;

    public SearchQueryChangeListener(boolean z, boolean z2, SearchBarController searchBarController) {
        this.firstFlag = z;
        this.secondFlag = z2;
        this.controller = searchBarController;
    }

    @Override
    public final void onSearchTextChanged(String str, String str2) {
        SearchBarController.onQueryChanged(this.firstFlag, this.secondFlag, this.controller, str, str2);
    }
}
