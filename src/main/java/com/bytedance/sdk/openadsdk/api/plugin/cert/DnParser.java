/*
 * Finds the value of one attribute in the string form of an X500Principal's distinguished name.
 * findValue resets the shared cursor state and copies the name into a char array. It then
 * alternates readKeyword with one value reader, picked by the value's first character: quoted,
 * '#'-hex, empty or plain. The readers share pos, tokenStart, writeIdx and chars, and unescape
 * into that same array behind the cursor, so one search must finish before another starts on the
 * same instance. Malformed input raises IllegalStateException with the name appended.
 */
package com.bytedance.sdk.openadsdk.api.plugin.cert;

import com.obfuscated.text.runtime.StringDecoder;

import javax.security.auth.x500.X500Principal;

import textguard.runtime.codec.strings.decode.TextDecoder;

public final class DnParser {
    private final String dn;
    private final int length;
    /**
     * Read cursor into chars; each reader stops on the first character it has not consumed.
     */
    private int pos;
    private int tokenStart;
    /**
     * Working copy of dn that the readers overwrite while unescaping, so findValue copies it
     * afresh before each search.
     */
    private char[] chars;
    /**
     * Next slot for an unescaped character; it never passes pos, so writes land only on characters
     * already read. readKeyword and readHexValue reuse it to mark where their token ends.
     */
    private int writeIdx;
    /**
     * Output position just before the latest run of spaces in a plain value, used to drop trailing
     * spaces.
     */
    private int lastNonSpace;

    public DnParser(X500Principal principal) {
        // The getName format comes from a decoded string; length is fixed here and every bounds
        // check compares against it.
        dn = principal.getName(StringDecoder.decode(new byte[]{}, 56));
        length = dn.length();
    }

    /**
     * Called with pos on a backslash. A listed special character after it is returned as itself;
     * anything else is read as a hex pair by readUtf8Char. pos is left on the last consumed
     * character, so callers advance once more.
     */
    private char readEscapedChar() {
        ++pos;
        if (pos == length) {
            throw new IllegalStateException(new StringBuilder(StringDecoder.decode(new byte[]{}, 33)).append(dn).toString());
        }

        final char c = chars[pos];
        switch (c) {
            case ' ':
            case '"':
            case '#':
            case '%':
            case '*':
            case '+':
            case ',':
            case ';':
            case '<':
            case '=':
            case '>':
            case '\\':
            case '_':
                return c;
            default:
                return readUtf8Char();
        }
    }

    /**
     * Called with pos on '#'. Scans to a separator, the end or a space (skipping the whole space
     * run), lowercasing A-F in place; the returned text keeps the '#' and digits, not decoded
     * bytes.
     */
    private String readHexValue() {
        int dot = pos;
        if (dot + 4 >= length) {
            throw new IllegalStateException(new StringBuilder(StringDecoder.decode(new byte[]{}, 222)).append(dn).toString());
        }

        // '#' followed by pairs of hex digits
        tokenStart = pos;
        ++pos;
        for (;;) {
            if (pos == length || chars[pos] == '+'
                    || chars[pos] == ','
                    || chars[pos] == ';') {
                writeIdx = pos;
                break;
            }

            if (chars[pos] == ' ') {
                writeIdx = pos;
                ++pos;
                while (pos < length && chars[pos] == ' ') {
                    ++pos;
                }

                break;
            }

            if (chars[pos] >= 'A' && chars[pos] <= 'F') {
                chars[pos] += 32; // to lower case
            }

            ++pos;
        }

        final int hexLen = writeIdx - tokenStart;
        // hexLen counts the '#', so it must be odd and at least 5: "#0a1b" gives 5 and passes,
        // while "#0a1" gives 4 and fails.
        if (hexLen < 5 || (hexLen & 1) == 0) {
            throw new IllegalStateException(new StringBuilder(StringDecoder.decode(new byte[]{}, 32)).append(dn).toString());
        }

        // parse each pair of hex digits; the decoded bytes are not used further
        final int byteLen = hexLen / 2;
        final byte[] utf8Bytes = new byte[byteLen];
        // Pairs start just after '#'; with hexLen 11 there are 5 pairs covering the 10 digits, and
        // parseHexPair throws on any non-hex character.
        for (int i = 0, p = dot + 1; i < byteLen; ++i, p += 2) {
            utf8Bytes[i] = (byte) parseHexPair(p);
        }

        return new String(chars, tokenStart, hexLen);
    }

