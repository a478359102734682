package app.taltavan.common.utils.helper_functions

import android.content.Context
import timber.log.Timber

/**
 * Stand-in for the analytics service, which can't be had here: it only logs the events it is given.
 */
object AnalyticsHelper {

    @JvmStatic
    fun sendEvent(name: String, context: Context, once: Boolean) {
        Timber.i("analytics event %s (once: %s) from %s", name, once, context.javaClass.simpleName)
    }
}
