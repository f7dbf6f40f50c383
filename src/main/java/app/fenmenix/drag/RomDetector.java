/*
 * Classifies the device by searching Build.MANUFACTURER for decoded substrings and by reading
 * system values through readCommandOutput. That method runs a preset command with one argument and
 * returns only the first line of output, or null on any failure. getRomVersion parses part of that
 * output as a double and falls back to 4.0, while isCustomRom and hasSystemProperty treat null or
 * empty output as false. Each call starts a new process and nothing is cached, and DisplayUtils
 * calls these checks when deciding navigation bar visibility.
 */
package app.fenmenix.drag;

import android.os.Build;
import android.text.TextUtils;

import app.secure.text.codec.cipher.StringCipher;
import com.shield.text.decoder.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * ROM操作系统检测类
 * <p>
 * 提供ROM类型识别、版本获取和系统属性检测功能
 *
 * <p>主要功能:
 * <ul>
 *   <li>识别制造商分组</li>
 *   <li>获取ROM版本号</li>
 *   <li>系统属性检测</li>
 * </ul>
 *
 */
public class RomDetector {

    /**
     * 检测是否为第一组厂商ROM
     */
    public static boolean isVendorGroupOne() {
        // String.contains is case-sensitive, so a match depends on the exact casing of the
        // manufacturer string, and either of the two substrings is enough.
        return Build.MANUFACTURER.contains(StringDecoder.decode(new byte[]{}, 36))
                || Build.MANUFACTURER.contains(StringCipher.decrypt(new byte[]{}, 28));
    }

    /**
     * 检测是否为第二组厂商ROM
     */
    public static boolean isVendorGroupTwo() {
        return Build.MANUFACTURER.contains(StringCipher.decrypt(new byte[]{}, 42))
                || Build.MANUFACTURER.contains(StringDecoder.decode(new byte[]{}, 236));
    }

    /**
     * 检测是否为第三组厂商ROM
     */
    public static boolean isVendorGroupThree() {
        return Build.MANUFACTURER.contains(StringDecoder.decode(new byte[]{}, 74));
    }

    /**
     * 检测是否为第四组厂商ROM
     */
    public static boolean isVendorGroupFour() {
        return Build.MANUFACTURER.contains(StringDecoder.decode(new byte[]{}, 174))
                || Build.MANUFACTURER.contains(StringCipher.decrypt(new byte[]{}, 45));
    }

    /**
     * 获取ROM版本号
     * @return 版本号转换为double类型，默认为4
     */
    public static double getRomVersion() {
        try {
            String version = readCommandOutput(StringCipher.decrypt(new byte[]{}, 75));
            if (!TextUtils.isEmpty(version)) {
                // When the separator is absent, indexOf returns -1 and adding 1 makes parsing
                // start at index 0, so the whole line is parsed; non-numeric text throws
                // NumberFormatException, which is caught below and leads to 4.0.
                return Double.parseDouble(version.substring(version.indexOf(StringDecoder.decode(new byte[]{}, 219)) + 1));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // 默认为版本4
        return 4.0;
    }

    /**
     * 检测是否为定制ROM
     */
    public static boolean isCustomRom() {
        String version = readCommandOutput(StringDecoder.decode(new byte[]{}, 119));
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        // The first substring is matched against the output as read, while the second is matched
        // against a lower-cased copy.
        return version.contains(StringCipher.decrypt(new byte[]{}, 97))
                || version.toLowerCase().contains(StringCipher.decrypt(new byte[]{}, 184));
    }

    /**
     * 检测是否存在系统属性
     */
    public static boolean hasSystemProperty() {
        String property = readCommandOutput(StringCipher.decrypt(new byte[]{}, 198));
        return !TextUtils.isEmpty(property);
    }

    /**
     * 以给定参数执行预设的系统命令并读取第一行输出
     * @param command 传给预设命令的参数
     * @return 命令输出字符串，出错返回null
     */
    public static String readCommandOutput(String command) {
        BufferedReader reader = null;
        try {
            // The array form of exec passes the argument as one token with no shell parsing, and
            // trim strips any surrounding whitespace from the decoded command name.
            Process process = Runtime.getRuntime().exec(new String[]{StringDecoder.decode(new byte[]{}, 55).trim(), command});
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (Exception exception) {
            // Any exception, including an I/O or security failure, becomes null, which callers
            // treat the same as empty output.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException iOException) {}
            }
        }
    }
}
