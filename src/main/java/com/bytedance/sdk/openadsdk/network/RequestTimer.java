/*
 * Acts as a stage listener that times loader stages. onStart stamps a start time and onEnd adds
 * the time since then to a running total that is never reset. Both callbacks build a stage message
 * and discard it. Each instance gets a numbered tag from a counter shared by all instances. onEnd
 * relies on an earlier onStart, because startTime stays 0 until then.
 */
package com.bytedance.sdk.openadsdk.network;

import com.obfuscation.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.loader.LoadRequest;
import com.bytedance.sdk.component.loader.StageListener;
import com.bytedance.sdk.component.loader.core.LoadFailure;
import com.bytedance.sdk.component.loader.core.LoadRequestImpl;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import strings.cipher.runtime.decode.core.StringCipher;

public class RequestTimer implements StageListener {
    /**
     * This counter is shared by every instance and rises by one with each construction, so the
     * first timer's tag ends in 1 and the third's in 3.
     */
    private static int instanceCount;
    private String tag;
    /**
     * It holds 0 until the first onStart. An onEnd before that measures from the epoch, so it adds
     * the current time in milliseconds to the total.
     */
    private long startTime = 0L;
    /**
     * This is the sum of every onEnd interval over the life of the instance.
     */
    private long totalDuration;
    /**
     * The flag flips only on the first onStart and is never cleared.
     */
    private boolean initialized;

    public RequestTimer() {
        instanceCount++;
        tag = StringCipher.decode(new byte[]{}, 217) + instanceCount;
    }

    // Maps a stage name to its message; names without a mapping are returned unchanged.
    private String buildMessage(String category, LoadRequest event) {
        // A null stage name skips both switches and comes back as null.
        if (category != null) {
            int index = -1;
            // The hash picks a candidate case, and equals confirms it. A name whose hash matches
            // but whose text differs keeps index -1.
            switch (category.hashCode()) {
                case -1867169789:
                    if (category.equals(StringCipher.decode(new byte[]{}, 245))) {
                        index = 8;
                    }
                    break;
                case -1584526165:
                    if (category.equals(StringCipher.decode(new byte[]{}, 193))) {
                        index = 4;
                    }
                    break;
                case -1442758754:
                    if (category.equals(StringCipher.decode(new byte[]{}, 147))) {
                        index = 10;
                    }
                    break;
                case -1428113824:
                    if (category.equals(StringCipher.decode(new byte[]{}, 252))) {
                        index = 5;
                    }
                    break;
                case -1335717394:
                    if (category.equals(StringCipher.decode(new byte[]{}, 139))) {
                        index = 1;
                    }
                    break;
                case -1281977283:
                    if (category.equals(StringDecoder.decode(new byte[]{}, 143))) {
                        index = 9;
                    }
                    break;
                case -1076854124:
                    if (category.equals(StringDecoder.decode(new byte[]{}, 50))) {
                        index = 2;
                    }
                    break;
                case 1017400004:
                    if (category.equals(StringCipher.decode(new byte[]{}, 128))) {
                        index = 3;
                    }
                    break;
                case 1478448621:
                    if (category.equals(StringCipher.decode(new byte[]{}, 9))) {
                        index = 7;
                    }
                    break;
                case 1718821013:
                    if (category.equals(StringDecoder.decode(new byte[]{}, 188))) {
                        index = 6;
                    }
                    break;
                case 2067979407:
                    if (category.equals(StringCipher.decode(new byte[]{}, 140))) {
                        index = 0;
                    }
                    break;
                default:
                    break;
            }
            // An index of -1, from an unknown name or a failed equals, falls to default and leaves
            // the name as it was.
            switch (index) {
                // Case 0 alone rewrites the name and then falls through to the final return, where
                // the other cases return directly.
                case 0:
                    category = StringCipher.decode(new byte[]{}, 41);
                    break;
                case 1:
                    return StringCipher.decode(new byte[]{}, 5);
                case 2:
                    return StringCipher.decode(new byte[]{}, 218);
                case 3:
                    return StringCipher.decode(new byte[]{}, 141);
                case 4:
                    return StringDecoder.decode(new byte[]{}, 207);
                case 5:
                    return StringDecoder.decode(new byte[]{}, 73);
                case 6:
                    // This case dereferences the event, so a null event throws here.
                    return new StringBuilder(StringDecoder.decode(new byte[]{}, 46)).append(event.getSource()).toString();
                case 7:
                    return StringDecoder.decode(new byte[]{}, 97);
                case 8:
                    return StringCipher.decode(new byte[]{}, 229);
                case 9:
                    // A detailed message is built only for a LoadRequestImpl with a recorded
                    // failure. It is made of the failure code, the detail and the cause's message,
                    // or fixed text when there is no cause. Any other event gets the fixed message
                    // below.
                    if (event instanceof LoadRequestImpl) {
                        LoadFailure cacheState = ((LoadRequestImpl) event).getFailure();
                        if (cacheState != null) {
                            Throwable error = cacheState.getCause();
                            return new StringBuilder(StringCipher.decode(new byte[]{}, 63))
                                .append(cacheState.getCode())
                                .append(StringDecoder.decode(new byte[]{}, 174))
                                .append(cacheState.getDetail())
                                .append(StringCipher.decode(new byte[]{}, 1))
                                .append(error != null ? error.getMessage() : StringDecoder.decode(new byte[]{}, 232))
                                .toString();
                        }
                    }
                    return StringCipher.decode(new byte[]{}, 201);
                case 10:
                    return StringCipher.decode(new byte[]{}, 147);
                default:
                    break;
            }
        }
        return category;
    }

    @Override
    @ATSMethod(2)
    public void onEnd(String category, LoadRequest event) {
        // The interval runs from the latest onStart. Two onEnd calls after a single start both
        // measure from that same start, so the overlap is counted twice.
        long duration = System.currentTimeMillis() - startTime;
        totalDuration += duration;
        // The message is built but not used further.
        buildMessage(category, event);
    }

    @Override
    @ATSMethod(1)
    public void onStart(String category, LoadRequest event) {
        if (!initialized) {
            // Read the request's values once, on the first start only.
            event.getUrl();
            event.getKey();
            event.getTag();
            initialized = true;
        }
        // Each start overwrites the previous stamp, so with nested stages only the most recent
        // start is kept.
        startTime = System.currentTimeMillis();
        // The message is built and thrown away here too.
        buildMessage(category, event);
    }
}
