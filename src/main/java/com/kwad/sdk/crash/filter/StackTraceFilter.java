/*
 * Decides whether a crash, a plain message or a class name matches the filter rules, using the
 * filter and exclude keyword lists read from CrashConfig on every call. isIgnoredThrowable gathers
 * the stack traces of a throwable and its causes and hands them to hasBlockedTrace, which tests
 * each one with matchesBlockedStack. A trace matches when some frame's class name contains a
 * filter keyword and no frame's class name contains an exclude keyword. shouldSkipMessage applies
 * the same rule to a whole string. shouldIgnoreClassName instead checks fixed prefixes and
 * markers, SolderManager.isThreadNamed, and a fixed set of exact names filled once at class load.
 */
package com.kwad.sdk.crash.filter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.text.helper.MiscHelper;
import com.codec.strings.text.StringDecoder;
import com.kwad.library.solder.lib.SolderManager;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.crash.CrashConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StackTraceFilter {
    /**
     * Exact names, filled once by the static initializer; shouldIgnoreClassName tests membership
     * by equality, not by substring.
     */
    private static Set<String> blockedNames = new HashSet();

    static {
        blockedNames.add(app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 181));
        blockedNames.add(StringDecoder.decode(new byte[]{}, 67));
        blockedNames.add(StringDecoder.decode(new byte[]{}, 110));
        blockedNames.add(app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 20));
        blockedNames.add(StringDecoder.decode(new byte[]{}, 201));
        blockedNames.add(StringDecoder.decode(new byte[]{}, 210));
        blockedNames.add(app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 193));
        blockedNames.add(StringDecoder.decode(new byte[]{}, 124));
    }

    /**
     * Returns true at the first trace that matches, so an empty list yields false.
     */
    private static boolean hasBlockedTrace(@NonNull List<StackTraceElement[]> list) {
        for (StackTraceElement[] stackTraceElementArr : list) {
            if (matchesBlockedStack(stackTraceElementArr)) {
                return true;
            }
        }
        return false;
    }

    // Matches when a frame contains a filter keyword and no frame contains an exclude keyword;
    // an empty filter list matches everything
    private static boolean matchesBlockedStack(StackTraceElement[] stackTraceElementArr) {
        // A null or empty trace never matches, even when the filter list is empty.
        if (stackTraceElementArr != null && stackTraceElementArr.length != 0) {
            String[] keywords = CrashConfig.getInstance().getFilterKeywords();
            if (keywords != null && keywords.length != 0) {
                // z only keeps the result of the last keyword tested, but the loop breaks on the
                // first hit. For example, with keywords {"a","b"} and a frame class "x.b.Y", "a"
                // gives false, then "b" gives true and the loop stops.
                boolean z = false;
                for (String str : keywords) {
                    z = containsBlockedClass(stackTraceElementArr, str);
                    if (z) {
                        break;
                    }
                }
                if (z) {
                    // Exclude keywords are read only after a filter hit, and any one of them found
                    // in any frame overrides that hit.
                    for (String str2 : CrashConfig.getInstance().getExcludeKeywords()) {
                        if (containsIgnoredClass(stackTraceElementArr, str2)) {
                            return false;
                        }
                    }
                }
                return z;
            }
            return true;
        }
        return false;
    }

    /**
     * Substring test over every frame's class name; frames with an empty class name are skipped,
     * and the first match is logged.
     */
    private static boolean containsIgnoredClass(StackTraceElement[] stackTraceElementArr, String str) {
        for (StackTraceElement stackTraceElement : stackTraceElementArr) {
            String className = stackTraceElement.getClassName();
            if (!TextUtils.isEmpty(className) && className.contains(str)) {
                Logger2.d(app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 68), app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 9) + className + StringDecoder.decode(new byte[]{}, 82) + str);
                return true;
            }
        }
        return false;
    }

    /**
     * Empty or null messages never match; a non-empty message matches when there are no filter
     * keywords. For example, "foo bar" with filter {"bar"} and exclude {"baz"} gives true, but
     * with exclude {"foo"} it gives false.
     */
    public static boolean shouldSkipMessage(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String[] keywords = CrashConfig.getInstance().getFilterKeywords();
        if (keywords != null && keywords.length != 0) {
            boolean z = false;
            for (String str2 : keywords) {
                z = str.contains(str2);
                if (z) {
                    break;
                }
            }
            if (z) {
                for (String str3 : CrashConfig.getInstance().getExcludeKeywords()) {
                    if (str.contains(str3)) {
                        return false;
                    }
                }
            }
            return z;
        }
        return true;
    }

    /**
     * A non-empty string is treated as ignored when it holds the skip marker or starts with either
     * of two fixed prefixes.
     */
    private static boolean isIgnoredPrefix(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (containsSkipMarker(str)) {
            return true;
        }
        if (str.startsWith(StringDecoder.decode(new byte[]{}, 217))) {
            return true;
        }
        if (str.startsWith(StringDecoder.decode(new byte[]{}, 83))) {
            return true;
        }
        return false;
    }

    /**
     * Plain substring check; a hit is logged together with the checked string.
     */
    private static boolean containsSkipMarker(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.contains(app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 210))) {
            String suffix = app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 118);
            MiscHelper.logDebugText(new StringBuilder(StringDecoder.decode(new byte[]{}, 102)), str, suffix);
            return true;
        }
        return false;
    }

    /**
     * Checks run in order: prefix and marker, then SolderManager.isThreadNamed, then exact
     * membership in blockedNames. The first check that succeeds returns true.
     */
    public static boolean shouldIgnoreClassName(String str) {
        if (isIgnoredPrefix(str) || SolderManager.isThreadNamed(str)) {
            return true;
        }
        Set<String> set = blockedNames;
        if (set != null && set.contains(str)) {
            String suffix = StringDecoder.decode(new byte[]{}, 249);
            MiscHelper.logDebugText(new StringBuilder(app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 200)), str, suffix);
            return true;
        }
        return false;
    }

    // Checks the stack traces of the throwable and up to four of its causes
    public static boolean isIgnoredThrowable(@NonNull Throwable th) {
        // The capacity matches the loop bound of five. A chain of one throwable with one cause
        // collects two arrays and stops when getCause returns null. In a chain of seven, the last
        // two are never examined.
        ArrayList arrayList = new ArrayList(5);
        for (int i = 0; i < 5; i++) {
            arrayList.add(th.getStackTrace());
            th = th.getCause();
            if (th == null) {
                break;
            }
        }
        return hasBlockedTrace(arrayList);
    }

    /**
     * Returns at the first frame whose non-empty class name contains the keyword, and logs that
     * match. An empty keyword matches any frame with a non-empty class name.
     */
    private static boolean containsBlockedClass(@NonNull StackTraceElement[] stackTraceElementArr, String str) {
        for (StackTraceElement stackTraceElement : stackTraceElementArr) {
            String className = stackTraceElement.getClassName();
            if (!TextUtils.isEmpty(className) && className.contains(str)) {
                Logger2.d(app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 103), app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 92) + className + app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 217) + str);
                return true;
            }
        }
        return false;
    }
}
