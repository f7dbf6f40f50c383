/*
 * Formats throwables and thread stacks as text or JSON for diagnostic reports. stackTraceOf
 * renders a throwable as a string. When a StackOverflowError appears in the cause chain, it uses
 * its own printer instead of Throwable.printStackTrace, because that printer caps how many frames
 * each trace prints. printStackTrace and printEnclosed print the header, the frames, the
 * suppressed throwables and then the cause. Frames that a nested trace shares with the trace
 * enclosing it are collapsed into one count, and an identity set stops cycles. dumpThreads builds
 * a JSON snapshot of all live threads, skipping whitelisted names and a named suspect thread.
 */
package com.bytedance.diagnostics;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.strings.codec.StringDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import app.util.strings.codec.runtime.TextDecoder;
import app.util.text.helper.MiscHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StackTraces {
    /**
     * Wraps a PrintWriter; getWriter exposes it as an Object so printStackTrace can lock on it
     * while printing.
     */
    public static class LinePrinter {
        private final PrintWriter writer;

        public LinePrinter(PrintWriter writer) {
            this.writer = writer;
        }

        public Object getWriter() {
            return writer;
        }

        public void println(Object obj) {
            writer.println(obj);
        }
    }

    /**
     * Checks at most 22 links of the cause chain: the instanceof test runs before the depth test,
     * so depths 0 to 21 are examined before the break, which bounds the walk even when causes form
     * a cycle.
     */
    private static boolean containsStackOverflow(@Nullable Throwable throwable) {
        int depth = 0;
        while (throwable != null) {
            if (throwable instanceof StackOverflowError) {
                return true;
            }
            if (depth > 20) {
                break;
            }
            throwable = throwable.getCause();
            depth++;
        }
        return false;
    }

    /**
     * Uses the same 22-link bound as containsStackOverflow; the try also swallows anything
     * getCause throws, giving false.
     */
    public static boolean containsOutOfMemory(@Nullable Throwable throwable) {
        int depth = 0;
        try {
            if (throwable == null) {
                return false;
            }
            while (throwable != null) {
                if (throwable instanceof OutOfMemoryError) {
                    return true;
                }
                if (depth > 20) {
                    break;
                }
                depth++;
                throwable = throwable.getCause();
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @NonNull
    public static String stackTraceOf(@NonNull final Throwable throwable) {
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        try {
            // for StackOverflowError
            if (containsStackOverflow(throwable)) {
                printStackTrace(throwable, printWriter);
            } else {
                throwable.printStackTrace(printWriter);
            }
            return stringWriter.toString();
        } catch (Exception ekt) {
            return "";
        } finally {
            printWriter.close();
        }
    }

    /**
     * True when the name equals a whitelisted key or starts with one; a null or empty name is
     * never prefix-matched.
     */
    private static boolean isIgnoredThread(String name) {
        Set<String> keys = KeyWhitelist.getKeys();
        boolean result = false;
        if (keys.contains(name)) {
            result = true;
        } else {
            for (final String key : keys) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                if (name.startsWith(key)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Frames are concatenated into one builder with no separator beyond what appendElement adds.
     */
    public static String stackTracesToString(StackTraceElement[] stackTrace) {
        final StringBuilder result = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            appendElement(element, result);
        }
        return result.toString();
    }

    /**
     * Writes class, method, file and line with decoded separators into the caller's builder and
     * returns that same builder for chaining.
     */
    public static StringBuilder appendElement(
            StackTraceElement element, final StringBuilder result) {
        MiscHelper.appendDecodedText(new byte[]{}, 171, result, element.getClassName());
        result.append(TextDecoder.decode(new byte[]{}, 180));
        result.append(element.getMethodName());
        result.append(StringDecoder.decode(new byte[]{}, 160));
        result.append(element.getFileName());
        result.append(StringDecoder.decode(new byte[]{}, 68));
        result.append(element.getLineNumber());
        result.append(StringDecoder.decode(new byte[]{}, 165));

        return result;
    }

    @Nullable
    public static JSONObject dumpThreads(String suspectThreadName) {
        try {
            // Snapshot of every live thread at this moment.
            Map<Thread, StackTraceElement[]> stackTraces = Thread.getAllStackTraces();

            JSONObject result = new JSONObject();
            if (stackTraces == null) return null;
            // The count is taken before filtering, so it includes threads skipped below.
            result.put(StringDecoder.decode(new byte[]{ -92, -52, -68, -44, -67, -25, -86, 96, 44, 44, 65, -69, -100, -93, -81, 76 }, 42), stackTraces.size());

            JSONArray threads = new JSONArray();
            Set<Map.Entry<Thread, StackTraceElement[]>> threadsEntry = stackTraces.entrySet();
            for (Map.Entry<Thread, StackTraceElement[]> entry : threadsEntry) {
                JSONObject thread = new JSONObject();
                Thread thd = entry.getKey();

                String name = thd.getName();
                if (isIgnoredThread(name)) {
                    continue;
                }
                // The suspect thread is matched by equality, prefix or suffix; for example,
                // "Worker" excludes both "Worker-1" and "IOWorker".
                if (null != suspectThreadName && (suspectThreadName.equals(name) || name.startsWith(suspectThreadName) || name
                        .endsWith(suspectThreadName))) {
                        continue;
                }

                thread.put(StringDecoder.decode(new byte[]{}, 104), thd.getName() + TextDecoder.decode(new byte[]{}, 4) + thd.getId() + StringDecoder.decode(new byte[]{}, 123));

                StackTraceElement[] stackTrace = entry.getValue();

                // A thread whose stack array is empty is dropped; one with a null array is kept
                // without a stack entry.
                boolean reserve = true;
                if (stackTrace != null) {
                    JSONArray stacks = new JSONArray();
                    for (StackTraceElement stackTraceElement : stackTrace) {
                        stacks.put(stackTraceElement.getClassName() + TextDecoder.decode(new byte[]{}, 179) + stackTraceElement.getMethodName() + TextDecoder.decode(new byte[]{}, 153) + stackTraceElement.getLineNumber() + StringDecoder.decode(new byte[]{}, 71));
                    }
                    thread.put(TextDecoder.decode(new byte[]{}, 92), stacks);
                    reserve = stacks.length() > 0;
                }

                if (reserve) {
                    threads.put(thread);
                }
            }
            result.put(TextDecoder.decode(new byte[]{}, 57), threads);
            return result;
        } catch (Throwable throwable) {
        }

        // Returned when the snapshot is null or any step throws.
        return null;
    }

    private static void printStackTrace(@Nullable Throwable throwable, final PrintWriter writer) {
        if (throwable == null || writer == null) {
            return;
        }
        final StackTraces.LinePrinter linePrinter = new StackTraces.LinePrinter(writer);
        // An identity-based set keeps distinct throwables apart even if equals is overridden;
        // seeding it with the top throwable makes a cause that points back print as one reference
        // line instead of recursing.
        final Set<Throwable> dejaVu = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        dejaVu.add(throwable);

        synchronized (linePrinter.getWriter()) {
            linePrinter.println(throwable);
            final StackTraceElement[] trace = throwable.getStackTrace();
            int depth = 0;
            for (StackTraceElement traceElement : trace) {
                // print at most 257 frames, then the count of the omitted ones
                if (depth > 256) {
                    // With 300 frames, depths 0 to 256 are printed (257 frames), and at depth 257
                    // the line reports 300 - 257 = 43 omitted.
                    linePrinter.println(new StringBuilder(StringDecoder.decode(new byte[]{}, 218)).append(trace.length - depth).append(TextDecoder.decode(new byte[]{}, 12)).toString());
                    break;
                }
                linePrinter.println(new StringBuilder(TextDecoder.decode(new byte[]{}, 135)).append(traceElement).toString());
                depth++;
            }

            Throwable[] suppressed = throwable.getSuppressed();
            for (Throwable se : suppressed) {
                // Suppressed throwables are compared against the top trace and printed with a
                // decoded caption and prefix.
                printEnclosed(se, linePrinter, trace, StringDecoder.decode(new byte[]{}, 169), TextDecoder.decode(new byte[]{}, 41), dejaVu);
            }
            Throwable caused = throwable.getCause();
            if (caused != null) {
                // The cause gets an empty prefix, so it lines up with the top throwable.
                printEnclosed(caused, linePrinter, trace, StringDecoder.decode(new byte[]{}, 101), "", dejaVu);
            }
        }
    }

    private static void printEnclosed(final Throwable throwable,
                                      final StackTraces.LinePrinter linePrinter,
                                      final StackTraceElement[] enclosingTrace,
                                      final String caption, final String prefix,
                                      final Set<Throwable> dejaVu) {
        // A throwable already printed in this tree gets a single reference line and is not
        // expanded again.
        if (dejaVu.contains(throwable)) {
            linePrinter.println(new StringBuilder(TextDecoder.decode(new byte[]{}, 0)).append(throwable).append(TextDecoder.decode(new byte[]{}, 183)).toString());
            return;
        }
        dejaVu.add(throwable);
        final StackTraceElement[] trace = throwable.getStackTrace();
        // Both traces are capped at 256 frames before comparing.
        final int trim = Math.min(trace.length, 256);
        final int length = Math.min(enclosingTrace.length, 256);

        int m = trim - 1;
        int n = length - 1;

        // skip the frames shared with the enclosing trace
        while (m >= 0 && n >= 0 && trace[m].equals(enclosingTrace[n])) {
            m--;
            n--;
        }
        final int framesInCommon = trim - 1 - m;

        linePrinter.println(prefix + caption + throwable);
        for (int i = 0; i <= m; i++) {
            linePrinter.println(MiscHelper.newBuilder(prefix)
                    .append(TextDecoder.decode(new byte[]{}, 216))
                    .append(trace[i])
                    .toString());
        }
        // Reports how many frames beyond the 256 cap were left out.
        if (trim < trace.length) {
            linePrinter.println(new StringBuilder(StringDecoder.decode(new byte[]{}, 173)).append(trace.length - trim).append(StringDecoder.decode(new byte[]{}, 26)).toString());
        }
        // The shared tail frames are replaced by a single line giving their count.
        if (framesInCommon != 0) {
            StringBuilder builder = MiscHelper.newBuilder(prefix);
            MiscHelper.appendDecodedNumber(new byte[]{}, 146, builder, framesInCommon);
            linePrinter.println(builder.append(StringDecoder.decode(new byte[]{}, 55)).toString());
        }

        final Throwable[] suppressed = throwable.getSuppressed();
        for (final Throwable se : suppressed) {
            String suppressedCaption = TextDecoder.decode(new byte[]{}, 69);
            StringBuilder builder = MiscHelper.newBuilder(prefix);
            // Nested suppressed throwables get the current prefix plus a decoded extension, and
            // this throwable's trace becomes their enclosing trace.
            printEnclosed(se, linePrinter, trace, suppressedCaption, MiscHelper.appendDecodedToString(new byte[]{}, 246, builder), dejaVu);
        }
        final Throwable caused = throwable.getCause();
        if (caused != null) {
            // The cause keeps the current prefix, so a cause chain prints at the same indentation.
            printEnclosed(caused, linePrinter, trace, TextDecoder.decode(new byte[]{}, 17), prefix, dejaVu);
        }
    }
}
