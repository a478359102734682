/*
 * Reads and writes app flags and session values in one private preferences file; each write uses
 * apply, which updates memory at once and saves to disk in the background.
 */
package app.taltavan.common.utils.sharedpref

import android.content.Context
import android.content.SharedPreferences

/** The app's stored flags and session, one preferences file. */
object SharedPref {

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(context: Context, key: String, default: Boolean = false): Boolean =
        prefs(context).getBoolean(key, default)

    @JvmStatic
    fun setBoolean(context: Context, key: String, value: Boolean) =
        prefs(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    /**
     * A null value removes the key, so getString then returns null.
     */
    @JvmStatic
    fun setString(context: Context, key: String, value: String?) =
        prefs(context).edit().putString(key, value).apply()

    @JvmStatic
    fun remove(context: Context, vararg keys: String) {
        // One editor and one apply remove all the given keys together.
        val editor = prefs(context).edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }
}
