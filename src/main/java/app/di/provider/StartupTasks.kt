package app.di.provider

/**
 * The app's dependency component, built once at start from [AppModule].
 */
interface StartupTasks : AppHost
