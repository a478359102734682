/*
 * Answer to sendGcmCode: the id of the requested login code.
 */
package app.taltavan.data.model

data class OtpModelV1(val requestId: String)
