/*
 * A FlexibleAdapter item builds a CurriculumLectureViewModel for its Lecture, passes itself in as
 * the view, and redraws its bound row on each property change the view model reports. Binding
 * stores the row's Resources and holder, wires the row tap and the download button to the view
 * model, then draws. show copies every displayed field from the view model and then asks the
 * owning chapter to relabel its section download button. The format getters read the Resources
 * stored at bind time, so at least one bind must come before them.
 */
package com.veltaren.android.view.coursetaking.curriculum;

import android.arch.lifecycle.Lifecycle;
import android.content.res.Resources;
import android.databinding.Observable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.legacy.R;
import com.veltaren.android.viewmodel.coursetaking.CurriculumLectureViewModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * A lecture row of the curriculum: its number, title, type and length, a completion mark, the
 * selection of the lecture playing, and its download (save offline, cancel, remove) with the
 * download's progress. A tap opens the lecture.
 */
public class CurriculumLectureItem extends AbstractFlexibleItem<CurriculumLectureItem.ViewHolder>
        implements CurriculumItemContract.View {

    private final CurriculumLectureViewModel lectureViewModel;
    private final CurriculumChapterItem chapter;
    /**
     * Taken from the most recently bound row; it is null until the first bind.
     */
    private Resources resources;
    private ViewHolder boundHolder;
    /**
     * A null count from the lecture becomes 0, so the plural lookup always gets a number.
     */
    private final int numSupplementaryAssets;

    public CurriculumLectureItem(Lecture lecture, CurriculumChapterItem chapter, Lifecycle lifecycle) {
        this.chapter = chapter;
        numSupplementaryAssets = lecture.getNumSupplementaryAssets() == null ? 0 : lecture.getNumSupplementaryAssets();
        // The view model gets this item as its CurriculumItemContract view.
        lectureViewModel = new CurriculumLectureViewModel(lecture, this);
        if (lifecycle != null) {
            lectureViewModel.attach(lifecycle);
        }
        // the row shows the view model's state as it changes
        lectureViewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Changes that arrive while no row is bound are dropped; the next bind draws the
                // current state anyway.
                if (boundHolder != null) {
                    show(boundHolder);
                }
            }
        });
    }

    public CurriculumLectureViewModel getLectureViewModel() {
        return lectureViewModel;
    }

    public CurriculumChapterItem getChapter() {
        return chapter;
    }

    /** What the row is numbered as, e.g. "3" or "Quiz 1". */
    protected String getIndexLabel(Resources resources) {
        return lectureViewModel.getObjectIndex();
    }

    @Override
    public boolean equals(Object other) {
        // Identity is the lecture id alone, so two items for the same lecture are equal whatever
        // their other state.
        return other instanceof CurriculumLectureItem
                && ((CurriculumLectureItem) other).lectureViewModel.getLectureId() == lectureViewModel.getLectureId();
    }

    @Override
    public int hashCode() {
        // The long id is cut to an int; equal ids still give equal hashes.
        return (int) lectureViewModel.getLectureId();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.curriculum_lecture_item;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Stored before show, because show and the format getters read it.
        resources = holder.itemView.getResources();
        boundHolder = holder;
        holder.itemView.setOnClickListener(v -> lectureViewModel.onItemClicked());
        holder.download.setOnClickListener(v -> lectureViewModel.onDownloadClicked());
        show(holder);
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position) {
        if (boundHolder == holder) {
            boundHolder = null;
        }
    }

    private void show(ViewHolder holder) {
        // The quiz subclass overrides getIndexLabel and formats its label through these resources.
        holder.index.setText(getIndexLabel(resources));
        holder.title.setText(lectureViewModel.getTitle());
        holder.subtitle.setText(lectureViewModel.getDisplayTitle());
        holder.completed.setVisibility(lectureViewModel.isComplete() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setSelected(lectureViewModel.isSelected());
        holder.itemView.setActivated(lectureViewModel.isSelected());
        holder.itemView.setAlpha(lectureViewModel.getAlpha());
        holder.download.setVisibility(lectureViewModel.isDownloadable() ? View.VISIBLE : View.GONE);
        // Offline is checked first: a lecture that is both offline and downloading reads delete
        // offline. Otherwise a downloading lecture reads cancel download, and any other reads save
        // offline.
        holder.download.setText(lectureViewModel.isAvailableOffline() ? R.string.delete_offline
                : lectureViewModel.isDownloading() ? R.string.cancel_download : R.string.save_offline);
        holder.progress.setVisibility(lectureViewModel.isDownloading() ? View.VISIBLE : View.GONE);
        holder.progress.setProgress(lectureViewModel.getProgress());
        // Each row redraw also refreshes the section header's download label, which depends on all
        // of the chapter's lectures being offline; rows with no chapter skip this.
        if (chapter != null) {
            chapter.showDownload();
        }
    }

    @Override
    public void onExpanded() {
    }

    @Override
    public String getAssetInfoFormat() {
        return resources.getString(R.string.curriculum_asset_info_format);
    }

    @Override
    public String getContextInfoFormat() {
        return resources.getString(R.string.curriculum_context_info_format);
    }

    @Override
    public String getRemainingTimeFormat() {
        return resources.getString(R.string.curriculum_remaining_time_format);
    }

    @Override
    public String getSupplementaryAssetsFormat() {
        // The plural form is chosen by numSupplementaryAssets under the device language's rules;
        // in English, for example, 1 takes the singular form and 3 the plural.
        return resources.getQuantityText(R.plurals.curriculum_supplementary_assets_format, numSupplementaryAssets).toString();
    }

    static class ViewHolder extends FlexibleViewHolder {
        final TextView index;
        final TextView title;
        final TextView subtitle;
        final View completed;
        final TextView download;
        final ProgressBar progress;

        ViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            index = view.findViewById(R.id.object_index);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            completed = view.findViewById(R.id.completed_mark);
            download = view.findViewById(R.id.download_button);
            progress = view.findViewById(R.id.download_progress);
        }
    }
}
