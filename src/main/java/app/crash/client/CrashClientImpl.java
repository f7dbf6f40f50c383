/*
 * Implements the crash SDK's client callback interface. Most callbacks only write a debug line
 * built from decoded text and their arguments; onLogGenerated also forwards its string to
 * AnalyticsReporter, and onBeforeUploadLog hands the file straight back. onGetCallbackInfo uses
 * reflection to read three static fields of a class looked up by name: a string list, a
 * UMCrashCallback and a Context. It answers one of three request keys from them and returns null
 * for any other key or on any failure.
 */
package app.crash.client;

import android.content.Context;
import android.util.Log;

import com.stringcodec.core.util.StringDecoder;
import com.dranotec.analytics.AnalyticsReporter;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.umcrash.UMCrashCallback;
import com.umeng.umcrash.UMCrashUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.cache2.Logger2;
import app.util.text.helper.MiscHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import static app.util.codec.strings.impl.TextDecoder.decode;

public class CrashClientImpl implements ICrashClient {
    @Override
    public void onAddCrashStats(String str, int i, int i2) {
        String tag = decode(new byte[]{}, 224);
        StringBuilder builder = new StringBuilder();
        MiscHelper.appendDecodedText(new byte[]{}, 124, builder, str);
        MiscHelper.appendDecodedInt(new byte[]{}, 34, builder, i);
        // The message joins the decoded prefix, str, the int i, a decoded separator and then i2,
        // in that order.
        Logger2.debugWithStack(tag, builder.append(decode(new byte[]{}, 216)).append(i2).toString());
    }

    @Override
    public void onCrashRestarting(boolean z) {
        Logger2.debugWithStack(decode(new byte[]{}, 0), new StringBuilder().append(decode(new byte[]{}, 58)).append(z).toString());
    }

    @Override
    public File onBeforeUploadLog(File file) {
        // The same File is returned, so the SDK goes on with the log it produced.
        return file;
    }

    @Override
    public void onLogGenerated(File file, String str) {
        String tag = StringDecoder.decode(new byte[]{}, 183);
        StringBuilder builder = new StringBuilder();
        MiscHelper.appendDecodedText(new byte[]{}, 141, builder, str);
        Logger2.debugWithStack(tag, builder.append(decode(new byte[]{}, 118)).append(file.toString()).toString());
        // Only the string argument is reported, not the file, and only after the debug line has
        // been written.
        AnalyticsReporter.reportMessage(str);
    }

    /**
     * The empty body means logs from client processes are neither logged nor reported here.
     */
    @Override
    public void onClientProcessLogGenerated(String str, File file, String str2) {
    }

    @Override
    public String onGetCallbackInfo(String str, boolean z) {
        // All lookups share one try, so a missing class, a missing field or a failed cast ends in
        // the catch below and the method returns null.
        try {
            // Reads the crash SDK's internal static state via reflection
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, 250));
            Field declaredField = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, 247));
            declaredField.setAccessible(true);
            // The fields are static, so get is called with a null receiver, and the cast to
            // ArrayList is unchecked.
            ArrayList<String> arrayList2 = (ArrayList) declaredField.get(null);
            Field declaredField2 = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, 189));
            declaredField2.setAccessible(true);
            UMCrashCallback uMCrashCallback = (UMCrashCallback) declaredField2.get(null);
            Field declaredField3 = cls.getDeclaredField(decode(new byte[]{}, 241));
            declaredField3.setAccessible(true);
            Context context = (Context) declaredField3.get(null);
            // If the list field is null, size() throws here, and the outer catch turns that into a
            // null result.
            Logger2.debugWithStack(decode(new byte[]{}, 245), new StringBuilder().append(decode(new byte[]{}, 250)).append(arrayList2.size()).append(decode(new byte[]{}, 75)).append(uMCrashCallback).append(StringDecoder.decode(new byte[]{}, 42)).append(context).toString());
            if (StringDecoder.decode(new byte[]{}, 152).equals(str)) {
                String jSONObject3;
                try {
                    int size = arrayList2.size();
                    // An empty list yields null rather than a JSON object holding an empty array.
                    if (size <= 0) {
                        return null;
                    }
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(StringDecoder.decode(new byte[]{}, 12), 0);
                    jSONObject.put(StringDecoder.decode(new byte[]{}, 23), decode(new byte[]{}, 132));
                    JSONArray jSONArray = new JSONArray();
                    // Null entries are skipped, so a list such as [a, null, b] produces only two
                    // array elements.
                    for (int i = 0; i < arrayList2.size(); i++) {
                        String str2 = arrayList2.get(i);
                        if (str2 != null) {
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.put(decode(new byte[]{}, 58), str2);
                            jSONArray.put(jSONObject2);
                        }
                    }
                    jSONObject.put(StringDecoder.decode(new byte[]{}, 3), jSONArray);
                    jSONObject3 = jSONObject.toString();
                } catch (Throwable unused) {
                    return null;
                }
                // A logging failure is swallowed so that the already built JSON string is still
                // returned.
                try {
                    Log.i(decode(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 242) + jSONObject3);
                } catch (Throwable unused) {
                }
                return jSONObject3;
            } else if (decode(new byte[]{}, 170).equals(str)) {
                // This is a static method that takes a Context, invoked with the context read
                // above, which may itself be null.
                Method declaredMethod = cls.getDeclaredMethod(decode(new byte[]{}, 25), Context.class);
                declaredMethod.setAccessible(true);
                String str3 = (String) declaredMethod.invoke(null, context);
                Logger2.debugWithStack(StringDecoder.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 85) + str3);
                return str3;
            } else if (StringDecoder.decode(new byte[]{}, 33).equals(str)) {
                if (uMCrashCallback != null) {
                    String onCallback = uMCrashCallback.onCallback();
                    if (onCallback == null) {
                        return null;
                    }
                    // The trimmed form is used only for the length test, and getBytes uses the
                    // platform charset. For example, a 300-byte value goes through
                    // UMCrashUtils.splitByByte with limit 256, while a 200-byte value is returned
                    // untrimmed.
                    return onCallback.trim().getBytes().length > 256 ? UMCrashUtils.splitByByte(onCallback, 256) : onCallback;
                }
                return null;
            }
        } catch (Throwable th) {
            // The error is both printed and logged before falling through to null.
            th.printStackTrace();
            Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 1) + th);
        }
        return null;
    }

}
