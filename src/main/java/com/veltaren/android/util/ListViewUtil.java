/*
 * Records how far a list is scrolled as the first visible row and its pixel offset, and puts it
 * back later. getPosition reads the live view, and ListViewPosition carries the pair through a
 * Parcel and applies it to a ListView, a GridView or any AbsListView.
 */
package com.veltaren.android.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

/** Where a list is scrolled to, to be kept and put back. */
public final class ListViewUtil {
    private ListViewUtil() {
    }

    public static ListViewPosition getPosition(AbsListView view) {
        View first = view.getChildAt(0);
        // The offset is the first row's top less the top padding, negative when that row is partly
        // scrolled off: row 5 at top -30 with padding 8 gives (5, -38). An empty list has no child
        // and gives offset 0.
        return new ListViewPosition(view.getFirstVisiblePosition(), first == null ? 0 : first.getTop() - view.getPaddingTop());
    }

    /** The first row shown and how far it is scrolled out of view. */
    public static class ListViewPosition implements Parcelable {
        public static final Creator<ListViewPosition> CREATOR = new Creator<ListViewPosition>() {
            @Override
            public ListViewPosition createFromParcel(Parcel in) {
                // Reads index, then top, the order writeToParcel writes them.
                return new ListViewPosition(in.readInt(), in.readInt());
            }

            @Override
            public ListViewPosition[] newArray(int size) {
                return new ListViewPosition[size];
            }
        };

        private final int index;
        private final int top;

        ListViewPosition(int index, int top) {
            this.index = index;
            this.top = top;
        }

        public void applyTo(ListView view) {
            // Only this overload puts back the pixel offset; the grid and generic ones restore the
            // row alone.
            view.setSelectionFromTop(index, top);
        }

        public void applyTo(GridView view) {
            view.setSelection(index);
        }

        public void applyTo(AbsListView view) {
            view.setSelection(index);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(index);
            dest.writeInt(top);
        }
    }
}
