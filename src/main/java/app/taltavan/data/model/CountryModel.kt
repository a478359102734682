/*
 * A Room row of table country, keyed by two-letter code; unknown mobile lengths are null.
 */
package app.taltavan.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "country")
data class CountryModel(
    @PrimaryKey val code2Digit: String,
    val name: String,
    val dialingCode: String,
    val flagUrl: String?,
    val maxMobileNumberLength: Int?,
    val minMobileNumberLength: Int?
)
