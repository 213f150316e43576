/*
 * Shows WebVTT captions over a video. A subtitle file is read and parsed on a background thread,
 * then the player position is polled every 200 ms on the container's UI handler, and the caption
 * whose time range covers that position is rendered. show() records the player, container and
 * context, enables captions, starts loading them and drives the polling loop. The enabled flag
 * gates both the loop and rendering, and disable also clears the container. getInstance offers one
 * shared instance, so its state carries over between calls to show.
 */
package com.veltaren.android.helper;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.legacy.R;
import com.veltaren.android.player.exoplayer.UdemyExoplayer;
import com.zenlavex.subtitle.utils.Caption;
import com.zenlavex.subtitle.utils.Webvtt;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

public class SubtitlesHelper {

    @Inject UdemyApplication application;

    /**
     * Created lazily by the synchronized getInstance; the public constructor still allows separate
     * instances.
     */
    private static SubtitlesHelper instance;

    /**
     * Replaced whole by the loader thread and read by the polling runnable on the UI thread.
     */
    private Collection<Caption> captions;

    private UdemyExoplayer player;

    private Context context;

    private ViewGroup subtitleContainer;

    private boolean enabled = false;

    /**
     * Remembers the caption on screen, so that leaving every range clears the container once
     * instead of on every 200 ms tick.
     */
    private Caption currentCaption = null;

    /**
     * Stays 0 when injection leaves application null; the value is in pixels because renderLines
     * applies it with COMPLEX_UNIT_PX.
     */
    private float fontSize = 0;

    public SubtitlesHelper() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        if (application != null) {
            fontSize = application.getResources().getDimension(R.dimen.subtitle_font_size);
        }
    }

    /**
     * Synchronizing on the class makes concurrent first calls create a single instance.
     */
    public synchronized static SubtitlesHelper getInstance() {
        if (instance == null) {
            instance = new SubtitlesHelper();
        }
        return instance;
    }

    public void show(File file, UdemyExoplayer player, ViewGroup subtitleContainer, Context context) {
        this.player = player;
        this.subtitleContainer = subtitleContainer;
        this.context = context;
        loadCaptions(file, context);
        if (!enabled) {
            subtitleContainer.setVisibility(View.GONE);
            subtitleContainer.removeAllViews();
            subtitleContainer.removeCallbacks(updateRunnable);
        } else {
            // The runnable reposts itself, so one post starts a loop that continues until its
            // guard fails.
            subtitleContainer.post(updateRunnable);
        }
    }

    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // A failing guard ends the loop by not reposting; calling show again posts it anew.
            if (player != null && subtitleContainer != null && context != null && enabled) {
                // The position is cast from long to int milliseconds for comparison with the
                // caption bounds.
                updateCaption((int) player.getCurrentPosition(), subtitleContainer, context);
                subtitleContainer.postDelayed(this, 200);
            }
        }
    };

    public void clear() {
        if (captions != null) captions.clear();
    }

    private void renderLines(String[] lines, ViewGroup subtitleContainer, Context context) {
        // Views are rebuilt from scratch on each render, so every tick inside one caption replaces
        // the same lines.
        subtitleContainer.removeAllViews();
        if (!enabled || context == null) return;
        for (String line : lines) {
            TextView textView = new TextView(context);
            // Html.fromHtml lets caption markup such as <i> style the text; the span then paints
            // black behind the text alone, for example over 0..10 for a 10-character line.
            Spanned spannedLine = Html.fromHtml(line);
            Spannable deepEditingLine = new SpannableString(spannedLine);
            deepEditingLine.setSpan(new BackgroundColorSpan(0xff000000), 0, deepEditingLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(deepEditingLine);
            textView.setBackgroundColor(0);
            textView.setTextColor(0xffffffff);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(4, 2, 4, 2);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                    .WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            subtitleContainer.addView(textView);
        }
        subtitleContainer.setVisibility(View.VISIBLE);
    }

    private void loadCaptions(final File file, Context context) {
        enable();
        // Parsing runs on ThreadHelper's executor; until it finishes, captions keeps its prior
        // value.
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileInputStream in = new FileInputStream(file);
                    byte[] bytes;
                    try {
                        bytes = IOUtils.toByteArray(in);
                    } finally {
                        in.close();
                    }
                    captions = Webvtt.fromWebvtt(Caption.Companion, new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
                } catch (Throwable e) {
                    L.logException(e);
                }

            }
        });
    }

    private void updateCaption(int position, ViewGroup subtitleContainer, Context context) {
        // When no caption matches, the last rendered lines are removed from the screen.
        if (captions == null || captions.size() < 1 || !enabled) {
            return;
        }
        // The first caption whose inclusive range contains the position wins: at 1500 ms a caption
        // spanning 1000 to 2000 matches, and at exactly 2000 it still matches.
        for (Caption c : captions) {
            if (c == null) continue;
            if (position >= c.getStartMillis() && position <= c.getEndMillis()) {
                currentCaption = c;
                String[] text = splitLines();
                renderLines(text, subtitleContainer, context);
                return;
            }
        }
        if (currentCaption != null) {
            currentCaption = null;
            subtitleContainer.removeAllViews();
        }
    }

    private String[] splitLines() {
        // Content is split on newlines so that each line gets its own TextView.
        return currentCaption.getContent().split("\n");
    }

    public void disable() {
        enabled = false;
        currentCaption = null;
        // Guarded because disable can run before show has set a container.
        if (subtitleContainer != null) {
            subtitleContainer.removeAllViews();
        }
    }

    public void enable() {
        enabled = true;
    }
}
