/*
 * ViewStub listener that BaseToolbarFragment attaches to its content stub. On API levels above 34
 * it applies window insets as padding to the inflated content and sizes the status bar filler view
 * from those insets.
 */
package com.instabug.chat.ui.base;

import android.os.Build;
import android.view.View;
import android.view.ViewStub;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.instabug.bug.R;
import com.instabug.chat.util.ViewPaddingInsetsKt;

public final class StatusBarInflateListener implements ViewStub.OnInflateListener {

    public final BaseToolbarFragment fragment;

    public StatusBarInflateListener(BaseToolbarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        if (Build.VERSION.SDK_INT > 34) {
            View statusBarFiller = fragment.findViewById(R.id.status_bar_filler);

            // Nothing is applied when the layout has no filler view or nothing was inflated.
            if (statusBarFiller != null && inflated != null) {
                ViewPaddingInsetsKt.setInsetPaddingForType(
                        inflated,
                        false,
                        true,
                        // mask of the window inset types applied as padding
                        143,
                        (insets, initialPadding) -> {
                            Insets safeInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
                            // Filler height is the smaller of top padding plus cutout top and the
                            // status bar top; for example, padding 0, cutout 80 and status bar 60
                            // give 60.
                            statusBarFiller.setMinimumHeight(Math.min(initialPadding.top + safeInsets.top, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top));
                            return insets;
                        }
                );
            }
        }
    }

}
