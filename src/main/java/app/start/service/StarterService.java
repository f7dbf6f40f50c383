/*
 * Registers an empty CoreMarker implementation with DRouter through its Service annotation, using
 * cache 2.
 */
package app.start.service;

import app.databinding.feature.core.CoreMarker;

import com.didi.drouter.annotation.Service;

@Service(cache = 2, function = CoreMarker.class)
public final class StarterService implements CoreMarker {
}
