/*
 * Keeps a queue of progress JSON objects in the secure preferences: one string key holds a JSON
 * array, and a separate int key holds a counter. appendProgress reads the stored array, adds one
 * object and writes both values back, while clearProgress resets both. The readers parse the same
 * string each time. hasEnoughProgress checks for at least five entries, and getLectureId and
 * getCourseId read a field from the newest entry, returning -1 when nothing is stored or parsing
 * fails.
 */
package com.veltaren.android.helper;

import android.content.SharedPreferences;

import com.veltaren.android.util.SecurePreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgressUpdatedJobHelper {

    public static void appendProgress(JSONObject json) {
        SecurePreferences securePrefsInstance = SecurePreferences.getInstance();
        SharedPreferences sharedPreferences = securePrefsInstance.getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonString = loadProgressJson();

        JSONArray oldJsonObjects;
        // With no stored array yet, a fresh one is started, so the first append writes a
        // one-element array.
        if (jsonString == null) {
            oldJsonObjects = new JSONArray();
        } else {
            try {
                oldJsonObjects = new JSONArray(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
                oldJsonObjects = null;
            }
        }
        // A null json writes nothing and leaves both the array and the counter unchanged.
        if (json != null) {
            oldJsonObjects.put(json);
            editor.putString("progress json array", oldJsonObjects.toString());
            // The counter is kept apart from the array: after three appends from an empty state it
            // reads 3, and the array holds three objects.
            editor.putInt("progress json array size", sharedPreferences.getInt("progress json array size", 0) + 1);
            // commit writes synchronously, so a following loadProgressJson sees the new array.
            editor.commit();
        }

    }

    public static String getProgressJson() {
        return loadProgressJson();
    }

    public static boolean hasEnoughProgress() {
        String json = loadProgressJson();
        if (json == null) return false;
        try {
            JSONArray jsonArr = new JSONArray(json);
            // With the threshold of 5, an array of four entries gives false and five or more gives
            // true.
            if (jsonArr.length() >= 5) {
                return true;
            }
        } catch (JSONException e) {
            L.logException(e);
        }
        return false;
    }

    public static int getProgressSize() {
        SecurePreferences securePrefsInstance = SecurePreferences.getInstance();
        SharedPreferences sharedPreferences = securePrefsInstance.getPreferences();
        // Returns the stored counter, not the parsed array length, and 0 when the key is absent.
        return sharedPreferences.getInt("progress json array size", 0);
    }

    public static void clearProgress() {
        SecurePreferences securePrefsInstance = SecurePreferences.getInstance();
        SharedPreferences sharedPreferences = securePrefsInstance.getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Storing null for the string makes loadProgressJson return null afterwards, so every
        // reader treats the queue as empty.
        editor.putString("progress json array", null);
        editor.putInt("progress json array size", 0);
        editor.commit();
    }

    public static long getLectureId() {
        return getLongFromLastEntry("lecture_id");
    }

    public static long getCourseId() {
        return getLongFromLastEntry("course_id");
    }


    private static long getLongFromLastEntry(String key) {
        String json = loadProgressJson();
        if (json != null) {
            try {
                JSONArray jsonArr = new JSONArray(json);
                // Takes the last element, the most recently appended object; an empty array makes
                // get(-1) throw JSONException, which falls through to -1.
                JSONObject jsonObj = (JSONObject) jsonArr.get(jsonArr.length() - 1);
                // optLong yields -1 when the key is missing or its value cannot be read as a long.
                return jsonObj.optLong(key, -1);
            } catch (JSONException e) {
                L.logException(e);
            }
        }
        return -1;
    }

    private static String loadProgressJson() {
        SecurePreferences securePrefsInstance = SecurePreferences.getInstance();
        SharedPreferences sharedPreferences = securePrefsInstance.getPreferences();
        return sharedPreferences.getString("progress json array", null);
    }
}
