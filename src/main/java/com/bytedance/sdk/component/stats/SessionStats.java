/*
 * Holds a set of AtomicLong counters and a text buffer, and turns them into a JSONObject report.
 * The getters hand out the live counter objects, so changes made through them change the stored
 * counters. recordBytes adds to the byte total and the request count together, reset zeroes most
 * counters and clears the buffer, and toJson reads them alongside values from a ContextSource and
 * static TaskScheduler fields. reset and recordBytes are synchronized on the instance, while
 * toJson and the getters take no lock. Some getters return a differently named field, and reset
 * and toJson go through the getters, so trace each JSON entry through them.
 */
package com.bytedance.sdk.component.stats;

import com.stringcodec.runtime.decode.StringDecoder;
import com.bytedance.sdk.component.ei.s.scheduler.TaskScheduler;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.stats.api.Encoder;
import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.concurrent.atomic.AtomicLong;

import textcodec.runtime.core.decode.impl.StringResolver;

import org.json.JSONObject;

public class SessionStats {

    /**
     * Free text copied into the toJson output and emptied by reset.
     */
    private StringBuffer textBuffer = new StringBuffer();
    /**
     * totalBytes and requestCount move together in recordBytes, and toJson divides the first by
     * the second for an average.
     */
    private AtomicLong totalBytes = new AtomicLong(0);
    private AtomicLong requestCount = new AtomicLong(0);
    private AtomicLong errorCount = new AtomicLong(0);
    private AtomicLong durationMs = new AtomicLong(0);
    private AtomicLong bytesRead = new AtomicLong(0);
    private AtomicLong frameCount = new AtomicLong(0);
    private AtomicLong fetchCount = new AtomicLong(0);
    private AtomicLong sampleCount = new AtomicLong(0);
    private AtomicLong pendingCount = new AtomicLong(0);
    private AtomicLong skipCount = new AtomicLong(0);
    private AtomicLong retryCount = new AtomicLong(0);
    /**
     * waitTimeMs is reported by toJson but reset leaves it unchanged.
     */
    private AtomicLong waitTimeMs = new AtomicLong(0);
    private AtomicLong readCount = new AtomicLong(0);
    private AtomicLong writeCount = new AtomicLong(0);
    private AtomicLong cacheMisses = new AtomicLong(0);
    private AtomicLong cacheHits = new AtomicLong(0);
    private AtomicLong totalDelayMs = new AtomicLong(0);
    private AtomicLong flushCount = new AtomicLong(0);
    private AtomicLong seekCount = new AtomicLong(0);
    private AtomicLong cacheSlots = new AtomicLong(0);
    private AtomicLong abortCount = new AtomicLong(0);
    private AtomicLong peakDelay = new AtomicLong(0);
    private AtomicLong closeCount = new AtomicLong(0);
    /**
     * The success and failure counters from here down are neither cleared by reset nor written by
     * toJson, so they are reachable only through their getters.
     */
    private AtomicLong successTime = new AtomicLong(0);
    private AtomicLong successCount = new AtomicLong(0);
    private AtomicLong successEventCount = new AtomicLong(0);
    private AtomicLong sentEventCount = new AtomicLong(0);
    private AtomicLong noResponseEventCount = new AtomicLong(0);
    private AtomicLong failedEventCount = new AtomicLong(0);
    private AtomicLong failureTime = new AtomicLong(0);
    private AtomicLong failureCount = new AtomicLong(0);

    /**
     * Each getter returns the shared AtomicLong itself, so a caller that calls set or add on it
     * changes the stored counter.
     */
    public AtomicLong getSkipCount() {
        return skipCount;
    }

    /**
     * Returns the cacheHits field, which toJson uses as the divisor for flushCount.
     */
    public AtomicLong getAbortCount() {
        return cacheHits;
    }

    /**
     * Returns the cacheMisses field, which toJson uses as the divisor for totalDelayMs.
     */
    public AtomicLong getCacheSlots() {
        return cacheMisses;
    }

    public AtomicLong getWaitTimeMs() {
        return waitTimeMs;
    }

    public AtomicLong getFrameCount() {
        return frameCount;
    }

    public AtomicLong getDurationMs() {
        return durationMs;
    }

