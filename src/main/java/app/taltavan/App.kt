package app.taltavan

import android.app.Application
import app.taltavan.data.model.CountryModel
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    companion object {
        /** Countries for the login screen's picker, loaded from LocalDB. */
        @JvmStatic
        val countryList: MutableList<CountryModel> = ArrayList()
    }
}
