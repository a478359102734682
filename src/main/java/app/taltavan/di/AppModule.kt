package app.taltavan.di

import android.content.Context
import androidx.room.Room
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
        Room.databaseBuilder(context, LocalDB::class.java, LocalDB.NAME).build()
}