    public AtomicLong getSeekCount() {
        return seekCount;
    }

    public AtomicLong getBytesRead() {
        return bytesRead;
    }

    public AtomicLong getFlushCount() {
        return flushCount;
    }

    /**
     * Returns the totalDelayMs field.
     */
    public AtomicLong getPeakDelay() {
        return totalDelayMs;
    }

    public AtomicLong getPendingCount() {
        return pendingCount;
    }

    /**
     * Returns the abortCount field; the requestCount field is returned by getRequestCount2.
     */
    public AtomicLong getRequestCount() {
        return abortCount;
    }

    public AtomicLong getTotalBytes() {
        return totalBytes;
    }

    public AtomicLong getErrorCount() {
        return errorCount;
    }

    public AtomicLong getFetchCount() {
        return fetchCount;
    }

    /**
     * Returns the cacheSlots field.
     */
    public AtomicLong getCacheMisses() {
        return cacheSlots;
    }

    /**
     * Returns the peakDelay field.
     */
    public AtomicLong getTotalDelayMs() {
        return peakDelay;
    }

    public AtomicLong getWriteCount() {
        return writeCount;
    }

    public AtomicLong getReadCount() {
        return readCount;
    }

    public AtomicLong getSampleCount() {
        return sampleCount;
    }

    public AtomicLong getRequestCount2() {
        return requestCount;
    }

    public AtomicLong getCloseCount() {
        return closeCount;
    }

    /**
     * Zeroes 22 counters through their getters while holding the instance lock, so it cannot
     * interleave with recordBytes. waitTimeMs and the eight success and failure counters keep
     * their values.
     */
    public synchronized void reset() {
        getErrorCount().set(0);
        getCacheSlots().set(0);
        getAbortCount().set(0);
        getWriteCount().set(0);
        getFlushCount().set(0);
        getPeakDelay().set(0);
        getReadCount().set(0);
        getRetryCount().set(0);
        getFetchCount().set(0);
        getTotalBytes().set(0);
        getBytesRead().set(0);
        getPendingCount().set(0);
        getFrameCount().set(0);
        getSkipCount().set(0);
        getDurationMs().set(0);
        getRequestCount2().set(0);
        getSampleCount().set(0);
        getSeekCount().set(0);
        getCacheMisses().set(0);
        getRequestCount().set(0);
        getTotalDelayMs().set(0);
        getCloseCount().set(0);
        
        try {
            // Clears the buffer only when it has content, and swallows any exception so the
            // counter reset above still stands.
            if (textBuffer.length() != 0) {
                StringBuffer s = textBuffer;
                s.setLength(0);
            }
        } catch (Exception e) {
            
        }
    }

    public AtomicLong getRetryCount() {
        return retryCount;
    }

    public StringBuffer getTextBuffer() {
        return textBuffer;
    }

    /**
     * Synchronized so that a concurrent reset cannot zero one of the pair between the two updates.
     * A negative argument lowers the total but still counts a request.
     */
    public synchronized void recordBytes(long bytes) {
        totalBytes.getAndAdd(bytes);
        requestCount.incrementAndGet();
    }

