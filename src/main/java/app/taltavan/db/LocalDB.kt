/*
 * Room database holding the country table alone, at schema version 1, stored under the file name
 * NAME.
 */
package app.taltavan.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.taltavan.data.model.CountryModel

@Database(entities = [CountryModel::class], version = 1, exportSchema = false)
abstract class LocalDB : RoomDatabase() {

    abstract fun countryDao(): CountryDao

    companion object {
        const val NAME = "local_db"
    }
}
