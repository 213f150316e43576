/*
 * Adapts a Kotlin one-argument function to an RxJava Function. Its result is cast to the source
 * type that kind selects: 0 gives ObservableSource, 1 Publisher, 2 SingleSource, 3 MaybeSource,
 * and any other value CompletableSource.
 */
package com.veltaren.android.util;

import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import org.reactivestreams.Publisher;

public final class SourceMappingFunction implements Function {
    // Selects which source type the transform's output is cast to.
    public final int kind;
    public final Function1 transform;

    public SourceMappingFunction(int kind, Function1 transform) {
        this.kind = kind;
        this.transform = transform;
    }

    @Override
    public final Object apply(Object p0) {
        int kind = this.kind;
        Function1 transform = this.transform;
        // The transform runs through the same helper for every kind and only the cast differs, so
        // a result of another type throws ClassCastException from apply.
        switch (kind) {
            case 0:
                return (ObservableSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            case 1:
                return (Publisher) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            case 2:
                return (SingleSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            case 3:
                return (MaybeSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
            default:
                return (CompletableSource) androidx.media3.exoplayer.offline.b.k(transform, "$tmp0", p0, "p0", p0);
        }
    }
}
