/*
 * Collects timestamped lifecycle, loading and timing records for one ad into a shared root JSON
 * object, then hands that object to AdEventReporter at most once. Nearly every log method posts a
 * task through HandlerUtils.getHandler(); the task builds a small record and either stores it in
 * root under a key or appends it to one of two arrays capped at ten items. The records are
 * therefore built when that handler runs the task, not during the call itself. flush sends only
 * when the ad has ended, or when both markVisible and mergeJson have run, and only the first flush
 * that qualifies sends. Separately, setFlags, setProgress and reportFinal fill statsJson on the
 * caller's thread, and reportFinal sends that object to EventReporter at most once.
 */
package com.bytedance.sdk.openadsdk.core.events;

import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.webviewpool.WebViewPool;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdMetaInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.reporting.PluginReporter;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.listener.EventListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import textguard.codec.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告事件记录器，负责收集某个广告的全部事件，并生成上报 JSON。
 * Ad event recorder that collects all events of an ad and builds the report JSON.
 */
public class AdEventRecorder implements EventListener {
    /**
     * Copied into the snapshot record by logSnapshot. It stays 0 unless setType is called first,
     * and only snapshots whose task runs after setType see the new value.
     */
    private int type;
    /**
     * Created lazily by setFlags, setProgress or reportFinal. It is filled directly on the
     * caller's thread, never inside a posted task, and only reportFinal sends it.
     */
    private JSONObject statsJson;
    /**
     * Passed to AdEventReporter and AppContextHolder. Several posted tasks call equals on it to
     * decide whether PluginReporter is called, so it must be non-null whenever those tasks run.
     */
    private String tag;
    /**
     * The three completion flags are boxed, but both constructors set them to false and the
     * setters only assign primitives, so the unboxing in checkComplete always has a value.
     * visibleFlag is raised only by markVisible.
     */
    private Boolean visibleFlag;
    /**
     * Set only by mergeJson's task, and only after a non-null json has been merged into a non-null
     * root.
     */
    private Boolean readyFlag;
    /**
     * Set by setEnded. On its own it satisfies checkComplete, whatever the other two flags hold.
     */
    private Boolean endedFlag;
    /**
     * One-shot guard for flush. After the first send, later flushes return early even if new
     * records have reached root since then.
     */
    private boolean sent;
    /**
     * Set by logSnapshot's task and read by setFlags and reportFinal to compute elapsed time. It
     * is 0 until that task runs, so an elapsed value computed before then equals the current epoch
     * time in milliseconds.
     */
    private AtomicLong startTime;
    /**
     * Last play progress passed to setProgress. reportFinal sends nothing while this is still 0.
     */
    private volatile int progress;
    /**
     * One-shot guard for reportFinal.
     */
    private volatile boolean reported;

    /**
     * Source of ad type, mode, template info, creative id and request id. It is null when the
     * no-argument constructor is used.
     */
    private AdModel adModel;
    /**
     * The report object. Every keyed record lands here, and flush sends it whole. It is held by
     * reference, so the caller's object is the one that changes.
     */
    private JSONObject root;
    /**
     * Holds the start and stop records from logStart and logPlayStop. addItem caps it at 10
     * entries, and flush attaches it to root only if it is non-empty.
     */
    private JSONArray primaryItems;
    /**
     * Holds the timing records from logInterval and logDuration, with the same 10-entry cap and
     * the same attach-only-if-non-empty rule in flush.
     */
    private JSONArray secondaryItems;


    /**
     * The tag argument is the value that remains after construction. The two item arrays start
     * empty, and root and adModel are kept exactly as given.
     */
    public AdEventRecorder(String tag, AdModel adModel, JSONObject root) {
        this.tag = StringDecoder.decode(new byte[]{}, 236);
        visibleFlag = false;
        readyFlag = false;
        endedFlag = false;
        sent = false;
        startTime = new AtomicLong();
        progress = 0;
        reported = false;
        this.tag = tag;
        this.adModel = adModel;
        this.root = root;
        this.primaryItems = new JSONArray();
        this.secondaryItems = new JSONArray();
    }

