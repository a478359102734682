/*
 * The screen OTP login is expected to open; it adds no members.
 */
package app.taltavan.ui.login

import androidx.appcompat.app.AppCompatActivity

class PhoneVerificationActivity : AppCompatActivity()
