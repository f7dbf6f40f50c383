/*
 * Parses a media-type string into a lowercased type and subtype plus an optional charset
 * parameter, and keeps the whole input string as the identity used by equals, hashCode and
 * toString. parse first anchors TYPE_PATTERN at the start of the string, then steps through the
 * rest with PARAMETER_PATTERN one region at a time. Any stretch that does not match makes the
 * whole parse return null. The charset name is turned into a Charset only when charset(Charset) is
 * called, and that call falls back to a caller-supplied default.
 */
package com.bytedance.sdk.component.net.http;

import com.OO.OoOO.o.OO;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class ContentType {
    private static final Pattern TYPE_PATTERN = Pattern.compile(
            oo0oOoOO.oo0oOoOO(new byte[]{}, 254));
    private static final Pattern PARAMETER_PATTERN = Pattern.compile(
            OO.oo0oOoOO(new byte[]{}, 180));
    private final String charsetName;
    private final String mediaType;
    private final String subtype;
    private final String type;

    public ContentType(String mediaType, String type, String subtype, String charsetName) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.charsetName = charsetName;
    }

    /**
     * Returns null instead of throwing in three cases: the leading type/subtype does not match, a
     * later segment fails the parameter pattern, or two charset parameters disagree.
     */
    public static ContentType parse(String string) {
        Matcher typeMatcher = TYPE_PATTERN.matcher(string);
        if (!typeMatcher.lookingAt()) {
            return null;
        }
        String type = typeMatcher.group(1).toLowerCase(Locale.US);
        String subtype = typeMatcher.group(2).toLowerCase(Locale.US);

        String charset = null;
        Matcher parameter = PARAMETER_PATTERN.matcher(string);
        // Each pass resumes where the previous parameter match ended, so the parameter matches
        // must cover the string up to its end with no gaps.
        for (int s = typeMatcher.end(); s < string.length(); s = parameter.end()) {
            parameter.region(s, string.length());
            if (!parameter.lookingAt()) {
                return null;
            }

            String name = parameter.group(1);
            // Parameters other than the one compared here are skipped, and so is a match whose
            // name group is null; skipped parameters still advance the loop.
            if (name == null
                    || !name.equalsIgnoreCase(OO.oo0oOoOO(new byte[]{}, 31))) {
                continue;
            }

            String charsetParameter;
            String token = parameter.group(2);
            // Group 2 holds one value form and group 3 the other, and the code expects one of them
            // to be set. A token made only of the two delimiters, length 2, is kept as it is, so
            // stripping never produces an empty value.
            if (token != null) {
                // Strip the surrounding delimiters of a quoted value.
                charsetParameter = (token.startsWith(
                        OO.oo0oOoOO(new byte[]{}, 154))
                        && token.endsWith(oo0oOoOO.oo0oOoOO(new byte[]{}, 93))
                        && token.length() > 2)
                        ? token.substring(1, token.length() - 1)
                        : token;
            } else {
                charsetParameter = parameter.group(3);
            }

            // A repeated charset parameter is accepted only if it equals the earlier one ignoring
            // case. The same name in different case passes; two different names make parse return
            // null.
            if (charset != null && !charsetParameter.equalsIgnoreCase(charset)) {
                return null;
            }
            charset = charsetParameter;
        }

        return new ContentType(string, type, subtype, charset);
    }


    @Override
    public boolean equals(Object o) {
        // Compares the raw input strings case-sensitively, so two inputs that parse to the same
        // type and subtype but differ in case or spacing are not equal.
        return o instanceof ContentType && ((ContentType) o).mediaType.equals(mediaType);
    }

    @Override
    public int hashCode() {
        return mediaType.hashCode();
    }

    public Charset charset() {
        return charset((Charset) null);
    }

    public String subtype() {
        return subtype;
    }
    @Override
    public String toString() {
        return mediaType;
    }
    public String type() {
        return type;
    }

    /**
     * Charset.forName throws IllegalArgumentException, or one of its subclasses, for illegal or
     * unsupported names. Catching it makes an unrecognised charset behave like an absent one.
     */
    public Charset charset(Charset defaultValue) {
        try {
            return charsetName != null ? Charset.forName(charsetName) : defaultValue;
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }
}
