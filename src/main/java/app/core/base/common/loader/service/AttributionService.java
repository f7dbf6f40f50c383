package app.core.base.common.loader.service;

import app.core.base.common.loader.listener.AdRepository;

/**
 * Hands the listener of the install attribution to the attribution SDK.
 */
public interface AttributionService {
    void onAttribution(AdRepository attributionListener);
}
