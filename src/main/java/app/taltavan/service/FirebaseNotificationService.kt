package app.taltavan.service

import android.content.Context
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.LoginCodeReceivedEvent
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(FirebaseMessagingService::class)
class FirebaseNotificationService : Hilt_FirebaseNotificationService() {

    @Inject
    lateinit var rxBus: RxBus

    override fun onNewToken(token: String) {
        SharedPref.setString(this, FCM_TOKEN, token)
    }

    /** A fast-login push carries the request id and its code; it is handed to the login screen. */
    override fun onMessageReceived(message: RemoteMessage) {
        val requestId = message.data["requestId"]
        val code = message.data["code"]
        if (!requestId.isNullOrEmpty() && !code.isNullOrEmpty()) {
            rxBus.send(LoginCodeReceivedEvent(requestId, code))
        }
    }

    companion object {
        private const val FCM_TOKEN = "FCM_TOKEN"

        @JvmStatic
        fun getToken(context: Context): String = SharedPref.getString(context, FCM_TOKEN) ?: ""

        /** Asks Firebase for the token and keeps it; without a Firebase app the stored one stays. */
        @JvmStatic
        fun fetchFCMToken(context: Context) {
            try {
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    SharedPref.setString(context, FCM_TOKEN, token)
                }
            } catch (ex: Exception) {
                Timber.e(ex, "FCM token not available")
            }
        }
    }
}