    /**
     * Stores the string together with a timestamp under a fixed key in root. A null or empty
     * string is dropped inside the task, after it has been posted. Because putValue overwrites by
     * default, each call replaces the record left by the previous one.
     */
    @Override
    public void logFilter(final String str) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            234), time);
                    putValue(json, TextDecoder.decode(new byte[]{},
                            93), str);
                    putValue(root, TextDecoder.decode(new byte[]{}, 230), json);
                }
            });
        } catch (Throwable th) {
            // This catch covers only getting the handler and posting the task. Anything thrown
            // later inside run happens outside this try and is not logged here.
            LogUtils.e(TextDecoder.decode(new byte[]{}, 240),
                    th.getMessage());
        }
    }

    /**
     * Marks the start time that setFlags and reportFinal measure from. It also records the ad
     * type, the type field, and the two WebViewPool sizes, all read at the moment the task runs
     * rather than at the call.
     */
    @Override
    public void logSnapshot() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // startTime is updated inside the task. A setFlags call made after logSnapshot
                    // but before this task runs still measures from the older value.
                    startTime.set(System.currentTimeMillis());
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            44), startTime.get());
                    putValue(json, StringDecoder.decode(new byte[]{},
                            48), AdConfig.getAdType(adModel));
                    putValue(json, TextDecoder.decode(new byte[]{}, 228), type);
                    putValue(json, TextDecoder.decode(new byte[]{},
                            106), WebViewPool.getInstance().getTotalPoolSize());
                    putValue(json, StringDecoder.decode(new byte[]{},
                            4), WebViewPool.getInstance().getPrimaryPoolSize());
                    // When the model has template info, its extra tag is recorded. When it does
                    // not, a fixed fallback string is written instead, so the snapshot always
                    // carries one of the two entries.
                    AdMetaInfo templateInfo = AdConfig.getTemplateInfo(adModel);
                    if (templateInfo != null) {
                        putValue(json, StringDecoder.decode(new byte[]{},
                                209), templateInfo.getExtraTag());
                    } else {
                        putValue(json, TextDecoder.decode(new byte[]{},
                                197), TextDecoder.decode(new byte[]{},
                                119));
                    }
                    // The snapshot is kept under a single key, so a second logSnapshot replaces
                    // the first record and also moves startTime forward.
                    putValue(root, TextDecoder.decode(new byte[]{}, 238), json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 2),
                    th.getMessage());
        }
    }

    /**
     * Appends a timestamped record carrying a constant marker to primaryItems instead of root.
     * Repeated calls therefore accumulate, up to addItem's cap, instead of replacing one another.
     */
    public void logStart() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            237), time);
                    putValue(json, StringDecoder.decode(new byte[]{},
                            215), TextDecoder.decode(new byte[]{},
                            66));
                    addItem(primaryItems, json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 23),
                    th.getMessage());
        }
    }

    /**
     * Records the show time under a fixed key. If it is called twice, the later timestamp wins.
     */
    @Override
    public void logShow() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, TextDecoder.decode(new byte[]{},
                            44), time);
                    putValue(root, TextDecoder.decode(new byte[]{}, 94), json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(StringDecoder.decode(new byte[]{},
                    42), th.getMessage());
        }
    }


    /**
     * Stores a timestamp under the caller-supplied key str. Then, unless tag equals either of two
     * fixed values, it reports the time to PluginReporter. An empty str makes putValue skip the
     * record, but the report is still sent. For example, logTag("") with any other tag leaves root
     * unchanged yet still calls report.
     */
    @Override
    public void logTag(final String str) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            167), time);
                    putValue(root, str, json);
                    // This compares against tag, which must be non-null here or the task throws.
                    if (!tag.equals(TextDecoder.decode(new byte[]{},
                            113)) && !tag.equals(StringDecoder.decode(new byte[]{},
                            170))) {
                        // The last argument is the millisecond timestamp as decimal text with a
                        // fixed suffix appended. For example, time 12345 becomes "12345" followed
                        // by that suffix.
                        PluginReporter.getInstance().report(StringDecoder.decode(new byte[]{},
                                252), TextDecoder.decode(new byte[]{},
                                93), String.valueOf(time) + TextDecoder.decode(new byte[]{},
                                221));
                    }
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 157),
                    th.getMessage());
        }
    }

    /**
     * Stores the time and the code under the caller-supplied key str, replacing any earlier record
     * with the same key. It then applies the same tag test as logTag, using its own pair of
     * excluded values, before reporting to PluginReporter.
     */
    @Override
    public void logCode(final int code, final String str) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{}, 38), time);
                    putValue(json, StringDecoder.decode(new byte[]{},
                            147), code);
                    putValue(root, str, json);
                    if (!tag.equals(TextDecoder.decode(new byte[]{},
                            195)) && !tag.equals(StringDecoder.decode(new byte[]{},
                            136))) {
                        PluginReporter.getInstance().report(TextDecoder.decode(new byte[]{},
                                194), TextDecoder.decode(new byte[]{},
                                217), String.valueOf(time) + StringDecoder.decode(new byte[]{},
                                73));
                    }
                }
            });
        } catch (Throwable th) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 214),
                    th.getMessage());
        }
    }

    /**
     * Stamps the given object with the current time and stores it in root. When the object is
     * null, a fresh one is created instead. A non-null argument is itself modified, because the
     * time field is written into the caller's object. A later call replaces the stored object.
     */
    public void logExtra(final JSONObject json) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = json;
                    if (jsonObject == null) {
                        jsonObject = new JSONObject();
                    }
                    long time = System.currentTimeMillis();
                    putValue(jsonObject, StringDecoder.decode(new byte[]{},
                            90), time);
                    putValue(root, StringDecoder.decode(new byte[]{},
                            38), jsonObject);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 75), th.getMessage());
        }
    }

    /**
     * Same as logExtra with null, so root receives an object that holds only the timestamp.
     */
    @Override
    public void logDefault() {
        logExtra((JSONObject) null);
    }

    /**
     * Records the finish time. Unless tag is one of two excluded values, it then checks an int in
     * root: a value of 2 only writes a debug log, and any other value reports the time to
     * PluginReporter.
     */
    @Override
    public void logFinish() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, TextDecoder.decode(new byte[]{},
                            255), time);
                    putValue(root, TextDecoder.decode(new byte[]{}, 224), json);
                    if (!tag.equals(StringDecoder.decode(new byte[]{},
                            196)) && !tag.equals(TextDecoder.decode(new byte[]{},
                            126))) {
                        // optInt returns -1 when the key is absent, so a root without this entry
                        // takes the reporting branch. Only a stored 2 suppresses the report.
                        if (root.optInt(StringDecoder.decode(new byte[]{},
                                36), -1) == 2) {
                            LogUtils.d(tag, TextDecoder.decode(new byte[]{}, 101));
                        } else {
                            PluginReporter.getInstance().report(StringDecoder.decode(new byte[]{},
                                    44), StringDecoder.decode(new byte[]{},
                                    225), String.valueOf(time) + StringDecoder.decode(new byte[]{},
                                    26));
                        }
                    }
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 55),
                    th.getMessage());
        }
    }

    /**
     * Records the creation time under a fixed key. A later call overwrites the earlier one.
     */
    public void logCreate() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, TextDecoder.decode(new byte[]{},
                            89), time);
                    putValue(root, TextDecoder.decode(new byte[]{}, 40), json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(StringDecoder.decode(new byte[]{},
                    253), th.getMessage());
        }
    }

    /**
     * Records the pause time under a fixed key. Repeated pauses keep only the latest timestamp.
     */
    @Override
    public void logPause() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, TextDecoder.decode(new byte[]{},
                            45), time);
                    putValue(root, StringDecoder.decode(new byte[]{},
                            180), json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(StringDecoder.decode(new byte[]{},
                    80), th.getMessage());
        }
    }

    /**
     * Sends root once the ad is complete and nothing has been sent yet. All checks run inside the
     * posted task, so flags set after the call but before the task runs still count.
     */
    @Override
    public void flush() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The completeness check comes before the sent check. For example, markVisible
                    // called after flush but before its task runs still lets this flush send,
                    // provided readyFlag is set.
                    if (!checkComplete()) {
                        return;
                    }
                    if (sent) {
                        return;
                    }
                    // The arrays are attached only when non-empty, so the sent report has no entry
                    // for a list that never received an item. A failed put is ignored, and sending
                    // goes ahead without that array.
                    if (primaryItems != null && primaryItems.length() != 0) {
                        try {
                            root.put(StringDecoder.decode(new byte[]{},
                                    150), primaryItems);
                        } catch (Exception e) {
                        }
                    }
                    if (secondaryItems != null && secondaryItems.length() != 0) {
                        try {
                            root.put(StringDecoder.decode(new byte[]{},
                                    139), secondaryItems);
                        } catch (Exception e) {
                        }
                    }
                    // root travels whole as the value of one entry in the params map.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(TextDecoder.decode(new byte[]{},
                            14), root);
                    // AdSdkManager is flushed before the log event is sent.
                    AdSdkManager.getInstance().flush();
                    AdEventReporter.sendLogEvent(adModel, tag, StringDecoder.decode(new byte[]{},
                            147), params);
                    // Set only after sendLogEvent returns. If sending throws, sent stays false and
                    // a later flush can send again.
                    sent = true;
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 60),
                    th.getMessage());
        }
    }

    /**
     * Writes two separate timestamped records under two keys in root. Each takes its own clock
     * reading, so the two times can differ by a millisecond or more.
     */
    @Override
    public void logPlayStart() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            121), time);
                    putValue(root, TextDecoder.decode(new byte[]{},
                            32), json);
                    long time2 = System.currentTimeMillis();
                    JSONObject json2 = new JSONObject();
                    putValue(json2, TextDecoder.decode(new byte[]{},
                            44), time2);
                    putValue(root, TextDecoder.decode(new byte[]{},
                            130), json2);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 219),
                    th.getMessage());
        }
    }

    /**
     * Counterpart of logStart. It appends a timestamped record with its own constant marker to
     * primaryItems. Starts and stops share the 10-item cap, so 6 starts followed by 6 stops keep
     * the 6 starts and only the first 4 stops.
     */
    public void logPlayStop() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, TextDecoder.decode(new byte[]{},
                            74), time);
                    putValue(json, StringDecoder.decode(new byte[]{},
                            255), StringDecoder.decode(new byte[]{},
                            240));
                    addItem(primaryItems, json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 46),
                    th.getMessage());
        }
    }

    /**
     * Records the stop time under a fixed key in root. This is separate from logPlayStop, which
     * appends to primaryItems instead.
     */
    @Override
    public void logStop() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, TextDecoder.decode(new byte[]{},
                            207), time);
                    putValue(root, StringDecoder.decode(new byte[]{},
                            79), json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 119),
                    th.getMessage());
        }
    }

    /**
     * Records the resume time under a fixed key, replacing any earlier resume record.
     */
    @Override
    public void logResume() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            244), time);
                    putValue(root, TextDecoder.decode(new byte[]{},
                            199), json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 110),
                    th.getMessage());
        }
    }

    /**
     * Stores a timestamp under the caller-supplied key. A null or empty key records nothing, and
     * unlike logTag this method never calls PluginReporter.
     */
    @Override
    public void logMessage(final String str) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, TextDecoder.decode(new byte[]{},
                            235), time);
                    putValue(root, str, json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 82),
                    th.getMessage());
        }
    }

    /**
     * Records the current time under a fixed key. Each call overwrites the previous value.
     */
    public void logTimestamp() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            250), time);
                    putValue(root, TextDecoder.decode(new byte[]{},
                            6), json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 43),
                    th.getMessage());
        }
    }

    /**
     * Follows the same pattern as logTag: a timestamp under the key str, then a PluginReporter
     * report unless tag matches either of this method's two excluded values.
     */
    @Override
    public void logReportUrl(final String str) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            48), time);
                    putValue(root, str, json);
                    if (!tag.equals(TextDecoder.decode(new byte[]{},
                            79)) && !tag.equals(TextDecoder.decode(new byte[]{},
                            112))) {
                        PluginReporter.getInstance().report(TextDecoder.decode(new byte[]{},
                                156), TextDecoder.decode(new byte[]{},
                                141), String.valueOf(time) + StringDecoder.decode(new byte[]{},
                                248));
                    }
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 193),
                    th.getMessage());
        }
    }

    /**
     * Passes false as the last argument, and putValue then writes only when the key is absent. The
     * first call therefore wins: calls at times 100 and 200 leave 100 in root.
     */
    @Override
    public void logStatus() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, TextDecoder.decode(new byte[]{},
                            236), time);
                    putValue(root, TextDecoder.decode(new byte[]{}, 27), json, false);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(StringDecoder.decode(new byte[]{},
                    241), th.getMessage());
        }
    }

    /**
     * Stores the time and num, plus category when it is non-null, in one record under a fixed key.
     * A later call replaces the whole record.
     */
    @Override
    public void logNumber(final int num, final String category) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            255), time);
                    putValue(json, TextDecoder.decode(new byte[]{},
                            214), num);
                    if (category != null) {
                        putValue(json, TextDecoder.decode(new byte[]{},
                                129), category);
                    }
                    putValue(root, TextDecoder.decode(new byte[]{}, 64), json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 52),
                    th.getMessage());
        }
    }

    /**
     * Records the skip time under a fixed key, overwriting any earlier one.
     */
    public void logSkip() {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            75), time);
                    putValue(root, TextDecoder.decode(new byte[]{},
                            213), json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 8),
                    th.getMessage());
        }
    }

    /**
     * Like logFilter, except the string goes into a different record. Null or empty input is
     * dropped inside the task.
     */
    @Override
    public void logAlt(final String str) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            160), time);
                    putValue(json, TextDecoder.decode(new byte[]{},
                            49), str);
                    putValue(root, StringDecoder.decode(new byte[]{},
                            196), json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(StringDecoder.decode(new byte[]{},
                    86), th.getMessage());
        }
    }

    /**
     * Stores a timestamp under the caller-supplied key. An empty key records nothing.
     */
    @Override
    public void logData(final String str) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            254), time);
                    putValue(root, str, json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 21),
                    th.getMessage());
        }
    }

    /**
     * Stores a timestamp under the caller-supplied key. A repeated key keeps only the latest time.
     */
    @Override
    public void logEvent(final String str) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, TextDecoder.decode(new byte[]{},
                            252), time);
                    putValue(root, str, json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 35),
                    th.getMessage());
        }
    }

    /**
     * Appends a timing record to secondaryItems. Input with an empty name or an end before its
     * start is dropped. The stored duration is end minus start: 1000 and 1250 give 250, equal
     * times give 0, and 1000 and 900 are discarded. The record also carries the connection type
     * and a fixed marker value.
     */
    @Override
    public void logInterval(final String str, final long startTime, final long endTime, final int connectionType) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(str) || endTime < startTime) {
                        return;
                    }
                    JSONObject json = new JSONObject();
                    putValue(json, TextDecoder.decode(new byte[]{},
                            48), startTime);
                    putValue(json, TextDecoder.decode(new byte[]{},
                            69), endTime);
                    putValue(json, StringDecoder.decode(new byte[]{},
                            99), connectionType);
                    putValue(json, StringDecoder.decode(new byte[]{},
                            98), TextDecoder.decode(new byte[]{},
                            154));
                    putValue(json, TextDecoder.decode(new byte[]{},
                            174), str);
                    putValue(json, TextDecoder.decode(new byte[]{},
                            155), endTime - startTime);
                    addItem(secondaryItems, json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 55),
                    th.getMessage());
        }
    }

    /**
     * Same shape and rules as logInterval, including the 10-item cap on secondaryItems, but it
     * writes its own set of keys and its own fixed marker value.
     */
    @Override
    public void logDuration(final String str, final long startTime, final long endTime, final int connectionType) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(str) || endTime < startTime) {
                        return;
                    }
                    JSONObject json = new JSONObject();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            246), startTime);
                    putValue(json, StringDecoder.decode(new byte[]{},
                            87), endTime);
                    putValue(json, TextDecoder.decode(new byte[]{},
                            9), connectionType);
                    putValue(json, StringDecoder.decode(new byte[]{},
                            213), StringDecoder.decode(new byte[]{},
                            163));
                    putValue(json, TextDecoder.decode(new byte[]{},
                            184), str);
                    putValue(json, TextDecoder.decode(new byte[]{},
                            28), endTime - startTime);
                    addItem(secondaryItems, json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 121),
                    th.getMessage());
        }
    }

    /**
     * Works like logExtra but stores the stamped object under a different key. A null argument
     * becomes an empty object that holds only the time.
     */
    @Override
    public void logJson(final JSONObject json) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject jsonObject = json;
                    if (jsonObject == null) {
                        jsonObject = new JSONObject();
                    }
                    putValue(jsonObject, StringDecoder.decode(new byte[]{},
                            5), time);
                    putValue(root, TextDecoder.decode(new byte[]{},
                            45), jsonObject);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 140), th.getMessage());
        }
    }

    /**
     * Unlike logJson, a null argument returns before anything is posted. A non-null object is
     * stamped in place and then stored in root itself.
     */
    @Override
    public void logPayload(final JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    putValue(json, StringDecoder.decode(new byte[]{},
                            213), time);
                    putValue(root, TextDecoder.decode(new byte[]{},
                            37), json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 32),
                    th.getMessage());
        }
    }

    /**
     * Records the time and state. When adModel is present, it adds one extra entry whose content
     * depends on AdConfig.isAppAd. With a null model, that entry is left out.
     */
    @Override
    public void logState(final int state) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, TextDecoder.decode(new byte[]{},
                            89), time);
                    putValue(json, StringDecoder.decode(new byte[]{},
                            156), state);
                    if (adModel != null) {
                        if (AdConfig.isAppAd(adModel)) {
                            putValue(json, StringDecoder.decode(new byte[]{},
                                    139), StringDecoder.decode(new byte[]{},
                                    52));
                        } else {
                            putValue(json, TextDecoder.decode(new byte[]{},
                                    222), StringDecoder.decode(new byte[]{},
                                    29));
                        }
                    }
                    putValue(root, StringDecoder.decode(new byte[]{},
                            111), json);
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 252),
                    th.getMessage());
        }
    }

    /**
     * Stores the time and index under the caller-supplied key category. It then reports to
     * PluginReporter unless tag is excluded, and the report goes out even when an empty category
     * means nothing was stored.
     */
    @Override
    public void logIndexed(final int index, final String category) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    JSONObject json = new JSONObject();
                    putValue(json, TextDecoder.decode(new byte[]{},
                            158), time);
                    putValue(json, TextDecoder.decode(new byte[]{},
                            167), index);
                    putValue(root, category, json);
                    if (!tag.equals(StringDecoder.decode(new byte[]{},
                            214)) && !tag.equals(TextDecoder.decode(new byte[]{},
                            62))) {
                        PluginReporter.getInstance().report(StringDecoder.decode(new byte[]{},
                                244), StringDecoder.decode(new byte[]{},
                                63), String.valueOf(time) + TextDecoder.decode(new byte[]{},
                                116));
                    }
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 138),
                    th.getMessage());
        }
    }

    /**
     * Leaves root, adModel and both arrays null. putValue and addItem return early on null
     * targets, and mergeJson and reportFinal check for null, so those calls record or send
     * nothing.
     */
    public AdEventRecorder() {
        tag = TextDecoder.decode(new byte[]{}, 83);
        visibleFlag = false;
        readyFlag = false;
        endedFlag = false;
        sent = false;
        startTime = new AtomicLong();
        progress = 0;
        reported = false;
    }

    /**
     * Provides half of the visible-plus-ready condition in checkComplete. It does not flush by
     * itself.
     */
    @Override
    public void markVisible() {
        visibleFlag = true;
    }

    /**
     * Affects only snapshots whose task runs after this call.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Runs synchronously on the caller's thread and writes three entries into statsJson: num, the
     * elapsed time since startTime, and 0 when flag is true or 1 when it is false.
     */
    @Override
    public void setFlags(boolean flag, int num) {
        try {
            if (statsJson == null) {
                statsJson = new JSONObject();
            }
            statsJson.put(TextDecoder.decode(new byte[]{
                    53, 90, 102, 110, 104, 102, 43, 101, 55, 121, 116, 118, 90, 103, 61, 61,
                    10
            }, 108), num);
            // Elapsed time is now minus startTime. For example, a startTime of 5000 read at 7500
            // gives 2500.
            statsJson.put(StringDecoder.decode(new byte[]{},
                    237), System.currentTimeMillis() - startTime.get());
            statsJson.put(TextDecoder.decode(new byte[]{},
                    88), (flag ? 0 : 1));
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Stores playProgress both in the progress field, which gates reportFinal, and in statsJson,
     * alongside videoProgress.
     */
    @Override
    public void setProgress(int playProgress, int videoProgress, String str) {
        try {
            progress = playProgress;
            if (statsJson == null) {
                statsJson = new JSONObject();
            }
            statsJson.put(TextDecoder.decode(new byte[]{},
                    121), playProgress);
            statsJson.put(StringDecoder.decode(new byte[]{},
                    94), videoProgress);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * A true value alone makes checkComplete pass, but a flush call is still needed to send.
     */
    @Override
    public void setEnded(boolean ended) {
        endedFlag = ended;
    }

    /**
     * Sends statsJson to EventReporter at most once, and only for ad type 0 with nonzero progress.
     * Ad details are added first, and when showInside is true, an elapsed time and the value 2 are
     * added as well.
     */
    @Override
    public void reportFinal(boolean showInside) {
        try {
            if (reported) {
                return;
            }
            if (adModel == null) {
                return;
            }
            // The guard is set before the type and progress check. A call that passes the
            // null-model check but returns early still blocks every later call.
            reported = true;
            // For example, a type-0 ad with progress 0 sends nothing, and because reported is
            // already true, a later call after setProgress(30, ...) also sends nothing.
            if (AdConfig.getAdType(adModel) != 0 || progress == 0) {
                return;
            }
            if (statsJson == null) {
                statsJson = new JSONObject();
            }
            statsJson.put(StringDecoder.decode(new byte[]{},
                    14), AdConfig.getAdType(adModel));
            statsJson.put(StringDecoder.decode(new byte[]{},
                    104), AdConfig.getMode(adModel));
            statsJson.put(StringDecoder.decode(new byte[]{},
                    41), AppContextHolder.getInstance().getInfo(tag, AdConfig.getAdType(adModel)));
            statsJson.put(TextDecoder.decode(new byte[]{},
                    143), adModel.getCreativeId());
            statsJson.put(StringDecoder.decode(new byte[]{},
                    165), adModel.getRequestId());
            statsJson.put(TextDecoder.decode(new byte[]{},
                    190), AppUtils.getInteractionType(adModel));
            // The elapsed time is measured from startTime, the same way setFlags measures it.
            if (showInside) {
                statsJson.put(TextDecoder.decode(new byte[]{},
                        152), System.currentTimeMillis() - startTime.get());
                statsJson.put(StringDecoder.decode(new byte[]{},
                        211), 2);
            }
            EventReporter.getInstance().reportJsonD(statsJson);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Does nothing on a null target or a null or empty key. When the last argument is true the
     * value is always written, and when it is false the value is written only if the key is not
     * already present.
     */
    private void putValue(JSONObject json, String key, Object value, boolean writeIfAbsent) {
        if (json == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            if (writeIfAbsent || !json.has(key)) {
                json.put(key, value);
            }
        } catch (Exception e) {
            LogUtils.e(TextDecoder.decode(new byte[]{},
                    128), e.getMessage());
        }
    }

    /**
     * The default form always writes, so repeated records under the same key keep only the latest
     * value.
     */
    public void putValue(JSONObject json, String key, Object value) {
        putValue(json, key, value, true);
    }

    /**
     * Copies every key of json into root, replacing existing values, then marks the data ready and
     * calls flush. A null json or null root skips everything, including readyFlag.
     */
    @Override
    public void mergeJson(final JSONObject json) {
        try {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (root != null && json != null) {
                        Iterator<String> keys = json.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            putValue(root, key, json.opt(key));
                        }
                        // An empty json still sets readyFlag, because the loop simply runs zero
                        // times.
                        readyFlag = true;
                        // flush posts another task, so the send happens in a later handler task,
                        // after this merge has finished.
                        flush();
                    }
                }
            });
        } catch (Throwable th) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 71),
                    th.getMessage());
        }
    }

    /**
     * Silently drops the item once the array holds 10 entries. The 11th and any later items are
     * discarded, not rotated in.
     */
    private void addItem(JSONArray items, Object item) {
        if (items == null || items.length() >= 10) {
            return;
        }
        try {
            items.put(item);
        } catch (Exception e) {
            LogUtils.e(StringDecoder.decode(new byte[]{},
                    214), e.getMessage());
        }
    }

    /**
     * The ad is complete when it has ended, or when both visible and ready are set. For example,
     * visible without ready returns false, and ended alone returns true.
     */
    private boolean checkComplete() {
        return endedFlag || (readyFlag && visibleFlag);
    }
}
