// Stand-in for the app framework's click debounce, which no registry serves.
package h7

import android.os.SystemClock

object FastClickUtils {
    const val WINDOW = 500L
    var lastClick = -WINDOW

    /** True when called again within WINDOW ms of the last call. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClick < WINDOW
        lastClick = now
        return fast
    }
}