    /**
     * Copies characters down to writeIdx, replacing each escape with its decoded character, until
     * a separator or the end; a separator is left at pos for findValue to consume.
     */
    private String readPlainValue() {
        writeIdx = pos;
        tokenStart = pos;
        while (pos < length) {
            switch (chars[pos]) {
                case '+':
                case ',':
                case ';':
                    return new String(chars, tokenStart, writeIdx - tokenStart);

                case '\\':
                    // escaped character
                    chars[writeIdx++] = readEscapedChar();
                    ++pos;
                    break;
                case ' ':
                    // need to figure out if this space is trailing, or if it is
                    // followed by a comma/semicolon
                    lastNonSpace = writeIdx;
                    ++pos;

                    chars[writeIdx++] = ' ';
                    while (pos < length && chars[pos] == ' ') {
                        ++pos;
                        chars[writeIdx++] = ' ';
                    }

                    // Spaces followed by the end or a separator are trailing and cut at
                    // lastNonSpace; otherwise they stay. For "a b ," the result is "a b".
                    if (pos == length || chars[pos] == ',' || chars[pos] == '+' || chars[pos] == ';') {
                        return new String(chars, tokenStart, lastNonSpace - tokenStart);
                    }
                    break;

                default:
                    chars[writeIdx++] = chars[pos];
                    ++pos;
                    break;
            }
        }

        return new String(chars, tokenStart, writeIdx - tokenStart);
    }

    /**
     * Called with pos on the opening quote. Copies up to the closing quote, unescaping in place; a
     * missing closing quote throws. Afterwards pos is past the quote and any spaces, where
     * findValue expects a separator.
     */
    private String readQuotedValue() {
        ++pos;
        tokenStart = pos;
        writeIdx = pos;
        while (pos != length) {
            if (chars[pos] == '"') {
                break;
            }

            if (chars[pos] == '\\') {
                chars[writeIdx] = readEscapedChar();
            } else {
                chars[writeIdx] = chars[pos];
            }
            ++pos;
            ++writeIdx;
        }

        if (pos == length) {
            throw new IllegalStateException(new StringBuilder(StringDecoder.decode(new byte[]{}, 73))
                    .append(dn).toString());
        }

        // skip the closing quote
        ++pos;

        // skip whitespace
        while (pos < length && chars[pos] == ' ') {
            ++pos;
        }

        return new String(chars, tokenStart, writeIdx - tokenStart);
    }

    /**
     * Returns null when only spaces remain, meaning no more attributes. Otherwise reads the
     * keyword up to '=' or a space, requires '=' after optional spaces, and leaves pos on the
     * first non-space after '='.
     */
    private String readKeyword() {
        // skip leading white space
        while (pos < length && chars[pos] == ' ') {
            ++pos;
        }

        if (pos == length) {
            return null;
        }

        tokenStart = pos;

        ++pos;
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            ++pos;
        }

