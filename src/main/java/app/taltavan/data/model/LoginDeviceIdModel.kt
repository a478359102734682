/*
 * Request body for device-id login, carrying the pushed code and its request id.
 */
package app.taltavan.data.model

data class LoginDeviceIdModel(
    val deviceId: String,
    val gcmId: String,
    val gcmCode: String,
    val requestId: String,
    val refererRequest: RefererRequest?
)
