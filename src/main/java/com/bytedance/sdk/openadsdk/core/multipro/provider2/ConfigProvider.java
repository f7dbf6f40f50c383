/*
 * Answers cross-process flag and value questions only through ContentProvider type lookups. On the
 * serving side, getType splits the request path, picks a branch by one path segment and answers
 * from either FlagRegistry or FlagStore as a plain string. On the asking side, the static helpers
 * build a URI from ProviderConstants.BASE_URI plus a suffix and call ContentResolver.getType
 * through the global app context. They then either compare the answer with a fixed string or hand
 * it back unchanged. Each helper turns a missing context, a missing resolver or any thrown error
 * into false or null.
 */
package com.bytedance.sdk.openadsdk.core.multipro.provider2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.dispatch.bridge.ProviderFactory;
import com.bytedance.sdk.openadsdk.core.flags.FlagRegistry;
import com.bytedance.sdk.openadsdk.core.flags.FlagStore;
import com.bytedance.sdk.openadsdk.core.multipro.ProviderConstants;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class ConfigProvider implements ProviderFactory.TableProvider {

    /**
     * Set only by injectContext and null until that call.
     */
    private Context context;

    /**
     * Returns null when there is no app context or when the lookup throws; callers read null as
     * having no answer.
     */
    private static ContentResolver getContentResolver2() {
        try {
            if (AppContextHolder.getContext() != null) {
                return AppContextHolder.getContext().getContentResolver();
            }
        } catch (Throwable ignored) {

        }
        return null;
    }

    /**
     * 如果未注入context则使用上下文的全局Context
     */
    private Context getContext() {
        return (this.context == null) ? AppContextHolder.getContext() : this.context;
    }

    /**
     * Both this and isDefaultEnabled are thin wrappers that pass a fixed path suffix to isFlagSet.
     */
    public static boolean checkDefault() {
        return isFlagSet(oo0oOoOO.oo0oOoOO(new byte[]{}, 98));
    }

    public static boolean isDefaultEnabled() {
        return isFlagSet(OO.oo0oOoOO(new byte[]{}, 9));
    }

    /**
     * Gives true only when the returned type equals one fixed string. Calling equals on the
     * constant means a null type, such as the one getType returns for an unknown segment, gives
     * false instead of throwing.
     */
    public static boolean isFlagSet(String s) {
        if (AppContextHolder.getContext() == null) {
            return false;
        }
        try{
            final ContentResolver cr = getContentResolver2();
            if (cr == null) {
                return false;
            }
            // The suffix is appended by plain concatenation, so it must already carry any
            // separator it needs.
            Uri uri = Uri.parse(getAuthority() + s);
            final String result = cr.getType(uri);
            return oo0oOoOO.oo0oOoOO(new byte[]{}, 222).equals(result);
        }catch ( Throwable t ){
        }
        return false;
    }

    public static String getDefaultValue() {
        return getValueFor(OO.oo0oOoOO(new byte[]{}, 202));
    }

    /**
     * Differs from checkDefaultFlag only in the table segment it passes to checkFlagAt.
     */
    public static boolean checkFlag(String flag) {
        return checkFlagAt(flag, OO.oo0oOoOO(new byte[]{}, 130));
    }

    public static boolean checkDefaultFlag(String flag) {
        return checkFlagAt(flag, oo0oOoOO.oo0oOoOO(new byte[]{}, 240));
    }

    /**
     * Builds a fresh builder from BASE_URI on every call and lets the helper produce the final
     * prefix that all the static lookups share.
     */
    private static String getAuthority() {
        StringBuilder builder = new StringBuilder().append(ProviderConstants.BASE_URI);
        return oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oOoO0o(new byte[]{}, 251, builder);
    }

    @Override
    public String getTableName() {
        return oo0oOoOO.oo0oOoOO(new byte[]{}, 52);
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // Insert, query, update and delete do nothing here; they return null or 0, so getType is
        // the only way to read from this table.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    // The third path segment selects which value is answered as the type
    @Override
    public String getType(Uri uri) {
        String[] s = uri.getPath().split(oo0oOoOO.oo0oOoOO(new byte[]{}, 120));
        String t = s[2];
        if (oo0oOoOO.oo0oOoOO(new byte[]{}, 76).equals(t)) {
            // If the query parameter is absent, the key is null and is passed on to isEnabled
            // unchanged.
            String key = uri.getQueryParameter(oo0oOoOO.oo0oOoOO(new byte[]{}, 40));
            if (FlagRegistry.getInstance().isEnabled(key)) {
                return oo0oOoOO.oo0oOoOO(new byte[]{}, 135);
            }
            return OO.oo0oOoOO(new byte[]{}, 49);
        } else if (OO.oo0oOoOO(new byte[]{}, 22).equals(t)) {
            // The FlagRegistry branches mirror the FlagStore branches below: one checks a single
            // key, one checks the overall state and one returns the raw value.
            if (FlagRegistry.getInstance().isEnabled()) {
                return OO.oo0oOoOO(new byte[]{}, 8);
            }
            return OO.oo0oOoOO(new byte[]{}, 30);
        } else if (oo0oOoOO.oo0oOoOO(new byte[]{}, 34).equals(t)) {
            // The value is returned as the type string itself, which is how getValueFor receives
            // it unchanged on the other side.
            return FlagRegistry.getInstance().getValue();
        } else if (oo0oOoOO.oo0oOoOO(new byte[]{}, 41).equals(t)) {
            String key = uri.getQueryParameter(OO.oo0oOoOO(new byte[]{}, 208));
            if (FlagStore.getInstance().isEnabled(key)) {
                return OO.oo0oOoOO(new byte[]{}, 86);
            }
            return oo0oOoOO.oo0oOoOO(new byte[]{}, 72);
        } else if (oo0oOoOO.oo0oOoOO(new byte[]{}, 183).equals(t)) {
            if (FlagStore.getInstance().isEnabled()) {
                return oo0oOoOO.oo0oOoOO(new byte[]{}, 39);
            }
            return OO.oo0oOoOO(new byte[]{}, 152);
        } else if (oo0oOoOO.oo0oOoOO(new byte[]{}, 108).equals(t)) {
            return FlagStore.getInstance().getValue();
        }
        // An unknown segment gives null, which the boolean helpers treat as false and getValueFor
        // passes on as null.
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void injectContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the raw type string, or null when there is no context, no resolver, a thrown error
     * or no matching branch.
     */
    public static String getValueFor(String flag) {
        if (AppContextHolder.getContext() == null) {
            return null;
        }
        try{
            final ContentResolver cr = getContentResolver2();
            if (cr == null) {
                return null;
            }
            Uri uri = Uri.parse(getAuthority() + flag);
            return cr.getType(uri);
        }catch ( Throwable t ){
        }
        return null;
    }

    public static boolean checkFlagAt(String flag, String table) {
        if (AppContextHolder.getContext() == null) {
            return false;
        }
        try{
            final ContentResolver cr = getContentResolver2();
            if (cr == null) {
                return false;
            }
            // The URI is the shared prefix, then the table, then a separator, then the flag, so
            // the table lands in the segment that getType branches on.
            Uri uri = Uri.parse(getAuthority() + table + OO.oo0oOoOO(new byte[]{}, 250) + flag);
            final String result = cr.getType(uri);
            return oo0oOoOO.oo0oOoOO(new byte[]{}, 72).equals(result);
        }catch ( Throwable t ){
        }
        return false;
    }

    /**
     * Delegates to getValueFor with its own fixed suffix, just as getDefaultValue does with a
     * different one.
     */
    public static String getDefaultFlagValue() {
        return getValueFor(oo0oOoOO.oo0oOoOO(new byte[]{}, 139));
    }
}
