/*
 * Empty ExtraMarker implementation that the DRouter @Service annotation registers for service
 * lookup.
 */
package app.router.service;

import com.didi.drouter.annotation.Service;

import app.databinding.feature.extra.ExtraMarker;

@Service(cache = 2, function = ExtraMarker.class)
public final class RouteServiceImpl implements ExtraMarker {
}
