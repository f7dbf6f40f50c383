/*
 * Holds the time of the last show and a show count, and is stored as JSON. It can tell whether
 * another timestamp falls on the same formatted date and whether the count has reached a limit. A
 * value of -1 in either field means it is unset.
 */
package com.kwad.components.ad.fullscreen.record;

import com.strings.codec.impl.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;

import java.text.SimpleDateFormat;
import java.util.Date;

@KsJson
public class ShowRecord extends BaseJsonModel
{
    private static SimpleDateFormat dateFormat;
    public long lastShowTime;
    public int showCount;

    public ShowRecord() {
        this.lastShowTime = -1L;
        this.showCount = -1;
    }

    public ShowRecord(final long lastShowTime, final int n) {
        this.lastShowTime = -1L;
        this.showCount = -1;
        // Starts a record with showCount 1, as for a first show.
        this.lastShowTime = lastShowTime;
        this.showCount = 1;
    }

    // Compares both timestamps by their formatted date.
    public final boolean isSameDay(final long n) {
        try {
            // Non-positive timestamps, including the -1 default, always count as a different day.
            if (this.lastShowTime > 0L && n > 0L) {
                // Two timestamps fall on the same day when both format to the same string under
                // the shared pattern.
                return ShowRecord.dateFormat.format(new Date(this.lastShowTime)).equals(ShowRecord.dateFormat.format(new Date(n)));
            }
            return false;
        }
        catch (Exception ex) {
            // Formatting errors are logged and treated as a different day.
            Logger2.printStackTraceOnly(ex);
            return false;
        }
    }

    public final boolean reachedCount(final int n) {
        // An unset (-1) or zero count never reaches the limit. With a limit of 5, a count of 5 has
        // reached it and 4 has not.
        return this.showCount > 0 && this.showCount >= n;
    }

    static {
        // A single formatter shared by every record.
        ShowRecord.dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 159));
    }
}
