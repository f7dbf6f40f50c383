/*
 * Sends batches of events to the upload session, then turns each outcome into state changes and
 * follow-up messages for the batch worker. dispatchToExecutor picks an executor from the current
 * config and runs processRequests there. processRequests uploads the batch either through
 * uploadBatch or as one JSON array, then passes the response to handleResult. handleResult maps
 * the response to a single result code, and applyResult acts on that code while holding the
 * caller's lock. The worker captured by the latest enqueue, the pending and retry counters, and
 * the last retry time are shared by all in-flight batches.
 */
package com.bytedance.sdk.component.ei.task.dispatch;

import android.os.Handler;

import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.eventlog.api.Listener;
import com.bytedance.sdk.component.eventlog.core.SessionHolder;
import com.bytedance.sdk.component.eventlog.core.SessionRegistry;
import com.bytedance.sdk.component.eventlog.core.chain.ChainState;
import com.bytedance.sdk.component.event.core.net.result.ReportResult;
import com.bytedance.sdk.component.ei.report.Logger2;
import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.bytedance.sdk.component.events.impl.report.CounterUtils;
import com.bytedance.sdk.component.ei.s.task.PriorityTask;
import com.bytedance.sdk.component.ei.s.scheduler.TaskScheduler;
import com.cipherstr.runtime.decode.AltStringDecoder;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import strguard.runtime.build.core.DecodingAppender;
import strguard.runtime.decode.core.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 负责具体的发送逻辑
 */
public class LoadDispatcher {
    /**
     * Supplies the Cipher2 config, the context and the logging and counter target for every step.
     */
    private final ContextSource requestConfig;

    /**
     * Supplies the batch worker on each enqueue and holds the state that applyResult sets to 0, 1
     * or 2.
     */
    private final TaskScheduler netController;

    /**
     * Overwritten on every enqueue, so results of an earlier batch still in flight are applied to
     * the most recently fetched worker.
     */
    private BatchMessageDispatcher loadState;

    /**
     * Time of the last retry scheduled for a 509 result; finishRetry resets it to 0 so the next
     * 509 can schedule a retry at once.
     */
    private volatile long lastRetryTime = 0;


    /**
     * 重试上传次数
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Counts uploads handed to an executor but not yet finished; incremented before execute and
     * decremented in processRequests on both the normal and the Throwable path.
     */
    public final AtomicInteger pendingCount = new AtomicInteger(0);


    public LoadDispatcher(ContextSource config, TaskScheduler netController) {
        this.requestConfig = config;
        this.netController = netController;
    }

    public void enqueue(List<Event> events, boolean immediate, String traceId, int type, Object lock, ChainState callback) {
        loadState = netController.getWorker();
        // Taken before the hop to another thread, so the time recorded with the result includes
        // queueing in the executor.
        long sendTime = System.currentTimeMillis();
        ReportHelper.reportBatch(events, type, traceId, requestConfig);
        if (requestConfig.getConfig() != null) {
            runTask(events, immediate, sendTime, lock, type);
        } else {
            ReportHelper.stampRequests(events, traceId, callback);
            dispatchToExecutor(events, immediate, sendTime, type, lock);
        }
    }

    private void dispatchToExecutor(final List<Event> events, final boolean immediate,
            final long sendTime, final int type, final Object lock) {
        Cipher2 cipher = requestConfig.getConfig();
        if (cipher == null) {
            return;
        }

        Executor executor = cipher.getExecutor();
        Executor priorityExecutor = executor;
        // The first event decides the executor for the whole batch, so the list must not be empty;
        // status 1 routes the batch to the service executor.
        if (events.get(0).getStatus() == 1) {
            priorityExecutor = cipher.getServiceExecutor();
        }
        // A batch that finds no executor is dropped here before pendingCount is raised, so the
        // count stays balanced.
        if (priorityExecutor == null) {
            return;
        }
        pendingCount.incrementAndGet();

        priorityExecutor.execute(new PriorityTask(StringDecoder.decode(new byte[]{}, 217)) {
            @Override
            public void run() {
                processRequests(events, immediate, sendTime, type, lock);
            }
        });
    }


