/*
 * Top-level helpers for a network check and a short toast; isConnected is false when no network is
 * active, because null network info never equals true.
 */
package app.taltavan.common.utils.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast

@Suppress("DEPRECATION")
fun isConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected == true
}

fun toast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
