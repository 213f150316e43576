/*
 * A bar that covers its area while the device is offline and hides itself when connected; a click
 * listener on the bar keeps taps from reaching views below. Visibility follows
 * NetworkStatus.isConnected() at init, on a retry tap, and on each connectivity event received
 * while attached. A retry tap shows the progress bar, and 1.5 seconds later, if the bar is still
 * visible, a toast and the retry button come back. After setConnected is called, connectivity
 * events no longer change anything and the caller drives visibility. The toast field is shared so
 * that only one toast is created at a time.
 */
package com.veltaren.android.subview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veltaren.android.helper.L;
import com.veltaren.android.helper.ThreadHelper;
import com.veltaren.android.legacy.R;
import com.veltaren.android.rx.RxSchedulers;
import com.veltaren.android.util.Connectivity;
import com.veltaren.android.util.NetworkStatus;

import io.reactivex.disposables.Disposable;

public class OfflineNotificationBarView extends BaseRelativeLayout {

	private TextView noConnectionText;
	private String noConnectionMessage;
	private Toast toast = null;
	private boolean connected = false;
	private Button retryButton;
	private ProgressBar progressBar;
	private Disposable connectivitySubscription;

	public OfflineNotificationBarView(Context context) {
		this(context, null);
	}

	public OfflineNotificationBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * applyNoConnectionMessage writes to noConnectionText, so initViews must already have set that
	 * view. A missing attribute leaves the layout's own text.
	 */
	public OfflineNotificationBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OfflineNotificationBarView, defStyle, 0);
		noConnectionMessage = typedArray.getString(R.styleable.OfflineNotificationBarView_noConnectionText);
		typedArray.recycle();
		applyNoConnectionMessage();
	}

	@Override
	protected void onInitialize() {
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.offline_notification_view, this, true);

		noConnectionText = (TextView) findViewById(R.id.no_connection);
		progressBar = (ProgressBar) findViewById(R.id.offlineNotificationBarProgressbar);
		setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Keep, needed to disable clicks under the bar while it is shown.
				}
			});
		retryButton = (Button) findViewById(R.id.offline_notification_bar_retry_button);
		retryButton.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Showing the progress bar first is what makes updateVisibility schedule the
					// delayed recheck.
					progressBar.setVisibility(View.VISIBLE);
					retryButton.setVisibility(View.GONE);
					// Refresh network state and check connection state again like 1.5 second later
					NetworkStatus.refreshNetworkState(getContext());
					refreshConnectionState();
				}
			}
		);
		refreshConnectionState();
	}

	private void applyNoConnectionMessage() {
		if (noConnectionMessage != null) {
			noConnectionText.setText(noConnectionMessage);
		}
	}

	/**
	 * Called for each connectivity event: it updates visibility and cancels a toast that is on
	 * screen.
	 */
	private void cancelToastIfShown() {
		// Once setConnected was called, the state is no longer taken from connectivity events
		if (connected) return;

		refreshConnectionState();
		if (toast != null && toast.getView() != null && toast.getView().getWindowVisibility() == View.VISIBLE) {
			toast.cancel();
		}
	}

	public void refreshConnectionState() {
		updateVisibility(NetworkStatus.isConnected());
	}

	/**
	 * The delayed recheck is scheduled only while the progress bar is visible, which happens after
	 * a retry tap. Errors are logged, not thrown.
	 */
	private void updateVisibility(boolean isConnected) {
		try {
			if (!isConnected) {
				setVisibility(View.VISIBLE);
			} else {
				setVisibility(View.GONE);
			}
			// after a delay, show the toast and the retry button again if still disconnected
			if (progressBar.getVisibility() == View.VISIBLE) {
				ThreadHelper.runDelayed(new Runnable() {
					@Override
					public void run() {
						// Still visible at this point means still offline 1.5 seconds after the
						// retry tap.
						if (getVisibility() == View.VISIBLE) {
							// Keeps to one toast: a new one is made only when there is none or the
							// last one has left the screen (a text toast has no view to ask: a new one is made).
							if (toast == null || toast.getView() == null || toast.getView().getWindowVisibility() != View.VISIBLE) {
								toast = Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_LONG);
								toast.show();
							}
							retryButton.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
						}
					}
				}, 1500);
			}

		} catch (Throwable e) {
			L.logException(e);
		}
	}

	/**
	 * The field becomes true whatever the argument is. It marks caller-driven mode for
	 * cancelToastIfShown, while the argument decides visibility.
	 */
	public void setConnected(boolean connected) {
		this.connected = true;
		updateVisibility(connected);
		if (toast != null && toast.getView() != null && toast.getView().getWindowVisibility() == View.VISIBLE) {
			toast.cancel();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The subscription is made on attach and disposed on detach. Events are observed on the UI
		// scheduler because the handler changes views.
		connectivitySubscription = NetworkStatus.getConnectivityEvents()
				.observeOn(RxSchedulers.getUiScheduler())
				.subscribe(this::onConnectivityChanged);
	}

	private void onConnectivityChanged(Connectivity connectivity) throws Exception {
		cancelToastIfShown();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		connectivitySubscription.dispose();
		// Cancels a toast that is still on screen so that it doesn't outlive the view.
		if (toast != null && toast.getView() != null && toast.getView().getWindowVisibility() == View.VISIBLE) {
			toast.cancel();
		}
	}
}
