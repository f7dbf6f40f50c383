/*
 * Reads and acts on Android processes, tasks and memory through an ActivityManager that each
 * member fetches from the application held by AppHolder. Process lookups read the running-process
 * list, and memory figures come from a fresh MemoryInfo on every read. freedMemory and
 * memoryGainRatio sample available memory, call killBackgroundApps to kill the background
 * processes of installed non-system packages, then sample again. The two bring-to-front functions
 * scan up to 100 running tasks for one whose top activity belongs to this package and move that
 * task forward. Each getter recomputes its value on access.
 */
package app.crashlog

import android.app.ActivityManager
import android.content.pm.PackageInfo
import android.os.Build
import app.base.ui.AppHolder
import app.strings.TextDecoder
import com.text.encoding.decoder.StringDecoder
import java.lang.reflect.InvocationTargetException

object ProcessHelper {
    private val tag = TextDecoder.decode(byteArrayOf(), 103);
    val currentProcessName: String?
        get() {
            // Scans every running app process and keeps the name of the last one whose pid equals
            // this process's pid; returns null when the platform gives no list or no entry
            // matches.
            val pid = android.os.Process.myPid()
            val manager = activityManager
            val processes = manager.runningAppProcesses ?: return null
            var processName: String? = null
            for (process in processes) {
                if (process.pid == pid) {
                    processName = process.processName
                }
            }
            return processName
        }
    val isMainProcess: Boolean
        get() {
            val currentProcessName = currentProcessName
            // With a known process name, this is the main process when the name equals the package
            // name; when no name is found, it falls back to whether the package name lacks the
            // decoded substring, matched case-sensitively.
            return currentProcessName?.let {
                AppHolder.getApplication().packageName == it
            } ?: !AppHolder.getApplication().packageName.contains(
                StringDecoder.decode(byteArrayOf(), 116),
                false
            )
        }
    val activityManager: ActivityManager
        get() {
            // The service is fetched on each access, and a null result throws
            // NullPointerException, so members that use this property throw rather than see null.
            val manager = AppHolder.getApplication().getSystemService(
                StringDecoder.decode(byteArrayOf(), 25)
            ) ?: throw NullPointerException(
                TextDecoder.decode(
                    byteArrayOf(),
                    173
                )
            )
            return manager as ActivityManager
        }
    val nonSystemPackages: List<PackageInfo>?
        get() {
            // Returns null only when the package manager is missing; otherwise it returns a new
            // list of installed packages filtered as below.
            val packages = AppHolder.getApplication().packageManager
                ?: return null
            val installedPackages = packages.getInstalledPackages(0)
            val result =
                java.util.ArrayList<PackageInfo>()
            for (pkg in installedPackages) {
                val flags = pkg.applicationInfo!!.flags
                // skip system, updated system and stopped apps
                if ((flags and 1) != 0) continue
                if ((flags and 128) != 0) continue
                if ((flags and 2097152) != 0) continue
                // This app's own package is dropped too, so killBackgroundApps never targets
                // itself.
                if (pkg.packageName == AppHolder.getApplication().packageName) continue
                result.add(pkg)
            }
            return result
        }
    val isAppInForeground: Boolean
        get() {
            val application = AppHolder.getApplication()
            // True when any process at foreground importance has the process name declared in this
            // app's ApplicationInfo; a null process list counts as background.
            val processes = activityManager.runningAppProcesses ?: return false
            for (process in processes) {
                if (process.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) continue
                if (process.processName == application.applicationInfo.processName) {
                    return true
                }
            }
            return false
        }
    val runningProcessPackages: List<String>
        get() {
            val am = AppHolder.getApplication().getSystemService(
                TextDecoder.decode(
                    byteArrayOf(),
                    47
                )
            ) as ActivityManager?
            val processes: List<ActivityManager.RunningAppProcessInfo>? =
                am?.runningAppProcesses
            val list: List<ActivityManager.RunningAppProcessInfo> = processes ?: emptyList()
            // The LinkedHashSet drops package names shared by several processes while keeping
            // first-seen order; a null service or process list yields an empty result.
            val packageNames = LinkedHashSet<String>()
            for (proc in list) {
                DebugLog.logWarning(
                    StringDecoder.decode(byteArrayOf(), 66),
                    StringDecoder.decode(byteArrayOf(), 19) + proc.processName
                )
                for (entry in proc.pkgList) {
                    DebugLog.logWarning(
                        StringDecoder.decode(byteArrayOf(), 216),
                        TextDecoder.decode(byteArrayOf(), 140) + entry
                    )
                    packageNames.add(entry)
                }
            }
            return packageNames.toList()
        }
    val memoryInfo: ActivityManager.MemoryInfo
        get() {
            val manager: ActivityManager = activityManager
            val info: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
            // The manager fills a new MemoryInfo on every access, so a reading is never reused.
            manager.getMemoryInfo(info)
            return info
        }

