/*
 * Decides whether the SDK or host app runs in debug mode, and can switch on verbose logging across
 * SDK components. isDebuggable checks the SDK debug flag first and then the app's debuggable flag.
 * applyDebugSwitch runs a shell command and enables every listed debug switch when the command's
 * first output line parses as true. Both methods swallow exceptions and fall back to not
 * debugging.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bykv.vk.openvk.component.video.api.log.VideoLogger;
import com.bytedance.sdk.component.client.NetworkClient;
import com.bytedance.sdk.component.runtime.config.DebugSwitch;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.bridge.model.config.InitConfig;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.tools.DebugTools;
import com.guard.strings.codec.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class EnvChecker {

    /**
     * The SDK-level flag wins; otherwise the FLAG_DEBUGGABLE bit of the app's ApplicationInfo
     * decides. A null context throws inside the try and yields false.
     */
    public static boolean isDebuggable() {
        try {
            final Context context;
            if (AdSdkManager.get().isDebug()) {
                return true;
            }

            context = AppContextHolder.getContext();
            return context.getApplicationInfo() != null
                    && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Runs only when the init config enables the check and logging is not already in debug mode.
     * Boolean.parseBoolean accepts only "true" in any case, so an empty output (null line) or any
     * other text leaves everything off.
     */
    public static void applyDebugSwitch(InitConfig settings) {
        try {
            if (settings.isDebugCheckEnabled() && !LogUtils.isDebug()) {
                long startTime = System.currentTimeMillis();
                Process process = Runtime.getRuntime().exec(
                        StringDecoder.decode(new byte[]{}, 198));
                InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line = bufferedReader.readLine();
                boolean enabled = Boolean.parseBoolean(line);
                if (enabled) {
                    LogUtils.openDebugMode();
                    VideoLogger.enableDebug();
                    NetworkClient.configureLogging();
                    DebugTools.enable();
                    DebugSwitch.setEnabled(true);
                }
            }
        } catch (Exception ignored) {
        }
    }

}
