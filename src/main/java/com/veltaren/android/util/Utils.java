package com.veltaren.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.helper.UdemyAPIConstants;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.helper.L;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small helpers shared by screens and storage.
 */
public final class Utils {

    /** Marks a value written by encrypt; values without it were stored before the migration. */
    private static final String MARKER = "!ymedU!";
    private static final String CIPHER = "AES/GCM/NoPadding";
    private static final int GCM_IV_BYTES = 12;
    private static final int GCM_TAG_BITS = 128;
    private static final int AES_KEY_BYTES = 16;
    private static final String KEY_PREFERENCES_NAME = "secure_preferences_key";
    private static final String KEY = "key";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static SecretKeySpec preferencesKey;

    private Utils() {
    }

    /** The headers the API requests carry (visitor id, the session's token), for the organization's pages. */
    public static Map<String, String> getRequestHeaders(Context context, com.veltaren.android.interfaces.NetworkConfiguration networkConfiguration) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Visitor-UUID", UdemyAPIRequestInterceptor.visitorUUID);
        if (UdemyAPIConstants.token != null) {
            headers.put("Authorization", "Bearer " + UdemyAPIConstants.token);
        }
        return headers;
    }

    /** Work that must stay off the main thread (network, storage) throws when called on it. */
    public static void checkNotOnValidThread() {
        if (com.veltaren.android.helper.ThreadHelper.isMainThread()) {
            throw new IllegalStateException("Must not run on the main thread");
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The stored form of a preference value: the marker, then Base64 of a random IV and the value
     * sealed with AES-GCM under a key made once per install.
     */
    public static String encrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] iv = new byte[GCM_IV_BYTES];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, preferencesKey(), new GCMParameterSpec(GCM_TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] stored = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, stored, 0, iv.length);
            System.arraycopy(sealed, 0, stored, iv.length, sealed.length);
            return MARKER + Base64.encodeToString(stored, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The value encrypt sealed. A value without the marker (stored before the migration) is
     * returned as stored; one that no longer opens under this install's key reads as null.
     */
    public static String decrypt(String stored) {
        if (stored == null || !stored.startsWith(MARKER)) {
            return stored;
        }
        try {
            byte[] bytes = Base64.decode(stored.substring(MARKER.length()), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, preferencesKey(), new GCMParameterSpec(GCM_TAG_BITS, bytes, 0, GCM_IV_BYTES));
            byte[] value = cipher.doFinal(bytes, GCM_IV_BYTES, bytes.length - GCM_IV_BYTES);
            return new String(value, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            L.logException(e);
            return null;
        }
    }

    /** The install's key, made on first use and kept in preferences of its own. */
    private static synchronized SecretKeySpec preferencesKey() {
        if (preferencesKey == null) {
            SharedPreferences keyStore = UdemyApplication.getInstance()
                    .getSharedPreferences(KEY_PREFERENCES_NAME, Context.MODE_PRIVATE);
            String stored = keyStore.getString(KEY, null);
            byte[] key;
            if (stored == null) {
                key = new byte[AES_KEY_BYTES];
                RANDOM.nextBytes(key);
                keyStore.edit().putString(KEY, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
            } else {
                key = Base64.decode(stored, Base64.NO_WRAP);
            }
            preferencesKey = new SecretKeySpec(key, "AES");
        }
        return preferencesKey;
    }

    /** Left and right margins of one card in a row of cards. */
    public static class CardMargin {
        public final int left;
        public final int right;

        public CardMargin(int left, int right) {
            this.left = left;
            this.right = right;
        }
    }

    /**
     * Margins for the card at index in a row of columns cards, so that the gaps between cards are
     * equal and the outer edges get the spacing too.
     */
    public static CardMargin getCardMargin(int columns, int index, int spacing) {
        int left = spacing - index * spacing / columns;
        int right = (index + 1) * spacing / columns;
        return new CardMargin(left, right);
    }

    public static boolean isNumeric(String value) {
        return value != null && !value.isEmpty() && value.chars().allMatch(Character::isDigit);
    }

    public static boolean isLong(String value) {
        try {
            Long.parseLong(value);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    public static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /** The server's reason for a refused request, else the generic error text. */
    public static String getErrorMessage(Context context, UdemyHttpException exception) {
        String detail = exception.getDetail();
        return detail == null || detail.isEmpty() || "(not set)".equals(detail)
                ? context.getString(com.veltaren.android.legacy.R.string.unknown_error) : detail;
    }

    /** The text with each given span over the first occurrence of the part. */
    public static CharSequence styleSubstring(String text, String part, android.text.style.ClickableSpan clickSpan,
                                              android.text.style.CharacterStyle style) {
        android.text.SpannableString styled = new android.text.SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            for (Object span : new Object[] {clickSpan, style}) {
                if (span != null) {
                    styled.setSpan(span, start, start + part.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return styled;
    }

    /**
     * Forgets the signed-in user (the stored user id, which reloads the user, and the progress batch not yet sent,
     * which the next learner's first batch would carry) and deletes the files left in the cache folder. The lecture
     * playing is stopped first, which also stops the playback service.
     */
    public static void clearUserData(Context context) {
        com.veltaren.android.di.Injector.getAppInjector().exoplayerManager().stopPlayback();
        SecurePreferences.getInstance().remove(com.veltaren.android.helper.Constants.USER_ID);
        com.veltaren.android.helper.ProgressUpdatedJobHelper.clearProgress();
        deleteChildren(context.getCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteChildren(file);
            file.delete();
        }
    }

    /** Tags later log lines with the signed-in user. */
    public static void updateUserInfo(Context context) {
        User user = UdemyApplication.getInstance().getUserManager().getUser();
        L.log("user", String.valueOf(user.getId()));
    }

    /** The screen's current orientation, one of Configuration's ORIENTATION_ values. */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static android.graphics.Point getScreenSize(android.app.Activity activity) {
        android.graphics.Point size = new android.graphics.Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /** The app's icon font (glyphs such as the close cross). */
    public static android.graphics.Typeface getIconTypeface(Context context) {
        return android.support.v4.content.res.ResourcesCompat.getFont(context, com.veltaren.android.legacy.R.font.udemy_icons);
    }

    /** A file size for people, e.g. 1.5 MB. */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(java.util.Locale.getDefault(), "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    /** Whether the address is on this device (a file or content), not on the network. */
    public static boolean isLocalUri(android.net.Uri uri) {
        String scheme = uri.getScheme();
        return scheme == null || "file".equals(scheme) || "content".equals(scheme) || "asset".equals(scheme);
    }
}
