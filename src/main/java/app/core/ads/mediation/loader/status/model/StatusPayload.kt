package app.core.ads.mediation.loader.status.model

/** The body of an ad-status answer; the status gate reads only whether the answer succeeded. */
class StatusPayload
