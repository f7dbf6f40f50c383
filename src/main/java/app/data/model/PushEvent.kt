package app.data.model

/**
 * One entry of the app-version list that the config server answers to `getAppVersions/V2`.
 */
class PushEvent
