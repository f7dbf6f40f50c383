/*
 * Extends BaseBootstrapProvider and adds only a private, insertion-ordered map named cache.
 */
package com.lorviren;

import com.zdwwgal.jpt.BaseBootstrapProvider;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BootstrapProvider extends BaseBootstrapProvider {
    private final Map<Object, Object> cache = new LinkedHashMap<>();
}
