/*
 * Wraps a TableProvider in one of two forms: ProviderWrapper exposes it as an ITTProvider, and
 * FunctionProviderWrapper exposes it as a function over parameter arrays that turns event ids into
 * provider calls. create picks the function form when the bundle holds a true flag under a decoded
 * key, else the plain wrapper when the class name equals a decoded name, else returns null. Both
 * wrappers forward each call to the delegate and fall back to null or 0 when the delegate is null.
 */
package com.bytedance.sdk.openadsdk.core.dispatch.bridge;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.ITTProvider;
import com.bytedance.sdk.openadsdk.core.dispatch.PluginFunction;
import com.shield.strings.codec.TextDecoder;

public class ProviderFactory {

    /**
     * The bundle flag is checked first, so a request that passes both tests gets the function
     * wrapper; for example an unmatched class with the flag set still yields
     * FunctionProviderWrapper.
     */
    public static Object create(TableProvider provider, Class<?> clazz, Bundle bundle) {
        if (hasProviderFlag(bundle)) {
            return new FunctionProviderWrapper(provider);
        }
        if (isProviderClass(clazz)) {
            return new ProviderWrapper(provider);
        }
        return null;
    }

    /**
     * Unlike create, a null class gives false here even when the bundle flag is set, so create(p,
     * null, flaggedBundle) returns a wrapper while isProviderRequested(null, flaggedBundle) is
     * false.
     */
    public static boolean isProviderRequested(Class<?> clazz, Bundle bundle) {
        if (clazz == null) {
            return false;
        }
        return isProviderClass(clazz) || hasProviderFlag(bundle);
    }

    private static boolean isProviderClass(Class<?> clazz) {
        return clazz != null && TextDecoder.decode(new byte[]{}, 116).equals(clazz.getName());
    }

    /**
     * Bundle.getBoolean returns false for a missing key, so an absent flag counts as not set.
     */
    private static boolean hasProviderFlag(Bundle bundle) {
        return bundle != null && bundle.getBoolean(TextDecoder.decode(new byte[]{}, 20));
    }

