package app.taltavan.service

import android.content.Context
import androidx.core.content.ContextCompat
import app.taltavan.BuildConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {

    /** The backend at BuildConfig.BASE_URL; answers come on [context]'s main thread, where callers touch views. */
    @JvmStatic
    fun getLoginService(context: Context): ApiService =
        Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(context))
            .build()
            .create(ApiService::class.java)
}
