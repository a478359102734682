/*
 * Request body shared by Google and Truecaller logins; every field may be null.
 */
package app.taltavan.data.model

data class LoginModel(
    var payload: String? = null,
    var signature: String? = null,
    var algorithm: String? = null,
    var gcmId: String? = null,
    var refererRequest: RefererRequest? = null
)
