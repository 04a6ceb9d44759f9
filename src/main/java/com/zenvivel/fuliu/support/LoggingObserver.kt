package com.zenvivel.fuliu.support

import io.reactivex.observers.DisposableObserver

/** A server answer's observer: a failed request is logged. */
abstract class LoggingObserver<T> : DisposableObserver<T>() {
    override fun onError(e: Throwable) = PopSupportImpl.logger.error("request failed", e)

    override fun onComplete() {}
}
