/*
 * Asks the home-screen launcher to pin an app widget and forwards the outcome to registered
 * listeners. A process-wide shared instance is set up once through init, which stores the
 * application context and starts the launch service. requestPinWidget first checks whether the
 * provider already has placed instances, then on Android O and later sends a pin request with a
 * bundle of initial views and an optional callback intent. Dispatcher, addListener and
 * removeListener all read and change the same listener list, and request codes come from a counter
 * on the instance.
 */
package app.widget.pin

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.logging2.Logs
import app.launch.LaunchManager
import app.core.ui.widget.provider.WidgetProvider
import app.security.strings.codec.runtime.EncodedStrings
import com.encrypted.strings.runtime.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

/**
 * [WidgetPinner]
 *
 */
class WidgetPinner {

    /**
     * The constructor stays public, so extra instances can be made, each with its own listeners,
     * counter and context; only sharedInstance is the one init normally configures.
     */
    companion object {

        /**
         * [sharedInstance]
         */
        @JvmStatic
        val sharedInstance: WidgetPinner = WidgetPinner()


        /**
         * [TAG]
         */
        private val TAG = StringDecoder.decode(byteArrayOf(), 79)
    }


    /**
     * [initialized]
     */
    private val initialized = AtomicBoolean(false)


    /**
     * [init]
     */
    fun init(context:Context)
    {
        // Only the first call sets things up, even if several threads call at once; each later
        // call just logs an info message.
        if (initialized.compareAndSet(false, true))
        {
            // Keeps the application context so this long-lived object does not hold an Activity,
            // which appContextOrFail later returns.
            appContext = if (context is Application) context else context.applicationContext

            // Gets the caller's context rather than the stored application context.
            LaunchManager.sharedInstance.startService(context)


            return
        }

        val msg = StringDecoder.decode(byteArrayOf(), 217)

        Logs.info( StringDecoder.decode(byteArrayOf(), 82), msg )
    }


    /**
     * [appContextOrFail]
     */
    val appContextOrFail: Context
        get() = appContext!!


    /**
     * [Listener]
     */
    interface Listener
    {
        fun onWarning(message: String)
        fun onError(message: String)
        fun onPinned(message: String)
        fun onStatus(message: String)
    }


    /**
     * [dispatcher]
     */
    val dispatcher = Dispatcher()


    /**
     * [Dispatcher] forwards each event to all registered listeners and logs it.
     */
    open inner class Dispatcher : Listener
    {
        // A getter, so each event reads the outer list as it is at that moment and sees listeners
        // added or removed through addListener and removeListener.
        private val listeners get() = this@WidgetPinner.listeners

        override fun onWarning(message: String)
        {
            // Listeners are called in the order they were added, and only then is the event
            // logged.
            listeners.forEach { it.onWarning(message) }

            Logs.warnMessage(EncodedStrings.decode(byteArrayOf(), 138), "${EncodedStrings.decode(byteArrayOf(), 226)}$message]")
        }

        override fun onError(message: String)
        {
            listeners.forEach { it.onError(message) }

            Logs.warnMessage(EncodedStrings.decode(byteArrayOf(), 74), "${EncodedStrings.decode(byteArrayOf(), 26)}$message]")
        }

        override fun onPinned(message: String)
        {
            listeners.forEach { it.onPinned(message) }

            Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 112), "${StringDecoder.decode(byteArrayOf(), 146)}$message]")
        }

        override fun onStatus(message: String)
        {
            listeners.forEach { it.onStatus(message) }

            Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 73), "${StringDecoder.decode(byteArrayOf(), 33)}$message]")
        }
    }


    /**
     * [pinWidget]
     */
    fun pinWidget(
        context: Context,
        widgetProvider: WidgetProvider
    ): Boolean
    {
        // Passing no intent means the launcher gets no callback PendingIntent once the widget is
        // placed.
        return requestPinWidget( context, widgetProvider, intent = null )
    }


    /**
     * [requestPinWidget]
     */
    fun requestPinWidget(
        context: Context,
        widgetProvider: WidgetProvider,
        intent: Intent?
    ): Boolean
    {
        return try {
            // [widgetManager]
            val widgetManager = AppWidgetManager.getInstance(context)

            // [provider]
            val provider = ComponentName(context, widgetProvider::class.java)

            // Returns the ids of every widget instance of this provider class already on a host;
            // an empty array means none is placed.
            val existingIds = widgetManager.getAppWidgetIds(provider)

            // An existing instance counts as already pinned: listeners get onPinned with the
            // provider's label straight from the list, not through the dispatcher, and the method
            // returns false.
            if (existingIds.isNotEmpty())
            {
                listeners.forEach { it.onPinned(widgetProvider.label) }

                val msg = StringDecoder.decode(byteArrayOf(), 5)

                Logs.wtfMessageAlt( EncodedStrings.decode(byteArrayOf(), 112), msg )

                return false
            }

            // [canPin]
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // Checked only on O and later; launchers that can't pin end in the else branch
                // with false.
                if (widgetManager.isRequestPinAppWidgetSupported)
                {
                    // [bundle]
                    val bundle = Bundle()

                    // [initialView]
                    val initialView = widgetProvider.buildViews(context = context)

                    // The views built by the provider go to the launcher in the bundle so it can
                    // draw the widget before the pin is confirmed.
                    bundle.putParcelable(StringDecoder.decode(byteArrayOf(), 71), initialView)

                    // [pm]
                    val pm = context.packageManager

                    // [success]
                    val success = widgetManager.requestPinAppWidget(
                        provider,
                        bundle,
                        if (intent != null)
                        {
                            // [requestCode]
                            val requestCode = nextRequestCode()

                            // [flags]
                            val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

                            // [pendingIntent]
                            val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags)

                            // Each call takes a fresh code, e.g. 10086 then 10087, so separate
                            // requests don't share one PendingIntent.
                            pendingIntent
                        }
                        else null
                    )

                    Logs.warnMessage( EncodedStrings.decode(byteArrayOf(), 162), "${EncodedStrings.decode(byteArrayOf(), 11)}${success}" )

                    // Returns true once the request is sent, whatever requestPinAppWidget
                    // returned; that result is only logged.
                    return true
                }
                else
                {
                    Logs.wtfMessageAlt( EncodedStrings.decode(byteArrayOf(), 201), StringDecoder.decode(byteArrayOf(), 199) )

                    return false
                }
            }

            // Below Android O there is no pin API, so the result is false.
            false
        }
        catch (e: Throwable)
        {
            // A throwable with no message is interpolated as the text null.
            val msg = "${EncodedStrings.decode(byteArrayOf(), 191)}${e.message}]"

            Logs.wtfMessageAlt(StringDecoder.decode(byteArrayOf(), 177), msg)

            return false
        }
    }


    /**
     * [addListener]
     */
    fun addListener(listener: Listener) { listeners.add(listener) }


    /**
     * [removeListener]
     */
    fun removeListener(listener: Listener) { listeners.remove(listener) }


    /**
     * [nextRequestCode]
     */
    fun nextRequestCode(): Int = requestCounter++


    /**
     * [requestCounter]
     */
    private var requestCounter = 10_086 // NOTE: starting unique request code

    /**
     * [listeners]
     */
    private val listeners = ArrayList<Listener>()


    /**
     * [appContext]
     */
    private var appContext: Context? = null
}
