/*
 * Base for fragments inside a course landing page that share an optional enroll container and a
 * "see all" button holder. onAttach picks up the host as a CourseLandingListener. onViewReady
 * injects the application, looks up the views and hides the enroll container. On tablets, the
 * holder's width and a margin view are then adjusted to the orientation, and again on every
 * configuration change. Subclasses set enrollVisible and call showEnrollContainer to reveal and
 * bind the container.
 */
package com.veltaren.android.subview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.helper.L;
import com.veltaren.android.interfaces.CourseLandingListener;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.Utils;

import javax.inject.Inject;

public abstract class BaseCLPInternalFragment extends BaseFragment {
    /**
     * Static, so every instance and every subclass reads the same value; it is passed to
     * bindEnrollContainer when the container is shown.
     */
    public static String landingSource = null;

    @Inject UdemyApplication udemyApplication;

    public EnrollContainerView enrollContainerView;

    protected LinearLayout seeAllButtonHolder;

    @BindView(R.id.see_all_button)
    protected Button seeAllButton;

    protected View marginView;

    protected boolean enrollVisible;

    protected CourseLandingListener landingListener;

    /**
     * If the host context does not implement CourseLandingListener, the cast failure is logged and
     * landingListener stays null, which later makes showEnrollContainer do nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            landingListener = (CourseLandingListener) context;
        } catch (ClassCastException e) {
            L.logException("", e);
        }
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // The application field is injected here rather than in a constructor, so it stays null
        // until the view is ready.
        UdemyApplication.getInstance().getAppComponent().inject(this);
        seeAllButtonHolder = view.findViewById(R.id.course_landing_see_all_button_holder);
        enrollContainerView = view.findViewById(R.id.enroll_container_view);
        if (enrollContainerView != null) {
            enrollContainerView.setVisibility(View.GONE);
        }

        // marginView is only looked up on tablets, which matches updateMarginLayout acting only
        // when isTablet is true.
        if (udemyApplication.isTablet()) {
            marginView = view.findViewById(R.id.margin_view);
            updateMarginLayout();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateMarginLayout();
    }

    /**
     * Does nothing unless on a tablet with the holder visible and laid out with params; the cast
     * assumes those params are RelativeLayout params.
     */
    private void updateMarginLayout() {
        if (udemyApplication.isTablet() && seeAllButtonHolder != null &&
                seeAllButtonHolder.getVisibility() == View.VISIBLE && seeAllButtonHolder.getLayoutParams() != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) seeAllButtonHolder.getLayoutParams();
            // Portrait makes the holder full width and hides the margin view while keeping its
            // space (INVISIBLE). Landscape wraps the holder's content and removes the margin view
            // from layout entirely (GONE).
            if (Utils.getOrientation((Context) getBaseActivity()) == Configuration.ORIENTATION_PORTRAIT) {
                marginView.setVisibility(View.INVISIBLE);
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            } else {
                marginView.setVisibility(View.GONE);
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            seeAllButtonHolder.setLayoutParams(params);
            seeAllButtonHolder.requestLayout();
            // Asks the parent to lay out again as well, since the holder's width change affects
            // the parent's arrangement.
            if (seeAllButtonHolder.getParent() != null) {
                seeAllButtonHolder.getParent().requestLayout();
            }
        }
    }

    /**
     * Requires both enrollVisible and a listener. It makes the container visible before handing
     * it, with the shared landing source, to the host for binding.
     */
    protected void showEnrollContainer() {
        if (enrollVisible) {
            if (landingListener != null) {
                enrollContainerView.setVisibility(View.VISIBLE);
                landingListener.bindEnrollContainer(enrollContainerView, landingSource);
            }
        }
    }

    public static String getLandingSource() {
        return landingSource;
    }

    public static void setLandingSource(String landingSource) {
        BaseCLPInternalFragment.landingSource = landingSource;
    }

}
