/*
 * JSON-mapped monitor settings with a bitmask of flags and per-app block entries. After parsing,
 * afterParseJson moves the parsed blockInfos list into blockInfoMap keyed by appId and empties the
 * list. getBlockInfo then serves lookups from the map.
 */
package com.kwad.sdk.crash.online.monitor.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util.strings.codec.core.StringCipher;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.model.BaseJsonModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@KsJson
public class MonitorConfig extends BaseJsonModel {

    public double threshold;

    public int maxRecords;

    /**
     * Bits 1, 2 and 4 are tested by the hasFlag methods; flags = 5 makes hasFlag1 and hasFlag4
     * true, hasFlag2 false, and isFlagsEmpty false.
     */
    public int flags;

    public List<String> keywords = new ArrayList();

    public List<String> ignoreKeywords = new ArrayList();

    public List<String> filterPackages = new ArrayList();

    public List<String> cleanPaths = new ArrayList();

    public int sampleRate;

    public List<BlockInfo> blockInfos = new ArrayList<>();

    public Map<String, BlockInfo> blockInfoMap = new HashMap<>();

    public final boolean hasFlag4() {
        return (flags & 4) != 0;
    }

    public final boolean hasFlag1() {
        return (flags & 1) != 0;
    }

    public final boolean hasFlag2() {
        return (flags & 2) != 0;
    }

    public final boolean isFlagsEmpty() {
        return flags == 0;
    }

    @Override
    public void afterParseJson(JSONObject json) {
        super.afterParseJson(json);
        // If two entries share an appId, the later one overwrites the earlier in the map.
        List<BlockInfo> list = blockInfos;
        if (list != null) {
            for (BlockInfo blockInfo : list) {
                blockInfoMap.put(blockInfo.appId, blockInfo);
            }
            // Clearing leaves blockInfos empty after parsing, so the map is the only place the
            // entries remain.
            blockInfos.clear();
        }
    }

    @Nullable
    public final BlockInfo getBlockInfo(String str) {
        if (blockInfoMap != null) {
            // A null or empty id skips the direct lookup and goes straight to the fixed-key entry.
            BlockInfo blockInfo = TextUtils.isEmpty(str) ? null : blockInfoMap.get(str);
            // no entry for this id: fall back to the entry under the fixed key
            return blockInfo != null ? blockInfo : blockInfoMap.get(StringCipher.decode(new byte[]{}, 65));
        }
        return null;
    }
}
