/*
 * Hilt bindings for the app's single ApiService and single LocalDB, both built from the
 * application context. Room runs onCreate only when it first creates the database file, so the
 * country rows are written once, and later changes to the raw file do not reach a database that
 * already exists.
 */
package app.taltavan.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.taltavan.R
import app.taltavan.db.LocalDB
import app.taltavan.service.ApiService
import app.taltavan.service.RetrofitInstance
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideApiService(@ApplicationContext context: Context): ApiService = RetrofitInstance.getLoginService(context)

    @Provides
    @Singleton
    fun provideLocalDB(@ApplicationContext context: Context): LocalDB =
        Room.databaseBuilder(context, LocalDB::class.java, LocalDB.NAME)
            .addCallback(object : RoomDatabase.Callback() {
                // Fills the country table once, from res/raw/countries.csv: a country a line as
                // code, name, dialing code, max and min mobile-number length (empty when unknown).
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // Each line becomes one insert with bound arguments; a line with fewer than
                    // five comma-separated fields throws on destructuring, and any fields after
                    // the fifth are ignored.
                    context.resources.openRawResource(R.raw.countries).bufferedReader().forEachLine { line ->
                        val (code2Digit, name, dialingCode, max, min) = line.split(",")
                        db.execSQL(
                            "INSERT INTO country (code2Digit, name, dialingCode, flagUrl, maxMobileNumberLength, minMobileNumberLength) VALUES (?, ?, ?, NULL, ?, ?)",
                            arrayOf(code2Digit, name, dialingCode, max.toIntOrNull(), min.toIntOrNull())
                        )
                    }
                }
            })
            .build()
}
