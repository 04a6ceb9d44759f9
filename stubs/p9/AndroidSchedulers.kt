// Stand-in for RxAndroid's main-thread scheduler: hands on to RxJava on the main looper.
package p9

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object AndroidSchedulers {
    @JvmStatic
    fun mainThread(): Scheduler = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
}
