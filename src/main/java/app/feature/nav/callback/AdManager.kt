package app.feature.nav.callback

/**
 * Marks the activity that opens the app's main page.
 */
interface AdManager
