package app.ip.lookup

import app.binding.timer.AppSdk
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request

/** The IP lookup's client and request; the lookup's address is the setting `ip_lookup_url`. */
object IpLookupFetcher {
    val client = OkHttpClient()

    val gson = Gson()

    val request: Request
        get() = Request.Builder().url(AppSdk.getParam("ip_lookup_url")).build()
}

/** Reports on the main thread that the lookup's host could not be resolved. */
object UnknownHostNotifier : Runnable {
    override fun run() {
        app.logging2.Logs.warnMessage("IpLookup", "unknown host")
    }
}
