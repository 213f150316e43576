/*
 * Runs one of several completion steps chosen by actionId when RxJava invokes this Action. Id 0
 * calls b on the connectivity disposable that NetworkStatus holds, if there is one, and clears the
 * field. Ids 1 and 2 call onComplete on Curriculum and B2BSplashBindingModule, and every other id,
 * negatives included, passes Timber a message about the player events buffer dropping its oldest
 * entry.
 */
package com.veltaren.android.commonui.util;

import com.veltaren.android.dao.model.Curriculum;
import com.veltaren.android.di.B2BSplashBindingModule;
import com.veltaren.android.video.internal.InternalLectureMediaManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import kotlin.ranges.IntRange;

import timber.log.Timber;

public final class ActionDispatcher implements Action {
    public final int actionId;

    public ActionDispatcher(int id) {
        actionId = id;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (actionId) {
            case 0: {
                NetworkStatus networkStatus = NetworkStatus.INSTANCE;
                Disposable disposable = NetworkStatus.connectivityDisposable;
                if (disposable != null) {
                    disposable.b();
                }
                // Cleared even when it was already null, so a later run finds nothing left to act
                // on.
                NetworkStatus.connectivityDisposable = null;
                break;
            }
            case 1: {
                Curriculum.onComplete();
                break;
            }
            case 2: {
                B2BSplashBindingModule.onComplete();
                break;
            }
            default: {
                IntRange intRange = InternalLectureMediaManager.range;
                Timber.a.i("Player events buffer exceeded, dropping oldest");
            }
        }
    }
}
