/*
 * Turns an incoming push broadcast that carries an "alert" extra into either a stored message or a
 * system notification. If the app is in the foreground, the alert text is only saved to secure
 * preferences. Otherwise, deeplink-related extras are copied into preferences, any deeplink URI
 * goes to the deeplink helper, and a notification that opens the launcher activity is built. With
 * an image URL, the notification is posted after the image loads on a background task; without
 * one, it is posted at once. All notifications use one fixed id, so a new one replaces the last
 * and cancelNotification removes it.
 */
package com.veltaren.android.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.evdenor.manager.EvdeNorActivityLauncher;
import com.evdenor.manager.EvdeNorManager;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.helper.L;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.DeeplinkHelper;
import com.veltaren.android.util.SecurePreferences;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.lang3.StringUtils;

public class PushNotificationReceiver extends BroadcastReceiver {
	
	@Override
    public void onReceive(Context context, Intent intent) {
		
		handlePushMessage( context, intent );
		
		// After handling, an integer is written into the ordered broadcast's result extras.
		// getResultExtras(true) creates the bundle if none exists, so this also runs when the
		// message was ignored.
		Bundle resultBundle = getResultExtras(true);
		resultBundle.putInt(EvdeNorManager.h,
				EvdeNorManager.k);
		setResultExtras(resultBundle);
	}

	/**
     * check if intent has message, if yes then process it
     */
	private void handlePushMessage(Context context, Intent intent) {
		// Intents without an "alert" key are dropped. An alert that is present but empty still
		// passes and falls back to mp_message later.
		if (intent == null || intent.getExtras() == null || intent.getExtras().getString("alert") == null) {
			return;
		}

		processPushData(context, intent);
	}

	/**
     * format notification data, save the message if app running, show notification if not
     */
	private void processPushData(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String alertBody = bundle.getString("alert");

		// An empty alert such as "" is replaced by mp_message, which may itself be absent, leaving
		// alertBody null.
		if (StringUtils.isEmpty(alertBody)) {
			alertBody = bundle.getString("mp_message", null);
		}

		SecurePreferences securePreferences = SecurePreferences.getInstance();
		// In the foreground, no notification is shown and no deeplink extras are stored; only the
		// text is saved.
		if (UdemyApplication.getInstance().isInForeground()) {
			securePreferences.put("notification_message", (Object) alertBody);
			return;
		}

		{
			Intent launcherIntent = createLauncherIntent(context);

			// Each deeplink key below is written only when its extra is non-empty, so a value
			// stored by an earlier push stays in preferences when a later push omits it.
			securePreferences.put("utm_medium", (Object) "remote_push");

			if (StringUtils.isNotEmpty(bundle.getString("courseId", ""))) {
				securePreferences.put("deeplink_course_id", (Object) bundle.getString("courseId", ""));
			}

			if (StringUtils.isNotEmpty(bundle.getString("coursePublishedTitle", ""))) {
				securePreferences.put("deeplink_course_published_title", (Object) bundle.getString("coursePublishedTitle", ""));
			}

			if (StringUtils.isNotEmpty(bundle.getString("channelId", ""))) {
				securePreferences.put("deeplink_channel_id", (Object) bundle.getString("channelId", "0"));
			}

			if (StringUtils.isNotEmpty(bundle.getString("channelTitle", ""))) {
				securePreferences.put("deeplink_channel_title", (Object) bundle.getString("channelTitle", ""));
			}

			if (StringUtils.isNotEmpty(bundle.getString("discoveryUnitId", ""))) {
				securePreferences.put("deeplink_discover_unit_id", (Object) bundle.getString("discoveryUnitId", "0"));
			}

			if (StringUtils.isNotEmpty(bundle.getString("discoveryUnitTitle", ""))) {
				securePreferences.put("deeplink_discover_unit_title", (Object) bundle.getString("discoveryUnitTitle", ""));
			}

			if (StringUtils.isNotEmpty(bundle.getString("redirect", ""))) {
				securePreferences.put("deeplink_redirect", (Object) bundle.getString("redirect", ""));
			}

			if (StringUtils.isNotEmpty(bundle.getString("searchQuery", ""))) {
				securePreferences.put("deeplink_search_query", (Object) bundle.getString("searchQuery", ""));
			}

			// p_dl is parsed and handed to the deeplink helper before the notification is built.
			String deeplink = bundle.getString("p_dl", "");
			if (StringUtils.isNotEmpty(deeplink)) {
				final Uri dlUri = Uri.parse(deeplink);
				DeeplinkHelper.getInstance().handleDeeplink(dlUri);
			}

			// needsLoggedInUser is read as an int. Only the value 1 sets the flag; any other
			// value, or a missing key, removes a flag left by an earlier push.
			if (bundle.getInt("needsLoggedInUser", 0) == 1) {
				securePreferences.put("deeplink_needs_logged_in_user", Boolean.valueOf(true));
			} else {
				securePreferences.remove("deeplink_needs_logged_in_user");
			}

			if (StringUtils.isNotEmpty(bundle.getString("needsLoggedInUserReason", ""))) {
				securePreferences.put("deeplink_needs_logged_in_user_message", (Object) bundle.getString("needsLoggedInUserReason", ""));
			}

			String imageUrl = bundle.getString("img_url", null);

			CharSequence appName = getAppLabel(context);
			int smallIcon = R.drawable.notification_icon;
			// Request code 0 with FLAG_UPDATE_CURRENT makes every push reuse the same
			// PendingIntent and replace its extras with the newest launcher intent's.
			PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
					.setSmallIcon(smallIcon)
					.setTicker(alertBody)
					.setWhen(System.currentTimeMillis())
					.setContentTitle(appName)
					.setContentText(alertBody)
					.setContentIntent(pendingIntent);
			// With an image URL, posting moves to the background task. The null pendingIntent and
			// actionTitle passed here mean no action button is added.
			if (imageUrl != null) {
				// if there's an image, do an async task to lazy load bitmap, then postNotification
				loadImageAndNotify(context, builder, imageUrl, alertBody, null, null, 0);

			} else {
				postNotification(context, builder.build());
			}

		}
	}

