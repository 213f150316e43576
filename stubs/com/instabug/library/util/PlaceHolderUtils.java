package com.instabug.library.util;

import com.instabug.library.InstabugCustomTextPlaceHolder;

/**
 * Stand-in for the SDK's custom-text lookup: the host's replacement text for a placeholder key. The
 * host call that sets replacements is not in this tree, so each key gives the SDK's own text.
 */
public class PlaceHolderUtils {
    public static String getPlaceHolder(InstabugCustomTextPlaceHolder.Key key, String defaultText) {
        return defaultText;
    }
}
