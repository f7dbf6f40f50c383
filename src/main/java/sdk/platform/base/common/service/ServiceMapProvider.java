package sdk.platform.base.common.service;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A module's table of service implementations: service type to its implementations by index.
 */
public interface ServiceMapProvider {
    HashMap<Class, SparseArray<Object>> getMap();
}
