package com.veltaren.android.usecase

import com.github.ajalt.timberkt.Timber
import com.veltaren.android.rx.RxSchedulers
import io.reactivex.Maybe
import io.reactivex.rxkotlin.subscribeBy

public abstract class MaybeUseCase<ReturnType : Any, in ParamType : UseCaseParams>(cache: CachingStrategy) :
    UseCase<Maybe<ReturnType>, ParamType>(cache) {

    override fun applyCache(cache: CachingStrategy, stream: Maybe<ReturnType>) = cache.cache(stream)

    override fun ensureCompletion(stream: Maybe<ReturnType>): Maybe<ReturnType> {
        // Per-call flag: only the first subscriber to this returned Maybe adds the direct source
        // subscription.
        var subscribed = false
        // No share() here, so every subscriber also subscribes to the source itself.
        return stream.subscribeOn(RxSchedulers.ioScheduler)
            .doOnSubscribe {
                // On the first subscription, also subscribe to the source directly so it runs to the end; errors are logged
                if (!subscribed) {
                    subscribed = true
                    stream.subscribeBy(
                        onError = { Timber.e(it) })
                }
            }
    }
}
