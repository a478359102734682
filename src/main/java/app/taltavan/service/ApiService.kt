/*
 * Retrofit declarations of the login calls, each a POST returning a Call that the caller enqueues
 * or executes; base URL, converter and callback thread come from how RetrofitInstance builds the
 * service.
 */
package app.taltavan.service

import app.taltavan.data.model.LoginDeviceIdModel
import app.taltavan.data.model.LoginModel
import app.taltavan.data.model.LoginResponse
import app.taltavan.data.model.OtpModelV1
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /** Asks for a request id; its one-time code is pushed to the device with this FCM token. */
    @POST("login/code")
    fun sendGcmCode(@Query("gcmId") gcmId: String): Call<OtpModelV1>

    /**
     * Both device endpoints take the same body and return LoginResponse; only the path differs.
     */
    @POST("login/device")
    fun validateWithDeviceId(@Body loginDeviceIdModel: LoginDeviceIdModel): Call<LoginResponse>

    @POST("v1/login/device")
    fun validateWithDeviceIdv1(@Body loginDeviceIdModel: LoginDeviceIdModel): Call<LoginResponse>

    /**
     * Google and Truecaller logins share LoginModel as their body.
     */
    @POST("login/google")
    fun validateWithGoogle(@Body loginModel: LoginModel): Call<LoginResponse>

    @POST("login/truecaller")
    fun validateWithTrueCaller(@Body loginModel: LoginModel): Call<LoginResponse>
}
