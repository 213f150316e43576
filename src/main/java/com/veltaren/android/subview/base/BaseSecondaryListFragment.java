package com.veltaren.android.subview.base;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.activity.ConnectivityListener;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.InfiniteListView;
import com.veltaren.android.util.ListViewPositionHelper;
import com.veltaren.android.util.NetworkState;

import java.util.List;

import javax.inject.Inject;

/**
 * Base list fragment with paging, a zero state and scroll position handling
 *
 */
public abstract class BaseSecondaryListFragment extends BaseFragment
        implements AbsListView.OnScrollListener, ConnectivityListener {
    // xml bindings
    public InfiniteListView listView;
    protected FloatingActionButton fab;
    private ProgressBar progressBar;

    /**
     * data needed by subclass
     */
    protected int currentPage;

    /**
     * private data
     */
    private View footerView;
    private View zeroStateView;
    private TextView zeroStateTextView;
    /**
     * Listview scroll position helper class. Handles saving/restoring the position properly
     **/
    private ListViewPositionHelper positionHelper;
    @Inject
    UdemyApplication app;

    /**
     * Injects in the constructor so that `app` is set before any lifecycle callback reads it.
     */
    public BaseSecondaryListFragment() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * @return The resource id of the layout to use for this list
     */
    protected abstract int getLayoutResId();

    /**
     * called to create an adapter from the list of items
     *
     * @param items: List
     * @return: BaseAdapter
     */
    protected abstract BaseAdapter createAdapter(List items);

    /**
     * Sets up the default data when there is no saved state
     */
    protected abstract void resetData();

    /**
     * Requests the given page with the given page size
     *
     * @param page     - the page to request
     * @param pageSize - the number of elements requested
     */
    protected abstract void loadPage(int page, int pageSize);

    /**
     * This is used to refresh a list
     */
    protected abstract void refresh();

    protected abstract String getEmptyMessage();

    /**
     * Override to set the listview properties or subviews set
     */
    protected abstract void initViews();

    /**
     * Override to set the listview property for setOnItemClickListener.
     *
     * @return OnItemClickListener, or null to set none
     */
    protected abstract AdapterView.OnItemClickListener getOnItemClickListener();

    /**
     * Override this for any data loaded subclasses
     */
    protected abstract void onDataLoaded();

    /**
     * Decides, when there are no items, between showing the zero state and the progress bar
     */
    protected abstract boolean isLoading();

    /**
     * @return true if a request for more data is already on its way
     */
    protected abstract boolean isLoadingMore();

    /**
     * Allows subclasses to save other data to the bundle
     */
    protected abstract void saveState(Bundle out);

    /**
     * Allows subclasses to restore data from the bundle
     */
    protected abstract void restoreState(Bundle in);

    /**
     * Base logic for inflating views and initializing member variables
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, getLayoutResId(), container, false);
    }

    /**
     * Order matters: state is restored or reset first, then the list is set up and its position
     * restored, and only then is the first page requested.
     */
    @Override
    public void onViewReady(View view, final Bundle savedInstanceState) {
        // Injects again before the views are wired; loadNextPage and showItems below both read
        // `app`.
        UdemyApplication.getInstance().getAppComponent().inject(this);
        // set up views
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent so it can be added to and removed from the list; it is added
        // while a page request is out and removed in showItems.
        this.footerView = inflater.inflate(R.layout.infinite_list_footer_view, null, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        listView = (InfiniteListView) view.findViewById(R.id.discussionListView);
        fab = (FloatingActionButton) view.findViewById(R.id.discussionListFab);

        // Inflated against the list for layout params but not attached; it is added as a list
        // header only when the zero state is shown.
        zeroStateView = getActivity().getLayoutInflater()
                .inflate(R.layout.discussion_list_zero_state, listView, false);
        zeroStateTextView = (TextView) zeroStateView.findViewById(R.id.discussionListZeroTextView);

        // saved scroll position
        if (this.positionHelper == null) {
            // The helper is created only once per fragment instance, so a recreated view reuses it
            // along with the position stored in onDestroyView.
            this.positionHelper =
                    new ListViewPositionHelper(listView, BaseSecondaryListFragment.class.getSimpleName(), savedInstanceState);
        }

        // restore state if saved
        if (savedInstanceState != null) {
            // onViewStateRestored also reads the saved page, calls refresh and restores the
            // helper's saved position.
            onViewStateRestored(savedInstanceState);
        }
        else {
            // set up default data
            resetData();
            // On a fresh start the fragment and the list both begin at page 0, so the first
            // loadNextPage passes the page check and asks for page 1 when online.
            currentPage = 0;
            listView.setCurrentPage(currentPage);
        }

        // Initialize the listview
        initViews();
        // onScroll below starts the next page request as the user nears the end of the list.
        listView.setOnScrollListener(this);
        listView.setItemsCanFocus(false);

        AdapterView.OnItemClickListener onItemClickListener = getOnItemClickListener();
        if (onItemClickListener != null) {
            listView.setOnItemClickListener(onItemClickListener);
        }

        // restore listview position
        this.positionHelper.restorePosition(savedInstanceState);

        // trigger first load
        loadNextPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onViewReady has started its
        // initial load.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stores the current scroll position in the helper so the next view can apply it.
        this.positionHelper.updatePosition();
    }

    /**
     * Requests the next page
     */
    private void loadNextPage() {
        if (isLoadingMore()) {
            // jump out if a request is already on its way.
            return;
        }
        // A mismatch means the list has moved on to a newer page, so an older page must not be
        // requested over it.
        if (app.isOnline() && currentPage != listView.getCurrentPage()) {
            // if we're online but the view is in between pages, stop because we should load the new page instead of the old page.
            return;
        }

        // Takes the list's page. Online, the next page is requested; offline, the same page is
        // requested again. Example: list on page 2 gives a request for 3 online, or 2 offline.
        currentPage = listView.getCurrentPage();

        if (app.isOnline()) {
            currentPage++;
        }
        loadCurrentPage();
        // The footer is added at most once, and only while online and past page 0.
        if (currentPage > 0 && listView != null && listView.getFooterViewsCount() == 0 && app.isOnline()) {
            listView.addFooterView(footerView);
        }
    }

    /**
     * Requests this.currentPage. Will not request data if it's currently
     * already loading more/new data.
     */
    private void loadCurrentPage() {
        if (isLoadingMore()) {
            return;
        }
        // Every request uses a fixed size of 8 items.
        int pageSize = 8;
        loadPage(currentPage, pageSize);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no adapter yet there is nothing to page; the first load comes from onViewReady.
        if (listView.getAdapter() == null) {
            return;
        }
        if (listView.getAdapter().getCount() == 0) {
            return;
        }
        // Example: 20 items, first visible 12, 7 visible gives 1 below the window, which is under
        // 2, so the next page is requested.
        int numItemsFromBottom = (totalItemCount - firstVisibleItem - visibleItemCount);
        if (numItemsFromBottom < 2) {
            loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onNetworkStateChanged(NetworkState state) {
        // loadNextPage's own guards keep this from sending a second request while one is running.
        refresh();
        loadNextPage();
    }

    @SuppressWarnings("rawtypes")
    private boolean hasItems(List items) {
        // A null list counts as empty.
        return items != null && items.size() > 0;
    }

    /**
     * Calls createAdapter to get the appropriate adapter and sets it to the list view.
     *
     * @param items -  This list of elements
     */
    @SuppressWarnings("rawtypes")
    public void showItems(List items) {
        boolean hasItems = hasItems(items);
        // if no items to show, show zero state view with appropriate message
        if (!hasItems && (isLoading() || !app.isOnline())) {
            // A GONE text view means the header is not attached yet, so it is added only once.
            // ListView on older platform versions rejects addHeaderView after an adapter is set,
            // so the adapter is detached around the call.
            if (zeroStateTextView.getVisibility() == View.GONE) {
                ListAdapter s = listView.getAdapter();
                listView.setAdapter(null);
                listView.addHeaderView(zeroStateView);
                listView.setAdapter(s);
            }

            // Display the "no internet" or the empty message
            zeroStateTextView.setVisibility(View.VISIBLE);
            if (!app.isOnline()) {
                zeroStateTextView.setText(R.string.no_internet_connection);
            }
            else {
                zeroStateTextView.setText(getEmptyMessage());
            }
        }

        // else do standard case of hiding zero state UI
        else {
            // Removing a header that is not attached does nothing.
            listView.removeHeaderView(zeroStateView);
            zeroStateTextView.setVisibility(View.GONE);
        }

        // get top pixel position and call set list adapter and refresh since it may
        // change from hiding/showing the zero-state.
        this.positionHelper.updatePosition(false);
        // Keeps the first visible row and its pixel offset so that swapping the adapter does not
        // jump the list. Example: child top 40 with top padding 16 gives offset 24.
        int index = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop() - listView.getPaddingTop();
        listView.setAdapter(createAdapter(items));
        listView.setSelectionFromTop(index, top);
        listView.setVisibility(View.VISIBLE);

        // hide progress bar if: we have items, isLoading() is true, or the app is offline.  Otherwise we should show it.
        if (hasItems || isLoading() || !app.isOnline()) {
            this.progressBar.setVisibility(View.GONE);
        }
        else {
            this.progressBar.setVisibility(View.VISIBLE);
        }

        // Runs after setSelectionFromTop so a stored position wins. The helper then clears it, so
        // it applies once.
        this.positionHelper.applyPosition();
        // loadNextPage adds the footer back with the next request.
        listView.removeFooterView(footerView);
        // Keeps the list's page equal to the fragment's, so the page check in loadNextPage lets
        // the next request through.
        listView.setCurrentPage(currentPage);
        this.onDataLoaded();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The key must match the one read in onViewStateRestored.
        savedInstanceState.putInt("currentPage", currentPage);
        this.saveState(savedInstanceState);
        this.positionHelper.saveState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            this.restoreState(savedInstanceState);
            // Falls back to page 0 when the bundle has no saved page.
            currentPage = savedInstanceState.getInt("currentPage", 0);
            refresh();
        }
        // restoring position
        this.positionHelper.restoreState(savedInstanceState);
    }
}
