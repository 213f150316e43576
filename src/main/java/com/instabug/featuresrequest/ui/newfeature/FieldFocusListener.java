/*
 * Focus handler shared by three input fields of the new-feature fragment, with the type code
 * choosing title (0), description (1) or, for any other value, email. Gaining focus thickens the
 * field's underline to 2dp. It colors the input layout and underline with the error color when
 * that layout has its error enabled, and with the configured primary color otherwise. Losing focus
 * resets the layout to the primary color, the underline to the theme's underline color and its
 * height to 1dp. Each branch reads the fragment's view fields and does nothing until those fields
 * and a context exist.
 */
package com.instabug.featuresrequest.ui.newfeature;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.utils.ViewTintUtils;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.view.ViewUtils;

public final class FieldFocusListener implements View.OnFocusChangeListener {

    /**
     * The fragment's underline and layout fields are read at every focus change, not captured at
     * construction.
     */
    public final NewFeatureFragment holder;
    public final int type;

    public FieldFocusListener(NewFeatureFragment holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override

    public void onFocusChange(View view, boolean hasFocus) {
        switch (type) {
            case 0:
                // Title
                if (holder.getContext() != null && holder.titleUnderline != null && holder.titleLayout != null) {
                    if (hasFocus) {
                        // Height is changed through the existing layout params, so the
                        // requestLayout call at the end is what makes the new height take effect.
                        holder.titleUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(holder.getContext(), 2.0F);
                        // Error state wins over the primary color, so a field flagged as in error
                        // keeps the error tint while it is being edited.
                        if (holder.titleLayout.isErrorEnabled()) {
                            ViewTintUtils.tintTextInputLayout(holder.titleLayout, ContextCompat.getColor(holder.getContext(), R.color.ib_fr_add_comment_error));
                            holder.titleUnderline.setBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.ib_fr_add_comment_error));
                        } else {
                            ViewTintUtils.tintTextInputLayout(holder.titleLayout, SettingsManager.getInstance().getPrimaryColor());
                            holder.titleUnderline.setBackgroundColor(SettingsManager.getInstance().getPrimaryColor());
                        }
                    } else {
                        // On blur the layout tint returns to the primary color even if the layout
                        // still has its error enabled; only the underline uses the theme
                        // attribute.
                        ViewTintUtils.tintTextInputLayout(holder.titleLayout, SettingsManager.getInstance().getPrimaryColor());
                        holder.titleUnderline.setBackgroundColor(AttrResolver.resolveAttributeColor(holder.getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                        holder.titleUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(holder.getContext(), 1.0F);
                    }
                    holder.titleUnderline.requestLayout();
                }
                break;

            case 1:
                // Description
                if (holder.getContext() != null && holder.descriptionUnderline != null) {
                    if (hasFocus) {
                        holder.descriptionUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(holder.getContext(), 2.0F);

                        if (holder.descriptionLayout != null && holder.descriptionLayout.isErrorEnabled()) {
                            ViewTintUtils.tintTextInputLayout(holder.descriptionLayout, ContextCompat.getColor(holder.getContext(), R.color.ib_fr_add_comment_error));
                            holder.descriptionUnderline.setBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.ib_fr_add_comment_error));

                        } else {
                            ViewTintUtils.tintTextInputLayout(holder.descriptionLayout, SettingsManager.getInstance().getPrimaryColor());
                            holder.descriptionUnderline.setBackgroundColor(SettingsManager.getInstance().getPrimaryColor());
                        }

                    } else {
                        ViewTintUtils.tintTextInputLayout(holder.descriptionLayout, SettingsManager.getInstance().getPrimaryColor());
                        holder.descriptionUnderline.setBackgroundColor(AttrResolver.resolveAttributeColor(holder.getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                        holder.descriptionUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(holder.getContext(), 1.0F);
                    }

                    holder.descriptionUnderline.requestLayout();
                }
                break;

            default:
                // Email
                if (holder.getContext() != null && holder.emailUnderline != null) {
                    if (hasFocus) {
                        holder.emailUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(holder.getContext(), 2.0F);

                        // On every focus gain the name layout's error flag is set to mirror the
                        // email's error state. A focused email in error puts the name layout in
                        // error too, and a valid one clears it.
                        if (holder.emailLayout != null && holder.emailLayout.isErrorEnabled()) {
                            if (holder.nameLayout != null) {
                                holder.nameLayout.setErrorEnabled(true);
                            }

                            ViewTintUtils.tintTextInputLayout(holder.emailLayout, ContextCompat.getColor(holder.getContext(), R.color.ib_fr_add_comment_error));
                            holder.emailUnderline.setBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.ib_fr_add_comment_error));

                        } else {
                            if (holder.nameLayout != null) {
                                holder.nameLayout.setErrorEnabled(false);
                            }

                            ViewTintUtils.tintTextInputLayout(holder.emailLayout, SettingsManager.getInstance().getPrimaryColor());
                            holder.emailUnderline.setBackgroundColor(SettingsManager.getInstance().getPrimaryColor());
                        }
                    } else {
                        // Losing focus leaves the name layout's error flag as the last focus gain
                        // set it.
                        ViewTintUtils.tintTextInputLayout(holder.emailLayout, SettingsManager.getInstance().getPrimaryColor());
                        holder.emailUnderline.setBackgroundColor(AttrResolver.resolveAttributeColor(holder.getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                        holder.emailUnderline.getLayoutParams().height = ViewUtils.convertDpToPx(holder.getContext(), 1.0F);
                    }

                    holder.emailUnderline.requestLayout();
                }
                break;
        }

    }
}
