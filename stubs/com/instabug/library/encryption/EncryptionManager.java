package com.instabug.library.encryption;

import android.content.SharedPreferences;
import android.util.Base64;

import com.instabug.library.settings.PreferencesHolder;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the SDK's encryption manager: AES-GCM with a random key made once per install and
 * kept in the core preferences; the result is Base64 of iv and cipher text, or null on failure.
 */
public class EncryptionManager {
    public static synchronized String encrypt(String text) {
        try {
            PreferencesHolder holder = PreferencesHolder.getInstance();
            if (holder == null) return null;
            SharedPreferences preferences = holder.preferences;
            String storedKey = preferences.getString("ib_logs_key", null);
            byte[] key = new byte[16];
            if (storedKey == null) {
                new SecureRandom().nextBytes(key);
                preferences.edit().putString("ib_logs_key", Base64.encodeToString(key, Base64.NO_WRAP)).commit();
            } else {
                key = Base64.decode(storedKey, Base64.NO_WRAP);
            }
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