    /**
     * Mirrors the query, insert, delete, update and getType operations of a content provider, plus
     * setup and a table name; both wrappers implement it and forward to another instance.
     */
    public interface TableProvider {
        void init();
        void injectContext(Context context);
        Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);
        Uri insert(Uri uri, ContentValues values);
        int delete(Uri uri, String selection, String[] selectionArgs);
        int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);
        String getType(Uri uri);
        String getTableName();
    }

    /**
     * Every method forwards to delegate when it is non-null; otherwise query, insert, getType and
     * getTableName give null, delete and update report 0 rows, and init and injectContext do
     * nothing.
     */
    public static class ProviderWrapper implements ITTProvider, TableProvider {
        private TableProvider delegate;

        public ProviderWrapper(TableProvider delegate) {
            this.delegate = delegate;
        }

        @Override
        public void init() {
            if (delegate != null) {
                delegate.init();
            }
        }

        @Override
        public void injectContext(Context context) {
            if (delegate != null) {
                delegate.injectContext(context);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (delegate != null) {
                return delegate.query(uri, projection, selection, selectionArgs, sortOrder);
            }
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (delegate != null) {
                return delegate.insert(uri, values);
            }
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            if (delegate != null) {
                return delegate.delete(uri, selection, selectionArgs);
            }
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            if (delegate != null) {
                return delegate.update(uri, values, selection, selectionArgs);
            }
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            if (delegate != null) {
                return delegate.getType(uri);
            }
            return null;
        }

        @Override
        public String getTableName() {
            if (delegate != null) {
                return delegate.getTableName();
            }
            return null;
        }
    }

    /**
     * PluginFunction.apply extracts the event id and response class, and applyFunction below turns
     * that id into one provider call on this object.
     */
    public static class FunctionProviderWrapper extends PluginFunction implements TableProvider {
        private TableProvider delegate;

        public FunctionProviderWrapper(TableProvider delegate) {
            this.delegate = delegate;
        }

        // Dispatches provider calls by event id
        @Override
        public <T> T applyFunction(int event, PluginValueSet params, Class<T> responseType) {
            // Parameters use fixed keys across cases: -7999921 holds the Uri, -7999922 the
            // projection for query but the ContentValues for insert and update, -7999923 the
            // selection, -7999924 the selection args, -7999925 the sort order and -7999920 the
            // Context. Unknown ids return null.
            switch (event) {
                // Init and table name need no delegate guard here because the methods they call
                // check the delegate themselves.
                case -7999902:
                    init();
                    return null;

                case -7999901:
                    return (T) getTableName();

                case -7999900:
                    // Returning early skips reading parameters when there is no delegate; the
                    // called method would do nothing anyway.
                    if (delegate == null) {
                        return null;
                    }
                    Object context = params.objectValue(-7999920, Context.class);
                    injectContext((Context) context);
                    return null;

                case -7999904:
                    if (delegate == null) {
                        return null;
                    }
                    Uri uriParam = params.objectValue(-7999921, Uri.class);
                    String[] projection = params.objectValue(-7999922, String[].class);
                    String selection = params.stringValue(-7999923, null);
                    String[] selectionArgs = params.objectValue(-7999924, String[].class);
                    String sortOrder = params.stringValue(-7999925, null);
                    // The result is cast to T without consulting responseType, so the caller must
                    // expect a Cursor for this id.
                    return (T) query(uriParam, projection, selection, selectionArgs, sortOrder);

                case -7999903:
                    if (delegate == null) {
                        return null;
                    }
                    Uri typeUri = params.objectValue(-7999921, Uri.class);
                    return (T) getType(typeUri);

                case -7999905:
                    if (delegate == null) {
                        return null;
                    }
                    Uri insertUri = params.objectValue(-7999921, Uri.class);
                    ContentValues values = params.objectValue(-7999922, ContentValues.class);
                    return (T) insert(insertUri, values);

                // Delete and update box the row count as an Integer and give 0 rather than null
                // without a delegate, so a caller unboxing the result gets 0.
                case -7999906:
                    if (delegate == null) {
                        return (T) Integer.valueOf(0);
                    }
                    Uri deleteUri = params.objectValue(-7999921, Uri.class);
                    String delSelection = params.stringValue(-7999923, null);
                    String[] delArgs = params.objectValue(-7999924, String[].class);
                    int deleted = delete(deleteUri, delSelection, delArgs);
                    return (T) Integer.valueOf(deleted);

                case -7999907:
                    if (delegate == null) {
                        return (T) Integer.valueOf(0);
                    }
                    Uri updateUri = params.objectValue(-7999921, Uri.class);
                    ContentValues updateValues = params.objectValue(-7999922, ContentValues.class);
                    String updateSelection = params.stringValue(-7999923, null);
                    String[] updateArgs = params.objectValue(-7999924, String[].class);
                    int updated = update(updateUri, updateValues, updateSelection, updateArgs);
                    return (T) Integer.valueOf(updated);

                default:
                    return null;
            }
        }

        /**
         * Each TableProvider method here behaves like its ProviderWrapper counterpart: forward to
         * the delegate if present, else do nothing or return the null or 0 default.
         */
        @Override
        public void init() {
            if (delegate != null) {
                delegate.init();
            }
        }

        @Override
        public void injectContext(Context context) {
            if (delegate != null) {
                delegate.injectContext(context);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (delegate != null) {
                return delegate.query(uri, projection, selection, selectionArgs, sortOrder);
            }
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (delegate != null) {
                return delegate.insert(uri, values);
            }
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            if (delegate != null) {
                return delegate.delete(uri, selection, selectionArgs);
            }
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            if (delegate != null) {
                return delegate.update(uri, values, selection, selectionArgs);
            }
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            if (delegate != null) {
                return delegate.getType(uri);
            }
            return null;
        }

        @Override
        public String getTableName() {
            if (delegate != null) {
                return delegate.getTableName();
            }
            return null;
        }
    }
}
