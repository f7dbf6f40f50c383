/*
 * JSON-mapped model holding a show count, defaulting to 0, and the last show time, where -1 means
 * no show yet, plus a date formatter like the one the other record classes use for day comparison.
 */
package com.kwad.components.ad.interstitial.record;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.stringguard.text.cipher.StringDecryptor;

import java.text.SimpleDateFormat;

@KsJson
public class InterstitialShowRecord extends BaseJsonModel {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(new byte[]{}, 47));
    public int showCount = 0;
    public long lastTime = -1;
}
