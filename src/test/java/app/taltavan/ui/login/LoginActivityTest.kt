/*
 * Robolectric tests of LoginActivity. Each test stores the login flags it needs, launches the
 * screen, acts on its views, and then checks one of several outcomes: which views show, the phone
 * field's length limit, the latest toast, the next activity started with its string extras, or the
 * bottom sheet added under its tag. Stored flags and LoginActivity's static switches last until
 * reset, so a test that launches twice clears or sets them between launches.
 */
package app.taltavan.ui.login

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.view.isVisible
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CountryModel
import app.taltavan.ui.bottomsheet.CountrySelectionBottomSheet
import app.taltavan.ui.bottomsheet.OtpConfirmationSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * india carries lengths 12 and 5 so the IN case can show that they are ignored; us is only
     * used through copy, with another code and other lengths.
     */
    private val india = CountryModel("IN", "India", "+91", null, 12, 5)
    private val us = CountryModel("US", "United States", "+1", null, 10, 10)

    /**
     * Runs resetLoginStatics both before and after every test, so static state that one test
     * changes does not carry into the next, whatever order they run in.
     */
    @Before
    @After
    fun reset() = resetLoginStatics()

    /**
     * single() fails the test unless customerId has exactly one input filter, and the cast fails
     * unless that filter is a LengthFilter.
     */
    private fun LoginActivity.maxLength() = (binding.customerId.filters.single() as InputFilter.LengthFilter).max

    /**
     * Robolectric removes each started intent as it is read, so a second call returns null unless
     * another screen has been started.
     */
    private fun LoginActivity.nextScreen(): Intent? = shadowOf(this).nextStartedActivity

    /**
     * A key with no string extra yields null in the list, which makes the list comparison fail; an
     * intent with no extras at all throws.
     */
    private fun Intent.extrasOf(vararg keys: String) = keys.map { extras!!.getString(it) }

    /**
     * Null when no toast has been shown.
     */
    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * With OTP_LOGIN and GOOGLE_LOGIN stored, the test expects the number input with its country
     * code, the OTP button, the Google button and the divider, and every other login option
     * hidden.
     */
    @Test
    fun openingShowsTheOptionsTheStoredFlagsAllow() {
        val b = launchLogin("OTP_LOGIN", "GOOGLE_LOGIN").binding
        assertTrue(b.loginParent.isVisible && b.inputParent.isVisible && b.countryCodeView.root.isVisible)
        assertTrue(b.loginBtn.isVisible && b.googleLoginBtn.isVisible && b.lineView.isVisible)
        assertFalse(b.loginBtnWhatsapp.isVisible || b.fastLoginBtn.isVisible || b.trueCallerLoginBtn.isVisible)
        assertFalse(b.vitokLoginParent.isVisible || b.createAgentBtn.isVisible || b.appNameTv.isVisible)
        assertEquals(app.getString(R.string.phone_number), b.phoneHint.hint)
    }

    @Test
    fun optionsFollowEachFlagBranch() {
        // neither OTP nor WhatsApp: no number input at all
        launchLogin("DEVICE_LOGIN").binding.let {
            assertFalse(it.inputParent.isVisible || it.userLoginButtons.isVisible || it.lineView.isVisible)
            assertTrue(it.fastLoginBtn.isVisible)
        }
        // non-live: just the number and the OTP buttons
        launchLogin("IS_LIVE", "GOOGLE_LOGIN", "DEVICE_LOGIN").binding.let {
            assertTrue(it.inputParent.isVisible && it.userLoginButtons.isVisible)
            assertFalse(it.countryCodeView.root.isVisible || it.fastLoginBtn.isVisible || it.googleLoginBtn.isVisible)
        }
        // Flags stored by one launch stay for the next, so IS_LIVE is cleared here before the
        // vitok cases.
        SharedPref.setBoolean(app, "IS_LIVE", false)
        // vitok builds: streamer and agent logins, agency creation when allowed
        LoginActivity.isVitok = true
        launchLogin("OTP_LOGIN", "ALLOW_AGENCY_CREATION").binding.let {
            assertTrue(it.vitokLoginParent.isVisible && it.createAgentBtn.isVisible && it.inputParent.isVisible)
            assertFalse(it.loginParent.isVisible || it.termsCheckbox.isVisible || it.countryCodeView.root.isVisible)
            assertEquals(app.getString(R.string.mobile_hint), it.phoneHint.hint)
        }
        // This launch still sees OTP_LOGIN and ALLOW_AGENCY_CREATION from the one before; adding
        // international streamers brings back the country-code picker.
        launchLogin("INTERNATIONAL_STREAMERS_ENABLED").binding.let { assertTrue(it.countryCodeView.root.isVisible) }
        // new-UI builds show the app name and footer
        LoginActivity.isVitok = false
        LoginActivity.isNewUIApp = true
        launchLogin("OTP_LOGIN").binding.let { assertTrue(it.appNameTv.isVisible && it.newAppFooterView.root.isVisible) }
    }

    /**
     * The raw countries file is the expected data: the picker's row count and row order must match
     * its lines.
     */
    @Test
    fun shippedCountriesFillTheIpCountryAndThePicker() {
        val shipped = app.resources.openRawResource(R.raw.countries).bufferedReader().readLines()
        SharedPref.setString(app, "IP_DETAILS", "{\"countryCode\":\"gb\"}")
        val activity = launchLogin("OTP_LOGIN")
        // The lower-case stored country gb is expected to select +44; the test waits because the
        // code is expected to appear only some time after launch.
        waitFor { activity.binding.countryCodeView.tvCode.text == "+44" }
        activity.binding.countryCodeView.root.performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("CountrySelectionBottomSheet") as CountrySelectionBottomSheet
        val list = sheet.requireView() as ListView
        assertEquals(shipped.size, list.count)
        // A line's index in the file is used as its row position, so the rows must follow file
        // order.
        val germany = shipped.indexOfFirst { it.startsWith("DE,") }
        assertEquals("Germany (+49)", list.getItemAtPosition(germany))
        list.performItemClick(list, germany, germany.toLong())
        idle()
        assertEquals("+49", activity.binding.countryCodeView.tvCode.text)
        // Picking Germany is expected to set the phone field's limit to 11 and remove the sheet.
        assertEquals(11, activity.maxLength())
        assertNull(activity.supportFragmentManager.findFragmentByTag("CountrySelectionBottomSheet"))
    }

    @Test
    fun phoneNumberLengthsFollowTheCountry() {
        val activity = launchLogin("OTP_LOGIN")
        // Before any country is picked, the limit is 17.
        assertEquals(17, activity.maxLength())
        // IN ignores the server's lengths: 10
        activity.onBottomSheetDismissed(india)
        assertEquals(10, activity.maxLength())
        // lengths within 4..17 are taken; outside, or missing, fall back to 17
        activity.onBottomSheetDismissed(us.copy(code2Digit = "GB", maxMobileNumberLength = 12))
        assertEquals(12, activity.maxLength())
        activity.onBottomSheetDismissed(us.copy(code2Digit = "GB", maxMobileNumberLength = 3))
        assertEquals(17, activity.maxLength())
        activity.onBottomSheetDismissed(us.copy(code2Digit = "GB", maxMobileNumberLength = null))
        assertEquals(17, activity.maxLength())
        // non-live and vitok builds without international streamers always take 10
        assertEquals(10, launchLogin("IS_LIVE").maxLength())
        SharedPref.setBoolean(app, "IS_LIVE", false)
        LoginActivity.isVitok = true
        // This vitok launch has IS_LIVE cleared and international streamers off, so it takes the
        // fixed 10.
        assertEquals(10, launchLogin().maxLength())
        // with international streamers they take the country's maximum
        SharedPref.setBoolean(app, "INTERNATIONAL_STREAMERS_ENABLED", true)
        assertEquals(17, launchLogin().maxLength())
    }

    @Test
    fun otpBySmsOpensVerification() {
        val activity = launchLogin("OTP_LOGIN")
        // Ten digits with the terms accepted, so neither the terms check nor the number check
        // stops the tap.
        activity.binding.customerId.setText("9876543210")
        activity.binding.termsCheckbox.isChecked = true
        // a second tap within the click interval is ignored
        activity.binding.loginBtn.performClick()
        activity.binding.loginBtn.performClick()
        idle(1000)
        val intent = activity.nextScreen()
        assertEquals(PhoneVerificationActivity::class.java.name, intent!!.component!!.className)
        // The countryCode extra carries the dialing code without its plus sign, 91 here.
        assertEquals(listOf("9876543210", "USER", "SMS", "91"), intent.extrasOf("mobile", "loginAs", "medium", "countryCode"))
        // Only one intent was queued, so the second tap started no screen.
        assertNull(activity.nextScreen())
    }

    /**
     * With only WHATS_APP_OTP stored, the SMS button is expected to check the terms first, then an
     * empty number, and then to refuse SMS login outright.
     */
    @Test
    fun otpLoginChecksTermsNumberAndSwitch() {
        val activity = launchLogin("WHATS_APP_OTP")
        activity.submit("9876543210", activity.binding.loginBtn, acceptTerms = false)
        assertEquals("Please accept terms and conditions.", lastToast())
        activity.submit("", activity.binding.loginBtn)
        assertEquals(app.getString(R.string.toast_number_required), lastToast())
        activity.submit("9876543210", activity.binding.loginBtn)
        assertEquals("Phone number login is not working", lastToast())
        assertNull(activity.nextScreen())
    }

    @Test
    fun otpByWhatsAppOpensVerification() {
        val activity = launchLogin("WHATS_APP_OTP")
        activity.submit("9876543210", activity.binding.loginBtnWhatsapp)
        // WhatsApp sending is confirmed by a toast, and the verification screen receives medium
        // WHATSAPP.
        assertEquals("Otp sent on whatsApp.", lastToast())
        assertEquals(listOf("USER", "WHATSAPP"), activity.nextScreen()!!.extrasOf("loginAs", "medium"))
    }

    /**
     * With IS_LIVE stored, the OTP button checks the number's format and opens verification for a
     * result; fast login then depends on the result code that comes back.
     */
    @Test
    fun nonLiveValidatesThenVerifiesAndStartsFastLogin() {
        val activity = launchLogin("IS_LIVE")
        // A non-empty number containing a dash is expected to be rejected as invalid.
        activity.submit("98-76", activity.binding.loginBtn)
        assertEquals(app.getString(R.string.toast_invalid_number), lastToast())
        activity.submit("9876543210", activity.binding.loginBtn)
        val forResult = shadowOf(activity).nextStartedActivityForResult
        assertEquals(listOf("9876543210", "USER", "SMS"), forResult.intent.extrasOf("mobile", "loginAs", "medium"))
        // only the verification screen's own result code starts fast login
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null)
        // RESULT_OK alone is expected to leave fast login idle.
        assertFalse(activity.binding.fastLoginProgress.isVisible)
        activity.submit("9876543210", activity.binding.loginBtn)
        val again = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(again.intent, 22012024, null)
        assertTrue(activity.binding.fastLoginProgress.isVisible)
        // Starting fast login also creates the progress dialog, held in loginProgressDialog.
        assertNotNull(activity.loginProgressDialog)
        // no backend here: the failed code request also closes the progress dialog
        waitFor { !activity.binding.fastLoginProgress.isVisible }
        // The latest dialog, which is the fast-login progress, must be closed once the request has
        // failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * In a vitok build, the streamer and agent buttons open the code-medium sheet instead of a
     * screen; the chosen option sets loginAs and medium in the verification intent.
     */
    @Test
    fun streamerAndAgentChooseTheirCodeMedium() {
        LoginActivity.isVitok = true
        val activity = launchLogin("WHATS_APP_OTP")
        activity.submit("9876543210", activity.binding.streamerLoginBtn)
        var sheet = activity.supportFragmentManager.findFragmentByTag("OtpConfirmationSheet") as OtpConfirmationSheet
        var options = sheet.requireView() as LinearLayout
        // Title, SMS and WhatsApp, so index 2 is the WhatsApp button.
        assertEquals(3, options.childCount)
        options.getChildAt(2).performClick()
        idle()
        assertEquals(listOf("9876543210", "STREAMER", "WHATSAPP", "91"), activity.nextScreen()!!.extrasOf("mobile", "loginAs", "medium", "countryCode"))
        // without WhatsApp only SMS is offered
        SharedPref.setBoolean(app, "WHATS_APP_OTP", false)
        val smsOnly = launchLogin()
        smsOnly.submit("9876543210", smsOnly.binding.agentLoginBtn)
        sheet = smsOnly.supportFragmentManager.findFragmentByTag("OtpConfirmationSheet") as OtpConfirmationSheet
        options = sheet.requireView() as LinearLayout
        // Title and SMS only, so index 1 is the SMS button.
        assertEquals(2, options.childCount)
        assertEquals(app.getString(R.string.otp_by_sms), (options.getChildAt(1) as Button).text)
        options.getChildAt(1).performClick()
        idle()
        assertEquals(listOf("AGENT", "SMS"), smsOnly.nextScreen()!!.extrasOf("loginAs", "medium"))
    }

    /**
     * Terms are hidden in vitok builds, so the tap alone is expected to open
     * AgentRegistrationActivity with the number and the code.
     */
    @Test
    fun createAgencyPassesNumberAndCode() {
        LoginActivity.isVitok = true
        val activity = launchLogin("ALLOW_AGENCY_CREATION")
        activity.binding.customerId.setText("9876543210")
        activity.binding.createAgentBtn.performClick()
        val intent = activity.nextScreen()
        assertEquals(AgentRegistrationActivity::class.java.name, intent!!.component!!.className)
        assertEquals(listOf("9876543210", "91"), intent.extrasOf("number", "countryCode"))
    }

    /**
     * Without Play services the phone-number hint request fails; the test expects only a log line
     * starting with Phone Number Hint failed, with the screen still open and the field empty.
     */
    @Test
    fun phoneHintWithoutPlayServicesFailsQuietly() {
        val logged = logged()
        val activity = launchLogin("OTP_LOGIN", "WHATS_APP_OTP")
        waitFor { logged.any { it.startsWith("Phone Number Hint failed") } }
        assertFalse(activity.isFinishing)
        assertEquals("", activity.binding.customerId.text.toString())
    }

    /**
     * Builds the activity directly, without launchLogin, after adding one country; Truecaller is
     * expected to stay hidden, and destroying the screen is expected to empty App.countryList.
     */
    @Test
    fun truecallerStaysHiddenAndDestroyClearsTheScreen() {
        App.countryList.add(india)
        val controller = org.robolectric.Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertFalse(controller.get().binding.trueCallerLoginBtn.isVisible)
        controller.destroy()
        assertTrue(App.countryList.isEmpty())
    }
}
