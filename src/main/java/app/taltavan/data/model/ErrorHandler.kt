/*
 * Turns a failed Retrofit response's error body into its reason.
 */
package app.taltavan.data.model

import com.google.gson.Gson
import retrofit2.Response
import timber.log.Timber

/** The backend's error body: `{"reason": "..."}`. */
data class ErrorHandler(val reason: String? = null) {

    companion object {
        @JvmStatic
        fun parseError(response: Response<*>): ErrorHandler = try {
            // A missing or empty body makes Gson return null, and malformed JSON throws; both
            // cases give an empty ErrorHandler.
            Gson().fromJson(response.errorBody()?.string(), ErrorHandler::class.java) ?: ErrorHandler()
        } catch (ex: Exception) {
            Timber.e(ex)
            ErrorHandler()
        }
    }
}
