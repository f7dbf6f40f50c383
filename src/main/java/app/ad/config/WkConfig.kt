package app.ad.config

/**
 * Part of the remote config bundle (see [app.analytics.event.ConfigBundle]).
 */
class WkConfig
