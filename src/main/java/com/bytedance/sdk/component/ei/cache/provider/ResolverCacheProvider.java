/*
 * Relays events, responses and control signals through the app's ContentResolver by building a URI
 * and calling getType, which triggers no query and returns no rows. The URI prefix holds the
 * package path and one of two segments chosen by the source's key. The instance getType decodes
 * the same URI shape and, by its third path part, starts the Scheduler, enqueues a parsed
 * response, sends a message, or sends a batch request with a decoded JSON extra. Unlike
 * AppCacheProvider, the constructor loads session config and Scheduler right away and keeps the
 * lazy getters as a fallback.
 */
package com.bytedance.sdk.component.ei.cache.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.ei.report.Logger2;
import com.bytedance.sdk.component.ei.s.qv.response.ResponseInfo;
import com.bytedance.sdk.component.ei.s.vf.storage.PackageNameCache;
import com.bytedance.sdk.component.ei.s.vf.storage.RelayCodec;
import com.bytedance.sdk.component.eventlog.api.ISession;
import com.bytedance.sdk.component.eventlog.core.SessionRegistry;
import com.bytedance.sdk.component.eventlog.core.dispatch.EventDispatcher;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.events.api.Scheduler;
import com.bytedance.sdk.component.stats.api.ContextSource;

import java.util.ArrayList;
import java.util.List;

import app.util.codec.strings.table.StringTable;
import app.util.text.helper.MiscHelper;

import org.json.JSONObject;

public class ResolverCacheProvider {
    /**
     * Session config, set in the constructor and reloaded by s() if it is null.
     */
    private ContextSource m_3;
    private Context s;
    /**
     * Session key from the constructor, used for both session lookups and the choice in vf().
     */
    private String vf_4;
    private Scheduler qv_3;

    /**
     * getSession must return a session for this key; if it returns null, the constructor throws a
     * NullPointerException.
     */
    public ResolverCacheProvider(String the) {

        this.vf_4 = the;
        ISession s = SessionRegistry.getSession(the);
        m_3 = s.currentConfig();
        qv_3 = s.getCallback();
    }

    /**
     * Builds the URI prefix from the package path, a separator, a segment picked by whether the
     * source key equals a fixed value, and a suffix. A null source throws here; every caller runs
     * this inside a try block.
     */
    private static String m(ContextSource source) {

        StringBuilder sb = MiscHelper.newBuilder(PackageNameCache.getPackagePath(source));
        sb.append(StringTable.decode(new byte[]{}, 12));
        sb.append(StringTable.decode(new byte[]{}, 116).equals(source.getKey()) ? StringDecoder.decode(new byte[]{}, 94) : StringDecoder.decode(new byte[]{}, 49));
        return MiscHelper.appendDecoded(new byte[]{}, 14, sb);
    }

    /**
     * Returns the Scheduler and fetches it again from the session only while it is still null.
     */
    private Scheduler m() {
        if (qv_3 == null) {
            qv_3 = SessionRegistry.getSession(this.vf_4).getCallback();
        }
        return qv_3;
    }

