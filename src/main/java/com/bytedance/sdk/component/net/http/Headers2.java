/*
 * Stores HTTP header pairs in one flat array, where pair i has its name at slot 2i and its value
 * at slot 2i+1. HeadersBuilder gathers the pairs in a list, and build copies that list into the
 * array. Only addLenient runs the checks in checkNameAndValue; add stores whatever it is given.
 * toMultimap groups the pairs by lowercased name, which is the map view that
 * Request2.RequestBuilder.headers takes.
 */
package com.bytedance.sdk.component.net.http;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.net.http.util.HttpUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class Headers2 {
    /**
     * The length is expected to be even; size() divides by two, so a trailing odd element is never
     * reached by size-based loops.
     */
    private final String[] namesAndValues;

    public Headers2(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    /**
     * The only bounds check is the array's own, so index must be below size().
     */
    public String value(int index) {
        return namesAndValues[index * 2 + 1];
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    /**
     * Keys are lowercased and the TreeMap compares case-insensitively, so differently cased names
     * share one list in insertion order. For example, the pairs (Accept,a) and (ACCEPT,b) give
     * {accept=[a,b]}. Iteration follows case-insensitive alphabetical order.
     */
    public Map<String, List<String>> toMultimap() {
        Map<String, List<String>> result = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0, size = size(); i < size; i++) {
            String name = name(i).toLowerCase(Locale.US);
            List<String> values = result.get(name);
            if (values == null) {
                values = new ArrayList<>(2);
                result.put(name, values);
            }
            values.add(value(i));
        }
        return result;
    }

    public String name(int index) {
        return namesAndValues[index * 2];
    }

    /**
     * Takes a snapshot of the builder's list, so pairs added to the builder later do not change
     * this instance.
     */
    public Headers2(HeadersBuilder builder) {
        List<String> namesAndValuesList = builder.namesAndValues;
        namesAndValues = namesAndValuesList.toArray(new String[namesAndValuesList.size()]);
    }

    public static final class HeadersBuilder {
        public final List<String> namesAndValues = new ArrayList<>(20);

        /**
         * Names must be non-empty and may contain only characters 0x21 to 0x7E. Values may contain
         * tab and characters 0x20 to 0x7E. The first bad character throws, and the message carries
         * its code, its position and the name (plus the value for value errors).
         */
        private void checkNameAndValue(String name, String value) {
            if (name == null) {
                throw new NullPointerException(OO.oo0oOoOO(new byte[]{}, 65));
            }
            if (name.isEmpty()) {
                throw new IllegalArgumentException(oo0oOoOO.oo0oOoOO(new byte[]{}, 53));
            }

            for (int i = 0, length = name.length(); i < length; i++) {
                char c = name.charAt(i);
                if (c <= '\u0020' || c >= '\u007f') {
                    throw new IllegalArgumentException(HttpUtils.format(
                            OO.oo0oOoOO(new byte[]{}, 234),
                            new Object[]{(int) c, i, name}));
                }
            }

            if (value == null) {
                throw new NullPointerException(oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oOoO0o(new byte[]{},
                        131, new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 125)
                ).append(name)));
            }
            for (int i = 0, length = value.length(); i < length; i++) {
                char c = value.charAt(i);
                if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                    throw new IllegalArgumentException(HttpUtils.format(
                            OO.oo0oOoOO(new byte[]{}, 252),
                            new Object[]{(int) c, i, name, value}));
                }
            }
        }

        /**
         * Catching Throwable also routes a null name or value into the fallback, where
         * TextUtils.isEmpty treats null as empty and the pair is dropped. Otherwise each control
         * or non-ASCII character in the value is replaced by its URLEncoder form, the name is
         * passed through unchanged, and the pair is added.
         */
        public HeadersBuilder addLenient(String name, String value) {
            try {
                checkNameAndValue(name, value);
            } catch (Throwable e) {
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                    return this;
                }
                // Percent-encode the characters that are not allowed in a header value.
                try {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0, length = value.length(); i < length; i++) {
                        char c = value.charAt(i);
                        if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                            sb.append(
                                    URLEncoder.encode(String.valueOf(c), OO.oo0oOoOO(new byte[]{}, 224)));
                        } else {
                            sb.append((char) c);
                        }
                    }
                    value = sb.toString();
                } catch (UnsupportedEncodingException e2) {
                    LogUtils.logThrowable(e2);
                    return this;
                }
            }
            return add(name, value);
        }

        public Headers2 build() {
            return new Headers2(this);
        }

        /**
         * Does no validation and trims only the value, not the name; a null value throws from
         * trim().
         */
        public HeadersBuilder add(String name, String value) {
            namesAndValues.add(name);
            namesAndValues.add(value.trim());
            return this;
        }
    }
}