    /**
     * Runs on the executor thread; any Throwable is caught so a failed upload never reaches
     * handleResult and nothing is evicted from the store.
     */
    private void processRequests(final List<Event> events, final boolean immediate,
            final long sendTime, final int type, final Object lock) {
                try {
                    Event firstRequest = events.get(0);
                    CounterUtils.increment(TaskScheduler.ConfigProvider.start(), 1, requestConfig);

                    ReportResult firstResponse = null;

                    // Status 0 on the first event sends the events as they are; any other status
                    // wraps all events into one JSON object.
                    if (firstRequest.getStatus() == 0) {
                        // 异构数据发送
                        firstResponse = SessionHolder.getInstance().uploadBatch(events);
                        // Listeners only hear about valid responses.
                        notifyListeners(firstResponse, events);
                        if (firstResponse != null) {
                            ReportHelper.recordFailures(events, firstResponse.message, requestConfig);
                        }
                    } else {
                        // json格式上报

                        JSONObject resultFormatted = new JSONObject();
                        // The array is put only after every event converts, so one failing toJson
                        // leaves the object without the array, and it is still uploaded.
                        try {
                            JSONArray receivedArray = new JSONArray();
                            for (Event event : events) {
                                receivedArray.put(event.toJson());
                            }
                            resultFormatted.put(StringDecoder.decode(new byte[]{}, 50), receivedArray);
                        } catch (Exception e) {
                            Logger2.logError(AltStringDecoder.decode(new byte[]{}, 84),
                                    AltStringDecoder.decode(new byte[]{}, 236) +
                                            e.getMessage(), requestConfig);
                        }
                        firstResponse = SessionHolder.getInstance().uploadSingle(resultFormatted);
                    }
                    // Decremented before handleResult, so the result handling runs with this batch
                    // no longer counted.
                    pendingCount.decrementAndGet();
                    handleResult(immediate, firstResponse, events, sendTime, lock, type);
                } catch (Throwable ext) {
                    Logger2.logError(StringDecoder.decode(new byte[]{}, 96),
                            StringDecoder.decode(new byte[]{}, 1) +
                                    ext.getMessage(), requestConfig);

                    CounterUtils.increment(TaskScheduler.ConfigProvider.error(), 1, requestConfig);
                    pendingCount.decrementAndGet();
                }
    }

    /**
     * For a valid response, gives every non-null listener the payload and error description of
     * each event whose status is 1.
     */
    private void notifyListeners(ReportResult firstResponse, List<Event> requests) {
        if (firstResponse != null
                && firstResponse.valid
        ) {
            List<Listener> listeners = SessionRegistry.getListeners();
            if (requests == null || listeners == null || listeners.size() == 0) {
                return;
            }
            for (Event event : requests) {
                if (event.getStatus() == 1) {
                    String payload = ReportHelper.getPayload(event, requestConfig);
                    String description = ReportHelper.getErrorMessage(event, requestConfig);

                    for (Listener listener : listeners) {
                        if (listener != null) {
                            listener.onEvent(payload, description);
                        }
                    }
                }
            }
        }
    }