    val memoryUsagePercent: Long
        get() {
            val memInfo = memoryInfo
            val total1: Long = memInfo.totalMem
            // Used memory is total minus available, truncated to a whole percent: 4000 MB total
            // with 1000 MB available gives 3000 / 4000 * 100 = 75.
            val used: Long = total1 - memInfo.availMem
            val usagePercent = (used.toFloat() / total1.toFloat() * 100F).toLong()
            return usagePercent
        }
    private val availableMemoryMb: Float
        get() {
            val manager = activityManager
            val info = ActivityManager.MemoryInfo()
            manager.getMemoryInfo(info)
            // Available bytes divided by 1048576 give mebibytes, so 536870912 bytes become 512.0.
            return (info.availMem.toFloat() / 1048576.0F)
        }
    val freedMemory: Float
        get() {
            // This is the change in available memory in MB across killBackgroundApps: 500 before
            // and 620 after give 120.
            val before = availableMemoryMb
            killBackgroundApps()
            val after = availableMemoryMb
            return after - before
        }
    val memoryGainRatio: Float
        get() {
            val before = availableMemoryMb
            killBackgroundApps()
            val after = availableMemoryMb
            // The gain is relative to the starting value: 500 MB before and 600 after give 100 /
            // 500 = 0.2.
            return (after - before) / before
        }

    fun killBackgroundProcess(packageName: String) {
        try {
            val manager = activityManager
            // Exceptions from the kill call, such as a SecurityException when the
            // kill-background-processes permission is missing, are printed and swallowed.
            manager.killBackgroundProcesses(packageName)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // calls a hidden ActivityManager method taking a package name
    private fun invokeHiddenMethod(packageName: String?) {
        try {
            val am = activityManager
            // The method is looked up by its decoded name with a single String parameter and made
            // accessible before it is invoked; each reflection failure is only printed.
            val method = am.javaClass.getDeclaredMethod(
                TextDecoder.decode(byteArrayOf(), 63),
                *arrayOf<Class<*>>(String::class.java)
            )
            method.isAccessible = true
            method.invoke(am, packageName)
        } catch (ex: NoSuchMethodException) {
            ex.printStackTrace()
        } catch (ex: IllegalAccessException) {
            ex.printStackTrace()
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        } catch (ex: InvocationTargetException) {
            ex.printStackTrace()
        }
    }

    fun killBackgroundApps(): Int {
        return try {
            val manager = activityManager
            // Returns how many packages were passed to killBackgroundProcesses, so five non-system
            // packages give 5; it returns 3 when the package list is null or any call throws.
            val packages = nonSystemPackages ?: return 3
            for (pkg in packages) {
                manager.killBackgroundProcesses(pkg.packageName)
            }
            packages.size
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            3
        }
    }

    fun bringAppToFrontIfBackground(): Boolean {
        // Returns false without reading tasks when the app is already in the foreground; otherwise
        // it runs the same task search as bringAppToFront.
        if (isAppInForeground) return false
        val packageName =
            AppHolder.getApplication().packageName ?: return false
        val manager = activityManager
        // At most 100 tasks are read, and -1 marks that no task of this package was found.
        val tasks = manager.getRunningTasks(100)
        var taskId = -1
        // a task without a top activity or package name ends the search
        next@ for (task in tasks) {
            val top = task.topActivity ?: break@next
            val pkg = top.packageName ?: break@next
            DebugLog.logWarning(
                TextDecoder.decode(
                    byteArrayOf(),
                    152
                ), TextDecoder.decode(byteArrayOf(), 206) + pkg
            )
            if (pkg == packageName) {
                // API 29 and later read taskId; older versions read the id field.
                taskId = if (Build.VERSION.SDK_INT >= 29) task.taskId else task.id
                break@next
            }
        }
        DebugLog.logWarning(
            TextDecoder.decode(byteArrayOf(), 76),
            TextDecoder.decode(byteArrayOf(), 180) + taskId
        )
        if (taskId == -1) return false
        manager.moveTaskToFront(taskId, 1)
        return true
    }

    fun bringAppToFront(): Boolean {
        // Unlike the function above, this moves the app's task forward even when the app is
        // already in the foreground.
        val packageName = AppHolder.getApplication().packageName ?: return false
        val manager = activityManager
        val tasks = manager.getRunningTasks(100)
        var taskId = -1
        // a task without a top activity or package name ends the search
        next@ for (task in tasks) {
            val top = task.topActivity ?: break@next
            val pkg = top.packageName ?: break@next
            DebugLog.logWarning(
                StringDecoder.decode(byteArrayOf(), 180),
                StringDecoder.decode(byteArrayOf(), 62) + pkg
            )
            if (pkg == packageName) {
                taskId = if (Build.VERSION.SDK_INT >= 29) task.taskId else task.id
                break@next
            }
        }
        DebugLog.logWarning(
            StringDecoder.decode(byteArrayOf(), 88),
            StringDecoder.decode(byteArrayOf(), 91) + taskId
        )
        // moveTaskToFront runs only for a found task, so true means a matching task was moved and
        // false means none matched.
        if (taskId == -1) return false
        manager.moveTaskToFront(taskId, 1)
        return true
    }
}
