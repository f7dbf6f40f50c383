package sdk.network.impl.state.ready

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network2.AppContext

/**
 * Whether the app still waits for a network connection.
 */
object NetworkReadiness {
    private val pending = MutableLiveData<Boolean>()

    /** True while no network is connected; false once one is. */
    @Suppress("DEPRECATION")
    fun pendingState(): LiveData<Boolean> {
        val manager = AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        pending.value = manager.activeNetworkInfo?.isConnected != true
        return pending
    }
}
