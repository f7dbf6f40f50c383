/*
 * Wraps PackageManager queries that list installed packages, read an APK archive, and look up a
 * package's version name, version code, enabled state, label and icon. Each "ByPackage" method
 * fetches a PackageInfo by name with flags 0 and hands it to the matching PackageInfo-based
 * method, while the "Current" methods pass the calling app's own package name. Lookups that fail
 * return a fallback value instead of throwing: an empty string, 0, false or null.
 */
package app.cache

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build

object PackageUtils {

    fun getInstalledPackages(
        context: Context,
        includeSelf: Boolean = false,
        includeSystem: Boolean = false
    ): List<PackageInfo> {
        // A package is skipped if any enabled filter matches it, so the default arguments return
        // only third-party apps other than the caller.
        return ArrayList<PackageInfo>().also { target ->
            val packageManager = context.packageManager
            packageManager.getInstalledPackages(0).forEach {
                // Entries without applicationInfo are dropped because the system-flag test below
                // needs it.
                val appInfo = it?.applicationInfo ?: return@forEach
                // 屏蔽自身包
                if (!includeSelf && it.packageName == context.packageName) return@forEach
                // 屏蔽系统应用
                if (!includeSystem && appInfo.flags.and(ApplicationInfo.FLAG_SYSTEM) != 0) {
                    return@forEach
                }
                target.add(it)
            }
        }
    }

    fun getArchivePackageInfo(context: Context, apkFilePath: String): PackageInfo? {
        // Returns early without calling the package manager when FileUtils.isFilePath rejects the
        // path.
        if (!FileUtils.isFilePath(apkFilePath))
            return null

        try {
            val packageManager = context.packageManager
                ?: return null
            // Flags 0 asks only for basic fields. Any exception is printed and the method returns
            // null, the same result as an unparseable archive.
            return packageManager.getPackageArchiveInfo(apkFilePath, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun getCurrentVersionName(context: Context): String {
        return getVersionNameByPackage(context, context.packageName)
    }

    fun getVersionNameByPackage(context: Context, packageName: String): String {
        // Only NameNotFoundException is caught, giving an empty string; other exceptions reach the
        // caller.
        try {
            return getVersionName(
                context,
                context.packageManager.getPackageInfo(packageName, 0)
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return ""
    }

    fun getVersionName(context: Context, info: PackageInfo): String {
        // versionName is nullable, so a package without one also yields an empty string.
        return info.versionName ?: ""
    }

    fun isPackageEnabled(context: Context, packageName: String): Boolean {
        // Every exception maps to false, so a package that is not installed reads the same as a
        // disabled one.
        return try {
            context.packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (ex: Exception) {
            false
        }
    }

    fun getCurrentVersionCode(context: Context): Long {
        return getVersionCodeByPackage(context, context.packageName)
    }

    fun getVersionCodeByPackage(context: Context, packageName: String): Long {
        try {
            return getVersionCode(
                context,
                context.packageManager.getPackageInfo(packageName, 0)
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // A missing package reports 0 rather than throwing.
        return 0
    }

    fun getVersionCode(context: Context, info: PackageInfo): Long {
        // From API 28, longVersionCode combines the major version with the version code. Older
        // releases only expose the int versionCode, which is widened to Long.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            return info.longVersionCode
        else
            @Suppress("DEPRECATION")
            return info.versionCode.toLong()
    }

    fun getCurrentAppLabel(context: Context): CharSequence {
        return getAppLabelByPackage(context, context.packageName)
    }

    fun getAppLabelByPackage(context: Context, packageName: String): CharSequence {
        try {
            return getAppLabel(
                context,
                context.packageManager.getPackageInfo(
                    packageName,
                    0
                )
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return ""
    }

    fun getAppLabel(context: Context, info: PackageInfo): CharSequence {
        try {
            val packageManager = context.packageManager
            // The label comes from ApplicationInfo.loadLabel using this context's package manager.
            // An empty string is returned only when NameNotFoundException is raised.
            return info.applicationInfo!!.loadLabel(packageManager)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return ""
    }

    fun getAppIconByPackage(context: Context, packageName: String): Drawable? {
        try {
            return getAppIcon(
                context,
                context.packageManager.getPackageInfo(
                    packageName,
                    0
                )
            )
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return null
    }

    fun getAppIcon(context: Context, info: PackageInfo): Drawable? {
        try {
            val packageManager = context.packageManager
            // The icon comes from ApplicationInfo.loadIcon; only NameNotFoundException is
            // swallowed into null.
            return info.applicationInfo!!.loadIcon(packageManager)
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return null
    }

}
