/*
 * Static getters and setters for playback and download settings, split over two stores. The video
 * quality and the mobile data question flag go through SecurePreferences, while background audio
 * and wifi-only downloading use the application's default SharedPreferences, so each key must be
 * read from the same store it is written to.
 */
package com.veltaren.android.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.veltaren.android.UdemyApplication;

public class AppData {

    public static void setVideoQuality(String value) {
        SecurePreferences.getInstance().put("VideoQuality", value);
    }

    public static String getVideoQuality() {
        return SecurePreferences.getInstance().getString("VideoQuality", "");
    }

    public static boolean isBackgroundAudioMode() {
        return getPreferences().getBoolean("background_audio_mode", true);
    }

    public static boolean isWwanAsked() {
        return SecurePreferences.getInstance().getBoolean("WWAN_ASKED", false);
    }

    public static void setWwanAsked(boolean isAsked) {
        SecurePreferences.getInstance().put("WWAN_ASKED", isAsked);
    }

    public static void setDownloadOnWifiOnly(boolean wifiOnly) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        getPreferences().edit().putBoolean("download_on_wifi_only", wifiOnly).apply();
    }

    public static boolean isDownloadOnWifiOnly() {
        return getPreferences().getBoolean("download_on_wifi_only", true);
    }

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(UdemyApplication.getInstance());
    }
}
