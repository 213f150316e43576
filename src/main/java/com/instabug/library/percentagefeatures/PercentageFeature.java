package com.instabug.library.percentagefeatures;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pairs the backend rollout threshold with this device's own value. Both start at 0.0, which reads
 * as disabled.
 */
public class PercentageFeature {
    /**
     * This percentage value coming from the BE, to control the percentage of enabled users
     */
    public double beValue = 0.0;

    /**
     * This percentage value generated from SDK, if this sdk value is not greater than BE value then this feature is enabled
     */
    public double sdkValue = 0.0;

    /**
     * Construct the percentage value from json
     *
     * @param json json string contains all the percentage value
     */
    public final void loadFromJson(String json) {
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                beValue = jsonObject.optDouble("be_value", 0.0);
                sdkValue = jsonObject.optDouble("sdk_value", 0.0);
            } catch (JSONException e) {
                beValue = 0.0;
                sdkValue = 0.0;
            }
        } else {
            beValue = 0.0;
            sdkValue = 0.0;
        }
    }

    /**
     * is feature enabled based on the percentage value
     *
     * @return true if the feature is enabled else false
     */
    public final boolean isEnabled() {
        // A zero backend value always disables, and equality counts as enabled. Example: be 0.30
        // with sdk 0.30 is enabled, while sdk 0.31 is disabled.
        return beValue != 0.0 && sdkValue <= beValue;
    }

    /**
     * Serialize feature percentage model to json
     */
    public final String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("be_value", beValue);
            jsonObject.put("sdk_value", sdkValue);
            return jsonObject.toString();
        } catch (JSONException e) {
            // Callers get an empty string instead of an exception.
            return "";
        }
    }
}
