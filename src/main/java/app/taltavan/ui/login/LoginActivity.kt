/*
 * Drives the login screen: it picks which login routes to show from build-name flags and values
 * stored in SharedPref, then carries each route to a server check or to PhoneVerificationActivity.
 * Phone routes (user SMS or WHATSAPP medium, streamer and agent) pass the number and dialing code
 * to PhoneVerificationActivity. Google and Truecaller routes post a signed payload through
 * apiService. Fast login asks the server for a request id, waits for a matching
 * LoginCodeReceivedEvent on rxBus, then validates the device id with that code; requestId, gcmCode
 * and requestIdLiveData let the code arrive before or after its request id. Each successful server
 * reply ends in loginResponse, which stores the session and restarts at SplashActivity or opens
 * OnboardActivity.
 */
package app.taltavan.ui.login

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import app.taltavan.App
import app.taltavan.BuildConfig
import app.taltavan.R
import app.taltavan.common.utils.Constants.SMS_TYPE
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.OnDelayClickListener
import app.taltavan.common.utils.RxBus
import app.taltavan.common.utils.dialog.LoginProgressDialog
import app.taltavan.common.utils.extensions.isConnected
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.AnalyticsHelper
import app.taltavan.common.utils.helper_functions.TiktokAnalyticsHelper
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.CountryModel
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.IPModel
import app.taltavan.data.model.LoginCodeReceivedEvent
import app.taltavan.data.model.LoginDeviceIdModel
import app.taltavan.data.model.LoginModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.OtpModelV1
import app.taltavan.data.model.RefererRequest
import app.taltavan.databinding.ActivityLoginBinding
import app.taltavan.db.LocalDB
import app.taltavan.service.ApiService
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.service.RetrofitInstance
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.bottomsheet.CountrySelectionBottomSheet
import app.taltavan.ui.bottomsheet.OtpConfirmationSheet
import app.taltavan.ui.home.HomeActivity
import app.taltavan.ui.home.StreamerHomeActivity
import app.taltavan.ui.onboarding.OnboardActivity
import app.taltavan.ui.user.UserRegistrationActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Hilt injects the fields below inside the generated Hilt_LoginActivity base. The binding used
 * everywhere comes from inflateLayout at the end of the class. The bottom-sheet listener interface
 * is how a chosen country comes back, through onBottomSheetDismissed.
 */