    // Snapshot of all counters; ratio divisors of zero are treated as one.
    public JSONObject toJson(long elapsedMs, ContextSource context) {
        // If context is null, the call to getKey throws and the catch logs it. The object is then
        // returned holding only the entries already put.
        JSONObject event = new JSONObject();
        try {
            long videoCount = getRequestCount2().get();
            // Float average of bytes per request: 5000 bytes over 4 requests gives 1250.0, and
            // with 0 requests the divisor becomes 1, giving 5000.0.
            event.put(StringResolver.decode(new byte[]{}, 228), (getTotalBytes().get() * 1.0F) / (videoCount == 0 ? 1 : videoCount));
            event.put(StringDecoder.decode(new byte[]{}, 63), videoCount);
            long maxPktsConsumed = getDurationMs().get();
            // errorCount divided by durationMs, with the same guard that turns a zero divisor into
            // one.
            event.put(StringDecoder.decode(new byte[]{}, 30), (getErrorCount().get() * 1.0F) / (maxPktsConsumed == 0 ? 1 : maxPktsConsumed));
            event.put(StringResolver.decode(new byte[]{}, 195), maxPktsConsumed);
            event.put(StringDecoder.decode(new byte[]{}, 16), elapsedMs);
            event.put(StringResolver.decode(new byte[]{}, 192), waitTimeMs.get());
            event.put(StringResolver.decode(new byte[]{}, 154), getBytesRead().get());
            event.put(StringDecoder.decode(new byte[]{}, 88), getFrameCount().get());
            event.put(StringResolver.decode(new byte[]{}, 16), getFetchCount().get());
            event.put(StringResolver.decode(new byte[]{}, 148), getPendingCount().get());
            event.put(StringDecoder.decode(new byte[]{}, 101), getSkipCount().get());
            // requests holds the retry counter, skipped holds the sample counter and the local
            // retryCount holds the read counter.
            long requests = getRetryCount().get();
            event.put(StringResolver.decode(new byte[]{}, 128), requests);
            long skipped = getSampleCount().get();
            long retryCount = getReadCount().get();
            event.put(StringResolver.decode(new byte[]{}, 253), retryCount);
            event.put(StringResolver.decode(new byte[]{}, 51), skipped);
            event.put(StringResolver.decode(new byte[]{}, 93), getSeekCount().get());
            event.put(StringDecoder.decode(new byte[]{}, 168), getCacheMisses().get());
            event.put(StringResolver.decode(new byte[]{}, 28), getRequestCount().get());
            event.put(StringResolver.decode(new byte[]{}, 149), getTotalDelayMs().get());
            event.put(StringResolver.decode(new byte[]{}, 164), getCloseCount().get());
            // Through the getters, expectedSeqNum holds cacheMisses and abortCount holds
            // cacheHits. Each is written out as is and also used as a zero-guarded divisor below.
            long expectedSeqNum = getCacheSlots().get();
            long abortCount = getAbortCount().get();
            // totalDelayMs divided by cacheMisses, so 300 over 0 misses gives 300.0.
            event.put(StringDecoder.decode(new byte[]{}, 176), (getPeakDelay().get() * 1.0F) / (expectedSeqNum == 0 ? 1 : expectedSeqNum));
            // flushCount divided by cacheHits, under the same zero guard.
            event.put(StringResolver.decode(new byte[]{}, 74), (getFlushCount().get() * 1.0F) / (abortCount == 0 ? 1 : abortCount));
            event.put(StringDecoder.decode(new byte[]{}, 51), getWriteCount().get());
            event.put(StringResolver.decode(new byte[]{}, 216), expectedSeqNum);
            event.put(StringResolver.decode(new byte[]{}, 41), abortCount);
            event.put(StringResolver.decode(new byte[]{}, 129), context.getKey());
            // Static scheduler timestamps, which this class reads without taking any lock.
            event.put(StringResolver.decode(new byte[]{}, 128), TaskScheduler.startTime);
            event.put(StringResolver.decode(new byte[]{}, 242), TaskScheduler.lastFirstRequestTime);
            // Current buffer text, which is empty right after reset.
            event.put(StringResolver.decode(new byte[]{}, 233), textBuffer.toString());
            
            // The log level is added only when a config is present, and the SDK type only when
            // that config also has an encoder.
            Cipher2 store = context.getConfig();
            if (store != null) {
                event.put(StringResolver.decode(new byte[]{}, 105), store.getLogLevel());
                Encoder reaperConfig = store.getEncoder();
                if (reaperConfig != null) {
                    event.put(StringResolver.decode(new byte[]{}, 62), reaperConfig.getSdkType());
                }
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown, so the caller always gets a JSONObject, possibly
            // with only some entries.
            LogUtils.logException(e);
        }
        return event;
    }

    public AtomicLong getSuccessTime() {
        return successTime;
    }

    public AtomicLong getSuccessCount() {
        return successCount;
    }

    public AtomicLong getSuccessEventCount() {
        return successEventCount;
    }

    public AtomicLong getSentEventCount() {
        return sentEventCount;
    }

    public AtomicLong getNoResponseEventCount() {
        return noResponseEventCount;
    }

    public AtomicLong getFailedEventCount() {
        return failedEventCount;
    }

    public AtomicLong getFailureTime() {
        return failureTime;
    }

    public AtomicLong getFailureCount() {
        return failureCount;
    }
}
