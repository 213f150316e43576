/*
 * Adapts a Kotlin one-argument function to RxJava's Function interface so it can be handed to
 * RxJava operators that take a Function. Every branch of apply passes the stored function and the
 * input to the same helper b.k. The branches differ only in the type the result is cast to before
 * it is returned as Object.
 */
package com.veltaren.android.search;

import com.veltaren.android.commonui.core.model.IndexedPagedResult;
import com.veltaren.android.core.util.Consumable;
import com.veltaren.android.dao.model.FilteredCourseList;
import com.veltaren.android.student.discover.browse.BrowseViewModel;

import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.reactivestreams.Publisher;

public final class SearchFunction implements Function {
    // Selects the result type that the wrapped function yields.
    public final int caseIndex;

    /**
     * Kotlin function supplied by the caller; apply never calls it directly and only passes it
     * along with the input.
     */
    public final Function1 function;

    public SearchFunction(int i, Function1 function1) {
        caseIndex = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // These casts are checked at run time: if the result is not of the type chosen by
        // caseIndex, apply throws ClassCastException, while a null result passes every cast and is
        // returned as null.
        switch (caseIndex) {
            case 0:
                // Indices 0 to 6 share one result type, so an instance built with 3 behaves the
                // same as one built with 0.
                return (FilteredCourseList) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 1:
                return (FilteredCourseList) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 2:
                return (FilteredCourseList) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 3:
                return (FilteredCourseList) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 4:
                return (FilteredCourseList) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 5:
                return (FilteredCourseList) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 6:
                return (FilteredCourseList) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 7:
                return (RelatedSearchResultList) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 8:
                // Indices 8, 11, 15 and 16 yield further reactive sources (Maybe, Observable,
                // Publisher, Completable), which flatMap-style operators expect as their mapper
                // result.
                return (MaybeSource) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 9:
                return (SearchResults) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 10:
                return (List) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 11:
                return (ObservableSource) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 12:
                return (BrowseViewModel.BrowseData.SearchResultsBrowseData) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 13:
                return (IndexedPagedResult) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 14:
                return (IndexedPagedResult) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 15:
                return (Publisher) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 16:
                return (CompletableSource) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 17:
                return (Consumable) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
            case 18:
                return (Consumable) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
        }
        // Any index outside 0 to 18, including negative ones, lands here and is treated like index
        // 10, casting to List.
        return (List) androidx.media3.exoplayer.offline.b.k(this.function, "$tmp0", p0, "p0", p0);
    }
}
