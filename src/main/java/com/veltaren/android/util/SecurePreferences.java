/*
 * Stores preference values in a private SharedPreferences file, turning every value into text and
 * passing it through Utils.encrypt on write and Utils.decrypt on read. The typed getters read the
 * decrypted text and parse it back into a number or boolean. One shared instance comes from
 * getInstance, and getAllKeys and remove also go through it. ensureEncrypted runs a one-time
 * migration that rewrites plain entries in encrypted form. Whether that migration is done is kept
 * both as a flag inside the same file and as a static field for the running process.
 */
package com.veltaren.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Shared preferences whose values are stored encrypted.
 */
public class SecurePreferences {

    /**
     * Shared instance, built from the application context on the first getInstance call;
     * getAllKeys and remove return or use this one, not the receiver.
     */
    private static SecurePreferences instance;
    /**
     * Set once encryptStoredValues finishes in this process, so later ensureEncrypted calls return
     * without reading the stored flag.
     */
    private static boolean migrated;

    public SecurePreferences(Context context) {
        prefs = context.getSharedPreferences(Constants.SECURE_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SecurePreferences getInstance() {
        if (instance == null) {
            instance = new SecurePreferences(UdemyApplication.getInstance());
        }
        return instance;
    }

    public static Set<String> getAllKeys() {
       if (getInstance().prefs.getAll() != null) {
           return getInstance().prefs.getAll().keySet();
       }
        return null;
    }

    /**
     * Java runs field initializers before the constructor body, so the assignment made in the
     * constructor is the value that remains.
     */
    private SharedPreferences prefs = null;

    /**
     * Every supported type is stored as the encrypted form of its String.valueOf text, so put("n",
     * 42) writes encrypt("42") and getInt later parses "42" back. A null value removes the key,
     * and unlisted types such as Double are ignored.
     */
    public void put(String key, Object value) {
        if (value == null) {
            remove(key);
        } else if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else if (value instanceof byte[]) {
            putBytes(key, (byte[]) value);
        }
    }

    private void putString(String key, String value) {
        putEncryptedString(key, value);
    }

    private void putLong(String key, Long value) {
        putEncryptedString(key, String.valueOf(value));
    }

    private void putBoolean(String key, Boolean value) {
        putEncryptedString(key, String.valueOf(value));
    }

    private void putInt(String key, int value) {
        putEncryptedString(key, String.valueOf(value));
    }

    private void putFloat(String key, float value) {
        putEncryptedString(key, String.valueOf(value));
    }

    /**
     * Bytes become Base64 text before encryption, so reading them back through getString yields
     * that Base64 text, which the caller must decode.
     */
    private void putBytes(String key, byte[] value) {
        if (value == null) {
            remove(key);
        } else {
            putEncryptedString(key, Base64.encodeToString(value, Base64.DEFAULT));
        }
    }

    /**
     * Keys are stored as given and only values are encrypted, so presence is checked without
     * decrypting anything.
     */
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public SecurePreferences remove(String key) {
        prefs.edit().remove(key).apply();
        return getInstance();
    }

    public String getString(String key) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        return Utils.decrypt(prefs.getString(key, null));
    }

    /**
     * If the raw stored text equals defaultValue, it is returned without decryption. This also
     * covers an absent key, for which SharedPreferences hands back the default itself. Example:
     * getInt("k", 3) with no "k" gets "3" here and returns 3, while a stored entry is decrypted.
     */
    public String getString(String key, String defaultValue) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        if (StringUtils.isNotEmpty(defaultValue)) {
            if (prefs.getString(key, defaultValue).equals(defaultValue)) {
                return prefs.getString(key, defaultValue);
            }
        }
        return Utils.decrypt(prefs.getString(key, defaultValue));
    }

    public Long getLong(String key) {
        String value = getString(key);
        if (Utils.isLong(value)) {
            return Long.valueOf(value);
        } else {
            return null;
        }
    }

    /**
     * Text that does not parse as a long, after decryption, yields defaultValue.
     */
    public Long getLong(String key, long defaultValue) {
        String value = getString(key, String.valueOf(defaultValue));
        if (Utils.isLong(value)) {
            return Long.valueOf(value);
        } else {
            return defaultValue;
        }
    }

