/*
 * Relays events, responses and control signals between parts of the app by packing them into a URI
 * and calling getType on a shared TableProvider. The static report methods build that URI from a
 * package-based prefix, a fixed segment and encoded arguments. The instance getType is the
 * receiving side of the same URI shape: it reads the third path part and either starts the
 * session's Scheduler, enqueues a parsed response, sends a message or sends a batch request
 * through EventDispatcher. Session config and Scheduler are looked up lazily by the key in field
 * s, and insert, update, delete and query do nothing.
 */
package com.bytedance.sdk.component.ei.cache.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.dispatch.bridge.ProviderFactory.TableProvider;
import com.bytedance.sdk.component.ei.s.vf.storage.RelayCodec;
import com.bytedance.sdk.component.ei.s.vf.storage.PackageNameCache;
import com.bytedance.sdk.component.eventlog.core.SessionRegistry;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Scheduler;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.eventlog.core.dispatch.EventDispatcher;
import com.bytedance.sdk.component.ei.report.Logger2;
import com.bytedance.sdk.component.ei.s.qv.response.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.codec.strings.table.StringTable;
import app.util.text.helper.MiscHelper;

import org.json.JSONObject;

public class AppCacheProvider {

    /**
     * Session config, filled on first use by vf() and reused after that.
     */
    private ContextSource m_3;
    /**
     * Key passed to SessionRegistry.getSession by both lazy getters; the session it names supplies
     * the config and the Scheduler.
     */
    private String s;
    private Scheduler qv_3;
    /**
     * Provider shared by every instance and static call; vf(source) sets it once, and after that
     * each call reuses it.
     */
    public static TableProvider vf_4;


    /**
     * Prefix that every outgoing URI in this class starts with: the package path of the source
     * followed by a fixed decoded suffix.
     */
    private static String m(ContextSource source) {
        StringBuilder builder = MiscHelper.newBuilder(PackageNameCache.getPackagePath(source));
        return MiscHelper.appendDecodedOnlyResult(new byte[]{}, 52, builder);
    }

    /**
     * Returns the cached Scheduler; while the session gives null, each call asks the session
     * again.
     */
    private Scheduler s() {
        if (qv_3 == null) {
            qv_3 = SessionRegistry.getSession(s).getCallback();
        }
        return qv_3;
    }

    /**
     * Returns the cached config and loads it from the session the first time, so later calls skip
     * the registry lookup.
     */
    private ContextSource vf() {
        if (m_3 == null) {
            m_3 = SessionRegistry.getSession(s).currentConfig();
        }
        return m_3;
    }

    /**
     * Reports zero rows deleted and never touches any data.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    // Dispatches the call on the third segment of the URI path.
    public String getType(Uri uri) {

        // Loads the config before dispatch, then stops with null and takes no action when the
        // session has no Scheduler.
        vf();
        Scheduler cache = s();
        if (cache == null) {
            return null;
        }

        // A null path or a path with fewer than three parts after splitting throws here, outside
        // any try block, so the exception reaches the caller.
        String fuckPhone = uri.getPath();
        String[] fuck = fuckPhone.split(StringTable.decode(new byte[]{}, 187));
        String segment = fuck[2];
        int index = -1;
        // Each hash case also checks equals, so a different segment with the same hash is not
        // matched; an unknown segment keeps index -1 and falls through to default without acting.
        switch (segment.hashCode()) {
            case -482705237:
                if (segment.equals(StringTable.decode(new byte[]{}, 114))) {
                    index = 4;
                }
                break;
            case -171493183:
                if (segment.equals(StringDecoder.decode(new byte[]{}, 131))) {
                    index = 0;
                }
                break;
            case 964299715:
                if (segment.equals(StringTable.decode(new byte[]{}, 163))) {
                    index = 1;
                }
                break;
            case 1025736635:
                if (segment.equals(StringDecoder.decode(new byte[]{}, 189))) {
                    index = 2;
                }
                break;
            case 1131732929:
                if (segment.equals(StringDecoder.decode(new byte[]{}, 136))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                vf();
                cache.start();
                break;
            case 1:
                vf();
                break;
            case 4:
                // The query parameter goes to sendMessage as read, so a missing parameter is
                // passed as null.
                String event = uri.getQueryParameter(StringTable.decode(new byte[]{}, 208));
                EventDispatcher.getDispatcher(vf()).sendMessage(event);
                break;
            case 2:
                vf();
                String resp = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 240));
                // A missing or empty response parameter is skipped, so nothing is decoded or
                // enqueued.
                if (!TextUtils.isEmpty(resp)) {
                    String respDecode = RelayCodec.decode(resp);
                    Event thisEvent = ResponseInfo.parse(respDecode);
                    if (thisEvent != null) {
                        s().enqueue(thisEvent);
                    }
                }
                break;

            case 3:
                vf();
                try {

                    String requestId = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 50));
                    // Boolean.valueOf gives true only for "true" in any letter case; a missing
                    // parameter gives false.
                    boolean global = Boolean.valueOf(uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 0)));
                    String eventNames = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 74));
                    // Decoding happens in two layers, the reverse of reportBatch, which encodes
                    // each event, adds a separator after each one, then encodes the joined text;
                    // after the outer decode and split, each piece is decoded on its own.
                    eventNames = RelayCodec.decode(eventNames);
                    String[] events = eventNames.split(StringDecoder.decode(new byte[]{}, 10));
                    if (events.length > 0) {
                        ArrayList<String> eventList = new ArrayList<>();
                        for (String encodedEvent : events) {
                            String event2 = RelayCodec.decode(encodedEvent);
                            // Empty pieces, such as one left by a trailing separator, are dropped
                            // so that only real events reach the dispatcher.
                            if (!TextUtils.isEmpty(event2)) {
                                eventList.add(event2);
                            }
                        }
                        // Always passes an empty JSONObject as the extra argument; no extra data
                        // travels on this path.
                        EventDispatcher.getDispatcher(vf()).sendRequest(requestId, eventList, global, null, new JSONObject());
                    }
                } catch (Throwable ignored) {

                }

                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Sends the fixed control URI with no arguments through the shared provider; a null source or
     * any failure makes it return silently.
     */
    public static void sendCleanup(ContextSource source) {

        if (source == null) {
            return;
        }
        try {
            TableProvider provider = vf(source);
            if (null != provider) {

                StringBuilder sb = new StringBuilder(m(source));
                Uri uri = Uri.parse(
                    sb.append(StringTable.decode(new byte[]{}, 134)).toString());
                provider.getType(uri);
            }
        } catch (Throwable ignored) {
        }
    }

