package app.taltavan.ui.login

import android.app.Application
import android.os.Looper
import app.taltavan.App
import app.taltavan.common.utils.sharedpref.SharedPref
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.time.Duration

val app: Application get() = RuntimeEnvironment.getApplication()

/** Resets the statics a test may change: the flavour vars of this build, the country list, log trees. */
fun resetLoginStatics() {
    LoginActivity.isVitok = false
    LoginActivity.isNewUIApp = false
    App.countryList.clear()
    Timber.uprootAll()
}

/** Stores the given flags as true and opens the login screen as the launcher would. */
fun launchLogin(vararg flags: String): LoginActivity {
    flags.forEach { SharedPref.setBoolean(app, it, true) }
    val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    idle()
    return activity
}

fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until [done] holds: work finishing on other threads posts back to it. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        idle(10)
    }
    assertTrue("timed out", done())
}

/** Types the number, accepts the terms and taps [button]; waits out the screen's 300 ms delay. */
fun LoginActivity.submit(number: String, button: android.view.View, acceptTerms: Boolean = true) {
    binding.customerId.setText(number)
    binding.termsCheckbox.isChecked = acceptTerms
    button.performClick()
    idle(1000)
}

/** Collects what the app logs through Timber until the next resetLoginStatics. */
fun logged(): List<String> {
    val messages = mutableListOf<String>()
    Timber.plant(object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            messages += message
        }
    })
    return messages
}
