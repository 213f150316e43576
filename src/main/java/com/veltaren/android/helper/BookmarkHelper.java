/*
 * Gives visual feedback when a bookmark is added and saves a video frame at the bookmark time as a
 * PNG linked to the matching note. The feedback fades a view in and out, then shows a toast. The
 * save runs on an AsyncTask background thread. If the image file already exists, only the note's
 * path is updated. Otherwise the frame is pulled from the player's bookmark URL with
 * MediaMetadataRetriever and written to storage, and then the path is saved. All dependencies are
 * injected from the app component in the constructor.
 */
package com.veltaren.android.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.NoteModel;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.dao.model.Note;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.legacy.R;
import com.veltaren.android.service.DownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Hashtable;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class BookmarkHelper {

    @Inject NoteModel noteModel;
    @Inject DownloadManager downloadManager;
    @Inject JobExecuter jobExecuter;
    @Inject UdemyApplication application;
    @Inject ExoplayerManager exoplayerManager;

    /**
     * Remembers the last toast so a new bookmark cancels the previous one instead of stacking
     * another.
     */
    private Toast toast;

    @Inject
    public BookmarkHelper() {
        // Self-injection in the constructor means every @Inject field is set before any method can
        // run.
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    public void showBookmarkAdded(View view) {
        animateBookmarkFeedback(view);
    }

    private void animateBookmarkFeedback(final View view) {
        //Fade-in animation
        ObjectAnimator animFadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animFadeIn.setDuration(200);

        //fade-out animation
        ObjectAnimator animFadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animFadeOut.setDuration(200);

        //Animator set of 2 animations
        AnimatorSet animatorSet = new AnimatorSet();
        // The two 200 ms fades run back to back, so the indicator is visible for about 400 ms.
        animatorSet.playSequentially(animFadeIn, animFadeOut);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view is made visible at start and hidden at the end, so it never remains on
                // screen after the animation.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(application, application.getString(R.string.bookmarks_is_added), Toast.LENGTH_SHORT);
                toast.show();
                toast.setGravity(Gravity.BOTTOM, 0, (int) application.getResources().getDimension(R.dimen.my_course_box_image_height));
            }
        });
        animatorSet.start();
    }

    public void saveBookmarkImage(final long atTime, final LectureCompositeId lectureCompositeId) {
        new AsyncTask<Void,Void,Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The file lives in the download storage directory and is named by course,
                    // lecture and time, so the same bookmark always maps to the same file.
                    File file = new File(downloadManager.getStorageDirectory(), getBookmarkFileName(lectureCompositeId, atTime));
                    // An existing image is reused; only the note's path is written again.
                    if (!file.exists()) {
                        extractFrameToFile(lectureCompositeId, atTime, file);
                    } else {
                        saveOfflinePath(lectureCompositeId, atTime, file);
                    }
                } catch (Throwable t) {
                    // Any failure is logged and swallowed; handleResult does nothing, so callers
                    // get no signal of success or failure.
                    L.logException(t);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                handleResult(result);
            }

            protected void handleResult(Void result) {
                // do nothing
            }
        }.execute();
    }

    public static String getBookmarkFileName(LectureCompositeId lectureCompositeId, long atTime) {
        // For example, course 12, lecture 34 and atTime 56 give "12-34-56.png".
        return String.valueOf(lectureCompositeId.getCourseId())
             + '-' + String.valueOf(lectureCompositeId.getLectureId())
             + '-' + String.valueOf(atTime) + ".png";
    }

    public void extractFrameToFile(LectureCompositeId lectureCompositeId, long atTime, File file) {
        Bitmap b = null;
        String url = exoplayerManager.getBookmarksUrl();
        // With no bookmark URL nothing is extracted, so no file is written and no note is updated.
        if (StringUtils.isNotEmpty(url)) {
            try {
                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                try {
                    // A value that does not start with "http" is treated as a local file path and
                    // opened through its file descriptor.
                    if (!url.startsWith("http")) {
                        FileInputStream inputStream = new FileInputStream(url);
                        try {
                            metaRetriever.setDataSource(inputStream.getFD());
                        } finally {
                            inputStream.close();
                        }
                    } else {
                        metaRetriever.setDataSource(url, new Hashtable<String, String>());
                    }
                    // atTime is in seconds while getFrameAtTime takes microseconds; for example,
                    // 56 becomes 56,000,000.
                    b = metaRetriever.getFrameAtTime(atTime * 1000000);
                } finally {
                    // The retriever is released in finally, even when reading the source or the
                    // frame fails.
                    metaRetriever.release();
                }
            } catch (Throwable t) {
                L.logException(t);
            }

            // b is null when the source could not be read or no frame exists at that time.
            if (b != null) {
                try {
                    // This file is created only when a frame was extracted.
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // output.
                        b.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                } catch (Throwable e) {
                    L.logException(e);
                }
            }

            // Store the saved image path on the matching note
            if (b != null) {
                // The bitmap's memory is freed once it has been written, and only then is the note
                // pointed at the file.
                b.recycle();
                saveOfflinePath(lectureCompositeId, atTime, file);
            }
        }
    }

    private void saveOfflinePath(LectureCompositeId lectureCompositeId, long atTime, File file) {
        // The note is matched by lecture, time and the current user; when there is none, nothing
        // is saved.
        Note note = noteModel.getNote(lectureCompositeId, atTime, application.getCurrentUser().getId());
        if (note != null) {
            note.setOfflinePath(file.getAbsolutePath());
            noteModel.saveNote(note);
        }
    }
}
