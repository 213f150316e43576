/*
 * Keeps a per-user random draw and a backend percentage for each feature and turns them into the
 * feature's enabled state. Both values are stored as JSON under the feature key plus
 * "_percentage". The stored draw is reused while both stored values are non-zero, so the same user
 * keeps the same draw across backend updates.
 */
package com.instabug.library.percentagefeatures;

import android.content.SharedPreferences;

import com.instabug.library.settings.PreferencesHolder;
import com.instabug.library.settings.SettingsManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

/**
 * This class responsible for persist the feature percentages globally
 */
public abstract class PercentageFeatureManager {
    public static void setFeaturePercentage(String featureKey, double beValue) {
        if (SettingsManager.getInstance() != null) {
            PercentageFeature percentageFeature = new PercentageFeature();
            if (PreferencesHolder.getInstance() != null) {
                PreferencesHolder preferencesHolder = PreferencesHolder.getInstance();
                percentageFeature = new PercentageFeature();
                String json = "";
                SharedPreferences sharedPreferences = preferencesHolder.preferences;
                if (sharedPreferences != null) {
                    json = sharedPreferences.getString(featureKey.concat("_percentage"), "");
                }
                if (json != null) {
                    percentageFeature.loadFromJson(json);
                }
            }
            // A zero in either stored value draws a new value, including the zeros left by a
            // missing key or by "" failing to parse. For example, 0.4567 rounds HALF_UP to 0.46 at
            // two decimals.
            if (percentageFeature.sdkValue == 0 || percentageFeature.beValue == 0) {
                double sdkValue = BigDecimal.valueOf(new Random().nextDouble() * 1)
                        .setScale(2, RoundingMode.HALF_UP)
                        .doubleValue();
                percentageFeature.sdkValue = sdkValue;
            }

            percentageFeature.beValue = beValue;
            // if the be value = 0 then this feature is disabled
            boolean isEnabled = beValue != 0 && percentageFeature.sdkValue <= beValue;
            // With a backend value of 0.5, a draw of 0.46 is enabled and a draw of 0.6 is not. The
            // state is saved in settings even when no PreferencesHolder is available to persist
            // the JSON.
            if (SettingsManager.getInstance() != null) {
                if (PreferencesHolder.getInstance() != null) {
                    PreferencesHolder preferencesHolder = PreferencesHolder.getInstance();
                    SharedPreferences.Editor editor = preferencesHolder.editor;
                    if (editor != null) {
                        editor.putString(featureKey.concat("_percentage"), percentageFeature.toJson());
                        editor.apply();
                    }
                }
                SettingsManager.setFeatureState(featureKey, isEnabled);
            }
        }
    }
}
