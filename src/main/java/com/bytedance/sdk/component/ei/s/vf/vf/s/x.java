package com.bytedance.sdk.component.ei.s.vf.vf.s;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.component.ei.s.scheduler.vf_2;
import com.bytedance.sdk.component.ei.s.vf.storage.s_2;
import com.text.codec.runtime.TextDecoder;
import app.util.text.helper.MiscHelper;
import app.util.strings.codec.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class x extends s {
    private final Context qv;
    private com.bytedance.sdk.component.ei.s.qv.s.vf cy;
    public List<String> m_5 = new ArrayList<>();
    public com.bytedance.sdk.component.ei.vf.cy s_4;

    public x(final Context context, final com.bytedance.sdk.component.ei.s.qv.s.vf retryPolicy, final com.bytedance.sdk.component.ei.vf.cy iparams) {
        super(context, iparams, retryPolicy == null ? com.bytedance.sdk.component.ei.s.qv.s.vf.m() : retryPolicy);
        qv = context;
        cy = retryPolicy;
        s_4 = iparams;
        if (retryPolicy == null) {
            cy = com.bytedance.sdk.component.ei.s.qv.s.vf.m();
        }
    }

    public byte m() {
        return 0;
    }

    public byte s() {
        return 2;
    }

    @Override
    public List<com.bytedance.sdk.component.ei.vf.s> vf(final String table, final int count, final boolean priority) {
        final com.bytedance.sdk.component.ei.s.qv.s.vf cfg = cy;
        if (cfg == null) {
            return new ArrayList<com.bytedance.sdk.component.ei.vf.s>();
        }
        return vf(cfg.s(), table, count, priority);
    }

    @Override
    public String delete(final List<com.bytedance.sdk.component.ei.vf.s> list) {
        if (list == null || list.size() == 0) {
            return StringDecoder.decode(new byte[]{}, 151);
        }
        final LinkedList<String> idsl = new LinkedList<>();
        for (final com.bytedance.sdk.component.ei.vf.s event : list) {
            idsl.add(event.m());
        }
        com.bytedance.sdk.component.ei.s.m.vf.vf(list, s_4, vf());
        final String sql = TextDecoder.decode(new byte[]{}, 100)
                + vf() + StringDecoder.decode(new byte[]{}, 186)
                + vf(TextDecoder.decode(new byte[]{}, 66), idsl, 1000, true);
        final String ret = s_2.vf(getContext(), sql, s_4);
        vf(idsl);
        return ret;
    }


    @Override
    public boolean vf(com.bytedance.sdk.component.ei.vf.s iEvent) {
        return com.bytedance.sdk.component.ei.s.m.vf.m(iEvent);
    }

    public String m(List<String> ids) {
        vf();
        ids.size();
        final String sql = TextDecoder.decode(new byte[]{}, 200)
                + vf() + StringDecoder.decode(new byte[]{}, 53)
                + vf(StringDecoder.decode(new byte[]{}, 104), ids, 1000, true);
        String ret = s_2.vf(getContext(), sql, s_4);
        com.bytedance.sdk.component.ei.s.m.s.vf(com.bytedance.sdk.component.ei.s.s.s_2.vf.d(), ids.size(), s_4);
        vf(ids);
        return ret;
    }

    @Override
    public com.bytedance.sdk.component.ei.vf.cy qv() {
        return s_4;
    }


    private void qv(List<com.bytedance.sdk.component.ei.vf.s> list) {
        LinkedList<String> ids = new LinkedList<>();
        for (final com.bytedance.sdk.component.ei.vf.s event : list) {
            ids.add(event.m());
        }
        String sql = TextDecoder.decode(new byte[]{}, 140)
                + vf() + StringDecoder.decode(new byte[]{}, 253)
                + vf(StringDecoder.decode(new byte[]{}, 215), ids, 1000, true);
        s_2.vf(getContext(), sql, s_4);
    }

    @Override
    public String vf() {
        com.bytedance.sdk.component.ei.vf.x appInfo = s_4.s();
        if (appInfo != null) {
            return appInfo.s();
        }
        return null;
    }

    @Override
    public List<com.bytedance.sdk.component.ei.vf.s> vf(final int priority, final String table, final int code, final boolean exporting) {
        long passBatch = vf_2.vf(priority, getContext(), s_4);
        StringBuilder debugRoute = new StringBuilder();
        debugRoute.append(vf());
        MiscHelper.appendDecodedLongVoid(new byte[]{}, 158, debugRoute, passBatch);
        com.bytedance.sdk.component.ei.s.m.m.s(MiscHelper.appendDecodedIntResult(new byte[]{}, 35, debugRoute, priority), s_4);
        if (passBatch <= 0) {
            passBatch = 1L;
        } else if (passBatch > 100L) {
            passBatch = 100L;
        }
        final StringBuilder orderBy = MiscHelper.newBuilder(table);
        final String sortOrder = MiscHelper.appendDecodedLongResult(new byte[]{}, 199, orderBy, passBatch);
        List<com.bytedance.sdk.component.ei.vf.s> validEvents = new ArrayList<>();
        m_5.clear();
        Cursor cursor = null;
        try {
            cursor = s_2.query(
                    getContext(),
                    vf(),
                    new String[]{},
                    null,
                    null,
                    null,
                    null,
                    sortOrder,
                    s_4
            );
            if (cursor != null) {
                com.bytedance.sdk.component.ei.vf.qv cipher = s_4.qv();
                while (cursor.moveToNext()) {
                    try {
                        String id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 196)));
                        String jsonStr = cursor.getString(cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 72)));
                        int crypt_mod = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 168)));
                        int sequenceNo = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 71)));
                        if (crypt_mod == 1) {
                            jsonStr = cipher.vf(jsonStr);
                        }
                        if (TextUtils.isEmpty(jsonStr)) {
                            m_5.add(id);
                            continue;
                        }
                        if (validEvents.size() > 100) {
                            break;
                        }
                        JSONObject json = new JSONObject(jsonStr);
                        String strFlags = json.optString(StringDecoder.decode(new byte[]{87, 122, 57, 105, 67, 110, 111, 119, 85, 74, 114, 108, 55, 98, 53, 84, 101, 103, 61, 61, 10}, 229));
                        if (!TextUtils.isEmpty(strFlags)) {
                            JSONObject jsonFlags = new JSONObject(strFlags);
                            jsonFlags.put(StringDecoder.decode(new byte[]{56, 112, 102, 104, 110, 117, 43, 79, 47, 122, 116, 117, 98, 67, 111, 61, 10}, 4), sequenceNo);
                            jsonFlags.put(TextDecoder.decode(new byte[]{}, 142), System.currentTimeMillis());
                            json.put(StringDecoder.decode(new byte[]{107, 102, 87, 111, 119, 76, 68, 54, 109, 108, 65, 118, 74, 51, 83, 90, 115, 65, 61, 61, 10}, 62), jsonFlags.toString());
                        }
                        com.bytedance.sdk.component.ei.s.qv.vf.vf event = new com.bytedance.sdk.component.ei.s.qv.vf.vf(id, json);
                        event.vf(m());
                        event.s(s());
                        com.bytedance.sdk.component.ei.s.m.vf.vf(json, event,
                                s_4,
                                sequenceNo);
                        validEvents.add(event);
                    } catch (Throwable t) {
                        com.bytedance.sdk.component.ei.s.m.m.m(t.getMessage(), s_4);
                    }
                }
            }
        } finally {
            try {
                cursor.close();
                if (!m_5.isEmpty()) {
                    m(m_5);
                    m_5.clear();
                }
                if (com.bytedance.sdk.component.ei.s.m.vf.vf(code) && !exporting) {
                    vf(validEvents, 5, 604800000L);
                }
            } catch (Exception e) {

            }
        }
        com.bytedance.sdk.component.ei.s.m.m.s(vf() + StringDecoder.decode(new byte[]{}, 170) + validEvents.size(),
                s_4);
        return validEvents;
    }

    public static String cy(String key) {
        final StringBuilder tk = new StringBuilder(StringDecoder.decode(new byte[]{}, 96)).append(key);
        return MiscHelper.appendDecodedOnly(new byte[]{}, 43, tk);
    }

    public static String qv(String key) {
        final StringBuilder wh = new StringBuilder(StringDecoder.decode(new byte[]{}, 206)).append(key);
        return MiscHelper.appendDecodedOnly(new byte[]{}, 83, wh);
    }

    private void vf(int flag, long howLongAgo) {
        long deleteAgoTime = System.currentTimeMillis() - howLongAgo;
        s_2.delete(getContext(),
                vf(),
                StringDecoder.decode(new byte[]{}, 213),
                new String[]{"" + deleteAgoTime, "" + flag + ""},
                s_4);
    }

    public void vf(List<com.bytedance.sdk.component.ei.vf.s> abandoned, int flag, long howLongAgo) {
        if (abandoned == null || abandoned.size() == 0) {
            return;
        }
        try {
            qv(abandoned);
            vf(flag, howLongAgo);
        } catch (final Exception ignore) {

        }
    }

    private static String vf(String columnName, List<?> ids, int chunk, boolean buildPer) {
        final String columnSuffix;
        if (buildPer) {
            columnSuffix = StringDecoder.decode(new byte[]{}, 159);
        } else {
            columnSuffix = TextDecoder.decode(new byte[]{}, 74);
        }
        final String chunkSeparator;
        if (buildPer) {
            chunkSeparator = StringDecoder.decode(new byte[]{}, 220);
        } else {
            chunkSeparator = TextDecoder.decode(new byte[]{}, 123);
        }
        chunk = Math.min(chunk, 1000);
        final int total = ids.size();
        final int round;
        if (total % chunk == 0) {
            round = total / chunk;
        } else {
            round = (total / chunk) + 1;
        }
        final StringBuilder clause = new StringBuilder();
        for (int i = 0; i < round; i++) {
            final int fromIndex = i * chunk;
            final int toIndex = Math.min(fromIndex + chunk, total);
            final String idsPart = vf(TextUtils.join(StringDecoder.decode(new byte[]{}, 152), ids.subList(fromIndex, toIndex)), "");
            if (i != 0) {
                clause.append(chunkSeparator);
            }
            clause.append(columnName);
            clause.append(columnSuffix);
            MiscHelper.appendDecodedTextVoid(new byte[]{}, 197, clause, idsPart);
            clause.append(TextDecoder.decode(new byte[]{}, 17));
        }
        final String result = vf(clause.toString(), MiscHelper.appendDecodedOnlyResult(new byte[]{}, 51, MiscHelper.buildTwoStrings(columnName, columnSuffix)));
        return result;
    }

    private static String vf(String one, String two) {
        if (!TextUtils.isEmpty(one)) {
            return one;
        }
        return two;
    }
}
