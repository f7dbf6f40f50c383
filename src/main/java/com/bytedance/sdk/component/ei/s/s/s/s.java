package com.bytedance.sdk.component.ei.s.s.s;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.eventlog.core.m_2;
import com.bytedance.sdk.component.ei.s.vf.storage.m;
import com.bytedance.sdk.component.ei.s.vf.storage.qv;
import com.bytedance.sdk.component.eventlog.core.vf_2;
import com.bytedance.sdk.component.ei.vf.cy;
import com.bytedance.sdk.component.ei.vf.v;

import java.util.ArrayList;
import java.util.List;

import app.util.codec.strings.table.StringTable;
import app.util.text.helper.MiscHelper;

import org.json.JSONObject;

public class s {

    private cy m_3;
    private String s;
    private v qv_3;
    public static m_2 vf_4;


    private static String m(cy source) {
        StringBuilder builder = MiscHelper.newBuilder(qv.vf(source));
        return MiscHelper.appendDecodedOnlyResult(new byte[]{}, 52, builder);
    }

    private v s() {
        if (qv_3 == null) {
            qv_3 = vf_2.m(s).qv();
        }
        return qv_3;
    }

    private cy vf() {
        if (m_3 == null) {
            m_3 = vf_2.m(s).m();
        }
        return m_3;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    // Dispatches the call on the third segment of the URI path.
    public String getType(Uri uri) {

        vf();
        v cache = s();
        if (cache == null) {
            return null;
        }

        String fuckPhone = uri.getPath();
        String[] fuck = fuckPhone.split(StringTable.decode(new byte[]{}, 187));
        String segment = fuck[2];
        int index = -1;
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
                cache.vf();
                break;
            case 1:
                vf();
                break;
            case 4:
                String event = uri.getQueryParameter(StringTable.decode(new byte[]{}, 208));
                com.bytedance.sdk.component.ei.s.x.vf.vf(vf()).vf(event);
                break;
            case 2:
                vf();
                String resp = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 240));
                if (!TextUtils.isEmpty(resp)) {
                    String respDecode = m.s(resp);
                    com.bytedance.sdk.component.ei.vf.s thisEvent = com.bytedance.sdk.component.ei.s.qv.vf.vf.qv(respDecode);
                    if (thisEvent != null) {
                        s().vf(thisEvent);
                    }
                }
                break;

            case 3:
                vf();
                try {

                    String requestId = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 50));
                    boolean global = Boolean.valueOf(uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 0)));
                    String eventNames = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 74));
                    eventNames = m.s(eventNames);
                    String[] events = eventNames.split(StringDecoder.decode(new byte[]{}, 10));
                    if (events.length > 0) {
                        ArrayList<String> eventList = new ArrayList<>();
                        for (String encodedEvent : events) {
                            String event2 = m.s(encodedEvent);
                            if (!TextUtils.isEmpty(event2)) {
                                eventList.add(event2);
                            }
                        }
                        com.bytedance.sdk.component.ei.s.x.vf.vf(vf()).vf(requestId, eventList, global, null, new JSONObject());
                    }
                } catch (Throwable ignored) {

                }

                break;
            default:
                break;
        }
        return null;
    }

    public static void s(cy source) {

        if (source == null) {
            return;
        }
        try {
            m_2 provider = vf(source);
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
    public static m_2 vf(cy source) {

        try {
            if (vf_4 == null) {
                vf_4 = source.qv().p();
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

    public static void vf(com.bytedance.sdk.component.ei.vf.s event, cy source) {
        if (event == null || source == null) {
            return;
        }
        try {
            m_2 provider = vf(source);
            if (provider != null) {

                String encode = m.vf(event.x());

                StringBuilder sb = new StringBuilder(m(source));
                sb.append(StringDecoder.decode(new byte[]{}, 87)).append(encode);
                Uri uri = Uri.parse(sb.toString());
                provider.getType(uri);
            }
        } catch (Throwable t) {
            StringBuilder sb = new StringBuilder(StringTable.decode(new byte[]{}, 249));
            sb.append(t.toString());
            com.bytedance.sdk.component.ei.s.m.m.m(sb.toString(), source);
        }
    }

    public static void vf(String requestId, List<String> eventList, boolean isLocalGlobal, cy source) {
        if (eventList == null || eventList.isEmpty()) {
            return;
        }

        if (source == null) {
            return;
        }
        try {
            StringBuilder builder = new StringBuilder();
            for (String event : eventList) {
                builder.append(m.vf(event));
                builder.append(StringTable.decode(new byte[]{}, 215));
            }

            String encodedEvents = m.vf(builder.toString());
            StringBuilder nn = new StringBuilder(StringTable.decode(new byte[]{}, 66));
            String args = nn.append(String.valueOf(requestId)).append(StringTable.decode(new byte[]{}, 102)).append(String.valueOf(encodedEvents)).append(StringDecoder.decode(new byte[]{}, 235)).append(String.valueOf(isLocalGlobal)).toString();

            m_2 provider = vf(source);
            if (provider != null) {

                StringBuilder sb = new StringBuilder(m(source));
                sb.append(StringDecoder.decode(new byte[]{}, 253)).append(args);
                Uri uri = Uri.parse(sb.toString());
                provider.getType(uri);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void vf(String event, cy source) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (source == null) {
            return;
        }
        try {
            m_2 provider = vf(source);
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
