package app.cache2;

import android.content.Context;

import java.util.HashMap;

public class ResourceForwarder {
    public static void forward(Context applicationContext, String workData, HashMap<String, String> mapData) {
        EventReporter.reportWithExtra(applicationContext, workData, mapData);

    }
}
