package com.veltaren.android.usecase

import com.github.ajalt.timberkt.Timber
import com.veltaren.android.rx.RxSchedulers
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

public abstract class SingleUseCase<ReturnType : Any, in ParamType : UseCaseParams>(cache: CachingStrategy) :
    UseCase<Single<ReturnType>, ParamType>(cache) {

    override fun applyCache(cache: CachingStrategy, stream: Single<ReturnType>) = cache.cache(stream)

    override fun ensureCompletion(stream: Single<ReturnType>): Single<ReturnType> {
        // Per-call flag: only the first subscriber to this returned Single adds the direct source
        // subscription.
        var subscribed = false
        // No share() here, so every subscriber also subscribes to the source itself.
        return stream.subscribeOn(RxSchedulers.ioScheduler)
            .doOnSubscribe {
                // On the first subscription, also subscribe to the source directly so it runs to the end; errors are logged
                if (!subscribed) {
                    subscribed = true
                    stream.subscribeBy(onError = { Timber.e(it) })
                }
            }
    }
}