        if (pos >= length) {
            throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 184) + dn);
        }

        writeIdx = pos;
        // skip whitespace
        while (pos < length && chars[pos] == ' ') {
            ++pos;
        }

        if (chars[pos] != '=' || pos == length) {
            throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 193) + dn);
        }

        ++pos;

        while (pos < length && chars[pos] == ' ') {
            ++pos;
        }

        if (writeIdx - tokenStart > 4 && chars[tokenStart + 3] == '.'
                && (chars[tokenStart] == 'O' || chars[tokenStart] == 'o')
                && (chars[tokenStart + 1] == 'I' || chars[tokenStart + 1] == 'i')
                && (chars[tokenStart + 2] == 'D' || chars[tokenStart + 2] == 'd')) {
            tokenStart += 4; // strip the "OID." prefix
        }

        return new String(chars, tokenStart, writeIdx - tokenStart);
    }

    /**
     * Decodes UTF-8 written as backslash-escaped hex pairs, with pos on the first pair. A lead
     * byte sets how many continuation pairs follow; each must come after a backslash and have the
     * 10xxxxxx form, or '?' is returned.
     */
    private char readUtf8Char() {
        final int byte1 = parseHexPair(pos);
        ++pos;

        if (byte1 < 128) {
            return (char) byte1;
        }

        // 0x80-0xBF are continuation bytes and 0xF8 and above are not lead bytes, so both yield
        // '?'.
        if (byte1 < 0xC0 || byte1 > 0xF7) {
            return '?';
        }

        int bytesInSequence;
        int codePoint;
        if (byte1 <= 0xDF) {
            bytesInSequence = 1;
            codePoint = byte1 & 0x1F;
        } else if (byte1 <= 0xEF) {
            bytesInSequence = 2;
            codePoint = byte1 & 0x0F;
        } else {
            bytesInSequence = 3;
            codePoint = byte1 & 0x07;
        }

        for (int i = 0; i < bytesInSequence; ++i) {
            ++pos;

            if (pos == length || chars[pos] != '\\') {
                return '?';
            }

            ++pos;

            final int nextByte = parseHexPair(pos);
            ++pos;

            if ((nextByte & 0xC0) != 0x80) {
                return '?';
            }

            // Each continuation adds six bits: for \C3\A9, 0xC3 leaves 3, then (3 << 6) + 0x29 =
            // 233, which is é.
            codePoint = (codePoint << 6) + (nextByte & 0x3F);
        }

        return (char) codePoint;
    }

    /**
     * Reads the characters at idx and idx+1 as hex digits of either case: "4F" gives (4 << 4) + 15
     * = 79.
     */
    private int parseHexPair(int idx) {
        if (idx + 1 >= length) {
            throw new IllegalStateException(new StringBuilder(StringDecoder.decode(new byte[]{}, 91)).append(dn).toString());
        }

        int newPos = idx;

        int hi = chars[newPos];
        if (hi >= '0' && hi <= '9') {
            hi = hi - '0';
        } else if (hi >= 'a' && hi <= 'f') {
            hi = hi - 'a' + 10;
        } else if (hi >= 'A' && hi <= 'F') {
            hi = hi - 'A' + 10;
        } else {
            throw new IllegalStateException(
                    TextDecoder.decode(new byte[]{}, 36) + dn);
        }

        int lo = chars[newPos + 1];
        if (lo >= '0' && lo <= '9') {
            lo = lo - '0';
        } else if (lo >= 'a' && lo <= 'f') {
            lo = lo - 'a' + 10;
        } else if (lo >= 'A' && lo <= 'F') {
            lo = lo - 'A' + 10;
        } else {
            throw new IllegalStateException(
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 136)).append(dn).toString());
        }

        return (hi << 4) + lo;
    }

    /**
     * Returns the value of the first attribute whose keyword equals oid ignoring case. Returns
     * null for an empty name, or when the name ends after a value without a match. oid is compared
     * to the keyword with any OID. prefix already removed.
     */
    public String findValue(String oid) {
        pos = 0;
        tokenStart = 0;
        writeIdx = 0;
        lastNonSpace = 0;
        chars = dn.toCharArray();

        String keyword = readKeyword();
        if (keyword == null) {
            return null;
        }

        /*
         * Walk through the attributes until the requested keyword is found,
         * e.g. for "cn=x,ou=y" and "cn" this returns "x".
         */
        do {
            // A keyword with nothing after '=' at the end of the name ends the search with null,
            // even if it matches.
            if (pos == length) {
                return null;
            }

            final String value;
            switch (chars[pos]) {
                case '"':
                    value = readQuotedValue();
                    break;

                case '#':
                    value = readHexValue();
                    break;

                case '+':
                case ',':
                case ';':
                    // empty value
                    value = "";
                    break;

                default:
                    value = readPlainValue();
                    break;

            }

            // Values are read even for keywords that do not match, because reading them is what
            // moves pos past them.
            if (oid.equalsIgnoreCase(keyword)) {
                return value;
            }

            if (pos >= length) {
                return null;
            }

            // Only ',', ';' or '+' may follow a value, and all three are treated alike.
            if (chars[pos] == ',' || chars[pos] == ';' || chars[pos] == '+') {
                ++pos;
            } else {
                throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 177) + dn);
            }

            keyword = readKeyword();
        } while (keyword != null);

        // Reached only when a separator is followed by nothing but spaces, since readKeyword then
        // returns null.
        throw new IllegalStateException(
                new StringBuilder(StringDecoder.decode(new byte[]{}, 37)).append(dn).toString());
    }
}
