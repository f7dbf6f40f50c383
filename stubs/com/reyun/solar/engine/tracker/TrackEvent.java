// Stand-in for the Solar Engine SDK's tracked event (com.reyun.solar.engine, not served): its data as JSON.
package com.reyun.solar.engine.tracker;

import org.json.JSONObject;

public class TrackEvent {
    private final JSONObject trackEventData = new JSONObject();

    public JSONObject getTrackEventData() {
        return trackEventData;
    }
}