    private void runTask(List<Event> requests, boolean isRetry, long sendTime, Object lock,
            int fromWhere) {
        pendingCount.incrementAndGet();
        CounterUtils.increment(TaskScheduler.ConfigProvider.start(), 1, requestConfig);
        try {
            new Object() {
            };
        } catch (Exception ex) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, 183),
                    AltStringDecoder.decode(new byte[]{}, 123) +
                            ex.getMessage(), requestConfig);
            CounterUtils.increment(TaskScheduler.ConfigProvider.error(), 1, requestConfig);
            pendingCount.decrementAndGet();
        }
    }

    /**
     * An immediate send skips all result handling, including store eviction. Otherwise the
     * response is reduced to one code. Examples: exception gives -1; code -5 gives -2; 510 or 511
     * gives -2; an invalid 503 or 600 gives -2; an invalid 509 or 512 is kept; a null response
     * gives -1.
     */
    private void handleResult(boolean immediate, ReportResult response, List<Event> requests, long sendTime, Object loadTask, int type) {
        if (immediate) {
            return;
        }
        int resultCode;
        if (response != null) {
            resultCode = response.code;
            if (response.exception) {
                resultCode = -1;
            } else if (resultCode < 0) {
                resultCode = -2;
            }
            if (resultCode == 510 || resultCode == 511) {
                resultCode = -2;
            }
            //重新定义非有效返回的错误码
            if (!response.valid) {
                //未有效返回
                if (resultCode >= 500 && resultCode < 509 || resultCode > 513) {
                    //服务器异常
                    resultCode = -2;
                }
            }
            if (requests != null) {
                int size = requests.size();
                int count = pendingCount.get();
            }
            applyResult(resultCode, requests, sendTime, loadTask, type, response);
        } else {
            applyResult(-1, requests, sendTime, loadTask, type, null);
        }
    }


    /**
     * Runs entirely inside synchronized(lock), so lock must not be null; it uses the worker
     * captured by the last enqueue.
     */
    private void applyResult(int code, List<Event> requests, long startTime, Object lock, int scenario, ReportResult response) {
        BatchMessageDispatcher loadState = this.loadState;
        synchronized (lock) {
            if (requests == null || loadState == null) {
                return;
            }

            Handler handler = loadState.getHandler();

            // The result is recorded before eviction, and the store gets the code and scenario so
            // it can decide which events to drop.
            ReportHelper.recordUploadResult(code, requests, startTime, requestConfig, response);


            loadState.getStore().evict(code, requests, scenario);
            Cipher2 cipher2 = requestConfig.getConfig();
            if (cipher2 != null) {
                // The config is released after every result, whatever the code.
                cipher2.release();
            }
            // Codes not listed here, such as a valid 503 or a 400, change no state and schedule
            // nothing.
            switch (code) {
                case 200:
                case -1: {
                    // When the controller is not running, the state is reset to 0 and retries are
                    // settled; otherwise the worker is asked through message 72 to continue.
                    if (!netController.isRunning()) {
                        netController.setState(0);
                        finishRetry(handler, requests, loadState);
                    } else {
                        Logger2.logError(AltStringDecoder.decode(new byte[]{}, 82),
                                StringDecoder.decode(new byte[]{}, 31), requestConfig);

                        loadState.postMessage(72, StringDecoder.decode(new byte[]{}, 51));
                    }
                }
                break;
                case 0:
                case -2: {
                    if (cipher2 != null) {
                        Logger2.logError(AltStringDecoder.decode(new byte[]{}, 113),
                                StringDecoder.decode(new byte[]{}, 13) +
                                        cipher2.isNetworkAvailable(requestConfig.getContext()) +
                                        StringDecoder.decode(new byte[]{}, 229) + code, requestConfig);
                    }

                    // A server-side or network failure sets state 2; finishRetry still clears any
                    // pending retry if the worker is available.
                    netController.setState(2);
                    finishRetry(handler, requests, loadState);
                }
                break;
                case 509: {
                    // A 509 matters only if at least one request is eligible; otherwise the state
                    // is left unchanged.
                    boolean hasFirstRequest = ReportHelper.hasFirstEligible(requests, requestConfig);
                    if (!hasFirstRequest) {
                        break;
                    }
                    netController.setState(1);
                    // 15秒内只安排一次重试
                    if (!handler.hasMessages(3) && System.currentTimeMillis() - lastRetryTime >= 15 * 1000) {
                        lastRetryTime = System.currentTimeMillis();
                        scheduleRetry(3, 15 * 1000, handler);
                    }

                }
                break;
            }
            // Wakes one thread waiting on the lock for scenario 72; calling notify is legal here
            // because the monitor is held.
            if (scenario == 72) {
                //如果锁进行锁通知
                lock.notify();
            }
        }
    }

    /**
     * Acts only when the worker is available and some request is eligible. It then cancels the
     * queued retry, resets the retry count and timer, counts a finish, and posts message 72.
     */
    private void finishRetry(Handler handler, List<Event> requests, BatchMessageDispatcher loadState) {
        boolean gray = loadState.isAvailable();
        boolean hasFirstEligible = ReportHelper.hasFirstEligible(requests, requestConfig);
        if (gray && hasFirstEligible) {
            if (handler.hasMessages(3)) {
                handler.removeMessages(3);
            }
            retryCount.set(0);
            lastRetryTime = 0;
            Logger2.logError(AltStringDecoder.decode(new byte[]{}, 55), AltStringDecoder.decode(new byte[]{}, 24), requestConfig);
            CounterUtils.increment(TaskScheduler.ConfigProvider.finish(), 1, requestConfig);
            loadState.postMessage(72, AltStringDecoder.decode(new byte[]{},
                    39));
        }
    }

    /**
     * Only code 3 is scheduled; any other code, or a null handler, is just logged.
     */
    public void scheduleRetry(int code, long time, Handler handler) {
        if (handler == null) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, 170),
                    AltStringDecoder.decode(new byte[]{}, 107),
                    requestConfig);
            return;
        }

        if (code == 3) {

            // Removing the queued message first keeps at most one retry pending.
            if (handler.hasMessages(code)) {
                handler.removeMessages(code);
            }
            int retry = retryCount.incrementAndGet();
            // 延迟在1到4倍间隔之间循环
            long duration = ((retry - 1) % 4 + 1) * time;
            String tag = AltStringDecoder.decode(new byte[]{}, 228);
            StringBuilder builder = new StringBuilder(AltStringDecoder.decode(new byte[]{}, 248));
            builder.append(code);
            DecodingAppender.appendDecoded(new byte[]{}, 208, builder, retry);
            Logger2.logError(tag,
                    builder.append(StringDecoder.decode(new byte[]{}, 97)).append(duration / 1000).toString(), requestConfig);
            handler.sendEmptyMessageDelayed(code, duration);
        } else {
            Logger2.logError(StringDecoder.decode(new byte[]{}, 237),
                    AltStringDecoder.decode(new byte[]{}, 234), requestConfig);
        }
    }

}
