/*
 * When the app is created in the main process, writes one verbose log entry and then registers the
 * application with the ActivityTracker singleton. All other AppInitializer callbacks are empty,
 * and the priority is fixed at 1.
 */
package com.sdk.init.badge

import android.app.Application
import android.content.Context
import com.common.security.cipher.StringCipher
import app.bootstrap2.AppInitializer
import app.autosize.ActivityTracker
import core.security.strings.codec.impl.StringDecoder
import app.logging2.Logs

class SdkInitializer : AppInitializer {
    override fun onPreCreate(application: Application) {
    }

    override fun onAttach(application: Application, context: Context, isMainProcess: Boolean) {
    }

    override fun onAppCreate(application: Application, mainProcess: Boolean) {
        if (mainProcess) {
            // Both log arguments are built by decoding a byte array with a numeric key, one
            // through StringDecoder and one through StringCipher.
            Logs.verboseMessage(
                StringDecoder.decode(byteArrayOf(), 126),
                StringCipher.decode(byteArrayOf(), 188)
            )
            // Runs after the log call and receives the Application itself, not the attached
            // Context.
            ActivityTracker.getInstance().register(application)
        }
    }

    override fun onLowMemory(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun getPriority() = 1
}
