package app.taltavan

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.common.utils.sharedpref.SharedPref
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app under Robolectric, its host here: opens the launcher screen the manifest names and prints
 * what it shows. Not part of the test suite; run it with `mvn test -Dtest=StartApp`, and store login flags
 * first with `-Dflags=OTP_LOGIN,WHATS_APP_OTP,...`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        System.getProperty("flags", "").split(",").filter { it.isNotBlank() }
            .forEach { SharedPref.setBoolean(app, it.trim(), true) }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(name) as Class<AppCompatActivity>).setup().get()
        println("Started ${screen.javaClass.simpleName}; it shows:")
        printShown(screen.window.decorView)
    }

    private fun printShown(view: View) {
        if (!view.isShown) return
        if (view is TextView) println("  ${view.javaClass.simpleName}: ${view.text.ifEmpty { view.hint ?: "" }}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printShown(view.getChildAt(it)) }
    }
}
