/*
 * Adapts a Kotlin one-argument function to an RxJava Function. apply hands the transform and its
 * argument to a helper, then casts the result by kind: to Publisher for 0 and 1, and to Unit for
 * any other value.
 */
package com.veltaren.android.usecase;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.reactivestreams.Publisher;

public final class TypedFunction1Adapter implements Function {
    // Selects which result type the transform's output is cast to.
    public final int kind;
    public final Function1 transform;

    public TypedFunction1Adapter(int kind, Function1 transform) {
        this.kind = kind;
        this.transform = transform;
    }

    @Override
    public final Object apply(Object p0) {
        int kind = this.kind;
        Function1 transform = this.transform;
        // Kind 1 and the default also touch UpdateMyCoursesUseCase first. A result of the wrong
        // type fails the cast with ClassCastException.
        switch (kind) {
            case 0:
                return (Publisher) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            case 1:
                {
                    // Reading this field forces UpdateMyCoursesUseCase's static initialization.
                    int marker = UpdateMyCoursesUseCase.initMarker;
                    return (Publisher) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
                }
            default:
                {
                    int marker = UpdateMyCoursesUseCase.initMarker;
                    return (Unit) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
                }
        }
    }
}
