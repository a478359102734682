package app.taltavan.service

import android.content.Context
import app.taltavan.BuildConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {

    private val loginService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /** The backend at BuildConfig.BASE_URL; [context] is the caller's, for a service built from it. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getLoginService(context: Context): ApiService = loginService
}
