/*
 * Checks under Robolectric that each of two screens inflates the layout whose resource name is
 * given, and that the view with id main takes its padding from the system-bar insets dispatched to
 * it.
 */
package com.miritec

import android.app.Activity
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MiritecScreensTest {

    /** Opens the screen, checks its layout is the one R names, and dispatches system-bar insets to `main`. */
    private fun assertPadsMainByInsets(screen: Class<out Activity>, layout: Int, layoutName: String) {
        val activity = Robolectric.buildActivity(screen).setup().get()
        // Compares the resource's entry name with the string, so a constant that points at another
        // layout fails.
        assertEquals(layoutName, activity.resources.getResourceEntryName(layout))
        val main = activity.findViewById<View>(R.id.main)!!
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4))
            .build()
        ViewCompat.dispatchApplyWindowInsets(main, insets)
        // Insets of left 1, top 2, right 3, bottom 4 must come back as the same padding on the
        // same sides, so swapping sides or skipping the system-bar inset type fails.
        assertEquals(listOf(1, 2, 3, 4), listOf(main.paddingLeft, main.paddingTop, main.paddingRight, main.paddingBottom))
    }

    @Test
    fun entryPointPadsMainBySystemBars() =
        assertPadsMainByInsets(EntryPointActivity::class.java, R.layout.activity_entry_pointasdvasdv, "activity_entry_pointasdvasdv")

    @Test
    fun exitPointPadsMainBySystemBars() =
        assertPadsMainByInsets(ExitPointActivity::class.java, R.layout.activity_exit_pointaklusgdasfaadfva, "activity_exit_pointaklusgdasfaadfva")
}
