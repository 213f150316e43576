package com.veltaren.android.rx

import com.veltaren.android.helper.L
import io.reactivex.functions.Consumer

/**
 * Rx's global error handler: errors no subscriber could take are logged instead of crashing.
 */
class RxErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        L.logException(t)
    }
}
