/*
 * Loads a native-library plugin once per process. It picks one of two plugin descriptions
 * depending on whether AbiUtil reports a 64-bit ARM device, fills a PluginInfo with a download URL
 * resolved through IdcManager, a name, a version, a sixteen-entry value map and a suffix, and
 * passes it to Solder.loadPlugin. A class loader from another plugin, fetched through
 * Solder.getPlugin, is attached when one is found. The caller learns the outcome only through
 * SoLoadListener: success becomes onLoaded, and failure becomes onFailed with the error code.
 */
package com.kwad.components.offline.soloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.api.Solder;
import com.kwad.library.solder.lib.model.PluginInfo;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.listener.Listener;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.kwad.sdk.utils.AbiUtil;
import com.kwad.sdk.utils.StringFormatUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import guard.text.runtime.decode.core.TextDecoder;

public final class OfflineSoLoader {
    /**
     * Process-wide flag shared by every call of load. Once set to true it is never reset in this
     * class, so only the first call builds and submits a plugin request.
     */
    private static final AtomicBoolean loadStarted = new AtomicBoolean(false);

    /**
     * Each of the sixteen key fields is built once, during class initialization, by passing two
     * decoded strings to StringFormatUtils.format. Both ABI branches in load use exactly these
     * sixteen keys, so the two maps differ only in their values.
     */
    private static final String pluginKey01 = StringFormatUtils.format(TextDecoder.decodeText(new byte[]{}, 191), TextDecoder.decodeText(new byte[]{}, 97));
    private static final String pluginKey02 = StringFormatUtils.format(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 84));
    private static final String pluginKey03 = StringFormatUtils.format(TextDecoder.decodeText(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 105));
    private static final String pluginKey04 = StringFormatUtils.format(StringDecoder.decode(new byte[]{}, 122), TextDecoder.decodeText(new byte[]{}, 122));
    private static final String pluginKey05 = StringFormatUtils.format(StringDecoder.decode(new byte[]{}, 71), TextDecoder.decodeText(new byte[]{}, 77));
    private static final String pluginKey06 = StringFormatUtils.format(TextDecoder.decodeText(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 161));
    private static final String pluginKey07 = StringFormatUtils.format(TextDecoder.decodeText(new byte[]{}, 65), TextDecoder.decodeText(new byte[]{}, 163));
    private static final String pluginKey08 = StringFormatUtils.format(StringDecoder.decode(new byte[]{}, 190), TextDecoder.decodeText(new byte[]{}, 37));
    private static final String pluginKey09 = StringFormatUtils.format(StringDecoder.decode(new byte[]{}, 59), TextDecoder.decodeText(new byte[]{}, 99));
    private static final String pluginKey10 = StringFormatUtils.format(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 73));
    private static final String pluginKey11 = StringFormatUtils.format(TextDecoder.decodeText(new byte[]{}, 171), TextDecoder.decodeText(new byte[]{}, 154));
    private static final String pluginKey12 = StringFormatUtils.format(TextDecoder.decodeText(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 85));
    private static final String pluginKey13 = StringFormatUtils.format(TextDecoder.decodeText(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 59));
    private static final String pluginKey14 = StringFormatUtils.format(StringDecoder.decode(new byte[]{}, 97), TextDecoder.decodeText(new byte[]{}, 43));
    private static final String pluginKey15 = StringFormatUtils.format(TextDecoder.decodeText(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 134));
    private static final String pluginKey16 = StringFormatUtils.format(TextDecoder.decodeText(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 158));

    /**
     * Submits the plugin request, and the listener is called only from the Solder callbacks below.
     * A call made after the first one returns at once and never calls its listener, so only the
     * first caller can receive a result.
     */
    public static void load(Context context, @NonNull final SoLoadListener listener) {
        if (loadStarted.get()) {
            return;
        }
        loadStarted.set(true);
        // These four locals are each assigned once in whichever branch runs, so they can be final
        // and the compiler checks that both branches set every one.
        final String idcKey;
        final HashMap<String, String> pluginMap = new HashMap<>();
        final String pluginName;
        final String pluginSuffix;
        // Pick the ABI-specific plugin package and its entries
        if (AbiUtil.isArm64(context)) {
            idcKey = TextDecoder.decodeText(new byte[]{}, 233);
            pluginName = TextDecoder.decodeText(new byte[]{}, 87);
            // Each branch must put all sixteen keys. A key left out of one branch would be missing
            // from the map for that ABI only.
            pluginMap.put(pluginKey02, TextDecoder.decodeText(new byte[]{}, 238));
            pluginMap.put(pluginKey03, TextDecoder.decodeText(new byte[]{}, 150));
            pluginMap.put(pluginKey04, TextDecoder.decodeText(new byte[]{}, 169));
            // The position of pluginKey01 after pluginKey04 has no effect, because HashMap keeps
            // no insertion order.
            pluginMap.put(pluginKey01, TextDecoder.decodeText(new byte[]{}, 160));
            pluginMap.put(pluginKey05, StringDecoder.decode(new byte[]{}, 155));
            pluginMap.put(pluginKey06, StringDecoder.decode(new byte[]{}, 2));
            pluginMap.put(pluginKey07, StringDecoder.decode(new byte[]{}, 160));
            pluginMap.put(pluginKey08, StringDecoder.decode(new byte[]{}, 31));
            pluginMap.put(pluginKey09, StringDecoder.decode(new byte[]{}, 27));
            pluginMap.put(pluginKey10, StringDecoder.decode(new byte[]{}, 188));
            pluginMap.put(pluginKey11, StringDecoder.decode(new byte[]{}, 31));
            pluginMap.put(pluginKey12, StringDecoder.decode(new byte[]{}, 14));
            pluginMap.put(pluginKey13, TextDecoder.decodeText(new byte[]{}, 90));
            pluginMap.put(pluginKey14, TextDecoder.decodeText(new byte[]{}, 196));
            pluginMap.put(pluginKey15, TextDecoder.decodeText(new byte[]{}, 160));
            pluginMap.put(pluginKey16, StringDecoder.decode(new byte[]{}, 174));
            // The suffix is chosen per ABI along with the name and the URL key.
            pluginSuffix = TextDecoder.decodeText(new byte[]{}, 188);
        } else {
            // Every device for which isArm64 returns false takes this branch, whatever its actual
            // ABI.
            idcKey = TextDecoder.decodeText(new byte[]{}, 158);
            pluginName = TextDecoder.decodeText(new byte[]{}, 238);
            pluginMap.put(pluginKey02, TextDecoder.decodeText(new byte[]{}, 12));
            pluginMap.put(pluginKey03, StringDecoder.decode(new byte[]{}, 153));
            pluginMap.put(pluginKey04, StringDecoder.decode(new byte[]{}, 89));
            pluginMap.put(pluginKey01, StringDecoder.decode(new byte[]{}, 251));
            pluginMap.put(pluginKey05, StringDecoder.decode(new byte[]{}, 103));
            pluginMap.put(pluginKey06, StringDecoder.decode(new byte[]{}, 146));
            pluginMap.put(pluginKey07, TextDecoder.decodeText(new byte[]{}, 36));
            pluginMap.put(pluginKey08, StringDecoder.decode(new byte[]{}, 97));
            pluginMap.put(pluginKey09, StringDecoder.decode(new byte[]{}, 183));
            pluginMap.put(pluginKey10, StringDecoder.decode(new byte[]{}, 152));
            pluginMap.put(pluginKey11, StringDecoder.decode(new byte[]{}, 88));
            pluginMap.put(pluginKey12, TextDecoder.decodeText(new byte[]{}, 110));
            pluginMap.put(pluginKey13, StringDecoder.decode(new byte[]{}, 144));
            pluginMap.put(pluginKey14, StringDecoder.decode(new byte[]{}, 86));
            pluginMap.put(pluginKey15, StringDecoder.decode(new byte[]{}, 77));
            pluginMap.put(pluginKey16, StringDecoder.decode(new byte[]{}, 226));
            pluginSuffix = StringDecoder.decode(new byte[]{}, 105);
        }
        PluginInfo pluginInfo = new PluginInfo();
        // Looks up a plugin by a fixed name. Its result is used here only to borrow a class loader
        // and to log it.
        PluginLoader classLoader3 = Solder.getPlugin(context, TextDecoder.decodeText(new byte[]{}, 70));
        Logger2.d(TextDecoder.decodeText(new byte[]{}, 73), new StringBuilder(StringDecoder.decode(new byte[]{}, 43)).append(classLoader3).toString());
        // instanceof is false for null, so when no plugin is returned, classLoader keeps whatever
        // value PluginInfo starts with and loading still goes ahead.
        if (classLoader3 instanceof PluginLoader) {
            pluginInfo.classLoader = classLoader3.getPluginClassLoader();
        }
        // The download location is resolved when this call runs, by passing the ABI-specific key
        // to IdcManager.
        pluginInfo.downloadUrl = IdcManager.getInstance().resolveUrl(idcKey);
        pluginInfo.enable = true;
        pluginInfo.pluginName = pluginName;
        // The version is the same constant for both ABIs; only the name, URL, map and suffix
        // depend on the branch.
        pluginInfo.version = TextDecoder.decodeText(new byte[]{}, 191);
        // The map is assigned by reference, and this method keeps no other reference to it once
        // the request is submitted.
        pluginInfo.checksums = pluginMap;
        pluginInfo.pluginSuffix = pluginSuffix;
        pluginInfo.autoLoad = true;
        // The anonymous listener captures the caller's final listener, and each Solder callback
        // forwards to it through a small private helper.
        Solder.loadPlugin(context, pluginInfo, new Listener<PluginTask, PluginLoader>() {
            private void notifyLoaded() {
                listener.onLoaded();
            }

            @Override
            public final void onLoadSuccess(PluginTask i, PluginLoader j2) {
                notifyLoaded();
            }

            @Override
            public final void onFail(PluginTask i, PluginError j) {
                notifyFailed(j);
            }

            private void notifyFailed(PluginError j) {
                // Passes the error's numeric code and the PluginError itself, so the caller can
                // branch on the code without inspecting the error.
                listener.onFailed(j.getCode(), j);
            }
        });
    }
}
