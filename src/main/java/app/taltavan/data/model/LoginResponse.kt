/*
 * Body returned by every login call: account id, auth token and account flags.
 */
package app.taltavan.data.model

data class LoginResponse(
    val id: Long,
    val authToken: String,
    val streamer: Boolean,
    val isEmpty: Boolean,
    val newUser: Boolean
)
