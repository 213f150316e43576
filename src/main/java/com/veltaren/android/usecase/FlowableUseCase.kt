/*
 * Adapts the generic use case to Flowable streams. Caching is handed to the strategy's Flowable
 * overload. ensureCompletion subscribes on the io scheduler and multicasts the stream with share,
 * so concurrent subscribers are served by one upstream subscription.
 */
package com.veltaren.android.usecase

import com.github.ajalt.timberkt.Timber
import com.veltaren.android.rx.RxSchedulers
import io.reactivex.Flowable
import io.reactivex.rxkotlin.subscribeBy

abstract class FlowableUseCase<ReturnType : Any, in ParamType : UseCaseParams>(cache: CachingStrategy) :
    UseCase<Flowable<ReturnType>, ParamType>(cache) {

    override fun applyCache(cache: CachingStrategy, stream: Flowable<ReturnType>) = cache.cache(stream)

    override fun ensureCompletion(stream: Flowable<ReturnType>): Flowable<ReturnType> {
        // The flag belongs to each stream this call returns, so only the first subscriber to that
        // stream triggers the extra direct subscription.
        var subscribed = false
        val st = stream.subscribeOn(RxSchedulers.ioScheduler)
            .share()
            .doOnSubscribe {
                // On the first subscription, also subscribe to the source directly so it runs to the end; errors are logged
                if (!subscribed) {
                    subscribed = true
                    stream.subscribeBy(
                        onError = { Timber.e(it) }
                    )
                }
            }
        return st
    }
}
