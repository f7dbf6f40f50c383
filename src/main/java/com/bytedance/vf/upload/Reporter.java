/*
 * Sends JSON payloads to the endpoint of the stats reporter, keeping a copy on disk. A single
 * instance, built on first use from the SDK's application context, serves all callers. upload
 * writes the payload to a file before posting it and deletes that file only after a successful
 * post. encodePayload only writes the file and returns what the save call returns.
 */
package com.bytedance.vf.upload;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.vf.init.SdkGlobals;
import com.bytedance.diagnostics.FileHelper;
import com.bytedance.diagnostics.StoragePaths;
import com.strings.obfuscation.runtime.StringDecoder;

import guard.runtime.text.codec.impl.TextDecoder;

import java.io.File;

import org.json.JSONObject;

public class Reporter {
    @SuppressLint("StaticFieldLeak")
    private static volatile Reporter instance;

    private volatile Context appContext;

    /**
     * The null check takes no lock, so concurrent first calls can each construct an instance; the
     * last write wins.
     */
    public static Reporter getInstance() {
        if (instance == null) {
            instance = new Reporter(SdkGlobals.getAppContext());
        }
        return instance;
    }

    private Reporter(@NonNull Context appContext) {
        this.appContext = appContext;
    }

    /**
     * A null or empty payload is ignored. Any throwable from saving, building the route or posting
     * is swallowed, so callers get no signal of failure.
     */
    public void upload(JSONObject payload) {
        if (payload == null || payload.length() <= 0) {
            return;
        }
        try {
            String route = SdkState.buildRoute(SdkGlobals.getStatsReporter().getEndpoint());
            File secondaryDir = StoragePaths.getSecondaryDir(appContext);
            String fileName = StoragePaths.generateTempName();
            // Saving before the post keeps a copy on disk if posting fails or throws, since the
            // file is deleted only on success.
            String jsonPath = FileHelper.saveJson(secondaryDir, fileName, route, payload, SdkState.uploadMode());
            // This field is added after the file is saved, so the stored copy lacks it while the
            // posted body carries it.
            payload.put(StringDecoder.decode(new byte[]{}, 125), TextDecoder.decode(new byte[]{}, 228));
            if (SdkState.post(route, payload.toString()).isSuccess()) {
                FileHelper.deleteFile(jsonPath);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Writes the payload to the secondary directory under a fresh unique id and save mode, and
     * returns the same kind of value upload passes to deleteFile. Gives null for an empty payload
     * or on any throwable.
     */
    @Nullable
    public String encodePayload(JSONObject payload) {
        if (payload == null || payload.length() <= 0) {
            return null;
        }
        try {
            String route = SdkState.buildRoute(SdkGlobals.getStatsReporter().getEndpoint());
            File secondaryDir = StoragePaths.getSecondaryDir(appContext);
            String fileName = StoragePaths.generateUniqueId();
            return FileHelper.saveJson(secondaryDir, fileName, route, payload, SdkState.saveMode());
        } catch (Throwable ignored) {
        }
        return null;
    }
}
