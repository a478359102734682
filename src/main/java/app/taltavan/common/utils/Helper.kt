/*
 * Stateless helpers shared by the screens: device id, keyboard hiding, phone-number format check,
 * sign-out and the offline toast. Sign-out is the one that changes stored state, through
 * SharedPref.
 */
package app.taltavan.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.sharedpref.SharedPref
import timber.log.Timber

object Helper {

    /**
     * matches needs the whole string to fit: 9876543210 passes, while 98-76, 123 or eighteen
     * digits all fail.
     */
    private val PHONE_NUMBER = Regex("\\d{4,17}")

    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Digits only, 4 to 17 of them: the bounds the login screen allows for any country. */
    @JvmStatic
    fun isValidPhoneNumber(number: String): Boolean = PHONE_NUMBER.matches(number)

    /** Clears the stored session and opens [screen] as a new task. */
    @JvmStatic
    fun signOut(context: Context, screen: Class<out Activity>) {
        // Only these session keys are removed; every other stored key, such as the login flags, is
        // kept.
        SharedPref.remove(context, "ACCOUNT_ID", "AUTH_TOKEN", "USER_ROLE", "LOGIN_RESPONSE", "USER_DETAILS_AVAILABLE")
        val intent = Intent(context, screen)
        // NEW_TASK lets a context that is not an activity start the screen, and CLEAR_TASK empties
        // the back stack so Back cannot reach a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun noNetworkToast(context: Context, t: Throwable) {
        Timber.e(t)
        toast(context, context.getString(R.string.not_connected))
    }
}
