/*
 * Reads, writes and deletes small text files for the diagnostics package, and moves a JSON record
 * between a file and a ConfigModel. saveJson builds a four-field JSON object and hands it to
 * writeFile, which creates parent directories and then overwrites or appends. parseConfigModel
 * goes the other way through readFile, which joins the file's lines into one string. saveReport
 * formats a timestamped line and appends it through writeFile at the location StoragePaths
 * supplies. Both readers and writers close their stream through IoUtils.closeQuietly in a finally
 * block, so a failed read or write still releases it.
 */
package com.bytedance.diagnostics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.crashreport.data.ConfigModel;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FileHelper {

    /**
     * Returns null instead of throwing on any failure. An empty path makes readFile return null,
     * which the JSON parse cannot accept, and a missing file or malformed JSON lands in the same
     * catch.
     */
    public static ConfigModel parseConfigModel(String configPath) {
        try {
            String jsonStr = FileHelper.readFile(configPath);
            JSONObject mJsonInfo = new JSONObject(jsonStr);
            ConfigModel mModel = new ConfigModel();
            // An absent string key comes back from optString as an empty string and an absent data
            // key as null, so a partial file still yields a model.
            mModel.setLogType(mJsonInfo.optString(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 24)));
            mModel.setData(mJsonInfo.optJSONObject(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 197)));
            mModel.setUuid(mJsonInfo.optString(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 184)));
            // The upload flag defaults to false when its key is missing or cannot be converted to
            // a boolean.
            mModel.setUploadFlag(mJsonInfo.optBoolean(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 124), false));

            return mModel;

        } catch (Throwable ignored) {

        }
        return null;
    }

    public static String readFile(String path) throws IOException {
        return readFile(path, null);
    }

    /**
     * Encodes content in the platform default charset and either replaces the file or adds to its
     * end, according to append. Null or empty content writes nothing and creates no directories.
     */
    public static void writeFile(@NonNull File targetFile, @NonNull String content, boolean append)
            throws IOException {
        if (TextUtils.isEmpty(content)) return;

        // Parent directories are created first because FileOutputStream fails with
        // FileNotFoundException when the directory is missing. The mkdirs result is ignored
        // because it is also false when the directory already exists.
        File parentFile = targetFile.getParentFile();
        //noinspection ResultOfMethodCallIgnored
        parentFile.mkdirs();
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(targetFile, append);
            outStream.write(content.getBytes());
            outStream.flush();
        } finally {
            IoUtils.closeQuietly(outStream);
        }
    }


    /**
     * Returns true only when the file existed and was actually removed. An empty path or a missing
     * file gives false rather than an exception.
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File targetFile = new File(filePath);
        boolean result = targetFile.exists() && targetFile.delete();

        return result;
    }

    public static boolean deleteFile(final File targetFile) {
        boolean result = targetFile.exists() && targetFile.delete();
        return result;
    }

    /**
     * Strips each line's terminator and appends seperator after every line, the last one included.
     * For a file holding "a", a newline and "b", with "," as seperator, the result is "a,b,"; with
     * a null seperator it is "ab". An empty path returns null, while a missing file throws
     * FileNotFoundException from FileReader.
     */
    public static String readFile(String path, String seperator) throws IOException {
        if (TextUtils.isEmpty(path)) return null;

        File targetFile = new File(path);
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(targetFile));
            String tempString;
            while ((tempString = reader.readLine()) != null) {
                sb.append(tempString);
                if (seperator != null) {
                    sb.append(seperator);
                }
            }
        } finally {
            IoUtils.closeQuietly(reader);
        }

        return sb.toString();
    }

    public static String saveJson(File dir, String fileName, String logType, JSONObject pJson, boolean pUploadFlag) {
        return saveJson(dir, fileName, logType, pJson, null, pUploadFlag);
    }

    /**
     * Each call writes the record fresh (append is false), so a second save under the same name
     * replaces the first. A null uuid is stored as an empty string. JSON and IO errors are only
     * logged, and the absolute path is returned even when nothing was written.
     */
    public static String saveJson(File dir, String fileName, String logType, JSONObject pJson, String pUuid, boolean pUploadFlag) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File targetFile = new File(dir, fileName);

        JSONObject finalJson = new JSONObject();
        try {
            finalJson.put(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 37), logType);
            finalJson.put(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 192), pJson);
            finalJson.put(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 94), pUuid == null ? "" : pUuid);
            finalJson.put(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 10), pUploadFlag);
            writeFile(targetFile, finalJson.toString(), false);
        } catch (JSONException e) {
            LogUtils.logException(e);
        } catch (IOException e) {
            LogUtils.logException(e);
        }

        return targetFile.getAbsolutePath();
    }

    /**
     * 追加写入时间与异常信息
     */
    public static void saveReport(Context context, String exception, String message) {
        try {
            // Each report is the millisecond timestamp, decoded separators and the exception and
            // message text, with a decoded placeholder in place of either when it is null. The
            // true flag passed to writeFile appends it after earlier reports.
            String report = System.currentTimeMillis()
                    + shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 17)
                    + (exception == null ? shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 186) : exception)
                    + com.guard.text.codec.StringDecoder.decode(new byte[]{}, 22)
                    + (message == null ? com.guard.text.codec.StringDecoder.decode(new byte[]{}, 178) : message)
                    + com.guard.text.codec.StringDecoder.decode(new byte[]{}, 219);

            writeFile(StoragePaths.getPrimaryDir(context), report, true);
        } catch (IOException e) {
            LogUtils.logException(e);
        }
    }

}
