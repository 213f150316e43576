/*
 * Forwards a floating search view's home-button click to the static
 * SearchBarController.onHomeActionClicked, passing along the index and Kotlin getter captured at
 * construction so one class can serve several call sites.
 */
package com.veltaren.android.search;

import com.arlib.floatingsearchview.FloatingSearchView;

import kotlin.jvm.functions.Function0;

public final class SearchHomeActionListener implements FloatingSearchView.OnHomeActionClickListener {
    public final int caseIndex;
    public final Function0 getter;

    public SearchHomeActionListener(int i, Function0 function0) {
        this.caseIndex = i;
        this.getter = function0;
    }

    @Override
    public final void onHomeClicked() {
        SearchBarController.onHomeActionClicked(this.caseIndex, this.getter);
    }
}
