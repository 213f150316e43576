/*
 * Groups the view callbacks that refresh a bookmark and supply its mobile bookmark string.
 */
package com.veltaren.android.view.coursetaking.lecture.video;

public class BookmarkContract {

    public interface View {
        void refreshBookmark();
        String getMobileBookmarkString();
    }
}
