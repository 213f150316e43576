/*
 * Wraps a Kotlin Function1 as an RxJava Function, letting one class serve many mapping steps
 * chosen by an integer id. Each case passes the stored transform, the input and fixed name strings
 * to the same helper, androidx.media3.exoplayer.offline.b.k. It then casts the return value to the
 * type that case expects: NetworkState, Course, IndexedPagedResult, MaybeSource, SingleSource,
 * ExperimentAssignments, VariableAssignments, Holder, List or FilteredCourseList. Callers must
 * pair each id with a transform whose result fits that cast.
 */
package com.veltaren.android.commonui.util;

import com.veltaren.android.commonui.core.model.IndexedPagedResult;
import com.veltaren.android.course.CourseDataManager;
import com.veltaren.android.dao.model.FilteredCourseList;
import com.veltaren.android.data.model.Course;
import com.veltaren.android.dynamic.experiments.ExperimentAssignments;
import com.veltaren.android.dynamic.experiments.Experiments;
import com.veltaren.android.dynamic.variables.VariableAssignments;
import com.veltaren.android.dynamic.variables.Variables;
import com.veltaren.android.featured.B2BFeaturedDataManager;
import com.veltaren.android.featured.Holder;
import com.veltaren.android.featured.MarketplaceFeaturedDataManager;
import com.veltaren.android.helper.B2BDiscoveryConfiguration;
import com.veltaren.android.notes.NotesDataManager;
import com.veltaren.android.search.B2BCategoryIdSearcher;

import io.reactivex.MaybeSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LambdaMapper implements Function {
    /**
     * Chooses the branch in apply; values 0 through 28 have their own case, and every other value,
     * negatives included, takes the default branch.
     */
    public final int caseId;
    /**
     * Handed unchanged to the helper on every call; apply does nothing else with it.
     */
    public final Function1 transform;

    public LambdaMapper(int caseId, Function1 transform) {
        this.caseId = caseId;
        this.transform = transform;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object p0) {
        int caseId = this.caseId;
        Function1 transform = this.transform;

        // For example, with caseId 3 apply passes transform and p0 to the helper and returns the
        // result as an IndexedPagedResult; if the helper returned a Course instead, the cast would
        // throw ClassCastException during this call.
        switch (caseId) {
            case 0: {
                NetworkStatus networkStatus = NetworkStatus.INSTANCE;
                // Used where the mapped value must be a NetworkState; the cases differ only in
                // this cast and in the static member they read first.
                return (NetworkState) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 1: {
                // Cases 1 and 2 are the same code and both produce a Course, so either id gives
                // the same Course mapping.
                int i = CourseDataManager.$stable;
                return (Course) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 2: {
                int i = CourseDataManager.$stable;
                return (Course) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 3: {
                return (IndexedPagedResult) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 4: {
                Experiments.Companion companion = Experiments.Companion;
                // Cases 4 and 5 match and both yield a MaybeSource, which suits operators whose
                // function returns another source rather than a plain value.
                return (MaybeSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 5: {
                Experiments.Companion companion = Experiments.Companion;
                return (MaybeSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 6: {
                Experiments.Companion companion = Experiments.Companion;
                // Case 6 yields ExperimentAssignments while case 7 yields VariableAssignments;
                // they read different companions but call the same helper.
                return (ExperimentAssignments) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 7: {
                Variables.Companion companion = Variables.Companion;
                return (VariableAssignments) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 8: {
                int i = B2BFeaturedDataManager.$stable;
                // Ids 8 to 22 mix Holder, SingleSource and, at 16, IndexedPagedResult results, so
                // the exact id decides whether the caller gets a plain value or a source to
                // subscribe to.
                return (Holder) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 9: {
                int i = B2BFeaturedDataManager.$stable;
                return (SingleSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 10: {
                int i = B2BFeaturedDataManager.$stable;
                return (Holder) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 11: {
                int i = B2BFeaturedDataManager.$stable;
                return (SingleSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 12: {
                int i = MarketplaceFeaturedDataManager.$stable;
                return (SingleSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 13: {
                int i = MarketplaceFeaturedDataManager.$stable;
                return (Holder) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 14: {
                int i = MarketplaceFeaturedDataManager.$stable;
                return (SingleSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 15: {
                int i = MarketplaceFeaturedDataManager.$stable;
                return (SingleSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 16: {
                int i = MarketplaceFeaturedDataManager.$stable;
                // Case 16 is the only MarketplaceFeaturedDataManager case that yields an
                // IndexedPagedResult, the same type as case 3.
                return (IndexedPagedResult) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 17: {
                int i = MarketplaceFeaturedDataManager.$stable;
                return (SingleSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 18: {
                int i = MarketplaceFeaturedDataManager.$stable;
                return (Holder) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 19: {
                int i = MarketplaceFeaturedDataManager.$stable;
                return (SingleSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 20: {
                int i = MarketplaceFeaturedDataManager.$stable;
                return (SingleSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 21: {
                int i = MarketplaceFeaturedDataManager.$stable;
                return (Holder) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 22: {
                int i = MarketplaceFeaturedDataManager.$stable;
                return (SingleSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 23: {
                int i = B2BDiscoveryConfiguration.$stable;
                // Case 23 yields a List, as do case 28 and the default branch.
                return (List) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 24: {
                int i = NotesDataManager.$stable;
                // Cases 24 and 25 match, and both yield a MaybeSource.
                return (MaybeSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 25: {
                int i = NotesDataManager.$stable;
                return (MaybeSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 26: {
                int i = B2BCategoryIdSearcher.$stable;
                // Cases 26 and 27 match, and both yield a FilteredCourseList.
                return (FilteredCourseList) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 27: {
                int i = B2BCategoryIdSearcher.$stable;
                return (FilteredCourseList) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            case 28: {
                // Case 28 and the default branch run the same code, so any id outside 0 to 27
                // behaves like 28 and yields a List.
                return (List) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
            default: {
                return (List) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            }
        }
    }
}
