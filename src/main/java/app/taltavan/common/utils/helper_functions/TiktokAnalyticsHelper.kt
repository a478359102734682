package app.taltavan.common.utils.helper_functions

import timber.log.Timber

/**
 * Stand-in for TikTok's identity service, which can't be had here: it only logs the identity it is given.
 */
object TiktokAnalyticsHelper {

    @JvmStatic
    fun setTikTokIdentity(externalId: String, email: String?) {
        Timber.i("tiktok identity %s %s", externalId, email)
    }
}
