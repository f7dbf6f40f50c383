/*
 * Passes an event name and its key-value map, with the context, straight to the AdSourceUtil
 * singleton's event method.
 */
package app.cache2;

import android.content.Context;

import java.util.HashMap;

import tracking.dispatch.AdSourceUtil;

public class ResourceForwarder {
    public static void forward(Context applicationContext, String workData, HashMap<String, String> mapData) {
        AdSourceUtil.getInstance().event(applicationContext, workData, mapData);

    }
}