	/**
     * post any notification created in this class
     */
	private void postNotification(Context context, Notification notification) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// FLAG_AUTO_CANCEL dismisses the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// This constant id is shared with cancelNotification, so posting again replaces the
		// current notification instead of adding another.
		notificationManager.notify(7021983, notification);
	}

	/**
     * cancel an existing notification with id
     */
	public static void cancelNotification() {
		// The method is static and takes its context from the application singleton, so it works
		// without a receiver instance.
		NotificationManager notificationManager = (NotificationManager) UdemyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(7021983);
	}

	/**
     * load the image in the background, add it and an optional action button, then post the notification
     */
	private void loadImageAndNotify(final Context context, final NotificationCompat.Builder builder, final String imageUrl, final String contentText,
			final PendingIntent pendingIntent, final String actionTitle, final int actionIcon)
	{
		// loadBitmap runs in doInBackground and showBitmap in onPostExecute on the main thread, so
		// the builder is touched again only after the download ends.
		new AsyncTask() {

			@Override
			protected Object doInBackground(Object[] params) {
				return loadBitmap((Void[])params);
			}

			@Override
			protected void onPostExecute(Object obj) {
				showBitmap( (Bitmap)obj );
			}

			protected Bitmap loadBitmap(Void... params)
			{
				if (imageUrl != null)
				{
					URLConnection connection = null;
					InputStream inputStream = null;
					try
					{
						final URL url = new URL(imageUrl);
						// The connection is wrapped with Firebase Performance instrumentation
						// before its stream is opened.
						connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
						inputStream = connection.getInputStream();
						return BitmapFactory.decodeStream(inputStream);
					}
					catch (Throwable ex)
					{
						// Any failure, such as a malformed URL or a network error, is logged, and
						// the method falls through to return null.
						L.logException(ex);
					}
					finally
					{
						// Cleanup runs on both success and failure. Close errors are ignored, and
						// only HTTP connections are disconnected, since a plain URLConnection has
						// no disconnect method.
						if (inputStream != null)
						{
							try
							{
								inputStream.close();
							}
							catch (IOException ignored)
							{
							}
						}
						if (connection instanceof HttpURLConnection)
						{
							((HttpURLConnection) connection).disconnect();
						}
					}
				}
				return null;
			}

			protected void showBitmap(Bitmap bitmap)
			{
				// A null bitmap keeps the plain text style, so a failed download still yields a
				// notification.
				if (bitmap != null)
				{
					builder.setStyle( new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(contentText) );
				}

				if (actionTitle != null && pendingIntent != null)
				{
					builder.addAction( actionIcon, actionTitle, pendingIntent);
				}

				postNotification(context, builder.build());
			}
		}.execute(new Void[0]);
	}

	private Intent createLauncherIntent(Context context) {
		// The intent targets the launcher activity as MAIN/LAUNCHER and carries
		// is_notification=true.
		Intent result = new Intent(context, EvdeNorActivityLauncher.class);
		result.putExtra("is_notification", true);
		result.setAction(Intent.ACTION_MAIN);
		result.addCategory(Intent.CATEGORY_LAUNCHER);
		return result;
	}  

	private CharSequence getAppLabel(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
			return packageManager.getApplicationLabel(applicationInfo);
		}
		catch (PackageManager.NameNotFoundException ex) {
			// If the package name cannot be found, the notification title falls back to an empty
			// string.
			return "";
		}
	}
}
