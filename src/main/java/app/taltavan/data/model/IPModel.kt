package app.taltavan.data.model

/** The stored IP_DETAILS JSON; only the two-letter country code is read. */
data class IPModel(val countryCode: String? = null)
