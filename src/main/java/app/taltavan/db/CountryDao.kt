/*
 * Room access to the country table: allCountry suspends and returns every row.
 */
package app.taltavan.db

import androidx.room.Dao
import androidx.room.Query
import app.taltavan.data.model.CountryModel

@Dao
interface CountryDao {

    @Query("SELECT * FROM country")
    suspend fun allCountry(): List<CountryModel>
}
