/*
 * Holds one shared Application for the whole process. setContext must run before context or
 * getApplication is read, or the lateinit field throws.
 */
package app.network2

import android.app.Application
import android.content.Context

object AppContext {
    private lateinit var application: Application

    val context: Context
        get() = application

    val instance: AppContext
        get() = this

    fun setContext(context: Context) {
        this.application = context.toApplication()
    }

    fun getApplication(): Application = application

    /**
     * Returns the receiver when it is already an Application; otherwise returns its
     * applicationContext cast to Application.
     */
    fun Context.toApplication(): Application {
        if (this is Application) return this

        val contextApplication = applicationContext
        return if (contextApplication is Application) contextApplication
        else contextApplication as Application
    }
}
