/*
 * A bottom-sheet dialog inflates its option rows once in the constructor and wires each row's tap
 * to a call on the LectureOptions passed to setLectureOptions. Each show re-reads LectureOptions
 * to set the download row's text, the complete row's label and which rows are visible, then opens
 * the sheet. A tap dismisses the sheet, then runs its call. Both show and every tap read
 * lectureOptions, so setLectureOptions must come before either.
 */
package com.veltaren.android.view.coursetaking;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veltaren.android.legacy.R;

/**
 * The lecture's options, from the toolbar's "more": save offline (or cancel, or delete), mark
 * complete, notes, overview, discussions and resources, each shown when the lecture page offers
 * it.
 */
public class LectureOptionsBottomSheet extends BottomSheetDialog {

    private final View content;
    private LectureOptions lectureOptions;

    public LectureOptionsBottomSheet(Context context) {
        super(context);
        content = LayoutInflater.from(context).inflate(R.layout.lecture_options_sheet, null);
        setContentView(content);
        content.findViewById(R.id.option_download).setOnClickListener(v -> choose(() -> lectureOptions.play()));
        // Passes the opposite of isLocked, the same flag show reads to choose between the mark
        // incomplete and mark complete labels.
        content.findViewById(R.id.option_complete).setOnClickListener(v -> choose(() -> lectureOptions.setBookmarked(!lectureOptions.isLocked())));
        content.findViewById(R.id.option_notes).setOnClickListener(v -> choose(() -> lectureOptions.pause()));
        content.findViewById(R.id.option_overview).setOnClickListener(v -> choose(() -> lectureOptions.seekForward()));
        content.findViewById(R.id.option_discussions).setOnClickListener(v -> choose(() -> lectureOptions.seekBackward()));
        content.findViewById(R.id.option_resources).setOnClickListener(v -> choose(() -> lectureOptions.stop()));
    }

    public void setLectureOptions(LectureOptions lectureOptions) {
        this.lectureOptions = lectureOptions;
    }

    @Override
    public void show() {
        ((TextView) content.findViewById(R.id.option_download)).setText(lectureOptions.getPosition());
        ((TextView) content.findViewById(R.id.option_complete)).setText(lectureOptions.isLocked() ? R.string.mark_incomplete : R.string.mark_complete);
        // Only the download, notes, discussions and resources rows change visibility here; the
        // complete and overview rows stay as the layout leaves them.
        content.findViewById(R.id.option_download).setVisibility(lectureOptions.isFullscreen() ? View.VISIBLE : View.GONE);
        content.findViewById(R.id.option_notes).setVisibility(lectureOptions.isPlaying() ? View.VISIBLE : View.GONE);
        content.findViewById(R.id.option_discussions).setVisibility(lectureOptions.isPaused() ? View.VISIBLE : View.GONE);
        content.findViewById(R.id.option_resources).setVisibility(lectureOptions.isCompleted() ? View.VISIBLE : View.GONE);
        super.show();
    }

    private void choose(Runnable option) {
        // Dismissing first means the sheet is already gone when the chosen call runs.
        dismiss();
        option.run();
    }
}
