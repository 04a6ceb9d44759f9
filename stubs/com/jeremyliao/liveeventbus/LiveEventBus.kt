// Stand-in for the LiveEventBus library, whose served build observes through androidx lifecycle
// owners that the app's calls don't pass: observers by key, called on the main thread.
package com.jeremyliao.liveeventbus

import android.os.Handler
import android.os.Looper

object LiveEventBus {
    val observers = HashMap<String, MutableList<(Any?) -> Unit>>()

    fun <T> get(key: String, type: Class<T>) = Observable<T>(key)

    fun get(key: String) = Observable<Any>(key)

    class Observable<T>(private val key: String) {
        @Suppress("UNCHECKED_CAST")
        fun observe(observer: (T) -> Unit) {
            observers.getOrPut(key) { mutableListOf() }.add(observer as (Any?) -> Unit)
        }

        fun post(value: T) {
            val deliver = Runnable { observers[key]?.toList()?.forEach { it(value) } }
            if (Looper.myLooper() == Looper.getMainLooper()) deliver.run() else Handler(Looper.getMainLooper()).post(deliver)
        }
    }
}
