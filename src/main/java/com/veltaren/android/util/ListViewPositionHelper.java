/*
 * Keeps a scroll position for one list or grid view across view rebuilds and saved instance state,
 * stored in a Bundle under the helper's key. The view is held weakly, so the helper does not keep
 * it from being garbage collected. updatePosition captures the view's current position, saveState
 * writes it out, and restoreState or restorePosition reads it back. applyPosition scrolls the view
 * to the stored position once and then forgets it.
 */
package com.veltaren.android.util;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import java.lang.ref.WeakReference;

@Deprecated
public class ListViewPositionHelper {

    private final WeakReference<AbsListView> viewReference;
    private final String key;
    private ListViewUtil.ListViewPosition position;

    public ListViewPositionHelper(AbsListView view) {
        this(view, "scroll_position");
    }

    public ListViewPositionHelper(AbsListView view, String key) {
        this(view, key, null);
    }

    /**
     * A non-null bundle restores the stored position right away; if the key is missing, the
     * position stays null.
     */
    public ListViewPositionHelper(AbsListView view, String key, Bundle bundle) {
        this.viewReference = new WeakReference<>(view);
        this.key = key;

        if (bundle != null) {
            this.restoreState(bundle);
        }
    }

    public void saveState(Bundle bundle) {
        //Update the position before we save it, if listview hasn't been destroyed
        if (this.viewReference.get() != null) {
            this.updatePosition(true);
        }
        if (this.position != null) {
            bundle.putParcelable(this.key, this.position);
        }
    }

    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            this.position = bundle.getParcelable(this.key);
        }
    }

    public void restorePosition(Bundle bundle) {
        if (bundle != null) {
            this.position = bundle.getParcelable(this.key);
        }
    }

    public void updatePosition() {
        this.updatePosition(true);
    }

    /**
     * Passing false captures a position only when none is pending, so a restored position is not
     * overwritten before it is applied.
     */
    public void updatePosition(boolean overwritePosition) {
        if (overwritePosition || this.position == null) {
            AbsListView threadsListView = this.viewReference.get();
            if (threadsListView != null) {
                this.position = ListViewUtil.getPosition(threadsListView);
            }
        }
    }

    public void applyPosition() {
        if (this.position == null) { return; }

        AbsListView view = this.viewReference.get();
        if (view == null) { return; }

        // The cast selects the applyTo overload that matches the view type.
        if (view instanceof GridView) {
            this.position.applyTo((GridView) view);
        }
        else if (view instanceof ListView) {
            this.position.applyTo((ListView) view);
        }
        else {
            this.position.applyTo(view);
        }

        this.position = null;
    }
}
