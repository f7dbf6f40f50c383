/*
 * Inspects the host app's own manifest and logs anything that looks missing or misconfigured.
 * checkManifest is the only public entry point. It needs a context from AppContextHolder and debug
 * logging enabled, and otherwise returns at once. It scans the app's content providers for one
 * matched by class name and one matched by an authority built from the package name. For the
 * latter it reads a meta-data XML resource through parseProvidersXml and subtracts those entries
 * from the expected and optional lists. It then checks declared permissions and, for target SDK 23
 * and up, four runtime grants.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.AppUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.permission.PermissionChecker;
import com.bytedance.sdk.openadsdk.tools.DebugReporter;

import java.util.ArrayList;
import java.util.List;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * AndroidManifest检查，在日志中提醒开发者缺少的provider和权限
 */
public class ManifestChecker {

    /**
     * Holds one provider row: name, authority and permission. Entries from the XML resource and
     * from the fixed lists are compared with equals, so List.remove can strike out matches.
     */
    public static class ProviderEntry {
        public String name;
        public String authority;
        public String permission;

        public ProviderEntry(String name, String authority, String permission) {
            this.name = name;
            this.authority = authority;
            this.permission = permission;
        }

        @Override
        public boolean equals(Object o) {
            // Objects of any other type fall through to Object's identity comparison.
            if (!(o instanceof ProviderEntry)) {
                return super.equals(o);
            }
            ProviderEntry pe = (ProviderEntry) o;
            // Only name and permission decide equality; authority is ignored, so two entries that
            // differ only in authority count as the same. A null name or permission on this side
            // never matches anything.
            if (name != null && name.equals(pe.name) && permission != null && permission.equals(pe.permission)) {
                return true;
            }
            return false;
        }

        @Override
        public String toString() {
            // Joins the three fields between fixed separators. If building the string throws, the
            // default Object form is returned instead.
            try {
                StringBuilder builder = new StringBuilder(OO.oo0oOoOO(new byte[]{}, 56));
                builder.append(name);
                builder.append(OO.oo0oOoOO(new byte[]{}, 113));
                builder.append(authority);
                builder.append(OO.oo0oOoOO(new byte[]{}, 33));
                builder.append(permission);
                builder.append(OO.oo0oOoOO(new byte[]{}, 43));
                return builder.toString();
            } catch (Throwable th) {
                return super.toString();
            }
        }
    }