@AndroidEntryPoint(BaseActivity::class)
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>(), CountrySelectionBottomSheet.BottomSheetDialogListener {

    companion object {
        @JvmStatic
        var showLiveDiscoverTab = false

        /**
         * isVitok is true when APPLICATION_ID contains any of the five substrings. The same
         * substrings drive isKandy, isOdio, isVlive and isFixy, so each of those implies isVitok.
         * For example, an id containing "kandy" sets both isVitok and isKandy. Most of the
         * visibility logic below branches on isVitok first.
         */
        @JvmStatic
        var isVitok: Boolean = BuildConfig.APPLICATION_ID.run {
            contains("vitok") ||
                    contains("kandy") ||
                    contains("fixy") ||
                    contains("in.odio") ||
                    contains("in.vlive")
        }

        @JvmStatic
        var isKandy: Boolean = BuildConfig.APPLICATION_ID.run {
            contains("kandy")
        }

        @JvmStatic
        var isOdio: Boolean = BuildConfig.APPLICATION_ID.run {
            contains("in.odio")
        }

        @JvmStatic
        var isVlive: Boolean = BuildConfig.APPLICATION_ID.run {
            contains("in.vlive")
        }

        @JvmStatic
        var isFixy: Boolean = BuildConfig.APPLICATION_ID.run {
            contains("fixy")
        }

        @JvmStatic
        var isTaltavan: Boolean = BuildConfig.APPLICATION_ID.run {
            contains("taltavan")
        }

        /**
         * Unlike the flags above, this one matches BuildConfig.BASE_APP_NAME. The match is a
         * case-sensitive substring test, so one build name can hit several entries. When true,
         * showNewAppUI recolours the login button and lines, and manageCheckBoxColorTnC tints the
         * terms checkbox white.
         */
        @JvmStatic
        var isNewUIApp: Boolean =  BuildConfig.BASE_APP_NAME.run {
            contains("myfriend") ||
                    contains("onlinefriend") ||
                    contains("efriend") ||
                    contains("goodfriend") ||
                    contains("talkmate") ||
                    contains("onlinebaat") ||
                    contains("friendconnect") ||
                    contains("jive") ||
                    contains("baatchit") ||
                    contains("chaty") ||
                    contains("mybuddy") ||
                    contains("talkclub") ||
                    contains("dolu") ||
                    contains("kimo") ||
                    contains("dudu")
        }

        /**
         * In this class it only decides the white terms-checkbox tint in manageCheckBoxColorTnC,
         * together with isNewUIApp.
         */
        @JvmStatic
        var loginBgImageUsed : Boolean = BuildConfig.BASE_APP_NAME.run {
            contains("friendclub") || contains("limi")
        }

        /**
         * This and the next three flags each become true when BASE_APP_NAME contains any one of
         * their listed substrings, matched case-sensitively.
         */
        @JvmStatic
        var isKandyApps : Boolean = BuildConfig.BASE_APP_NAME.run {
            contains("vaya") || contains("welo") || contains("divo") || contains("kamet")
                    || contains("toku") || contains("biko") || contains("puki") || contains("dobu") ||contains("rimo")||contains("buck")
        }

        @JvmStatic
        var isFixyApps : Boolean = BuildConfig.BASE_APP_NAME.run {
            contains("miso") || contains("kullu") || contains("zoomi") || contains("liva") || contains("realtalk") ||
                    contains("gupshup") || contains("lovo") ||contains("zari")|| contains("kiva")
        }

        @JvmStatic
        var isOdioApps : Boolean = BuildConfig.BASE_APP_NAME.run {
            contains("kipo") || contains("cimu") || contains("funa") || contains("jopa") ||
                    contains("huna") || contains("fiko") || contains("boro") ||contains("toco")|| contains("lobo")|| contains("nolo")
        }

        @JvmStatic
        var isVliveApps : Boolean = BuildConfig.BASE_APP_NAME.run {
            contains("zala") || contains("vugo") || contains("savi") || contains("vino")
        }

        /**
         * The when branches are tried top to bottom and the first match wins, so a name that fits
         * two lists takes the earlier one. For example, "onlinefriend" also contains "efriend"
         * from the FOUR list, but it resolves to "ONE". A name matching no list gives "DEFAULT".
         */
        @JvmStatic
        var nonLiveUiType : String = when {
            (BuildConfig.BASE_APP_NAME.run {
                contains("friendclub") || contains("onlinefriend")
                        || contains("onlinebaat") || contains("goodfriend")|| contains("talkmate")|| contains("zoomi")|| contains("kamet")
                        || contains("zala")|| contains("zari")|| contains("lobo")|| contains("kipo")
            }) -> "ONE"

            (BuildConfig.BASE_APP_NAME.run {
                contains("myfriend") || contains("friendconnect")|| contains("miso")|| contains("kullu")
                        || contains("liva")|| contains("rimo")|| contains("divo")|| contains("biko")|| contains("vugo")
                        || contains("kiva")|| contains("cimu")
            }) -> "TWO"

            (BuildConfig.BASE_APP_NAME.run {
                contains("chaty") || contains("mybuddy")|| contains("realtalk")|| contains("talkclub")|| contains("dolu")
                        || contains("jive") || contains("dobu") || contains("limi") || contains("gupshup") || contains("savi")
                        || contains("puki") || contains("fiko") || contains("toco") || contains("funa")
            }) -> "THREE"

            (BuildConfig.BASE_APP_NAME.run {
                contains("kimo") || contains("dudu") || contains("vaya") || contains("welo")
                        || contains("buck")|| contains("baatchit") || contains("rilo")|| contains("efriend")|| contains("vino")
                        || contains("boro")|| contains("nolo")|| contains("jopa")
            }) -> "FOUR"

            else -> "DEFAULT"
        }

        /**
         * The constant names are spelled exactly like the strings that nonLiveUiType can hold.
         */
        enum class NonLiveUiType {
            ONE,
            TWO,
            THREE,
            FOUR,
            DEFAULT
        }
    }

    /**
     * Used for the Truecaller, Google and device-id validation calls. Like the other injected
     * fields, it is set only once super.onCreate has run.
     */
    @Inject
    lateinit var apiService: ApiService

    /**
     * This bus carries LoginCodeReceivedEvent, which loginCodeObservers listens for during fast
     * login.
     */
    @Inject
    lateinit var rxBus: RxBus

    /**
     * Its country table refills App.countryList in setCountryCodeFromIP when that list is empty.
     */
    @Inject
    lateinit var localDB: LocalDB

    /**
     * This holds the rxBus subscription. It is replaced in loginCodeObservers and disposed in
     * onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * fetchLoginMethods fills these switches from SharedPref. Vitok builds return from that method
     * before the Google, device and OTP switches are read, so those three keep false there.
     */
    private var isWhatsAppLogin = false
    private var firebaseOtp = false
    private var isGoogleLogin = false
    private var isTrueCallerLogin = false
    private var isDeviceLogin = false
    private var isOTPLogin: Boolean = false
    /**
     * A new dialog is built on each sendGcmCode. It is dismissed when a code is used, when the
     * network call fails, or in onDestroy.
     */
    internal var loginProgressDialog: LoginProgressDialog? = null
    /**
     * This is only ever true on Vitok builds, because fetchLoginMethods ANDs the stored value with
     * isVitok.
     */
    private var internationalStreamerEnabled = false
    /**
     * It holds the stored "IS_LIVE" boolean. When true, the screen shows the reduced layout with
     * only the phone input, and both phone buttons go through startNonLiveFlow.
     */
    var isNotLive = false

    /**
     * This is the id returned by sendGcmCode. It stays empty while that request is pending or
     * after it fails, and an incoming code is accepted only if its requestId equals this one.
     */
    var requestId: String = ""
    /**
     * This is the code last accepted from the bus. initiateFastLogin sends a new code request only
     * while this or requestId is empty.
     */
    var gcmCode: String = ""
    /**
     * It mirrors requestId so that a code event arriving before the request id can wait for it.
     * sendGcmCode resets it to "" before each request.
     */
    private val requestIdLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * These defaults apply until a country is picked from the IP details or from the bottom sheet.
     * The 17/4 lengths match the fallback range used in setPhoneNumberLength.
     */
    private var selectedCountryCode = "+91"
    private var maxMobileNumberLength = 17
    private var minMobileNumberLength = 4
    private var selectedCountryCode2Digit = "IN"

    // Initialize the request object
    val request: GetPhoneNumberHintIntentRequest =
        GetPhoneNumberHintIntentRequest.builder().build()

    /**
     * The launcher is registered as a field initializer because Activity Result launchers must be
     * registered before the activity reaches STARTED. It turns the picked hint into local digits.
     * With equal min and max lengths (India, 10/10), "+919876543210" keeps its last 10 characters,
     * "9876543210". Otherwise the number is checked against the selected region and its national
     * part is written to the field.
     */
    private val phoneNumberHintIntentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()){ result ->
            if (result.resultCode == android.app.Activity.RESULT_OK && result.data != null) {
                // Reading the number from the result can throw. Any failure in this block is only
                // logged, and the field is left as it was.
                try {
                    val identity = Identity.getSignInClient(this@LoginActivity)
                    val phoneNumberFromIntent = identity.getPhoneNumberFromIntent(result.data!!)
                    if (maxMobileNumberLength == minMobileNumberLength) {
                        // takeLast drops a leading country prefix by keeping only the trailing
                        // characters. A string shorter than the length is kept whole.
                        val filteredPhoneNumber = phoneNumberFromIntent.takeLast(minMobileNumberLength)
                        Timber.d("PHONE_NUMBER: filteredPhoneNumber: $filteredPhoneNumber")
                        binding.customerId.setText(filteredPhoneNumber)
                    } else {
                        val validatingPhoneNumber = validatePhoneNumber(phoneNumberFromIntent, selectedCountryCode2Digit)
                        if (validatingPhoneNumber) {
                            // The number is parsed a second time to read nationalNumber. That
                            // value is a Long, so it has no country code and no leading zero.
                            val formattedPhoneNumber = phoneNumberUtil.parse(phoneNumberFromIntent, selectedCountryCode2Digit).nationalNumber.toString()
                            binding.customerId.setText(formattedPhoneNumber)
                        } else {
                            // The field is left empty or unchanged when the hint does not form a
                            // valid number for the selected region.
                            toast(this, "Autofill not working, Please enter your number manually.")
                        }
                    }
                } catch (e: Exception) {
                    Timber.d("Phone Number Hint failed to launch:: ${e.message}")
                }
            }
        }

    /**
     * The client is built in loginInfo. It provides the sign-in intent and is signed out after
     * every Google server reply, so the next attempt starts with no cached account.
     */
    var gsc: GoogleSignInClient? = null

    /**
     * getSignedInAccountFromIntent wraps the result in a Task, and getResult throws ApiException
     * on failure or cancel. The account itself is then read through getLastSignedInAccount rather
     * than from the task result.
     */
    private val gsoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        try {
            task.getResult(ApiException::class.java)
            val mGoogleSignInAccount = GoogleSignIn.getLastSignedInAccount(this)
            val refererRequest = RefererRequest.getAttributionModelFromJson(this)
            if (mGoogleSignInAccount != null) {
                Timber.e("account idToken present: ${mGoogleSignInAccount.idToken != null}")
                Timber.e("account ${mGoogleSignInAccount.email}")
                Timber.e("account ${mGoogleSignInAccount.id}")
                val loginModel = LoginModel()
                // The ID token is present because the options request one. If it is missing, an
                // empty payload is sent and the server decides.
                loginModel.payload = mGoogleSignInAccount.idToken ?: ""
                loginModel.gcmId = FirebaseNotificationService.getToken(this)
                loginModel.refererRequest = refererRequest
                // initiateLoginWithGoogleFlow reads the attribution model again and overwrites
                // this value.
                initiateLoginWithGoogleFlow(loginModel)
            }
        } catch (e: ApiException) {
            // The click handler disabled the button and showed progress. Every failure path here
            // has to undo that, or the button stays dead.
            binding.googleLoginBtn.isEnabled = true
            binding.googleLoginProgress.visibility = View.GONE
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Timber.e(e)
            // A user cancel returns silently, with the button already restored and no toast.
            if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                return@registerForActivityResult;
            }
            // Other failures show the readable name of the status code.
            Toast.makeText(
                applicationContext,
                CommonStatusCodes.getStatusCodeString(e.statusCode),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            // Non-API failures, such as a null account result, restore the button without any
            // message.
            binding.googleLoginBtn.isEnabled = true
            binding.googleLoginProgress.visibility = View.GONE
        }
    }

    /**
     * This launcher is used only from goToLoginScreenForUser when usingLauncher is false, the
     * non-live path. A result code equal to 22012024 starts fast login, and any other code is
     * ignored.
     */
    private val loginOtpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 22012024) {
            initiateFastLogin()
        }
    }

    /**
     * The order matters. Injected fields and binding are used only after super.onCreate. isNotLive
     * is read before every step that checks it. fetchLoginMethods can override the country-picker
     * visibility that onClicks sets. manageLoginFlow runs after loginFlow so that its Vitok hiding
     * wins. The bus subscription is made last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isNotLive = SharedPref.getBoolean(this, "IS_LIVE")
        handleAgencyCreationButton()
        // The coroutine fills in the country row and lengths when it reaches them, so it may
        // finish after the steps below.
        setCountryCodeFromIP()
        onClicks()
        manageCheckBoxColorTnC()
        fetchLoginMethods()
        // The token is fetched early so that the Google, Truecaller and fast-login calls can read
        // it with getToken later.
        FirebaseNotificationService.fetchFCMToken(this)
        showNewAppUI()
        loginInfo()
        loginFlow()
        manageLoginFlow()
        loginCodeObservers()
    }

    /**
     * The button shows only when the stored switch is on and the build is Vitok.
     */
    private fun handleAgencyCreationButton() {
        val allowAgencyCreation = SharedPref.getBoolean(this, "ALLOW_AGENCY_CREATION", false)
        binding.createAgentBtn.visibility = if(allowAgencyCreation && isVitok) View.VISIBLE else View.GONE
    }

    /**
     * Getting the hint is asynchronous. On success the returned PendingIntent is wrapped in an
     * IntentSenderRequest and passed to phoneNumberHintIntentResultLauncher. Failures at either
     * stage are only logged, and the user types the number by hand.
     */
    private fun requestPhoneNumberHint() {
        // Get the SignInClient
        val identity = Identity.getSignInClient(this)
        identity.getPhoneNumberHintIntent(request)
            .addOnSuccessListener { result ->
                try {
                    // Launch the PendingIntent using the launcher
                    val intentSenderRequest = IntentSenderRequest.Builder(result).build()
                    phoneNumberHintIntentResultLauncher.launch(intentSenderRequest)
                } catch (e: Exception) {
                    Timber.d("Launching the PendingIntent failed")
                }
            }
            .addOnFailureListener { exception ->
                Timber.d("Phone Number Hint failed : ${exception.message}")
            }
    }

    /**
     * The instance is created on the first validation or hint result, not when the activity
     * starts.
     */
    private val phoneNumberUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.getInstance()
    }
    /**
     * Validates a phone number based on the given country code.
     *
     * @param phoneNumberString The phone number string to be validated.
     * @param countryCode2Digit The ISO 3166-1 alpha-2 country code of the phone number.
     * @return `true` if the phone number is valid, `false` otherwise.
     */
    private fun validatePhoneNumber(phoneNumberString: String, countryCode2Digit: String): Boolean {
        // It starts false, so a parse exception also reports "invalid". For example, "12345" with
        // region "IN" parses but fails isValidNumber, and "abc" throws and is caught.
        var isValid = false
        try {
            // Parse the phone number string with the specified country code
            val phoneNumber = phoneNumberUtil.parse(phoneNumberString, countryCode2Digit.uppercase(Locale.ROOT))

            // Check if the phone number is valid
            isValid = phoneNumberUtil.isValidNumber(phoneNumber)
        } catch (e: Exception) {
            // Handle parsing exception
            Timber.e(e, "NumberParseException occurred while validating phone number: $phoneNumberString")
        }
        return isValid
    }

    /**
     * The coroutine runs on lifecycleScope, so it stops if the activity is destroyed.
     * App.countryList is filled from the database only when it is empty, and only replaced when
     * the database has rows. The country code saved in IP_DETAILS then chooses the dialing code,
     * region, lengths and flag shown in the country row.
     */
    private fun setCountryCodeFromIP() {
        lifecycleScope.launch {
            try {
                if (App.countryList.isEmpty()) {
                    val countryListFromDb = localDB.countryDao().allCountry()
                    if (countryListFromDb.isNotEmpty()) {
                        App.countryList.clear()
                        App.countryList.addAll(countryListFromDb)
                    }
                }
                val iPDetails = SharedPref.getString(this@LoginActivity, "IP_DETAILS")
                // Gson returns null for a null or empty string, and that case returns early and
                // keeps the "+91"/"IN" defaults. Malformed JSON throws and is caught below.
                val ipModel = Gson().fromJson(iPDetails, IPModel::class.java) ?: return@launch
                val countryCode = ipModel.countryCode
                // The code2Digit match ignores case, so "in" matches "IN". A code missing from the
                // list keeps the defaults.
                val countryCodeModel = App.countryList.find { it.code2Digit.equals(countryCode, true) } ?: return@launch
                val countryView = binding.countryCodeView
                countryView.tvCode.text = countryCodeModel.dialingCode
                selectedCountryCode = countryCodeModel.dialingCode
                selectedCountryCode2Digit = countryCodeModel.code2Digit
                // This must follow the assignment of selectedCountryCode2Digit, because
                // setPhoneNumberLength tests it for "IN".
                setPhoneNumberLength(countryCodeModel.maxMobileNumberLength, countryCodeModel.minMobileNumberLength)

                // Both listener methods return false, which lets Glide carry on with its own
                // handling: it sets the image on success and applies its error handling on
                // failure.
                Glide.with(this@LoginActivity)
                    .load(countryCodeModel.flagUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .into(countryView.ivFlag)
            } catch (ex: Exception) {
                // Any failure in the lookup, including database or JSON errors, is only logged and
                // leaves the defaults in place.
                Timber.e(ex)
            }
        }
    }


    private fun onClicks() {
        // The picker row is hidden for non-live and Vitok layouts. fetchLoginMethods may set this
        // visibility again afterwards.
        binding.countryCodeView.root.isVisible = !isNotLive && !isVitok
        binding.countryCodeView.root.setOnClickListener {
            openCountrySelectionBottomSheet()
        }
    }

    /**
     * Setting the listener makes the chosen CountryModel come back through onBottomSheetDismissed.
     * Errors from show, such as committing after the state is saved, are logged.
     */
    private fun openCountrySelectionBottomSheet() {
        try {
            val bottomSheet = CountrySelectionBottomSheet.newInstance()
            bottomSheet.setListener(this@LoginActivity)
            bottomSheet.show(supportFragmentManager, "CountrySelectionBottomSheet")
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private fun manageCheckBoxColorTnC() {
        // White is used when the build's layout puts the checkbox on a dark or image background.
        // Otherwise it is colorPrimaryDark.
        val colorRes = if (isNewUIApp || loginBgImageUsed) R.color.white else R.color.colorPrimaryDark
        binding.termsCheckbox.buttonTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, colorRes))
    }

    /**
     * Incoming codes are matched to the fast-login request. The device id is read once, when the
     * subscription starts. The old subscription is disposed first so that a second call does not
     * handle each code twice. Events are observed on the main thread because the handler touches
     * views and LiveData.
     */
    private fun loginCodeObservers() {
        val deviceId = Helper.getDeviceId(this@LoginActivity)
        disposable?.dispose()
        disposable =
            rxBus.toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    if (event is LoginCodeReceivedEvent) {
                        // A known requestId means the request id already arrived, so the code is
                        // used straight away if it belongs to that request.
                        if (requestId.isNotEmpty()) {
                            Timber.e("requestId %s", requestId)
                            // The code is ignored when the ids differ or the code is empty. For
                            // example, with requestId "r1", an event carrying "r2" does nothing.
                            requestId.takeIf { it == event.requestId && event.gcmCode.isNotEmpty() }
                                ?.let {
                                    // Holding the code stops initiateFastLogin from asking for a
                                    // new one while this login is in flight.
                                    gcmCode = event.gcmCode
                                    initiateLoginWithDeviceIdv1(deviceId, requestId, event.gcmCode)
                                    loginProgressDialog?.dismiss()
                                }
                        } else {
                            // Reaching here means sendGcmCode has cleared requestId and its reply
                            // has not landed yet, so the code is parked until the LiveData
                            // publishes an id.
                            Timber.e("requestId empty")
                            // Waits for the request id of the pending fast login before using the code
                            requestIdLiveData.observe(this,  { requestId ->
                                if (requestId.isNotEmpty()) {
                                    Timber.e("LOGIN_CODE: requestId = $requestId")
                                    // In this path the event's own requestId is not compared and
                                    // the gcmCode field is not set. The first non-empty id
                                    // published is paired with this code. For example, sendGcmCode
                                    // sets "" (skipped), then "r1", and the login runs with "r1".
                                    initiateLoginWithDeviceIdv1(deviceId, requestId, event.gcmCode)
                                    loginProgressDialog?.dismiss()
                                    // Removes every observer once a request id arrives; the empty
                                    // value of a request still in flight is skipped. A later
                                    // requestId then cannot send this same code again, and each
                                    // new code event adds its own observer.
                                    requestIdLiveData.removeObservers(this)
                                }
                            })
                        }
                    }
                }, {
                    // In RxJava an error ends the subscription, so later codes are not seen until
                    // loginCodeObservers runs again.
                    Timber.e(it)
                })
    }

    /**
     * There are three layouts. Vitok returns early after setting the picker and hint. Non-live
     * shows only the phone input. Everything else reads the Google, device and OTP switches and
     * shows the matching buttons.
     */
    private fun fetchLoginMethods() {
        firebaseOtp = SharedPref.getBoolean(this, "FIREBASE_OTP")
        isWhatsAppLogin = SharedPref.getBoolean(
            this,
            "WHATS_APP_OTP"
        )
        // This must be set before setPhoneNumberLengthFilter below, which reads it to choose the
        // length.
        internationalStreamerEnabled = SharedPref.getBoolean(
            this,
            "INTERNATIONAL_STREAMERS_ENABLED"
        ) && isVitok
        setPhoneNumberLengthFilter()

        // On Vitok the Google, device and OTP switches are never read, so they stay false.
        if (isVitok) {
            binding.countryCodeView.root.isVisible = internationalStreamerEnabled
            showHint()
            return
        }

        // Non-live shows only the phone input, and fast login and Truecaller are hidden whatever
        // is stored.
        if (isNotLive) {
            binding.countryCodeView.root.isVisible = false
            binding.inputParent.isVisible = true
            binding.fastLoginBtn.isVisible = false
            binding.trueCallerLoginBtn.isVisible = false
            binding.lineView.isVisible = false
            return
        }
        isGoogleLogin = SharedPref.getBoolean(this, "GOOGLE_LOGIN") && !isVitok
        isDeviceLogin = SharedPref.getBoolean(
            this,
            "DEVICE_LOGIN"
        ) && !isVitok
        isOTPLogin = SharedPref.getBoolean(
            this,
            "OTP_LOGIN"
        ) && !isVitok

        // This is the same as firebaseOtp && !isVitok && !isNotLive. Since both of the last two
        // are false on this path, it follows firebaseOtp alone.
        binding.ccpPhone.isVisible = !(!firebaseOtp || isVitok || isNotLive)
        showHint()
        // With neither phone route enabled, the number field and its buttons are hidden.
        if (!isOTPLogin && !isWhatsAppLogin) {
            binding.lineView.isVisible = false
            binding.inputParent.isVisible = false
            binding.userLoginButtons.isVisible = false

        } else {
            // Both phone routes enabled shows the SMS and WhatsApp buttons side by side.
            if(isOTPLogin && isWhatsAppLogin) {
                binding.loginBtn.isVisible = true
                binding.loginBtnWhatsapp.isVisible = true
            } else {

                if(isOTPLogin) {
                    binding.userLoginButtons.isVisible = true
                    binding.loginBtn.isVisible = true
                    binding.loginBtnWhatsapp.isVisible = false
                } else if(isWhatsAppLogin) {
                    binding.userLoginButtons.isVisible = true
                    binding.loginBtn.isVisible = false
                    binding.loginBtnWhatsapp.isVisible = true
                } else {
                    binding.userLoginButtons.isVisible = false
                }
            }
        }
        // The separator line is hidden when none of the button routes below is offered.
        binding.googleLoginBtn.isVisible = isGoogleLogin
        if (!isDeviceLogin)
            binding.fastLoginBtn.isVisible = false
        if (!isTrueCallerLogin)
            binding.trueCallerLoginBtn.isVisible = false
        if (!isGoogleLogin && !isDeviceLogin && !isTrueCallerLogin)
            binding.lineView.isVisible = false
        // && binds tighter than ||, so this reads isVitok || ((isWhatsAppLogin || isOTPLogin) &&
        // !isNotLive). On this path it reduces to "either phone route is on".
        if (isVitok || (isWhatsAppLogin || isOTPLogin) && !isNotLive) {
            requestPhoneNumberHint()
        }
    }

    /**
     * mobile_hint is shown only on Vitok builds with both firebaseOtp and international streamers
     * off. For example, Vitok with firebaseOtp true shows phone_number.
     */
    private fun showHint() {
        if (firebaseOtp || internationalStreamerEnabled || !isVitok)
            binding.phoneHint.hint = getString(R.string.phone_number)
        else
            binding.phoneHint.hint = getString(R.string.mobile_hint)
    }

    /**
     * isNotLive is tested first, so a non-live Vitok build gets the user buttons. On Vitok this
     * hides loginParent and the terms checkbox, which also leaves the streamer and agent buttons
     * without that check.
     */
    private fun manageLoginFlow() {
        if (isNotLive) {
            binding.userLoginButtons.isVisible = true
            binding.vitokLoginParent.isVisible = false
        } else if (isVitok) {
            binding.userLoginButtons.isVisible = false
            binding.vitokLoginParent.isVisible = true
            binding.loginParent.isVisible = false
            binding.termsCheckbox.isVisible = false
        }
    }

    /**
     * Non-Vitok builds show loginParent here. For Vitok it stays as laid out until manageLoginFlow
     * hides it.
     */
    private fun loginFlow() {
        loginWithTrueCaller()
        if (!isVitok)
            binding.loginParent.isVisible = true
    }

    /**
     * The SDK is set up only when both isTrueCallerLogin and isNotLive are true. The click handler
     * and onActivityResult call TruecallerSDK.getInstance(), which relies on init having run here.
     * The builder receives its options as raw integers.
     */
    private fun loginWithTrueCaller() {
        if (isTrueCallerLogin && isNotLive) {
            val callback = object : ITrueCallback {
                // On success, the profile's signature fields are sent to the server through
                // initiateLoginFlow.
                override fun onSuccessProfileShared(trueProfile: TrueProfile) {
                    val loginModel = LoginModel()
                    val refererRequest = RefererRequest.getAttributionModelFromJson(this@LoginActivity)
                    val gcmId: String = FirebaseNotificationService.getToken(this@LoginActivity)
                    loginModel.algorithm = trueProfile.signatureAlgorithm
                    loginModel.payload = trueProfile.payload
                    loginModel.signature = trueProfile.signature
                    loginModel.gcmId = gcmId
                    loginModel.refererRequest = refererRequest
                    initiateLoginFlow(loginModel)
                }

                override fun onFailureProfileShared(trueError: TrueError) {
                    Timber.e("onFailureProfileShared " + trueError.errorType)
                    toast(
                        this@LoginActivity,
                        getString(R.string.toast_verify_error)
                    )
                }

                // When verification is required, the error is only logged, and no other login step
                // follows.
                override fun onVerificationRequired(trueError: TrueError?) {
                    Timber.e("onVerificationRequired " + trueError?.errorType)
                }
            }
            // The URLs come from SharedPref, and "" is passed when a key is missing.
            val trueScope = TruecallerSdkScope.Builder(this, callback)
                .consentMode(128)
                .buttonColor(Color.RED)
                .buttonTextColor(Color.WHITE)
                .loginTextPrefix(0)
                .loginTextSuffix(0)
                .ctaTextPrefix(0)
                .buttonShapeOptions(1024)
                .privacyPolicyUrl(SharedPref.getString(this, "PRIVACY_POLICY") ?: "")
                .termsOfServiceUrl(SharedPref.getString(this, "TERMS_AND_CONDITIONS") ?: "")
                .footerType(64)
                .consentTitleOption(0)
                .sdkOptions(16)
                .build()

            TruecallerSDK.init(trueScope)

            // The button follows the SDK's isUsable, so it is hidden where the SDK cannot run.
            binding.trueCallerLoginBtn.isVisible = TruecallerSDK.getInstance().isUsable
        }
    }

    /**
     * All click handlers are wired here and the Google client is built. The user and fast-login
     * handlers, plus the Google handler, first require the terms checkbox. Both phone buttons
     * branch on isNotLive: non-live goes through startNonLiveFlow, and live checks only that the
     * field is not empty.
     */
    private fun loginInfo() {

        binding.loginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                if (!binding.termsCheckbox.isChecked) {
                    toast(this@LoginActivity, "Please accept terms and conditions.")
                    return
                }
                if (isConnected(this@LoginActivity)) {

                    if(isNotLive) {
                        startNonLiveFlow()
                    } else {
                        // An EditText's text is not null, so the !! here does not throw.
                        val customerId = binding.customerId.text!!.toString()
                        if (TextUtils.isEmpty(customerId)) {
                            Toast.makeText(
                                this@LoginActivity,
                                "" + getString(R.string.toast_number_required),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Helper.hideSoftKeyboard(this@LoginActivity)
                            // After the keyboard is hidden, navigation waits 300 ms. isOTPLogin is
                            // read when the delay ends, not at the tap.
                            Handler(Looper.myLooper()!!).postDelayed(
                                {
                                    if (isOTPLogin)
                                        // Passing true opens PhoneVerificationActivity with plain
                                        // startActivity, so no result comes back.
                                        goToLoginScreenForUser(customerId, SMS_TYPE.SMS, true)
                                    else
                                        toast(this@LoginActivity, "Phone number login is not working")
                                },
                                300
                            )
                        }
                    }
                } else {
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.not_connected),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        })

        // This handler mirrors the SMS one but checks isWhatsAppLogin and sends the WHATSAPP
        // medium.
        binding.loginBtnWhatsapp.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View?) {
                if (!binding.termsCheckbox.isChecked) {
                    toast(this@LoginActivity, "Please accept terms and conditions.")
                    return
                }
                if (isConnected(this@LoginActivity)) {
                    if(isNotLive) {
                        startNonLiveFlow()
                    } else {
                        val customerId = binding.customerId.text!!.toString()
                        if (TextUtils.isEmpty(customerId)) {
                            Toast.makeText(
                                this@LoginActivity,
                                "" + getString(R.string.toast_number_required),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Helper.hideSoftKeyboard(this@LoginActivity)
                            Handler(Looper.myLooper()!!).postDelayed(
                                {
                                    if (isWhatsAppLogin)
                                        goToLoginScreenForUser(
                                            customerId,
                                            SMS_TYPE.WHATSAPP,
                                            true
                                        )
                                    else
                                        toast(this@LoginActivity, "whatsapp login is not working")
                                },
                                300
                            )
                        }
                    }
                } else {
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.not_connected),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

        })
        binding.fastLoginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                if (!binding.termsCheckbox.isChecked) {
                    toast(this@LoginActivity, "Please accept terms and conditions.")
                    return
                }
                // Fast login is also started from loginOtpLauncher when the verification screen
                // returns result code 22012024.
                initiateFastLogin()
            }
        })

        binding.trueCallerLoginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View) {
                if (!binding.termsCheckbox.isChecked) {
                    toast(this@LoginActivity, "Please accept terms and conditions.")
                    return
                }
                // getUserProfile opens the SDK flow. Its result reaches the callback in
                // loginWithTrueCaller through onActivityResult below.
                if (TruecallerSDK.getInstance().isUsable) {
                    try {
                        TruecallerSDK.getInstance().getUserProfile(this@LoginActivity)
                    } catch (ex: Exception) {
                        toast(this@LoginActivity, ex.message ?: "")
                    }
                }
            }
        })
        // The web client id lets the account carry an ID token, which gsoLauncher sends as the
        // payload.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestIdToken(getString(R.string.default_web_client_id))
            .build()
        gsc = GoogleSignIn.getClient(this, gso)
        // Instead of a delay listener, double taps are blocked by disabling the button until
        // gsoLauncher or the server reply enables it again.
        binding.googleLoginBtn.setOnClickListener{
            if (!binding.termsCheckbox.isChecked) {
                toast(this, "Please accept terms and conditions.")
                return@setOnClickListener
            }
                try {
                    binding.googleLoginBtn.isEnabled = false
                    binding.googleLoginProgress.visibility = View.VISIBLE
                    gsoLauncher.launch(gsc?.signInIntent)

                } catch (ex: Exception) {
                    // Restores the button when launching the intent throws.
                    binding.googleLoginBtn.isEnabled = true
                    binding.googleLoginProgress.visibility = View.GONE
                    Timber.e(ex)
                    toast(this, getString(R.string.error_unknown))
            }
        }

        // The role string chosen by each button reaches PhoneVerificationActivity as "loginAs".
        binding.streamerLoginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View?) {
                vitokLogin("STREAMER")
            }

        })
        binding.agentLoginBtn.setOnClickListener(object : OnDelayClickListener() {
            override fun onSingleClick(v: View?) {
                vitokLogin("AGENT")
            }

        })

        // The raw field text is passed on, possibly empty. The dialing code loses its "+", so
        // "+91" becomes "91".
        binding.createAgentBtn.setOnClickListener {
            val mobile = binding.customerId.text.toString()
            val intent = Intent(this@LoginActivity, AgentRegistrationActivity::class.java)
            intent.putExtra("number", mobile)
            intent.putExtra("countryCode",  selectedCountryCode.replace("+", ""))
            startActivity(intent)
        }
    }

    /**
     * The button is locked and progress shown first. A code request is sent only if either the
     * code or the request id is missing, and when both are held no request is sent.
     */
    private fun initiateFastLogin() {
        binding.fastLoginProgress.visibility = View.VISIBLE
        binding.fastLoginBtn.isClickable = false
        if (gcmCode.isEmpty() || requestId.isEmpty()) {
            sendGcmCode()
        }
    }

    /**
     * This is stricter than the live path. It rejects empty, numbers Helper.isValidPhoneNumber
     * refuses, and anything longer than 10 characters, so "98765432101" fails. Passing false sends
     * the verification screen through loginOtpLauncher so that its result can start fast login.
     */
    private fun startNonLiveFlow(){
        val customerId = binding.customerId.text!!.toString()
        if (TextUtils.isEmpty(customerId)) {
            Toast.makeText(
                this@LoginActivity,
                "" + getString(R.string.toast_number_required),
                Toast.LENGTH_SHORT
            ).show()
        } else if (!Helper.isValidPhoneNumber(customerId)) {
            Toast.makeText(
                this@LoginActivity,
                "" + getString(R.string.toast_invalid_number),
                Toast.LENGTH_SHORT
            ).show()
        } else if (customerId.length > 10) {
            Toast.makeText(
                this@LoginActivity,
                "" + getString(R.string.toast_invalid_number),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Helper.hideSoftKeyboard(this@LoginActivity)
            Handler(Looper.myLooper()!!).postDelayed(
                {
                    try {
                        goToLoginScreenForUser(customerId, SMS_TYPE.SMS, false)
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                },
                300
            )
        }
    }

    /**
     * The extras are mobile, loginAs "USER", the medium's enum name and the dialing code without
     * "+". usingLauncher true uses startActivity, and false uses loginOtpLauncher so a result can
     * come back.
     */
    private fun goToLoginScreenForUser(mobile: String, medium: SMS_TYPE, usingLauncher: Boolean) {
        if (medium == SMS_TYPE.WHATSAPP) {
            // The toast appears as soon as the screen is opened.
            toast(this, "Otp sent on whatsApp.")
        }
        val bundle = Bundle()
        bundle.putString("mobile", mobile)
        bundle.putString("loginAs", "USER")
        bundle.putString("medium", medium.name)
        bundle.putString("countryCode", selectedCountryCode.replace("+", ""))
        val intent = Intent(this@LoginActivity, PhoneVerificationActivity::class.java)
        intent.putExtras(bundle)
        if(usingLauncher) {
            startActivity(intent)
        } else {
            try {
                loginOtpLauncher.launch(intent)
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    /**
     * optedAs is "STREAMER" or "AGENT". After the connectivity and empty checks,
     * OtpConfirmationSheet receives the WhatsApp switch and region. The medium it reports is
     * forwarded to goToLoginScreenForStreamer.
     */
    private fun vitokLogin(optedAs: String) {
        if (isConnected(this@LoginActivity)) {
            val customerId = binding.customerId.text!!.toString()
            if (TextUtils.isEmpty(customerId)) {
                Toast.makeText(
                    this@LoginActivity,
                    "" + getString(R.string.toast_number_required),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Helper.hideSoftKeyboard(this@LoginActivity)
                Handler(Looper.myLooper()!!).postDelayed(
                    {
                        try {
                            val sheet = OtpConfirmationSheet(isWhatsAppLogin, selectedCountryCode2Digit) { medium ->
                                goToLoginScreenForStreamer(customerId, optedAs, medium)
                            }
                            sheet.isCancelable = true
                            if(!sheet.isAdded && !sheet.isVisible)
                                // The sheet is shown after a 300 ms delay. Any error while
                                // building or showing it is logged.
                                sheet.show(this.supportFragmentManager, "OtpConfirmationSheet")
                        } catch (ex: Exception) {
                            Timber.e(ex)
                        }
                    },
                    300
                )
            }
        } else {
            Toast.makeText(
                this@LoginActivity,
                getString(R.string.not_connected),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }


    /**
     * It is internal so that code outside this class in the module can open the screen with its
     * own role. It sends the same extras as the user path and always uses startActivity.
     */
    internal fun goToLoginScreenForStreamer(
        mobile: String,
        loginAs: String,
        medium: SMS_TYPE
    ) {
        val bundle = Bundle()
        bundle.putString("mobile", mobile)
        bundle.putString("loginAs", loginAs)
        bundle.putString("medium", medium.name)
        bundle.putString("countryCode", selectedCountryCode.replace("+",""))

        val intent = Intent(this@LoginActivity, PhoneVerificationActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * super must stay first so that the Activity Result launchers registered above still get their
     * results. Only request code 100 is forwarded to the Truecaller SDK.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            TruecallerSDK.getInstance().onActivityResultObtained(
                this,
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * Retrofit runs these callbacks on the main thread, so views and toasts can be touched
     * directly. A 403 signs out through Helper.signOut, and other errors show the parsed reason.
     * Any exception thrown inside loginResponse is swallowed.
     */
    private fun initiateLoginFlow(loginModel: LoginModel) {
        apiService.validateWithTrueCaller(loginModel).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                Timber.d("onResponse: %s", response.raw())
                if (response.isSuccessful) {
                    response.body()?.let {
                        try {
                            loginResponse(response)
                        } catch (e: Exception) {
                        }
                    }
                } else if (response.code() == 403) {
                    Helper.signOut(this@LoginActivity, LoginActivity::class.java)
                } else {
                    val apiError = ErrorHandler.parseError(response)
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.toast_error_message) + ": " + apiError.reason,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                Helper.noNetworkToast(this@LoginActivity, t)
            }
        })
    }


    /**
     * Progress is shown again and the button disabled for the server round trip. The reply signs
     * out the Google client whatever the outcome, while a network failure only restores the
     * button.
     */
    private fun initiateLoginWithGoogleFlow(loginModel: LoginModel) {
        binding.googleLoginProgress.visibility = View.VISIBLE
        binding.googleLoginBtn.isEnabled = false
        loginModel.refererRequest = RefererRequest.getAttributionModelFromJson(this@LoginActivity)
        Timber.e("GoogleLoginModel $loginModel")
        apiService.validateWithGoogle(loginModel).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                Timber.e("onResponse: %s", response.raw())
                signOutGsc()
                binding.googleLoginProgress.visibility = View.GONE
                binding.googleLoginBtn.isEnabled = true
                if (response.isSuccessful) {
                    response.body()?.let {
                        try {
                            loginResponse(response)
                        } catch (e: Exception) {
                        }
                    }
                } else if (response.code() == 403) {
                    Helper.signOut(this@LoginActivity, LoginActivity::class.java)
                } else {
                    val apiError = ErrorHandler.parseError(response)
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.toast_error_message) + ": " + apiError.reason,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                binding.googleLoginProgress.visibility = View.GONE
                binding.googleLoginBtn.isEnabled = true
                Helper.noNetworkToast(this@LoginActivity, t)
            }
        })
    }

    /**
     * Sign-out is asynchronous, and only its completion is logged.
     */
    private fun signOutGsc() {
        gsc?.signOut()?.addOnCompleteListener {
            Timber.e("Sign out successfully")
        }
    }

    /**
     * The device id is sent with empty code and request id. loginResponse is called with
     * withDevice true, so an empty profile still goes to the splash screen.
     */
    private fun initiateLoginWithDeviceId(deviceId: String) {
        val gcmId: String = FirebaseNotificationService.getToken(this)
        val refererRequest = RefererRequest.getAttributionModelFromJson(this@LoginActivity)
        val deviceIdModel = LoginDeviceIdModel(deviceId, gcmId, "", "", refererRequest)
        Timber.e("deviceIdModel $deviceIdModel")
        apiService.validateWithDeviceId(deviceIdModel).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                Timber.d("onResponse: %s", response.raw())
                if (response.isSuccessful) {
                    response.body()?.let {
                        try {
                            loginResponse(response, true)
                        } catch (e: Exception) {
                        }
                    }
                } else if (response.code() == 403) {
                        Helper.signOut(this@LoginActivity, LoginActivity::class.java)
                } else {
                    val apiError = ErrorHandler.parseError(response)
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.toast_error_message) + ": " + apiError.reason,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                Helper.noNetworkToast(this@LoginActivity, t)
            }
        })
    }

    /**
     * requestId and the LiveData are reset before the call. A code that arrives while the call is
     * pending then waits in the LiveData path instead of matching a stale id. If the token is
     * empty, one refetch is asked for and then read again at once.
     */
    private fun sendGcmCode() {
        requestId = ""
        requestIdLiveData.value = ""
        loginProgressDialog = LoginProgressDialog(this@LoginActivity)
        lifecycleScope.launch {
            loginProgressDialog?.showProgressFastLogin()
        }

        var token = FirebaseNotificationService.getToken(this@LoginActivity)
        if (token.isEmpty()) {
            FirebaseNotificationService.fetchFCMToken(this@LoginActivity)
            token = FirebaseNotificationService.getToken(this@LoginActivity)
        }
        RetrofitInstance.getLoginService(this).sendGcmCode(token).enqueue(object : Callback<OtpModelV1> {
            override fun onResponse(call: Call<OtpModelV1>, response: Response<OtpModelV1>) {
                Timber.e("onResponse: %s", response.raw())
                if (response.isSuccessful) {
                    response.body()?.let {
                        // The field is set before the LiveData so that later bus events take the
                        // direct requestId branch.
                        requestId = it.requestId
                        Timber.e("LOGIN_CODE: b  requestId = $requestId")
                        Timber.i("onResponse: %s", requestId)
                        // Publishing here wakes any observer parked by loginCodeObservers.
                        // setValue needs the main thread, which Retrofit's callback provides.
                        requestIdLiveData.value = requestId
                        binding.fastLoginProgress.visibility = View.GONE
                        binding.fastLoginBtn.isClickable = true
                    }
                } else {
                    // A server rejection clears both ids, shows the parsed reason and closes the
                    // login screen.
                    try {
                        requestId = ""
                        gcmCode = ""
                        binding.fastLoginProgress.visibility = View.VISIBLE
                        binding.fastLoginBtn.isClickable = true
                        val apiError = ErrorHandler.parseError(response)
                        Toast.makeText(
                            this@LoginActivity,
                            getString(R.string.toast_error_message) + ": " + apiError.reason,
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<OtpModelV1>, t: Throwable) {
                // A network failure keeps the screen open and unlocks the button for another try.
                loginProgressDialog?.dismiss()
                binding.fastLoginProgress.visibility = View.GONE
                binding.fastLoginBtn.isClickable = true
                Helper.noNetworkToast(this@LoginActivity, t)
            }
        })
    }

    /**
     * It is internal so that code outside this class in the module can finish a fast login. The
     * device id, push token, code and request id are sent together. Success passes withDevice true
     * to loginResponse.
     */
    internal fun initiateLoginWithDeviceIdv1(deviceId: String, requestId: String, gcmCode: String) {
        val gcmId: String = FirebaseNotificationService.getToken(this)
        val refererRequest = RefererRequest.getAttributionModelFromJson(this@LoginActivity)
        val deviceIdModel = LoginDeviceIdModel(deviceId, gcmId, gcmCode, requestId, refererRequest)
        Timber.e("deviceIdModel $deviceIdModel")
        Timber.e("LOGIN_CODE: c  requestId = $requestId refererRequest = $refererRequest")

        apiService.validateWithDeviceIdv1(deviceIdModel).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                Timber.d("onResponse: %s", response.raw())
                if (response.isSuccessful) {
                    binding.loginProgress.visibility = View.GONE
                    response.body()?.let {
                        binding.fastLoginProgress.visibility = View.GONE
                        try {
                            loginResponse(response, true)
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    // The code is dropped, so the next fast login tap requests a new one.
                    this@LoginActivity.gcmCode = ""
                    binding.fastLoginProgress.visibility = View.GONE
                    binding.fastLoginBtn.isClickable = true
                    if (response.code() == 403) {
                        Helper.signOut(this@LoginActivity, LoginActivity::class.java)
                    } else {
                        val apiError = ErrorHandler.parseError(response)
                        Toast.makeText(
                            this@LoginActivity,
                            getString(R.string.toast_error_message) + ": " + apiError.reason,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                // requestId is kept, but with gcmCode empty the next initiateFastLogin still asks
                // for a fresh code.
                this@LoginActivity.gcmCode = ""
                binding.fastLoginProgress.visibility = View.GONE
                binding.fastLoginBtn.isClickable = true
                Helper.noNetworkToast(this@LoginActivity, t)
            }
        })
    }

    /**
     * The stored AUTH_TOKEN, USER_ROLE, serialized LOGIN_RESPONSE and USER_DETAILS_AVAILABLE =
     * !isEmpty form the session for the next screens. Routing then goes to OnboardActivity only
     * for an empty profile on Vitok outside device login, and to SplashActivity in every other
     * case.
     */
    private fun loginResponse(response: Response<LoginResponse>, withDevice: Boolean = false) {
        if (response.isSuccessful) {
            response.body()?.let { loginResponseModel ->
                SharedPref.setString(this, "ACCOUNT_ID", loginResponseModel.id.toString())
                SharedPref.setString(this, "AUTH_TOKEN", loginResponseModel.authToken)
                // The role is stored as "STREAMER" or "USER" from the response's streamer flag.
                SharedPref.setString(this, "USER_ROLE", if (loginResponseModel.streamer) "STREAMER" else "USER")
                SharedPref.setString(this, "LOGIN_RESPONSE", Gson().toJson(loginResponseModel))
                SharedPref.setBoolean(this, "USER_DETAILS_AVAILABLE", !loginResponseModel.isEmpty)

                // For new users on non-Vitok builds, an analytics event is sent and two stored ids
                // are reset to "".
                if(!isVitok && loginResponseModel.newUser) {
                    AnalyticsHelper.sendEvent("new_user", this, true)
                    SharedPref.setString(this.applicationContext, "ADJUST_ADVERTISEMENT_ID", "")
                    SharedPref.setString(this.applicationContext, "ADJUST_ADID", "")
                }
                TiktokAnalyticsHelper.setTikTokIdentity(loginResponseModel.id.toString(), null)
                // For example, a Vitok Google login with an empty profile goes to onboarding, but
                // the same response from fast login (withDevice true) goes to splash.
                if (loginResponseModel.isEmpty && !withDevice && isVitok) {
                    // Navigation waits 100 ms on the main looper, and the success toast below
                    // shows in the meantime.
                    Handler(Looper.getMainLooper()).postDelayed({
                        goToInputUserInfoActivity()
                    }, 100)
                } else {
                    goToSplashScreen()
                }
                Toast.makeText(
                    this@LoginActivity,
                    getString(R.string.toast_login_success),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            try {
                val apiError = ErrorHandler.parseError(response)
                Toast.makeText(
                    this,
                    getString(R.string.toast_error_message) + ": " + apiError.reason,
                    Toast.LENGTH_SHORT
                ).show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the back stack, so Back from the home screen cannot return
     * to login.
     */
    private fun goToHomeActivity() {
        val intent = Intent(this@LoginActivity, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun goToStreamerHomeActivity() {
        val intent = Intent(this@LoginActivity, StreamerHomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * SHOW_BONUS true and APP_ACCESS false are written before onboarding starts with a cleared
     * task.
     */
    private fun goToInputUserInfoActivity() {
        SharedPref.setBoolean(this, "SHOW_BONUS", true)
        SharedPref.setBoolean(this, "APP_ACCESS", false)
        val intent = Intent(this, OnboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun goRegistrationActivity() {
        SharedPref.setBoolean(this, "SHOW_BONUS", true)
        SharedPref.setBoolean(this, "APP_ACCESS", false)
        val intent = Intent(this, UserRegistrationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * The task is cleared and this activity is finished, so the login screen does not stay behind
     * the splash.
     */
    private fun goToSplashScreen() {
        val intent = Intent(this@LoginActivity, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * Non-new-UI builds keep the layout's own colours. New-UI builds get a white button with black
     * text and icon, and white separators.
     */
    private fun showNewAppUI() {
        if (!isNewUIApp) return
        binding.appNameTv.isVisible = true
        binding.newAppFooterView.root.isVisible = true
        binding.loginBtnLl.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding.line1.setBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
        binding.line2.setBackgroundColor(ContextCompat.getColor(this, R.color.white_60))
        binding.loginBtnText.setTextColor(ContextCompat.getColor(this, R.color.black))
        ImageViewCompat.setImageTintList(
            binding.loginBtnImg,
            ContextCompat.getColorStateList(this, R.color.black)
        )
        binding.orTv.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * App.countryList is shared process-wide, and clearing it makes the next setCountryCodeFromIP
     * reload it from the database. The subscription and SDK state are released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.countryList.clear()
        loginProgressDialog?.dismiss()
        disposable?.dispose()
        TruecallerSDK.clear()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The base activity calls this to get the binding that every method here uses.
     */
    override fun inflateLayout(
        layoutInflater: LayoutInflater
    ): ActivityLoginBinding = ActivityLoginBinding.inflate(layoutInflater)

    /**
     * The code and region must be set before setPhoneNumberLength, which tests the region for
     * "IN". The filter is applied again afterwards so that the input takes the new maximum.
     */
    override fun onBottomSheetDismissed(countryListModel: CountryModel) {
        val countryView = binding.countryCodeView
        countryView.tvCode.text = countryListModel.dialingCode
        selectedCountryCode = countryListModel.dialingCode
        selectedCountryCode2Digit = countryListModel.code2Digit
        setPhoneNumberLength(countryListModel.maxMobileNumberLength, countryListModel.minMobileNumberLength)

        Glide.with(this)
            .load(countryListModel.flagUrl)
            .into(countryView.ivFlag)
        setPhoneNumberLengthFilter()
    }

    /**
     * This reads (isVitok && !internationalStreamerEnabled) || (!isVitok && isNotLive). Those two
     * cases are capped at 10, and the rest use the country maximum: a live non-Vitok build with
     * the default 17 allows 17. The assignment replaces all filters on the field.
     */
    private fun setPhoneNumberLengthFilter() {
        val maxLength = when {
            isVitok && !internationalStreamerEnabled || !isVitok && isNotLive -> 10
            else -> maxMobileNumberLength
        }

        binding.customerId.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    /**
     * India is fixed at 10/10, which makes the hint launcher use takeLast. For other countries,
     * the maximum must be within 4..17, otherwise 17, and the minimum within 4..max, otherwise 4.
     * For example, 20/8 becomes 17/8, and 9/12 becomes 9/4.
     */
    private fun setPhoneNumberLength(maxPhoneLength: Int?, minPhoneLength: Int?) {
        if(selectedCountryCode2Digit == "IN") {
            maxMobileNumberLength = 10
            minMobileNumberLength = 10
        } else {
            maxMobileNumberLength = if(maxPhoneLength != null && maxPhoneLength in 4..17) maxPhoneLength else 17
            minMobileNumberLength = if(minPhoneLength != null && minPhoneLength in 4..maxMobileNumberLength) minPhoneLength else 4
        }
        Timber.d("MOBILE_NUMBER_LENGTH: " + " max: $maxMobileNumberLength, " + " min: $minMobileNumberLength")
    }
}
