/*
 * Exposes plugin-framework operations through one Function entry point: a caller passes a
 * SparseArray, it is wrapped into a ValueSet, and the integer stored under key -99999987 picks the
 * operation. Most operations read a plugin name from string slot 0 and pass it to Zeus or
 * PluginHelper, and resolvePlugin does the shared lookup for those that need a Plugin object. The
 * singleton from getInstance keeps no state of its own, so calls can come in any order.
 */
package com.bytedance.sdk.openadsdk.api.plugin.bridge;

import android.text.TextUtils;
import android.util.SparseArray;

import com.encoded.strings.runtime.StringDecoder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.openadsdk.TTPluginListener;
import com.bytedance.sdk.openadsdk.api.plugin.PluginHelper;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;

import java.util.function.Function;

import support.bridge.values.builder.impl.AdListener;

public final class PluginBridge implements Function {
    /**
     * volatile is what makes the double-checked locking below work, so another thread never sees a
     * partly built instance.
     */
    private static volatile PluginBridge instance;

    public static PluginBridge getInstance() {
        // The first check skips the lock once the instance exists, and the second check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (PluginBridge.class) {
                if (instance == null) {
                    instance = new PluginBridge();
                }
            }
        }
        return instance;
    }

    @Override // java.util.function.Function
    public Object apply(Object obj) {
        // A non-SparseArray argument throws ClassCastException here, while null passes through and
        // dispatch returns null.
        return dispatch((SparseArray) obj);
    }

    public Object dispatch(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        ValueSet valueSet = new AdListener(sparseArray).build();
        int intValue = ((AdListener.ValueSetImpl) valueSet).intValue(-99999987);
        // Code 13 returns the plugin's JSON config, but if no plugin resolves, control leaves this
        // if and reaches the shared reply at the end instead of returning null.
        if (intValue == 13) {
            Plugin resolvePlugin2 = resolvePlugin(valueSet);
            if (resolvePlugin2 != null) {
                return resolvePlugin2.getJsonConfig();
            }
        } else if (intValue != -99999986) {
            switch (intValue) {
                case 4:
                    return Zeus.getPlugin(((AdListener.ValueSetImpl) valueSet).stringValue(0)).mClassLoader;
                case 5:
                    return Zeus.loadPlugin(((AdListener.ValueSetImpl) valueSet).stringValue(0));
                case 6:
                    return Zeus.isPluginInstalled(((AdListener.ValueSetImpl) valueSet).stringValue(0));
                case 7:
                    return Zeus.isPluginLoaded(((AdListener.ValueSetImpl) valueSet).stringValue(0));
                case 8:
                    // Case 8 tries the main info lookup first and the fallback lookup only when
                    // that gives an empty result, and a null or empty name skips both.
                    String stringValue = ((AdListener.ValueSetImpl) valueSet).stringValue(0);
                    String str = "";
                    if (!TextUtils.isEmpty(stringValue)) {
                        str = PluginHelper.findPluginInfo(stringValue);
                        if (TextUtils.isEmpty(str)) {
                            str = PluginHelper.findFallbackPluginInfo(stringValue);
                        }
                    }
                    // When neither lookup finds anything, a decoded default string is returned
                    // instead of null or the empty result.
                    return TextUtils.isEmpty(str) ? StringDecoder.decode(new byte[]{}, 105) : str;
                default:
                    // Codes 100 to 106 are handled in this nested switch, and any other code
                    // returns null, so an unknown code never reaches the shared reply.
                    switch (intValue) {
                        case 100:
                            Zeus.unInstallPlugin(((AdListener.ValueSetImpl) valueSet).stringValue(0));
                            return null;
                        case 101:
                            Plugin resolvePlugin3 = resolvePlugin(valueSet);
                            if (resolvePlugin3 != null) {
                                return resolvePlugin3.getApiVersionCode();
                            }
                            return null;
                        case 102:
                            Plugin resolvePlugin4 = resolvePlugin(valueSet);
                            if (resolvePlugin4 != null) {
                                return resolvePlugin4.getInternalVersionCode();
                            }
                            return null;
                        case 103:
                            Plugin resolvePlugin5 = resolvePlugin(valueSet);
                            if (resolvePlugin5 != null) {
                                return resolvePlugin5.getVersion();
                            }
                            return null;
                        case 104:
                            return Zeus.isPluginLoaded(((AdListener.ValueSetImpl) valueSet).stringValue(0));
                        case 105:
                            return Zeus.isPluginInstalled(((AdListener.ValueSetImpl) valueSet).stringValue(0));
                        case 106:
                            // Code 106 registers the listener with the PluginHelper bound to the
                            // application context, and a missing listener is ignored, so both
                            // paths return null.
                            TTPluginListener tTPluginListener = ((AdListener.ValueSetImpl) valueSet).objectValue(0, TTPluginListener.class);
                            if (tTPluginListener != null) {
                                PluginHelper.getInstance(AppContextHolder.getContext()).registerPluginListener(tTPluginListener);
                                return null;
                            }
                            return null;
                        default:
                            return null;
                    }
            }
        }
        // The shared reply is a new value set holding 4 under key 10000, returned as a raw
        // SparseArray. It is reached only for code -99999986 and for code 13 when no plugin
        // resolves.
        AdListener builder = AdListener.create();
        builder.putInt(10000, 4);
        return ((AdListener.ValueSetImpl) builder.build()).sparseArray();
    }

    /**
     * Returns null for a null set or a null or empty name in slot 0, and otherwise whatever
     * Zeus.getPlugin returns for that name.
     */
    private Plugin resolvePlugin(ValueSet valueSet) {
        String stringValue;
        if (valueSet == null || (stringValue = valueSet.stringValue(0)) == null || TextUtils.isEmpty(stringValue)) {
            return null;
        }
        return Zeus.getPlugin(stringValue);
    }
}
