/*
 * The calls the curriculum's view model makes on its list view: set the items, read and change the
 * scroll position, and open the download sheet.
 */
package com.veltaren.android.view.coursetaking.curriculum;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

/** The curriculum list as its view model drives it. */
public interface CurriculumContract {

    interface View {
        void setItems(List<AbstractFlexibleItem> items);

        int getFirstVisibleItemPosition();

        void scrollToPosition(int position);

        void smoothScrollToPosition(int position);

        void showDownloadBottomSheet();
    }
}
