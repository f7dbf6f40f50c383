package sdk.framework.component

/**
 * Marks a start-up module that takes part in the install tracking.
 */
interface StartupComponent
