/*
 * Holds the last show time and a show count, serialized as JSON, and applies a frequency rule to
 * them. canShow compares the last and current times by their strings under the shared date
 * pattern. A different string resets the count. With the same string, a show needs the interval to
 * have passed and the count to be within the limit. Every allowed path calls recordShow, which
 * stamps the current time and increments the count.
 */
package com.kwad.components.core.frequency;

import app.util.codec.helper.TextDecoder;
import app.util.text.helper.MiscHelper;
import com.text.codec.util.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;

import java.text.SimpleDateFormat;
import java.util.Date;

@KsJson
public class ShowRecord extends BaseJsonModel implements JsonModel {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 53));
    public long lastShowTime;
    public int showCount;

    public final boolean canShow(int hours, int maxCount) {
        Logger2.d(TextDecoder.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 155) + hours + StringDecoder.decode(new byte[]{}, 192) + maxCount);
        if (lastShowTime > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            String format = dateFormat.format(new Date(lastShowTime));
            String currentFormat = dateFormat.format(new Date(currentTimeMillis));
            Logger2.d(TextDecoder.decode(new byte[]{}, 9), TextDecoder.decode(new byte[]{}, 51) + format + TextDecoder.decode(new byte[]{}, 205) + currentFormat);
            // A new day starts the count over.
            if (!format.equals(currentFormat)) {
                showCount = 0;
                recordShow();
                return true;
            }
            // Example: hours 2 and lastShowTime T give T + 7,200,000 ms; the 60L factors make the
            // product long arithmetic, so large hour values do not overflow int.
            long nextAllowedTime = hours * 60L * 60L * 1000L + lastShowTime;
            String tag = TextDecoder.decode(new byte[]{}, 161);
            MiscHelper.appendIntAndLog(new StringBuilder(TextDecoder.decode(new byte[]{}, 215)).append(nextAllowedTime).append(StringDecoder.decode(new byte[]{}, 28)), showCount, tag);
            // Both must hold: the interval is strictly past, and showCount, before this show is
            // added, is at most maxCount.
            if (nextAllowedTime < currentTimeMillis && showCount <= maxCount) {
                recordShow();
                return true;
            }
            return false;
        }
        recordShow();
        return true;
    }

    public final void recordShow() {
        lastShowTime = System.currentTimeMillis();
        showCount++;
        String tag = TextDecoder.decode(new byte[]{}, 92);
        MiscHelper.appendIntAndLog(new StringBuilder(TextDecoder.decode(new byte[]{}, 67)).append(lastShowTime).append(TextDecoder.decode(new byte[]{}, 111)), showCount, tag);
    }
}
