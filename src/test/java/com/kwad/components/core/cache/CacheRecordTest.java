package com.kwad.components.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheRecordTest {

    private static AdTemplate ad(long creativeId, int ecpm) {
        AdInfo info = new AdInfo();
        info.adBaseInfo = new AdInfo.AdBaseInfo();
        info.adBaseInfo.creativeId = creativeId;
        info.adBaseInfo.ecpm = ecpm;
        info.adBaseInfo.adCacheSecond = 600;
        AdTemplate template = new AdTemplate();
        template.posId = 7;
        template.adInfoList = new ArrayList<>(Collections.singletonList(info));
        return template;
    }

    @Test
    public void recordsOneAdEachExpireAfterTheCacheTimeAndSortByEcpm() {
        AdTemplate cheap = ad(1, 10);
        AdTemplate dear = ad(2, 30);
        SceneImpl scene = new SceneImpl();
        scene.posId = 7;
        AdResultData response = new AdResultData(null, scene, Arrays.asList(cheap, dear));
        long now = System.currentTimeMillis() / 1000L;

        List<CacheRecord> records = CacheRecord.toRecords(CacheConfig.fromTemplate(cheap), response);

        assertEquals(2, records.size());
        for (CacheRecord record : records) {
            assertEquals("7", record.getPosId());
            assertTrue(Math.abs(record.getExpireTime() - (now + 600)) <= 1);
        }
        Collections.sort(records);
        assertEquals("2", records.get(0).getAdId());
        assertEquals("1", records.get(1).getAdId());
    }
}
