package app.taltavan.data.model

import android.content.Context
import app.taltavan.common.utils.sharedpref.SharedPref
import com.google.gson.Gson

/** The install attribution sent with each login. */
data class RefererRequest(
    val network: String? = null,
    val campaign: String? = null,
    val adgroup: String? = null,
    val creative: String? = null
) {

    companion object {
        /** The attribution JSON stored under ATTRIBUTION, or null when there is none. */
        @JvmStatic
        fun getAttributionModelFromJson(context: Context): RefererRequest? = try {
            Gson().fromJson(SharedPref.getString(context, "ATTRIBUTION"), RefererRequest::class.java)
        } catch (ex: Exception) {
            null
        }
    }
}
