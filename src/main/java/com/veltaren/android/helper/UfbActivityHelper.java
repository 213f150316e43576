/*
 * Routes an activity after access checks. If the data manager reports the mobile app disabled or
 * the organization suspended, an error alert is shown, and confirming or dismissing it logs out.
 * Otherwise the main activity is started and the current activity finishes. The mobile-app check
 * is tested before the suspension check.
 */
package com.veltaren.android.helper;

import android.content.DialogInterface;
import android.content.Intent;

import com.veltaren.android.AppNavigator;
import com.veltaren.android.UfbDataManager;
import com.veltaren.android.activity.BaseActivity;
import com.veltaren.android.di.UfbInjector;
import com.veltaren.android.ufb.R;
import com.veltaren.android.util.AlertUtils;
import com.veltaren.android.util.SecurePreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class UfbActivityHelper {

	@Inject SecurePreferences securePreferences;
	@Inject AppNavigator      navigator;
	@Inject UfbDataManager    dataManager;

	/**
	 * Also injects itself through UfbInjector, so the fields are set even when the object is
	 * constructed outside Dagger.
	 */
	@Inject public UfbActivityHelper() {
		UfbInjector.getAppInjector().inject(this);
	}

	public void handleAccess(BaseActivity activity) {
		if (!dataManager.isMobileAppEnabled()) {
			AlertUtils.showAlert(activity, R.string.error, R.string.ufb_no_mobile_app, R.string.ok, (dialog, which) ->
					onNoMobileAppConfirmed(activity, dialog, which), dialog ->
					onNoMobileAppDismissed(activity, dialog));
		} else if (dataManager.isOrganizationSuspended()) {
			AlertUtils.showAlert(activity, R.string.error, R.string.ufb_organization_suspended, R.string.ok, (dialog, which) ->
					onSuspendedConfirmed(activity, dialog, which), dialog ->
					onSuspendedDismissed(activity, dialog));
		} else {
			Intent intent = navigator.getMainActivityIntent(activity);
			// Adds CLEAR_TOP and CLEAR_TASK to whatever flags the navigator's intent already
			// carries; finishing this activity afterwards keeps it off the back stack.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	/**
	 * Confirming or dismissing either alert logs out, so the user cannot continue past either
	 * error.
	 */
	private static void onNoMobileAppConfirmed(BaseActivity activity, DialogInterface dialog, int which) {
		activity.logout();
	}

	private static void onNoMobileAppDismissed(BaseActivity activity, DialogInterface dialogInterface) {
		activity.logout();
	}

	private static void onSuspendedConfirmed(BaseActivity activity, DialogInterface dialog, int which) {
		activity.logout();
	}

	private static void onSuspendedDismissed(BaseActivity activity, DialogInterface dialogInterface) {
		activity.logout();
	}
}
