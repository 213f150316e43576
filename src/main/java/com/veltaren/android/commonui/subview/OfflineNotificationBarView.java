/*
 * Shows a bar while the device is offline and hides it with GONE once connected, with a try-again
 * button that rechecks connectivity. The constructor reads an optional message and a
 * hide-try-again flag from XML, inflates the footer layout and applies the current state. While
 * the view is attached, connectivity events arrive through a subscription handled by
 * SubviewEventConsumer case 0. Once setConnected runs, connectionOverridden stays true and that
 * handler ignores later events, so the manually applied state sticks. Detaching cancels the
 * subscription and any toast that is on screen.
 */
package com.veltaren.android.commonui.subview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.instabug.survey.g;
import com.veltaren.android.commonui.R$styleable;
import com.veltaren.android.commonui.util.NetworkStatus;
import com.veltaren.android.core.rx.RxSchedulers;
import com.veltaren.android.ufb.R;

import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import timber.log.Timber;

public class OfflineNotificationBarView extends RelativeLayout {

    public TextView noConnectionText;
    public ProgressBar offlineProgress;
    public Button tryAgainButton;

    public Toast toast = null;
    public LambdaSubscriber networkSubscription;
    /**
     * Set only by setConnected and never reset in this class; while true, subscription events
     * leave the bar untouched.
     */
    public boolean connectionOverridden = false;
    public static final int DEFAULT_STATE = 0;
    public final boolean hideTryAgain;

    public OfflineNotificationBarView(Context context) {
        this(context, null);
    }

    public OfflineNotificationBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfflineNotificationBarView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        String connectionMessage;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R$styleable.OfflineNotificationBarView, defaultStyle, 0);
        connectionMessage = attributes.getString(1);
        hideTryAgain = attributes.getBoolean(0, false);
        attributes.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.offline_footer_view, this, true);

        noConnectionText = (TextView) findViewById(R.id.no_connection);
        offlineProgress = (ProgressBar) findViewById(R.id.offline_progress);

        // An empty listener makes the bar clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consume clicks on the bar itself
            }
        });

        tryAgainButton = (Button) findViewById(R.id.try_again);
        tryAgainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When connected, the spinner is shown before setConnected so that
                // applyConnectionState sees it and posts its delayed task; both branches set the
                // override flag.
                if (NetworkStatus.isConnected()) {
                    offlineProgress.setVisibility(View.VISIBLE);
                    setConnected(true);
                } else {
                    setConnected(false);
                }
            }
        });

        // Needs offlineProgress found first, since applyConnectionState reads its visibility.
        applyConnectionState(NetworkStatus.isConnected());

        if (connectionMessage != null) {
            noConnectionText.setText(connectionMessage);
        }

        // Hide the try-again button when the layout asks for it; INVISIBLE keeps its space
        if (tryAgainButton != null && hideTryAgain) {
            tryAgainButton.setOnClickListener(null);
            tryAgainButton.setVisibility(INVISIBLE);
        }
    }

    public final void applyConnectionState(boolean connected) {
        try {
            if (!connected) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }

            // A visible spinner schedules a task 1500 ms later; any exception in this block, such
            // as a null handler while the view is not attached, is caught here and not rethrown.
            if (offlineProgress.getVisibility() == VISIBLE) {
                getHandler().postDelayed(new g(this, 6), 1500);
            }
        } catch (Throwable t) {
            Timber.a.b(t);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach makes a fresh subscription whose events go to SubviewEventConsumer case 0;
        // keeping it in the field lets detach cancel it.
        networkSubscription = NetworkStatus.connectivityChanges.s(RxSchedulers.mainThread())
                .z(new SubviewEventConsumer(this, 0));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        SubscriptionHelper.cancel(networkSubscription);

        // Window visibility 0 equals View.VISIBLE, so only a toast currently shown is cancelled.
        if (toast != null && toast.getView() != null && toast.getView().getWindowVisibility() == 0) {
            toast.cancel();
        }
    }

    public void setConnected(boolean connected) {
        connectionOverridden = true;
        applyConnectionState(connected);
        if (toast != null && toast.getView() != null && toast.getView().getWindowVisibility() == 0) {
            toast.cancel();
        }
    }
}
