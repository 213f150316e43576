/*
 * Builds a clickable, elevated FrameLayout button whose title, left icon and background come from
 * XML attributes. The constructor stores those values, inflates a fixed layout into itself and
 * calls refreshViews, which writes them onto the title view and the background. Both title setters
 * change the stored title and then call refreshViews again, so the change shows at once.
 */
package com.veltaren.android.commonui.subview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltaren.android.commonui.R;

public class CustomImageButton extends FrameLayout {

    public final int backgroundResId;
    public String buttonTitle;
    public final int iconResId;

    public CustomImageButton(Context context) {
        this(context, null);
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomImageButton, defStyleAttr, 0);
        // Indices are positions in the R.styleable.CustomImageButton array; a missing title gives
        // null and a missing resource id gives 0.
        buttonTitle = attributes.getString(3);
        attributes.getResourceId(2, 0);
        iconResId = attributes.getResourceId(1, 0);
        backgroundResId = attributes.getResourceId(0, 0);

        // Must run before refreshViews, which looks up R.id.title inside the content inflated
        // here.
        View.inflate(getContext(), com.veltaren.android.ufb.R.layout.udemy_button, this);
        refreshViews();

        setClickable(true);
        setElevation(getResources().getDimension(com.veltaren.android.ufb.R.dimen.custom_image_button_elevation));

        attributes.recycle();
    }

    public final void refreshViews() {
        TextView titleText = (TextView)findViewById(R.id.title);
        titleText.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        titleText.setText(buttonTitle);

        setBackgroundResource(backgroundResId);
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
        refreshViews();
    }

    public void setTitle(int title) {
        buttonTitle = getContext().getString(title);
        refreshViews();
    }

}
