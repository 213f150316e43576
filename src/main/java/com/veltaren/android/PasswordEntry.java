/*
 * Password field that animates between readable characters and bullet masks when its masking state
 * changes. setText compares whether the transformation method is now a
 * PasswordTransformationMethod with the recorded mode and, on a change, animateMask makes the real
 * text transparent and plays a morph on an overlay MaskMorphDrawable. The drawable holds the
 * animation progress and one PasswordCharacter per character, each drawing its glyph and a bullet
 * blended by that progress. textColors keeps the colours last passed to
 * setTextColor(ColorStateList) so the real text can be restored when the morph ends. Below KitKat
 * no morph runs and the input type is forced to a text password instead.
 */
package com.veltaren.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.support.design.widget.TextInputEditText;
import android.text.InputType;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.veltaren.android.legacy.R;

public class PasswordEntry extends TextInputEditText {
    // Character used to mask password text.
    static final char[] MASK_CHARS = { '\u2022' };

    private boolean passwordMode = false;
    private ColorStateList textColors;

    private MaskMorphDrawable maskDrawable;

    public PasswordEntry(Context context) {
        super(context);

        // Recording the starting mode means the first setText only animates if masking has
        // actually changed since construction.
        passwordMode = getTransformationMethod() instanceof PasswordTransformationMethod;
        // animateMask uses isLaidOut, which exists only from KitKat on, so older versions take
        // this input-type path and never animate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public PasswordEntry(Context context, AttributeSet attrs) {
        super(context, attrs);

        passwordMode = getTransformationMethod() instanceof PasswordTransformationMethod;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public PasswordEntry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        passwordMode = getTransformationMethod() instanceof PasswordTransformationMethod;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        boolean newPasswordMode = getTransformationMethod() instanceof PasswordTransformationMethod;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            // passwordMode is updated before animating, so repeated setText calls in the same mode
            // start no further animations.
            if (newPasswordMode != passwordMode) {
                passwordMode = newPasswordMode;
                animateMask(newPasswordMode, text);
            }
        }
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);

        // textColors is what the end-of-animation listener restores after the text was made
        // transparent.
        textColors = colors;
    }

    private void animateMask(boolean showPassword, CharSequence text) {
        if (maskDrawable == null) {
            // Without a layout there is no baseline, and with fewer than one character there is no
            // position for index 1; returning before the colour change leaves the text visible and
            // unanimated.
            if (!isLaidOut() || getText().length() < 1) {
                return;
            }

            // The x position of index 1 is the width of the first character, used as a uniform
            // advance for every character: with a first glyph 18px wide, character 3 starts at
            // 54px.
            maskDrawable = new MaskMorphDrawable(getContext(), getPaint(),
                    getBaseline(), getLayout().getPrimaryHorizontal(1),
                    getTextLeft());
            // The drawable starts zero pixels wide; updateBounds widens it only while a morph is
            // running.
            maskDrawable.setBounds(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft(), getHeight() - getPaddingBottom());
            // The overlay draws above the field's own text without taking part in layout.
            getOverlay().add(maskDrawable);
        }

        // The real text is hidden so only the overlay's morph is visible during the animation.
        setTextColor(Color.TRANSPARENT);

        Animator animator;
        if (showPassword) {
            animator = maskDrawable.createShowAnimator(text);
        } else {
            animator = maskDrawable.createHideAnimator(text);
        }

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setTextColor(textColors);
            }
        });

        animator.start();
    }

    /**
     * Returns the left padding of an InsetDrawable background, or 0 for any other background, as
     * the horizontal start of the drawn characters.
     */
    private int getTextLeft() {
        int boxInset = 0;
        if (getBackground() instanceof InsetDrawable) {
            InsetDrawable insetDrawable = (InsetDrawable) getBackground();
            Rect rect = new Rect();
            insetDrawable.getPadding(rect);
            boxInset = rect.left;
        }

        return boxInset;
    }

    /**
     * Draws the morph frame by frame: progress 0 shows the real characters, progress 1 shows only
     * bullets, and -1 means no animation is running.
     */
    static class MaskMorphDrawable extends Drawable {
        private final int offsetY;
        private final float offsetX;
        private final float charAdvance;
        private final TextPaint paint;
        private final float charHeight;
        private final float baseline;

        private final long showDuration;
        private final long hideDuration;
        private final Interpolator interpolator;

        private float progress;
        private PasswordCharacter[] characters;
        private CharSequence text;

        MaskMorphDrawable(Context context, TextPaint sourcePaint, int baseline,
                float charAdvance, int offsetX) {

            this.offsetX = offsetX;
            offsetY = baseline;
            this.charAdvance = charAdvance;
            paint = new TextPaint(sourcePaint);
            Rect textBounds = new Rect();
            paint.getTextBounds(MASK_CHARS, 0, 1, textBounds);
            charHeight = textBounds.height();
            // textBounds is relative to the baseline with top negative, so this is the bullet's
            // vertical centre: top -12 and bottom -4 give -8.
            this.baseline = (textBounds.top + textBounds.bottom) / 2.0f;

            showDuration = context.getResources().getInteger(
                    R.integer.show_password_duration);
            hideDuration = context.getResources().getInteger(
                    R.integer.hide_password_duration);
            interpolator = AnimUtils.getInterpolator(context);
        }

        Animator createShowAnimator(CharSequence text) {
            // Runs progress from 0 to 1, turning characters into bullets.
            return createMorphAnimator(text, 0.0f, 1.0f, hideDuration);
        }

        Animator createHideAnimator(CharSequence text) {
            // Runs progress from 1 to 0, turning bullets back into characters.
            return createMorphAnimator(text, 1.0f, 0.0f, showDuration);
        }

        @Override
        public void draw(Canvas canvas) {
            // Nothing is drawn before the first morph or after one finishes, since the end
            // listener clears characters and sets progress to -1.
            if (characters == null || progress == -1.0f) {
                return;
            }

            // The save count lets restoreToCount undo the translation so it does not leak into
            // later overlay drawing.
            final int count = canvas.save();

            // Translating by the text baseline makes each character's y coordinates relative to
            // that baseline.
            canvas.translate(offsetX, offsetY);

            for (int i = 0; i < characters.length; i++) {
                characters[i].draw(canvas, paint, text, i, charAdvance, progress);
            }

            canvas.restoreToCount(count);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int i) {
            // Invalidation is requested only when the alpha actually changes.
            if (i != paint.getAlpha()) {
                paint.setAlpha(i);
                invalidateSelf();
            }
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        private Animator createMorphAnimator(CharSequence text, float from,
                                             float to, long duration) {
            // The text is stored and the bounds widened before the characters are built, so the
            // first frame has room to draw.
            this.text = text;
            updateBounds();

            // Characters are rebuilt from the given text for every morph, one per character index.
            characters = new PasswordCharacter[text.length()];
            String textString = text.toString();
            for (int i = 0; i < text.length(); i++) {
                characters[i] = new PasswordCharacter(textString, i, paint,
                        charHeight, baseline);
            }

            final ValueAnimator morph = ValueAnimator.ofFloat(from, to);
            morph.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each frame stores the animated value and redraws, so draw reads the current
                    // progress.
                    progress = (Float) valueAnimator.getAnimatedValue();
                    invalidateSelf();
                }
            });
            morph.setDuration(duration);
            morph.setInterpolator(interpolator);
            morph.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    characters = null;
                    progress = -1.0f;
                    MaskMorphDrawable.this.text = null;
                    updateBounds();
                    invalidateSelf();
                }
            });

            return morph;
        }

        private void updateBounds() {
            Rect bounds = getBounds();
            if (text != null) {
                // Width covers every character at the uniform advance, rounded up: 5 characters at
                // 18.4px give ceil(92.0) = 92px.
                setBounds(bounds.left, bounds.top, bounds.left + (int) Math.ceil(text.length() * charAdvance), bounds.bottom);
            } else {
                setBounds(bounds.left, bounds.top, bounds.left, bounds.bottom);
            }
        }
    }

    /**
     * Per-character geometry that morphs one glyph into a bullet, both scaled about the glyph's
     * centre.
     */
    static class PasswordCharacter {
        private final Rect bounds = new Rect();
        private final float widthScale;
        private final float minScale;
        private final float baselineOffset;

        PasswordCharacter(String text, int charIndex, TextPaint paint,
                          float maskCharHeight, float maskCharYOffset) {
            paint.getTextBounds(text, charIndex, charIndex + 1, bounds);
            // The bullet starts scaled up to the glyph's width relative to the bullet's height,
            // never below 1: a 20px-wide glyph and a 10px-high bullet give 2.
            widthScale = Math.max(1.0f, (float) bounds.width() / maskCharHeight);
            // The glyph shrinks toward the bullet's height: a 30px-high glyph against a 10px
            // bullet gives about 0.333. Glyphs no taller than the bullet, and zero-height glyphs
            // (1/0 is infinity), give 1.
            minScale = Math.min(1.0f, 1.0f / (bounds.height() / maskCharHeight));

            // Vertical drawing delta that aligns the character with the mask character's center.
            baselineOffset = maskCharYOffset - bounds.exactCenterY();
        }

        void draw(Canvas c, TextPaint paint, CharSequence text, int charIndex,
                  float charAdvance, float animationProgress) {
            // The paint is shared across characters and its alpha is changed below, so the
            // original is saved and restored at the end.
            final int alpha = paint.getAlpha();

            float charLeft = charIndex * charAdvance;
            c.save();
            final float textScale = AnimUtils.lerp(1.0f, minScale, animationProgress);
            c.scale(textScale, textScale, bounds.exactCenterX() + charLeft, bounds.exactCenterY());
            paint.setAlpha((int) AnimUtils.lerp(alpha, 0.0f, animationProgress));
            // The glyph moves down by up to baselineOffset so its centre meets the bullet's
            // centre; dividing by textScale cancels the canvas scale so the shift is in unscaled
            // pixels.
            c.drawText(text, charIndex, charIndex + 1, charLeft,
                    AnimUtils.lerp(0.0f, baselineOffset, animationProgress) / textScale, paint);
            c.restore();

            c.save();
            // The bullet shrinks from widthScale to its natural size as progress reaches 1.
            final float maskScale = AnimUtils.lerp(widthScale, 1.0f, animationProgress);
            c.scale(maskScale, maskScale, bounds.exactCenterX() + charLeft, bounds.exactCenterY());
            paint.setAlpha((int) AnimUtils.lerp(0.0f, alpha, animationProgress));
            // The bullet starts offset by -baselineOffset, which centres it on the glyph, and
            // settles at its normal position at progress 1.
            c.drawText(MASK_CHARS, 0, 1, charLeft,
                    -AnimUtils.lerp(baselineOffset, 0.0f, animationProgress), paint);
            c.restore();

            // Restoring the alpha keeps the next character's fade computed from the original
            // value.
            paint.setAlpha(alpha);
        }
    }
}
