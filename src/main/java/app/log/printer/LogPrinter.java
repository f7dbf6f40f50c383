/*
 * Writes messages to Android's Log under a prefixed tag, after a filter that lets a message
 * through if its tag was enabled, forcing is on, or Log.isLoggable allows either the global tag or
 * the message's own tag. When the global tag is loggable, the class, method and line number taken
 * from the current stack are prepended to the message.
 */
package app.log.printer;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.shield.strings.codec.StringCipher;

import app.util.codec.strings.StringDecoder;
import app.util.text.helper.MiscHelper;

import java.util.HashMap;
import java.util.List;

public class LogPrinter implements LogSink {
    /**
     * Used as a set shared by all instances: only the keys are read, and the values are always
     * empty strings.
     */
    private static HashMap<String, String> enabledTags = new HashMap<>();
    /**
     * Starts true, so until it is turned off every non-empty tag passes the filter.
     */
    private boolean forceLoggable = true;
    private String prefix = StringCipher.decode(new byte[]{}, 108);
    private String globalTag = StringDecoder.decode(new byte[]{}, 24);

    public static void addEnabledTags(List<String> tags) {
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                enabledTags.put(tags.get(i), "");
            }
        }
    }

    public void setForceLoggable(boolean forceLoggable) {
        this.forceLoggable = forceLoggable;
    }

    @Override
    public void print(int priority, String tag, String msg, Throwable ex) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Older releases reject tags longer than 23 bytes
        if (Build.VERSION.SDK_INT <= 25 && tag.getBytes().length > 23) {
            // Every over-long tag on these releases is replaced by the same fixed tag.
            tag = StringDecoder.decode(new byte[]{}, 39);
        }
        boolean globalLoggable = Log.isLoggable(this.globalTag, priority);
        boolean selfLoggable = Log.isLoggable(tag, priority);
        if (enabledTags != null && !enabledTags.containsKey(tag) && !this.forceLoggable && !globalLoggable && !selfLoggable) {
            return;
        }
        if (globalLoggable) {
            // Index 5 is a fixed depth in the stack, so it points at the same frame only while the
            // chain of calls leading here keeps the same length.
            StackTraceElement logInvoker = Thread.currentThread().getStackTrace()[5];
            String fileName = logInvoker.getClassName();
            String methodName = logInvoker.getMethodName();
            int lineNum = logInvoker.getLineNumber();
            StringBuilder buffer = MiscHelper.newBuilder(fileName.substring(fileName.lastIndexOf(StringDecoder.decode(new byte[]{}, 34)) + 1));
            MiscHelper.appendDecodedTextQuiet(new byte[]{47}, 78, buffer, methodName);
            MiscHelper.appendDecodedIntQuiet(new byte[]{}, 77, buffer, lineNum);
            msg = MiscHelper.appendDecodedTextResult(new byte[]{-80}, 18, buffer, msg);
        }
        String fullTag = MiscHelper.appendTwoStrings(new StringBuilder(), this.prefix, tag);
        switch (priority) {
            case 2:
                Log.v(fullTag, msg, ex);
                return;
            case 3:
                Log.d(fullTag, msg, ex);
                return;
            case 4:
                Log.i(fullTag, msg, ex);
                return;
            case 5:
                Log.w(fullTag, msg, ex);
                return;
            case 6:
                Log.e(fullTag, msg, ex);
                return;
            // ASSERT (7) and any other unlisted priority are written at info level, and the
            // throwable is not passed on.
            default:
                Log.i(fullTag, msg);
                return;
        }
    }
}
