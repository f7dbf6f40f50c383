package app.core.feature

/** Marks a start-up module that belongs to the ad feature. */
interface AdFeature