    private ContextSource s() {
        if (m_3 == null) {
            m_3 = SessionRegistry.getSession(this.vf_4).currentConfig();
        }
        return m_3;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    // Dispatches the call on the third segment of the URI path.
    public String getType(Uri uri){
        // When there is no Scheduler, it logs at info level with the config and returns null
        // without dispatching.
        s();
        Scheduler cache = m();
        if (cache == null) {
            Logger2.logInfo(StringTable.decode(new byte[]{}, 199), s());
            return null;
        }
        String fuckPhone = uri.getPath();
        byte[] bs = new byte[1];
        bs[0] = -83;
        String[] fuck = fuckPhone.split(StringDecoder.decode(bs, 193));
        // The third part of the split path selects the action; a path that is too short throws
        // here, outside any try block.
        String segment = fuck[2];
        int index = -1;
        switch (segment.hashCode()) {
            case -482705237:
                if (segment.equals(StringTable.decode(new byte[]{}, 7))) {
                    index = 4;
                }
                break;
            case -171493183:
                if (segment.equals(StringDecoder.decode(new byte[]{}, 206))) {
                    index = 0;
                }
                break;
            case 964299715:
                if (segment.equals(StringDecoder.decode(new byte[]{}, 209))) {
                    index = 1;
                }
                break;
            case 1025736635:
                if (segment.equals(StringDecoder.decode(new byte[]{}, 193))) {
                    index = 2;
                }
                break;
            case 1131732929:
                if (segment.equals(StringTable.decode(new byte[]{}, 52))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 2:
                s();
                // There is no empty check here, unlike AppCacheProvider, so any exception from
                // decoding or parsing a missing parameter escapes getType.
                String resp = uri.getQueryParameter(StringTable.decode(new byte[]{}, 30));
                String respDecode = RelayCodec.decode(resp);
                Event thisEvent = ResponseInfo.parse(respDecode);
                if (thisEvent != null) {
                    cache.enqueue(thisEvent);
                }
                break;
            case 3:
                try {
                    String requestId = uri.getQueryParameter(StringTable.decode(new byte[]{}, 127));
                    boolean global = Boolean.valueOf(uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 45)));
                    String eventNames = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 20));

                    // The extra is optional: if it is missing or fails to decode or parse,
                    // tempExtra stays null and the request is still sent with a null extra.
                    String extra = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 251));
                    JSONObject tempExtra = null;
                    try{
                        tempExtra = new JSONObject(RelayCodec.decode(extra));
                    }catch (Exception ignored){

                    }

                    eventNames = RelayCodec.decode(eventNames);
                    // Each piece of the outer-decoded list is decoded again, and empty pieces are
                    // dropped, mirroring how reportBatch encodes each event and then the whole
                    // list.
                    String[] events = eventNames.split(StringDecoder.decode(new byte[]{}, 110));
                    if (events.length > 0) {
                        ArrayList<String> eventList = new ArrayList<>();
                        for (String encodedEvent : events) {
                            String event = RelayCodec.decode(encodedEvent);
                            if (!TextUtils.isEmpty(event)) {
                                eventList.add(event);
                            }
                        }
                        EventDispatcher.getDispatcher(s()).sendRequest(requestId, eventList, global, null, tempExtra);
                    }
                } catch (Throwable ignored) {

                }
                break;
            case 0:
                s();
                // Starts the Scheduler that was checked for null above.
                cache.start();
                break;
            case 1:
                s();
                break;
            case 4:
                String event = uri.getQueryParameter(StringTable.decode(new byte[]{}, 246));
                // Sends the query value to the dispatcher as read, which is null if the parameter
                // is missing.
                EventDispatcher.getDispatcher(s()).sendMessage(event);
                break;
            default:
                break;
        }

        return null;
    }

    /**
     * Sends the fixed control URI with no arguments through the resolver; failures are ignored.
     */
    public static void notifyProvider(ContextSource source) {

        if (source == null) {
            return;
        }
        try {
            ContentResolver resolver = s(source);
            if (resolver != null) {

                StringBuilder sb = new StringBuilder(m(source));
                sb.append(StringDecoder.decode(new byte[]{}, 114));
                Uri uri = Uri.parse(sb.toString());
                resolver.getType(uri);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns null when the source is null, its context is null or the lookup throws, so callers
     * then skip sending.
     */
    private static ContentResolver s(ContextSource source) {
        try {
            if (source.getContext() != null) {
                return source.getContext().getContentResolver();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * There is no source check here; a null source gives a null resolver, so nothing is sent. An
     * exception while building the URI is logged with its text.
     */
    public static void reportResponse(Event event, ContextSource source) {
        if (event == null) {
            return;
        }
        try {
            ContentResolver resolver = s(source);
            if (resolver != null) {

                String encode = RelayCodec.encode(event.toJson());
                StringBuilder sb = new StringBuilder(m(source));
                sb.append(StringTable.decode(new byte[]{}, 204)).append(encode);
                Uri uri = Uri.parse(sb.toString());
                resolver.getType(uri);
            }
        } catch (Throwable t) {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 95));
            sb.append(t.toString());
            Logger2.logError(sb.toString(), source);
        }
    }

    /**
     * Requires a non-empty requestId and a non-empty list. A null extra makes extra.toString()
     * throw, and the outer catch swallows it, so nothing is sent.
     */
    public static void reportBatch(String requestId, List<String> eventList, boolean isLocalGlobal, ContextSource source, JSONObject extra) {
        if (TextUtils.isEmpty(requestId) || eventList == null || eventList.isEmpty()) {
            return;
        }
        try {
            StringBuilder builder = new StringBuilder();

            for (String event : eventList) {
                builder.append(RelayCodec.encode(event));
                builder.append(StringTable.decode(new byte[]{}, 136));
            }

            String encodedEvents = RelayCodec.encode(builder.toString());
            String encodedExtra = RelayCodec.encode(extra.toString());
            StringBuilder nn = new StringBuilder(StringDecoder.decode(new byte[]{}, 93));
            // Parameter order is request id, events, global flag, then extra, matching the four
            // values that getType reads in its batch case.
            String args = nn.append(String.valueOf(requestId)).append(StringDecoder.decode(new byte[]{}, 83)).append(String.valueOf(encodedEvents)).append(StringTable.decode(new byte[]{}, 119)).append(String.valueOf(isLocalGlobal)).append(StringTable.decode(new byte[]{}, 206)).append(encodedExtra).toString();

            ContentResolver resolver = s(source);
            if (resolver != null) {

                StringBuilder sb = new StringBuilder(m(source));
                sb.append(StringDecoder.decode(new byte[]{}, 77)).append(args);
                Uri uri = Uri.parse(sb.toString());
                resolver.getType(uri);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The event is appended to the URI as given, without RelayCodec encoding.
     */
    public static void reportEvent(String event, ContextSource source) {
        if (TextUtils.isEmpty(event)) {
            return;
        }

        try {
            ContentResolver resolver = s(source);
            if (resolver != null) {

                StringBuilder sb = new StringBuilder(m(source));
                sb.append(StringTable.decode(new byte[]{}, 198)).append(event);
                Uri uri = Uri.parse(sb.toString());
                resolver.getType(uri);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Stores the context in field s.
     */
    public void vf(Context context) {
        this.s = context;
    }

    /**
     * Returns one of two fixed strings, chosen by whether the session key equals a fixed value;
     * the pattern is like the segment choice in m(source).
     */
    public String vf() {
        if (StringTable.decode(new byte[]{}, 118).equals(this.vf_4)) {
            return StringDecoder.decode(new byte[]{}, 81);
        }
        return StringTable.decode(new byte[]{}, 81);
    }

    /**
     * Returns no cursor and performs no query.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