    // Lazily resolves the shared provider.
    public static TableProvider vf(ContextSource source) {

        try {
            if (vf_4 == null) {
                vf_4 = source.getConfig().getProvider();
            }
            return vf_4;
        } catch (Exception ignored) {

        }
        return vf_4;
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    /**
     * Encodes the event's JSON with RelayCodec, appends it to the prefix and segment, and calls
     * the provider; on failure it logs the error text against the source instead of throwing.
     */
    public static void reportResponse(Event event, ContextSource source) {
        if (event == null || source == null) {
            return;
        }
        try {
            TableProvider provider = vf(source);
            if (provider != null) {

                String encode = RelayCodec.encode(event.toJson());

                StringBuilder sb = new StringBuilder(m(source));
                sb.append(StringDecoder.decode(new byte[]{}, 87)).append(encode);
                Uri uri = Uri.parse(sb.toString());
                provider.getType(uri);
            }
        } catch (Throwable t) {
            StringBuilder sb = new StringBuilder(StringTable.decode(new byte[]{}, 249));
            sb.append(t.toString());
            Logger2.logError(sb.toString(), source);
        }
    }

    /**
     * Does nothing for a null or empty list or a null source; the argument string carries the
     * request id, the double-encoded events and the global flag, matching the three parameters
     * that getType reads in its batch case.
     */
    public static void reportBatch(String requestId, List<String> eventList, boolean isLocalGlobal, ContextSource source) {
        if (eventList == null || eventList.isEmpty()) {
            return;
        }

        if (source == null) {
            return;
        }
        try {
            StringBuilder builder = new StringBuilder();
            for (String event : eventList) {
                builder.append(RelayCodec.encode(event));
                builder.append(StringTable.decode(new byte[]{}, 215));
            }

            String encodedEvents = RelayCodec.encode(builder.toString());
            StringBuilder nn = new StringBuilder(StringTable.decode(new byte[]{}, 66));
            // String.valueOf turns a null requestId into the text "null", so the receiver sees
            // that text and not a missing parameter.
            String args = nn.append(String.valueOf(requestId)).append(StringTable.decode(new byte[]{}, 102)).append(String.valueOf(encodedEvents)).append(StringDecoder.decode(new byte[]{}, 235)).append(String.valueOf(isLocalGlobal)).toString();

            TableProvider provider = vf(source);
            if (provider != null) {

                StringBuilder sb = new StringBuilder(m(source));
                sb.append(StringDecoder.decode(new byte[]{}, 253)).append(args);
                Uri uri = Uri.parse(sb.toString());
                provider.getType(uri);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Appends the event text to the URI as given, without RelayCodec encoding, so it arrives
     * exactly as it was written into the URI.
     */
    public static void reportEvent(String event, ContextSource source) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (source == null) {
            return;
        }
        try {
            TableProvider provider = vf(source);
            if (provider != null) {

                StringBuilder builder = new StringBuilder(m(source));
                builder.append(StringTable.decode(new byte[]{}, 161)).append(event);
                Uri uri = Uri.parse(builder.toString());
                provider.getType(uri);
            }
        } catch (Throwable ignored) {
        }
    }


}
