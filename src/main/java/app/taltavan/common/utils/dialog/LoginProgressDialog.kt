/*
 * Holds at most one progress dialog for fast login: showing again dismisses the earlier one first,
 * the user cannot cancel it, and dismiss forgets it so repeated calls do nothing.
 */
package app.taltavan.common.utils.dialog

import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import app.taltavan.R

/** The dialog shown while a fast login waits for its code. */
class LoginProgressDialog(private val context: Context) {

    private var dialog: AlertDialog? = null

    fun showProgressFastLogin() {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.fast_login_progress)
            .setView(ProgressBar(context))
            .setCancelable(false)
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
