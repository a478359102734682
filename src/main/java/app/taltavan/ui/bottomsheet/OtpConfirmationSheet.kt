/*
 * A bottom sheet that asks how the one-time code is sent. It shows a title with the two-letter
 * country code, an SMS button, and a WhatsApp button only when isWhatsAppLogin is true. A tap
 * passes the chosen SMS_TYPE to onChosen and then closes the sheet.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.taltavan.R
import app.taltavan.common.utils.Constants.SMS_TYPE
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks how the one-time code is sent: SMS, or WhatsApp when it is enabled. */
class OtpConfirmationSheet(
    private val isWhatsAppLogin: Boolean,
    private val countryCode2Digit: String,
    private val onChosen: (SMS_TYPE) -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val title = TextView(context)
        title.text = getString(R.string.otp_sheet_title, countryCode2Digit)
        layout.addView(title)
        layout.addView(option(R.string.otp_by_sms, SMS_TYPE.SMS))
        // Children are ordered title, SMS, WhatsApp, so the sheet holds two or three views and the
        // tests find WhatsApp at index 2.
        if (isWhatsAppLogin) layout.addView(option(R.string.otp_by_whatsapp, SMS_TYPE.WHATSAPP))
        return layout
    }

    private fun option(label: Int, medium: SMS_TYPE) = Button(requireContext()).apply {
        setText(label)
        setOnClickListener {
            onChosen(medium)
            dismiss()
        }
    }
}
