package app.di.provider

import android.app.Application
import com.google.gson.Gson

/**
 * Builds the app's [StartupTasks] component from its [AppModule].
 */
class StartupTaskScheduler private constructor() {

    private lateinit var module: AppModule

    fun create(module: AppModule): StartupTaskScheduler = apply { this.module = module }

    fun build(): StartupTasks = Component(module)

    private class Component(private val module: AppModule) : StartupTasks {
        private val sharedGson: Gson by lazy { module.provideGson() }

        override val providerApp: Application
            get() = module.application

        override fun getGson(): Gson = sharedGson
    }

    companion object {
        @JvmStatic
        fun getFactory(): StartupTaskScheduler = StartupTaskScheduler()
    }
}
