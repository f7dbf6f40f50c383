/*
 * Merges requests that share a request key. Each request is appended to a per-key list kept in the
 * loader's in-flight map. Only the first request in that list is sent on to RouteHandler; later
 * ones get no next handler here and stay in the list.
 */
package com.bytedance.sdk.component.x.handler;

import com.bytedance.sdk.component.loader.core.RequestContext;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import obfuscated.strings.runtime.codec.text.TextDecoder;

public class RequestCoalescer extends BaseHandler {
    @Override
    public void handle(RequestContext c) {
        String key = c.getRequestKey();

        List<RequestContext> list = null;
        Map<String, List<RequestContext>> inFlight = c.getLoader().getInFlightRequests();

        synchronized (inFlight) {

            list = inFlight.get(key);
            if (list == null) {
                list = new LinkedList<>();
            }
        }

        // The add and the size check run under the same list lock, so for one shared list only the
        // request that made it size one moves on.
        synchronized (list) {

            list.add(c);
            inFlight.put(key, list);

            // Only the first request for a key moves on; later ones wait in the list
            if (list.size() > 1) {
                return;
            }
            c.setNextHandler(new RouteHandler());
        }
    }

    @Override
    public String getName() {
        return TextDecoder.decode(new byte[]{}, 177);
    }
}