    /**
     * Only "true" or "false", in any letter case, is parsed; any other text returns false.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        boolean ret = false;
        String value = getString(key, String.valueOf(defaultValue));
        if (StringUtils.isNotEmpty(value) && (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false"))) {
            ret = Boolean.valueOf(value);
        }
        return ret;
    }

    public Integer getInt(String key, int defaultValue) {
        String value = getString(key, String.valueOf(defaultValue));
        if (Utils.isInteger(value)) {
            return Integer.valueOf(value);
        } else {
            return defaultValue;
        }
    }

    /**
     * A null key writes nothing.
     */
    private void putEncryptedString(String key, String value) {
        if (key != null) {
            String encrypted = Utils.encrypt(value);
            prefs.edit().putString(key, encrypted).apply();
        }
    }

    /**
     * Each member is encrypted on its own and null members are dropped. A null or empty set is
     * written as null, which SharedPreferences treats as removing the key.
     */
    public void putStringSet(String key, Set<String> stringSet) {
        Set<String> encryptedStringSet = null;
        if (stringSet != null && stringSet.size() != 0) {
            encryptedStringSet = new HashSet<>();
            for (String string: stringSet) {
                if (string != null) {
                    encryptedStringSet.add(Utils.encrypt(string));
                }
            }
        }
        prefs.edit().putStringSet(key, encryptedStringSet).apply();
    }

    /**
     * Decrypts each stored member into a new set; a missing or empty stored set comes back as
     * null, not as an empty set.
     */
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        Set<String> encryptedStringSet = prefs.getStringSet(key, defaultValue);
        Set<String> stringSet = null;
        if (encryptedStringSet != null && encryptedStringSet.size() != 0) {
            stringSet = new HashSet<>();
            for (String string: encryptedStringSet) {
                if (string != null) {
                    stringSet.add(Utils.decrypt(string));
                }
            }
        }
        return stringSet;
    }

    /**
     * Keys with either timeout prefix are gathered first and removed in a second loop, so removal
     * never happens while the keys are being walked.
     */
    public void removeTimeoutKeys() {
        List<String> removeList = new ArrayList<>();
        for (String key : getAllKeys()) {
            if (key.startsWith("timeout_curriculum_") || key.startsWith("timeout_get_course_")) {
                removeList.add(key);
            }
        }
        for (String key : removeList) {
            remove(key);
        }
    }

    /**
     * Synchronized so only one caller at a time can run the migration. The stored flag defaults to
     * true, so a file that never ran the migration is rewritten on the first call, and the flag is
     * then saved, encrypted, as false.
     */
    public synchronized void ensureEncrypted() {
        if (migrated) {
            //no-op
            return;
        }
        if (getBoolean("preference_encryption_required", true)) {
            encryptStoredValues();
            put("preference_encryption_required", false);
        }
    }

    /**
     * Rewrites all entries through one editor and applies them together. Numbers, booleans and
     * strings without the marker become encrypted strings, the same form put writes, so the typed
     * getters can parse them. A null value is written as null, which the editor treats as removal.
     * Any error is logged and leaves migrated false.
     */
    private void encryptStoredValues() {
        try {
            Set<String> keys = getAllKeys();
            Map<String, ?> allPrefs = prefs.getAll();
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : keys) {
                Object val = allPrefs.get(key);
                if (val != null && !(val instanceof Set) && (!(val instanceof String) || !((String) val).contains("!ymedU!"))) {
                    editor.putString(key, Utils.encrypt(String.valueOf(val)));
                } else if (val instanceof Set || val instanceof String) {
                    // string sets and strings that already contain the marker are left as they are
                } else {
                    editor.putString(key, null);
                }
            }
            editor.apply();
            migrated = true;
        } catch (Throwable e) {
            L.logException(e);
        }
    }

    /**
     * Values read here are still ciphertext, and writes made directly through it are stored
     * unencrypted.
     */
    public SharedPreferences getPreferences() {
        return prefs;
    }
}
