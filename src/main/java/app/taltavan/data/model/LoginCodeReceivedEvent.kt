package app.taltavan.data.model

/** Posted on RxBus when the fast-login code arrives as a push. */
data class LoginCodeReceivedEvent(val requestId: String, val gcmCode: String)
