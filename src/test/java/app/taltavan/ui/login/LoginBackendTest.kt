/*
 * Tests LoginActivity under Robolectric against a BackendServer that is started before each test
 * and stopped after it, with the login statics reset on both sides. In a fast login the messaging
 * service first gets an FCM token, a tap makes the screen request a code, and the test takes the
 * push the server kept for that token and delivers it as a RemoteMessage. After that the test
 * waits for the next started activity and reads the session from SharedPref. A Google login is
 * driven by catching the sign-in intent the button starts and returning a result that carries an
 * account or a status.
 */
package app.taltavan.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.core.view.isVisible
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.onboarding.OnboardActivity
import backend.BackendServer
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.api.Status
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The logins that talk to the backend, through LoginActivity and the stand-in backend under stubs/. */
@RunWith(RobolectricTestRunner::class)
class LoginBackendTest {

    /**
     * A new server per test: its codes, pushes, accounts and blocked set start empty, so no
     * account survives from one test to the next.
     */
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        // Cleared here as well as after the test, so no test starts with an isVitok value or a
        // Timber tree left by another.
        resetLoginStatics()
        backend = BackendServer.start()
        // The device id the app sends; the server keys that account "device:device-1", which is
        // the key the blocked-account case names.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun stopBackend() {
        backend.stop()
        resetLoginStatics()
    }

    private fun messagingService() = Robolectric.setupService(FirebaseNotificationService::class.java)

    /** Does FCM's part: hands the push the backend keeps for this token to the app's messaging service. */
    private fun deliverPush(push: Map<String, String>) {
        val data = Bundle()
        push.forEach { (key, value) -> data.putString(key, value) }
        // Each entry of the push, requestId and code, becomes one string in the message's data.
        messagingService().onMessageReceived(RemoteMessage(data))
    }

    private fun startFastLogin(): LoginActivity {
        val activity = launchLogin("DEVICE_LOGIN")
        activity.binding.termsCheckbox.isChecked = true
        activity.binding.fastLoginBtn.performClick()
        // requestId fills only after the code request's answer is posted back to the main looper,
        // which waitFor keeps running.
        waitFor { activity.requestId.isNotEmpty() }
        return activity
    }

    private fun LoginActivity.waitForNextScreen(): Intent {
        // Peeking leaves the intent in place; nextStartedActivity then removes it, so a later call
        // waits for a screen started after this one.
        waitFor { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity
    }

    private fun session(key: String) = SharedPref.getString(app, key)

    @Test
    fun fastLoginWithThePushedCodeStoresTheSessionAndOpensSplash() {
        // The tree is planted before the login, so the new_user event is caught.
        val logged = logged()
        // The token must exist before the code request: with no gcmId the server answers 400, as
        // the failed-code-request test shows.
        messagingService().onNewToken("fcm-token-1")
        val activity = startFastLogin()
        assertFalse(activity.binding.fastLoginProgress.isVisible)
        // takePush removes the push, so each code can be delivered only once; the !! fails when no
        // code was requested for this token.
        deliverPush(backend.takePush("fcm-token-1")!!)
        assertEquals(SplashActivity::class.java.name, activity.waitForNextScreen().component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals(app.getString(R.string.toast_login_success), ShadowToast.getTextOfLatestToast())
        val accountId = session("ACCOUNT_ID")!!
        assertEquals(listOf("USER", true), listOf(session("USER_ROLE"), session("AUTH_TOKEN")!!.isNotEmpty()))
        // The default is true, so the assert shows that false was stored; the server answers
        // isEmpty true for every account.
        assertFalse(SharedPref.getBoolean(app, "USER_DETAILS_AVAILABLE", true))
        assertTrue(session("LOGIN_RESPONSE")!!.contains("\"newUser\":true"))
        assertEquals(1, logged.count { it.startsWith("analytics event new_user") })
        // the same device again finds its account: no new-user analytics
        val again = startFastLogin()
        deliverPush(backend.takePush("fcm-token-1")!!)
        again.waitForNextScreen()
        assertEquals(accountId, session("ACCOUNT_ID"))
        assertEquals(1, logged.count { it.startsWith("analytics event new_user") })
    }

    @Test
    fun fastLoginErrorsToastTheReasonOrSignOut() {
        messagingService().onNewToken("fcm-token-1")
        // a code that doesn't match its request id: the server's reason is shown
        var activity = startFastLogin()
        // Adding the pair replaces the code with "bad"; it no longer matches the code stored for
        // the request id, so the server answers 400.
        deliverPush(backend.takePush("fcm-token-1")!! + ("code" to "bad"))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The toast is the error string, then ": ", then the server's reason.
        assertEquals(app.getString(R.string.toast_error_message) + ": Invalid or expired code", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.binding.fastLoginBtn.isClickable)
        assertNull(session("AUTH_TOKEN"))
        // tapped again, the screen asks for a new code instead of waiting on the refused one
        idle(1000)
        activity.binding.fastLoginBtn.performClick()
        waitFor { !activity.binding.fastLoginProgress.isVisible }
        // A fresh push shows that a new code was requested; taking it also keeps it from being
        // delivered in the blocked case below.
        assertNotNull(backend.takePush("fcm-token-1"))
        // a blocked account is answered 403: the stored session is cleared and the login screen starts anew
        SharedPref.setString(app, "AUTH_TOKEN", "old-token")
        // The code check passes first; only then is the blocked key found and the login answered
        // 403.
        backend.block("device:device-1")
        activity = startFastLogin()
        deliverPush(backend.takePush("fcm-token-1")!!)
        val intent = activity.waitForNextScreen()
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(session("AUTH_TOKEN"))
    }

    @Test
    fun failedCodeRequestToastsAndClosesTheScreen() {
        // no FCM token here: the backend can't push a code and refuses the request
        val activity = launchLogin("DEVICE_LOGIN")
        activity.binding.termsCheckbox.isChecked = true
        activity.binding.fastLoginBtn.performClick()
        // onNewToken is never called here, so the code request goes out with an empty gcmId.
        waitFor { activity.isFinishing }
        assertEquals(app.getString(R.string.toast_error_message) + ": gcmId is required", ShadowToast.getTextOfLatestToast())
    }

    /** Does Play services' part: the signed-in account it stores (zbn, its store) and the sign-in result it returns. */
    private fun LoginActivity.signInWithGoogle(result: Intent) {
        binding.termsCheckbox.isChecked = true
        binding.googleLoginBtn.performClick()
        val signIn = shadowOf(this).nextStartedActivityForResult.intent
        // Popping the same intent from the started list as well keeps waitForNextScreen from
        // returning the sign-in screen.
        assertEquals(signIn, shadowOf(this).nextStartedActivity)
        // A result with no account extra, as in the cancelled case, stores nothing.
        result.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")?.let {
            zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, it)
        }
        // RESULT_OK is sent even for a cancel; the status extra carries the outcome.
        shadowOf(this).receiveResult(signIn, Activity.RESULT_OK, result)
    }

    @Test
    fun googleLoginSendsTheIdTokenAndOpensSplashOrOnboarding() {
        val account = GoogleSignInAccount.zaa(
            "42", "google-id-token", "user@example.com", null, null, null, null, Long.MAX_VALUE / 1000, "user-42", HashSet()
        )
        val signedIn = Intent().putExtra("googleSignInAccount", account)
        var activity = launchLogin("GOOGLE_LOGIN")
        activity.signInWithGoogle(signedIn)
        assertEquals(SplashActivity::class.java.name, activity.waitForNextScreen().component!!.className)
        val accountId = session("ACCOUNT_ID")
        // vitok builds open onboarding for an account without details
        LoginActivity.isVitok = true
        activity = launchLogin()
        activity.signInWithGoogle(signedIn)
        assertEquals(OnboardActivity::class.java.name, activity.waitForNextScreen().component!!.className)
        // The same id token gives the same "google:" key, so the second login finds the account
        // created by the first.
        assertEquals(accountId, session("ACCOUNT_ID"))
        // a cancelled sign-in resets the button without a message
        LoginActivity.isVitok = false
        activity = launchLogin("GOOGLE_LOGIN")
        // Reset first, so a null latest toast shows that the cancel showed no message.
        ShadowToast.reset()
        activity.signInWithGoogle(Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        assertTrue(activity.binding.googleLoginBtn.isEnabled && !activity.binding.googleLoginProgress.isVisible)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
