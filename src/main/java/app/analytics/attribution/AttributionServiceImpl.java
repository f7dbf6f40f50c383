/*
 * Passes the given listener to SolarAttributionManager as its attribution result listener, so
 * attribution results reach the caller's AdRepository; the class is marked with @ServiceImpl.
 */
package app.analytics.attribution;

import com.solar.attribution.SolarAttributionManager;
import com.razerdp.annotations.modules.ServiceImpl;

import app.core.base.common.loader.service.AttributionService;
import app.core.base.common.loader.listener.AdRepository;

@ServiceImpl
public class AttributionServiceImpl implements AttributionService {
    @Override
    public void onAttribution(AdRepository attributionListener) {
        SolarAttributionManager.setSolarAttributionResultListener(attributionListener);
    }
}
