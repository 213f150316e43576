/*
 * Forwards each text change in a floating search view to the static
 * SearchBarController.onQueryChanged, together with two flags and a controller fixed at
 * construction. The listener keeps no state of its own, and it passes both the old and new query
 * strings through unchanged.
 */
package com.veltaren.android.search;

import com.arlib.floatingsearchview.FloatingSearchView;

public final class SearchQueryChangeListener implements FloatingSearchView.OnQueryChangeListener {
    public final boolean clearSuggestionsOnEmpty;
    public final boolean secondFlag;
    public final SearchBarController controller;

    public SearchQueryChangeListener(boolean clearSuggestionsOnEmpty, boolean secondFlag, SearchBarController controller) {
        this.clearSuggestionsOnEmpty = clearSuggestionsOnEmpty;
        this.secondFlag = secondFlag;
        this.controller = controller;
    }

    @Override
    public final void onSearchTextChanged(String oldQuery, String newQuery) {
        SearchBarController.onQueryChanged(this.clearSuggestionsOnEmpty, this.secondFlag, this.controller, oldQuery, newQuery);
    }
}