    /**
     * Builds a fresh list of four provider entries on each call, so the caller can remove items
     * from it without affecting later calls.
     */
    private static List<ProviderEntry> getExpectedProviders() {
        ArrayList<ProviderEntry> result = new ArrayList<ProviderEntry>();
        result.add(new ProviderEntry(OO.oo0oOoOO(new byte[]{}, 79),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 86),
                OO.oo0oOoOO(new byte[]{}, 77)));
        result.add(new ProviderEntry(OO.oo0oOoOO(new byte[]{}, 102),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 2),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 63)));
        result.add(new ProviderEntry(OO.oo0oOoOO(new byte[]{}, 198),
                OO.oo0oOoOO(new byte[]{}, 94),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 99)));
        result.add(new ProviderEntry(OO.oo0oOoOO(new byte[]{}, 9),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 1),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 124)));
        return result;
    }

    /**
     * Fresh one-entry list. If this entry is absent from the resource, it is logged like a missing
     * required one and also blocks the success report.
     */
    private static List<ProviderEntry> getOptionalProviders() {
        ArrayList<ProviderEntry> result = new ArrayList<ProviderEntry>();
        result.add(new ProviderEntry(OO.oo0oOoOO(new byte[]{}, 220),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 5),
                OO.oo0oOoOO(new byte[]{}, 31)));
        return result;
    }

    /**
     * Fresh list of eight permission strings the app is expected to declare; checkManifest removes
     * each one it finds among the requested permissions.
     */
    private static List<String> getRequiredPermissions() {
        ArrayList<String> result = new ArrayList<String>();
        result.add(oo0oOoOO.oo0oOoOO(new byte[]{}, 4));
        result.add(oo0oOoOO.oo0oOoOO(new byte[]{}, 150));
        result.add(OO.oo0oOoOO(new byte[]{}, 94));
        result.add(oo0oOoOO.oo0oOoOO(new byte[]{}, 28));
        result.add(OO.oo0oOoOO(new byte[]{}, 6));
        result.add(OO.oo0oOoOO(new byte[]{}, 125));
        result.add(OO.oo0oOoOO(new byte[]{}, 38));
        result.add(oo0oOoOO.oo0oOoOO(new byte[]{}, 134));
        return result;
    }

    /**
     * Runs the checks in order: provider scan, declared permissions, runtime permissions, then the
     * two provider-presence warnings. The permission stages each sit in their own try block, so a
     * failure in one does not stop the next.
     */
    public static void checkManifest() {
        Context ctx = AppContextHolder.getContext();
        if (ctx == null) {
            return;
        }
        // All findings go to the log, so with debug logging off there is nothing useful to do.
        if (!LogUtils.isDebugEnabled()) {
            return;
        }

        getProcessName(ctx);
        String pkgName = ctx.getPackageName();
        int targetVersion = ctx.getApplicationInfo().targetSdkVersion;
        PackageManager pm = ctx.getPackageManager();
        // Lists the providers for the app's process name and uid; the loop below looks for two
        // particular ones among them.
        List<ProviderInfo> providers = pm.queryContentProviders(
                ctx.getApplicationInfo().processName, ctx.getApplicationInfo().uid,
                131072);

        // provider matched by class name
        boolean namedProviderFound = false;
        // provider matched by authority
        boolean authorityProviderFound = false;
        // A provider matched by class name only has its authority compared with one derived from
        // the package name. A provider whose authority equals the package name plus a fixed suffix
        // gets the full set of checks instead.
        for (ProviderInfo p : providers) {
            if (OO.oo0oOoOO(new byte[]{}, 33).equals(p.name)) {
                namedProviderFound = true;
                StringBuilder builder = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000Oo0(pkgName);
                String expectName = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oOOo00o(new byte[]{}, 188, builder);
                // An empty expected authority is treated the same as a mismatch, so both lead to a
                // warning and the failure report.
                if (TextUtils.isEmpty(expectName) || !expectName.equals(p.authority)) {
                    LogUtils.warn(OO.oo0oOoOO(new byte[]{}, 72), oo0oOoOO.oo0oOoOO(new byte[]{}, 163));
                    DebugReporter.report(3, OO.oo0oOoOO(new byte[]{}, 22));
                } else {
                    DebugReporter.report(3, oo0oOoOO.oo0oOoOO(new byte[]{}, 132));
                }
            } else if (p.authority.equals(oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000Oo0(pkgName).append(oo0oOoOO.oo0oOoOO(new byte[]{}, 21)).toString())) {
                authorityProviderFound = true;
                if (targetVersion < 24) {
                    // targetSdkVersion低于24时仅在日志中输出提醒，不再做接下来的其他检查
                    StringBuilder builder = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 239)).append(targetVersion);
                    oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oo0OO00o(new byte[]{}, 232, builder, Build.VERSION.SDK_INT);
                    LogUtils.info(OO.oo0oOoOO(new byte[]{}, 97), builder.append(oo0oOoOO.oo0oOoOO(new byte[]{}, 187)).toString());
                    DebugReporter.report(3, OO.oo0oOoOO(new byte[]{}, 189));
                } else {
                    // export
                    if (p.exported) {
                        LogUtils.warn(oo0oOoOO.oo0oOoOO(new byte[]{}, 77), OO.oo0oOoOO(new byte[]{}, 177));
                        DebugReporter.report(3, OO.oo0oOoOO(new byte[]{}, 186));
                    }

                    // grant-permission
                    if (!p.grantUriPermissions) {
                        LogUtils.warn(OO.oo0oOoOO(new byte[]{}, 104), oo0oOoOO.oo0oOoOO(new byte[]{}, 182));
                        DebugReporter.report(3, oo0oOoOO.oo0oOoOO(new byte[]{}, 175));
                    }

                    // meta-data
                    try {
                        // Fetches this provider's info again with GET_META_DATA so its meta-data
                        // bundle can be read.
                        ComponentName cn = new ComponentName(pkgName, p.name);
                        ProviderInfo pi = pm.getProviderInfo(cn, PackageManager.GET_META_DATA);
                        Object providerResId = pi.metaData.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 146));
                        // The meta-data value is turned into an int through its string form. If
                        // the key is absent, the string is "null" and parsing throws; a
                        // non-numeric value throws the same way. Either case ends in the catch
                        // below.
                        List<ProviderEntry> require = parseProvidersXml(ctx, Integer.valueOf(String.valueOf(providerResId)));
                        // parseProvidersXml returns null on any error and an empty list when no
                        // tag carries all three values. Both cases are reported as a problem.
                        if (require == null || require.isEmpty()) {
                            LogUtils.warn(OO.oo0oOoOO(new byte[]{}, 34), oo0oOoOO.oo0oOoOO(new byte[]{}, 232));
                            DebugReporter.report(3, OO.oo0oOoOO(new byte[]{}, 51));
                        } else {
                            List<ProviderEntry> checklist = getExpectedProviders();
                            List<ProviderEntry> optionalList = getOptionalProviders();
                            for (ProviderEntry pe : require) {
                                if (pe == null) {
                                    continue;
                                }
                                // Each entry from the resource strikes out an equal expected or
                                // optional entry, so whatever remains is what the resource lacks.
                                // For example, if the resource lists three of the four expected
                                // entries plus the optional one, checklist ends with one entry,
                                // optionalList is empty, and one warning is logged.
                                checklist.remove(pe);
                                optionalList.remove(pe);
                            }
                            // The success report is sent only when nothing is missing from either
                            // list.
                            if (checklist.isEmpty() && optionalList.isEmpty()) {
                                DebugReporter.report(3, oo0oOoOO.oo0oOoOO(new byte[]{}, 159));
                            } else { // 缺少必选provider，则提醒开发者
                                for (ProviderEntry pe : checklist) {
                                    LogUtils.warn(OO.oo0oOoOO(new byte[]{}, 129), new StringBuilder(OO.oo0oOoOO(new byte[]{}, 140)).append(pe.toString()).toString());
                                }
                                // 检查可选的provider并在日志中输出提醒
                                for (ProviderEntry pe : optionalList) {
                                    LogUtils.warn(OO.oo0oOoOO(new byte[]{}, 38), new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 84)).append(pe.toString()).toString());
                                }
                                DebugReporter.report(3, OO.oo0oOoOO(new byte[]{}, 105));
                            }

                        }
                    } catch (Throwable th) {
                        // A missing provider, absent meta-data, a bad resource id and a
                        // number-format error all land here alike.
                        LogUtils.error(oo0oOoOO.oo0oOoOO(new byte[]{}, 38), OO.oo0oOoOO(new byte[]{}, 220), th);
                        DebugReporter.report(3, OO.oo0oOoOO(new byte[]{}, 168));
                    }
                }
            }
        }

        // permission check
        try {
            // Reads the permissions declared in the manifest, not the runtime grants, which are
            // checked separately below.
            PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_PERMISSIONS);
            String[] permissions = pi.requestedPermissions;
            // A null or empty requested array gets a single warning instead of one warning per
            // missing permission.
            if (permissions != null && permissions.length > 0) {
                List<String> checklist = getRequiredPermissions();
                for (String s : permissions) {
                    if (s == null) {
                        continue;
                    }
                    // After each requested permission is removed, only the required ones that are
                    // not declared remain. A duplicate in the requested array is harmless, because
                    // removing an item that is already gone does nothing.
                    checklist.remove(s);
                }
                if (!checklist.isEmpty()) {
                    for (String permission : checklist) {
                        LogUtils.warn(OO.oo0oOoOO(new byte[]{}, 87), new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 105)).append(permission).append(OO.oo0oOoOO(new byte[]{}, 99)).toString());
                    }
                }
            } else {
                LogUtils.warn(OO.oo0oOoOO(new byte[]{}, 253), oo0oOoOO.oo0oOoOO(new byte[]{}, 48));
            }

        } catch (Throwable th) {
            LogUtils.error(oo0oOoOO.oo0oOoOO(new byte[]{}, 236), OO.oo0oOoOO(new byte[]{}, 146), th);
        }

        // 动态权限的检查
        try {
            // Below target SDK 23, runtime grants are not checked; only an info line with the
            // target and device SDK levels is logged.
            if (targetVersion < 23) {
                LogUtils.info(OO.oo0oOoOO(new byte[]{}, 224), new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 25)).append(targetVersion).append(oo0oOoOO.oo0oOoOO(new byte[]{}, 57)).append(Build.VERSION.SDK_INT).append(oo0oOoOO.oo0oOoOO(new byte[]{}, 47)).toString());
            } else {
                // Four permissions are queried through PermissionChecker, and each one not granted
                // gets its own warning below.
                boolean firstPermissionGranted = PermissionChecker.getInstance().hasPermission(ctx, OO.oo0oOoOO(new byte[]{}, 80));
                boolean secondPermissionGranted = PermissionChecker.getInstance().hasPermission(ctx, OO.oo0oOoOO(new byte[]{}, 38));
                boolean thirdPermissionGranted = PermissionChecker.getInstance().hasPermission(ctx, OO.oo0oOoOO(new byte[]{}, 222));
                boolean fourthPermissionGranted = PermissionChecker.getInstance().hasPermission(ctx, OO.oo0oOoOO(new byte[]{}, 188));
                if (!firstPermissionGranted) {
                    LogUtils.warn(OO.oo0oOoOO(new byte[]{}, 72), oo0oOoOO.oo0oOoOO(new byte[]{}, 194));
                }
                if (!secondPermissionGranted) {
                    LogUtils.warn(oo0oOoOO.oo0oOoOO(new byte[]{}, 211), OO.oo0oOoOO(new byte[]{}, 94));
                }
                if (!thirdPermissionGranted) {
                    LogUtils.warn(oo0oOoOO.oo0oOoOO(new byte[]{}, 84), oo0oOoOO.oo0oOoOO(new byte[]{}, 124));
                }
                if (!fourthPermissionGranted) {
                    LogUtils.warn(oo0oOoOO.oo0oOoOO(new byte[]{}, 95), oo0oOoOO.oo0oOoOO(new byte[]{}, 199));
                }
            }
        } catch (Throwable th) {
            LogUtils.error(OO.oo0oOoOO(new byte[]{}, 251), OO.oo0oOoOO(new byte[]{}, 96), th);
        }

        // These flags are set in the provider loop. They are checked only after the permission
        // stages, so a missing provider is still reported whatever those stages found.
        if (!namedProviderFound) {
            LogUtils.warn(OO.oo0oOoOO(new byte[]{}, 208), oo0oOoOO.oo0oOoOO(new byte[]{}, 35));
        }
        if (!authorityProviderFound) {
            LogUtils.warn(OO.oo0oOoOO(new byte[]{}, 3), oo0oOoOO.oo0oOoOO(new byte[]{}, 58));
        }
    }

    /**
     * Returns the current process name, or a fixed fallback string if the lookup throws.
     */
    private static String getProcessName(Context ctx) {
        try {
            String pn = AppUtils.getCurrentProcessName(ctx);
            return pn;
        } catch (Throwable th) {
            return OO.oo0oOoOO(new byte[]{}, 51);
        }
    }

    /**
     * Walks the XML resource resId and turns each start tag into a ProviderEntry. Its name is the
     * tag name itself, and its authority and permission come from two attributes matched by key.
     */
    private static List<ProviderEntry> parseProvidersXml(Context ctx, int resId) {
        XmlResourceParser parser = null;
        try {
            ArrayList<ProviderEntry> result = new ArrayList<ProviderEntry>();
            parser = ctx.getResources().getXml(resId);

            int type;
            int attrCount;
            String name = null;
            String authority = null;
            String permission = null;
            for (type = parser.getEventType(); type != XmlResourceParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlResourceParser.START_TAG) {
                    name = parser.getName();
                    attrCount = parser.getAttributeCount();
                    // Authority and permission are reset for every tag, so a value from an earlier
                    // tag cannot carry over into the next one.
                    authority = null;
                    permission = null;
                    for (int i = 0; i < attrCount; i++) {
                        String key = parser.getAttributeName(i);
                        if (key.equals(OO.oo0oOoOO(new byte[]{}, 39))) {
                            authority = parser.getAttributeValue(i);
                        } else if (key.equals(OO.oo0oOoOO(new byte[]{}, 169))) {
                            permission = parser.getAttributeValue(i);
                        }
                    }
                    // Tags missing any of the three values are skipped rather than added, which
                    // also drops a root element that lacks these attributes.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(authority) || TextUtils.isEmpty(permission)) {
                        continue;
                    }
                    ProviderEntry entry = new ProviderEntry(name, authority, permission);
                    result.add(entry);
                }
            }

            return result;
        } catch (Throwable e) {
            // Any failure, including an invalid resource id, yields null rather than a partial
            // list.
            return null;
        } finally {
            // The parser is closed on both the success and the failure path once it has been
            // obtained.
            if (parser != null) {
                parser.close();
            }
        }
    }
}
