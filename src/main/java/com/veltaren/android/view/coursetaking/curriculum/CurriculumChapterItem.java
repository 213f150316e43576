/*
 * A FlexibleAdapter item draws one curriculum section header from a CurriculumChapterViewModel
 * that it builds from the chapter Lecture, attaching it to the lifecycle when one is given.
 * Binding sets the section title text and the download button, then remembers the bound holder so
 * that showDownload can relabel the button later. CurriculumLectureItem calls showDownload each
 * time a lecture row redraws. Unbinding forgets the holder only if it is still the one remembered.
 */
package com.veltaren.android.view.coursetaking.curriculum;

import android.arch.lifecycle.Lifecycle;
import android.view.View;
import android.widget.TextView;

import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.coursetaking.CurriculumChapterViewModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/** A section header of the curriculum: "Section N: title", and its lectures' downloads. */
public class CurriculumChapterItem extends AbstractFlexibleItem<CurriculumChapterItem.ViewHolder> {

    private final CurriculumChapterViewModel chapterViewModel;
    /**
     * The holder that currently shows this header, or null before the first bind and after its
     * unbind; showDownload does nothing while it is null.
     */
    private ViewHolder boundHolder;

    public CurriculumChapterItem(Lecture chapter, Lifecycle lifecycle) {
        chapterViewModel = new CurriculumChapterViewModel(chapter);
        if (lifecycle != null) {
            chapterViewModel.attach(lifecycle);
        }
    }

    public CurriculumChapterViewModel getChapterViewModel() {
        return chapterViewModel;
    }

    @Override
    public boolean equals(Object other) {
        // Two headers are equal when both title and object index match; hashCode uses only the
        // index, so equal headers always get equal hashes.
        return other instanceof CurriculumChapterItem
                && ((CurriculumChapterItem) other).chapterViewModel.getTitle().equals(chapterViewModel.getTitle())
                && ((CurriculumChapterItem) other).chapterViewModel.getObjectIndex() == chapterViewModel.getObjectIndex();
    }

    @Override
    public int hashCode() {
        return chapterViewModel.getObjectIndex();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.curriculum_chapter_item;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.title.setText(holder.itemView.getContext().getString(R.string.curriculum_section_title,
                chapterViewModel.getObjectIndex(), chapterViewModel.getTitle()));
        // A section with no lectures hides its download button, though the listener is still set.
        holder.download.setVisibility(chapterViewModel.hasLectures() ? View.VISIBLE : View.GONE);
        holder.download.setOnClickListener(v -> chapterViewModel.onDownloadButtonClicked());
        // Must be set before showDownload runs, because showDownload labels the button through
        // this holder.
        boundHolder = holder;
        showDownload();
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position) {
        // The check means an unbind of an older holder cannot clear a holder bound later.
        if (boundHolder == holder) {
            boundHolder = null;
        }
    }

    /** The button reads what a tap does: with all its lectures offline, it removes their downloads. */
    void showDownload() {
        if (boundHolder != null) {
            boundHolder.download.setText(chapterViewModel.allLecturesAvailableOffline() ? R.string.delete_offline : R.string.save_offline);
        }
    }

    static class ViewHolder extends FlexibleViewHolder {
        final TextView title;
        final TextView download;

        ViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            title = view.findViewById(R.id.title);
            download = view.findViewById(R.id.download_button);
        }
    }
}
