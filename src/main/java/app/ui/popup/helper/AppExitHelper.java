/*
 * Reads integer flags from an XML config and also offers helpers to sleep, check the network and
 * tear down the app's tasks and processes. Each flag check passes a decoded name to
 * isConfigEnabled, which turns readIntConfig's number into a boolean. readIntConfig prefers the ad
 * manager's primary source and otherwise parses text that readXmlValue pulls from a file in the
 * app's files directory. finishAndExit runs an optional callback and then exitApp, which ends by
 * killing the current process.
 */
package app.ui.popup.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.text.TextUtils;

import com.text.codec.util.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.config.xml.SimpleXmlParser;
import app.cache2.LogUtil;
import app.report.AdManager;
import sdk.switchapi.callback.SwitchCallback;
import app.util.decode.helper.TextDecoder;
import app.util.text.helper.TextBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 配置标志读取与应用退出工具
 */
public class AppExitHelper {
    /**
     * 获取配置中第一个配置标志
     */
    public static boolean isFirstFlagEnabled() {
        // The result is logged with a stack trace before returning, so every check leaves a trace
        // in the log.
        boolean flagEnabled = isConfigEnabled(TextDecoder.decode(new byte[]{}, 137));
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 29) + flagEnabled);
        return flagEnabled;
    }

    /**
     * 获取配置中第二个配置标志
     */
    public static boolean isSecondFlagEnabled() {
        boolean flagEnabled = isConfigEnabled(TextDecoder.decode(new byte[]{}, 195));
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 32) + flagEnabled);
        return flagEnabled;
    }

    /**
     * Same pattern as the checks above, with its own decoded config name and log text.
     */
    public static boolean isThirdFlagEnabled() {
        boolean flagEnabled = isConfigEnabled(TextDecoder.decode(new byte[]{}, 81));
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 90), TextDecoder.decode(new byte[]{}, 195) + flagEnabled);
        return flagEnabled;
    }

    public static boolean isFourthFlagEnabled() {
        boolean flagEnabled = isConfigEnabled(StringDecoder.decode(new byte[]{}, 53));
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 141), TextDecoder.decode(new byte[]{}, 152) + flagEnabled);
        return flagEnabled;
    }

    /**
     * 读取配置标志，值不为 0 即视为开启
     *
     * @param configName 配置名
     */
    private static boolean isConfigEnabled(String configName) {
        // A missing or unparsable value yields -1, which counts as enabled here. Only an explicit
        // 0 disables a flag, for example "0" gives false while "", "abc" or an absent key give
        // true.
        int flagValue = readIntConfig(configName);
        return flagValue != 0;
    }

    /**
     * 读取 Int 类型的配置值，缺失或无法解析时返回 -1
     *
     * @param configName 配置名
     */
    public static int readIntConfig(String configName) {
        SimpleXmlParser simpleXmlParser = AdManager.getManager().getPrimarySource();
        if (simpleXmlParser == null) {
            // Fallback when the manager holds no parsed source: the text of one tag from the local
            // file is handed to parse3. Null or empty text leaves the parser null and the result
            // at -1.
            String xmlStr = readXmlValue(StringDecoder.decode(new byte[]{}, 100));
            if (xmlStr != null && xmlStr.length() > 0) {
                simpleXmlParser = SimpleXmlParser.parse3(xmlStr);
            }
        }
        // -1 marks "no usable value" and is returned unchanged when no parser is available.
        int intValue = -1;
        if (simpleXmlParser != null) {
            // An absent key maps to "", which the isEmpty check below skips without attempting a
            // parse.
            String value = simpleXmlParser.getValueOr(configName, "");
            String tag = TextDecoder.decode(new byte[]{}, 199);
            StringBuilder messageBuilder = new StringBuilder();
            TextBuilder.appendDecoded(new byte[]{}, 223, messageBuilder, configName);
            LogUtil.debugWithStack(tag, messageBuilder.append(TextDecoder.decode(new byte[]{}, 3)).append(value).toString());
            if (!TextUtils.isEmpty(value)) {
                // Integer.parseInt accepts an optional sign and digits only, so "7" gives 7 while
                // " 7" or "7.0" throw. The exception is swallowed and -1 is kept.
                try {
                    intValue = Integer.parseInt(value);
                } catch (Exception e) {
                }
            }
        }
        return intValue;
    }

    /**
     * 从本地 XML 文件中读取指定标签的文本内容
     *
     * @param configName 标签名
     */
    private static String readXmlValue(String configName) {
        // The path is the app's internal files directory plus a separator plus a decoded file
        // name.
        StringBuilder pathBuilder = new StringBuilder()
                .append(AdManager.getManager().getContext()
                .getFilesDir().getAbsolutePath()).append(File.separator);
        String filePath = TextBuilder.appendDecodedAndBuild(new byte[]{}, 152, pathBuilder);

        File file = new File(filePath);
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        try {
            // 禁止 DOCTYPE 声明，避免解析外部实体
            builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // 解析器不支持该特性时按默认配置继续
        }
        String res = null;
        try {
            DocumentBuilder documentBuilder = builderFactory.newDocumentBuilder();
            FileInputStream fileInputStream = new FileInputStream(file);
            Document parse = documentBuilder.parse(fileInputStream);
            Element documentElement = parse.getDocumentElement();
            // getElementsByTagName searches the whole tree, and item(0) takes the first match in
            // document order. item returns null when nothing matches.
            Element item = (Element) documentElement.getElementsByTagName(configName).item(0);
            if (item != null){
                res = item.getTextContent();
            }
        } catch (Exception e) {
        }
        return res;
    }

    private static final String logTag = TextDecoder.decode(new byte[]{}, 206);

    /**
     * 休眠指定毫秒数，被中断时仅打印异常
     *
     * @param millis 毫秒数
     */
    public static void sleep(int millis) {
        // If interrupted, the sleep ends early and the method returns after printing the stack
        // trace.
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络是否可用
     *
     * @param activity 当前 Activity，为空时返回 false
     */
    public static boolean isNetworkAvailable(Activity activity) {
        if (activity == null) {
            return false;
        } else {
            // Needs an activity only for getSystemService. A null activity has already returned
            // false above.
            ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(TextDecoder.decode(new byte[]{}, 49));
            // A null active network means no connection, which is reported as unavailable.
            NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            } else {
                return false;
            }
        }
    }

    /**
     * 退出前的回调
     *
     * @param activity       当前 Activity
     * @param onExitListener 退出前回调，可为空
     */
    public static void finishAndExit(Activity activity, SwitchCallback onExitListener) {
        // The callback runs before any task or process is torn down, so it can still use the
        // activity.
        if (onExitListener != null) {
            onExitListener.onTriggered();
        }
        exitApp(activity);
    }

    /**
     * 核心逻辑，用于退出
     *
     * @param activity 当前 Activity
     */
    public static void exitApp(Activity activity) {
        // The activity must be non-null, since it is dereferenced immediately.
        ActivityManager activityManager =
                (ActivityManager) activity.getSystemService(TextDecoder.decode(new byte[]{}, 154));
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        if (appTasks != null) {
            for (ActivityManager.AppTask appTask : appTasks) {
                LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 149) + appTask.getTaskInfo());
                // Each task of the app is finished and also removed from the recent-tasks list.
                appTask.finishAndRemoveTask();
            }
        }

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo mInfo : runningAppProcesses) {
            LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 59) + mInfo.processName);
            // The current process is skipped here so it can still finish the activity. It is
            // killed last, below.
            if (mInfo.pid != Process.myPid()) {
                LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 99), TextDecoder.decode(new byte[]{}, 25) + mInfo.processName);
                Process.killProcess(mInfo.pid);
            }
        }
        // Avoids calling finish a second time on an activity that is already finishing.
        if (!activity.isFinishing()) {
            activity.finish();
        }

        // Killing the current process normally ends execution here. System.exit follows as a
        // second way to stop the VM.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

}
