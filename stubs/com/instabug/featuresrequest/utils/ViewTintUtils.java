package com.instabug.featuresrequest.utils;

import android.content.res.ColorStateList;

import com.google.android.material.textfield.TextInputLayout;

/** Stand-in for the SDK's tint helper: a text field's hint and box take the colour (setTint is the other name). */
public class ViewTintUtils {
    public static void tintTextInputLayout(TextInputLayout layout, int color) {
        if (layout == null) return;
        ColorStateList colors = ColorStateList.valueOf(color);
        layout.setDefaultHintTextColor(colors);
        layout.setHintTextColor(colors);
        layout.setBoxStrokeColor(color);
    }

    public static void setTint(TextInputLayout layout, int color) {
        tintTextInputLayout(layout, color);
    }
}
