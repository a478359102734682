package app.taltavan.common.utils

object Constants {

    /** How a one-time code is sent. */
    enum class SMS_TYPE { SMS, WHATSAPP }
}
