/*
 * Gathers device risk signals through static checks that keep no state of their own. Most methods
 * delegate to one helper class, log one of two decoded debug messages chosen by the result through
 * SecLog, and return that result unchanged. reportDeviceRisk instead combines three checks and
 * sends them as one ReportSender payload. The policy check reads a stored code from KvStore, may
 * re-evaluate it and write a new code back. registerRecheckListener runs that check and then the
 * installed-app report on a background executor.
 */
package app.security.envprobe;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import app.security.core.common.concurrent.AppExecutor;
import app.security.core.common.concurrent.AsyncTask2;
import app.security.core.common.report.telemetry.ReportSender;
import app.cache2.KvStore;
import app.security.root.RootDetector;
import app.strings.core.common.codec.StringTableDecoder;
import com.codec.strings.text.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 设备风险评估器
 * * 收集用于安全风控的设备特征。
 */
public class DeviceRiskAssessor {

    public static int readStoredInt() {
        // Falls back to 0 when the decoded key has no stored value.
        return KvStore.getInt(StringDecoder.decode(new byte[]{}, 43), 0);
    }

    /**
     * 任一标志为 true 时，将三个标志一并上报并返回 true。
     */
    public static boolean reportDeviceRisk(Context context) {
        boolean enabled = SystemStateProbe.isDeveloperModeEnabled(context);
        boolean connected = SystemStateProbe.hasVpnConnection(context);
        boolean detected = ScreenshotObserver.isDetected();

        // Nothing is sent when all three checks are false, so a sent report always carries at
        // least one true flag.
        if (!enabled && !connected && !detected) return false;

        HashMap<String, String> payload = new HashMap<>();
        // Booleans become the strings true or false through concatenation, e.g. enabled false
        // gives the value false.
        payload.put(StringDecoder.decode(new byte[]{}, 3), enabled + "");
        payload.put(StringTableDecoder.decode(new byte[]{}, 67), connected + "");
        payload.put(StringTableDecoder.decode(new byte[]{}, 161), detected + "");
        ReportSender.send(context, StringDecoder.decode(new byte[]{}, 33), payload);
        return true;
    }

    public static boolean reportVpnState() {
        // Returns NativeChecker's native root result; the log message is picked by that result.
        boolean rooted = NativeChecker.isNativeRooted();
        SecLog.logDebug(rooted ? StringDecoder.decode(new byte[]{}, 49) : StringTableDecoder.decode(new byte[]{}, 132));
        return rooted;
    }

    public static boolean reportDeveloperState() {
        // The result comes from ScreenshotObserver.isDetected, the same check reportDeviceRisk
        // uses for its third flag.
        boolean enabled = ScreenshotObserver.isDetected();
        SecLog.logDebug(enabled ? StringTableDecoder.decode(new byte[]{}, 192) : StringTableDecoder.decode(new byte[]{}, 222));
        return enabled;
    }

    public static boolean reportEmulatorState() {
        boolean suspicious = FrameworkDetector.hasFramework();
        SecLog.logDebug(suspicious ? StringDecoder.decode(new byte[]{}, 126) : StringDecoder.decode(new byte[]{}, 91));
        return suspicious;
    }

    public static boolean reportSuspiciousBuild() {
        // Delegates to the Build field scan in SystemStateProbe.
        boolean suspicious = SystemStateProbe.hasSuspiciousBuildProperties();
        SecLog.logDebug(suspicious ? StringDecoder.decode(new byte[]{}, 21) : StringDecoder.decode(new byte[]{}, 77));
        return suspicious;
    }

    /**
     * 先通过 ContentProvider 查询比对一个值，相符时再查询另一项并检查其中的关键字。
     */
    public static boolean isSuspiciousProcessPresent(Context context) {
        // Objects.equals lets a null from a failed or empty provider query be compared without
        // throwing.
        boolean matched = Objects.equals(SystemStateProbe.queryProviderString(context, StringTableDecoder.decode(new byte[]{}, 89)), StringDecoder.decode(new byte[]{}, 45));
        if (matched) {
            String modInfo = SystemStateProbe.queryProviderString(context, StringDecoder.decode(new byte[]{}, 18));
            if (modInfo == null) {
                return false;
            }
            // Any one of the three substrings is enough, and String.contains makes the match
            // case-sensitive.
            if (modInfo.contains(StringDecoder.decode(new byte[]{}, 173)) ||
                modInfo.contains(StringDecoder.decode(new byte[]{}, 8)) ||
                modInfo.contains(StringDecoder.decode(new byte[]{}, 20))) {

                SecLog.logDebug(StringTableDecoder.decode(new byte[]{}, 100));
                return true;
            }
        }
        return false;
    }

    // 在后台任务中执行策略评估和应用检查
    public static void registerRecheckListener(Context context) {
        // Returns at once. On the background task the policy check runs before the installed-app
        // report, and its boolean result is dropped.
        AppExecutor.getInstance().execute(new AsyncTask2() {
            @Override
            public void run() {
                isPolicyViolated(context);
                AppChecker.reportInstalledApps(context);
            }
        });
    }

    private static boolean evaluatePolicyState(Context context) {
        // Reads the previously stored code, or 0 when none is stored, and maps it to a Level.
        int stateCode = KvStore.getInt(StringDecoder.decode(new byte[]{}, 247), 0);

        PolicyState.Level state = PolicyState.Level.fromCode(stateCode);

        // For these two levels the method returns true at once, without re-evaluating or writing
        // anything to KvStore.
        if (state == PolicyState.Level.UNKNOWN || state == PolicyState.Level.INVALID) {
            return true;
        }

        // 重新评估，状态码为 2 或 3 视为违规，并保存本次状态码
        PolicyState.Level currentState = PolicyState.evaluate(context);
        boolean violated = currentState.getCode() == 2
                        || currentState.getCode() == 3;

        // Persists the freshly evaluated code whether or not it counts as a violation.
        KvStore.putInt(StringDecoder.decode(new byte[]{}, 8), currentState.getCode());
        SecLog.logDebug(violated ? StringDecoder.decode(new byte[]{}, 199) : StringTableDecoder.decode(new byte[]{}, 144));
        return violated;
    }

    public static boolean reportMockLocation(Context context) {
        boolean unverified = DebugChecker.isDebuggable(context);
        SecLog.logDebug(unverified ? StringDecoder.decode(new byte[]{}, 32) : StringTableDecoder.decode(new byte[]{}, 131));
        return unverified;
    }

    public static boolean reportDebuggerState() {
        boolean debugging = RootDetector.isRooted();
        SecLog.logDebug(debugging ? StringTableDecoder.decode(new byte[]{}, 119) : StringDecoder.decode(new byte[]{}, 9));
        return debugging;
    }

    public static boolean isPolicyViolated(Context context) {
        return evaluatePolicyState(context);
    }

    public static boolean hasSuspiciousDeviceAdmin(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(StringTableDecoder.decode(new byte[]{}, 58));
        List<ComponentName> admins = dpm.getActiveAdmins();
        // getActiveAdmins returns null when no admin is active, which falls through to false.
        if (admins != null) {
            for (ComponentName admin : admins) {
                String pkg = admin.getPackageName();
                // Returns on the first active admin whose package name contains the decoded
                // substring; later admins are not checked.
                if (pkg.contains(StringTableDecoder.decode(new byte[]{}, 165))) {
                    SecLog.logDebug(StringDecoder.decode(new byte[]{}, 83));
                    return true;
                }
            }
        }
        return false;
    }
}
