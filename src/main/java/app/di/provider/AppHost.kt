package app.di.provider

import android.app.Application
import com.google.gson.Gson

/**
 * What the app's dependency component hands out to the rest of the app.
 */
interface AppHost {
    val providerApp: Application

    fun getGson(): Gson
}
