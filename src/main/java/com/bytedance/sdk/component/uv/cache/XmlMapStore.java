/*
 * Persists a map of string keys to typed values as an XML file and reads it back. store runs the
 * map through MapProcessor.encode with this instance's codec and flag, then writes one root
 * element with one child per entry; writeValue picks a per-type writer from the value's runtime
 * class. load walks the file with a pull parser, turns each recognised start tag into a key and
 * value via parseValue (and parseSet for string sets), then runs the collected map through
 * MapProcessor.decode. Both directions receive the same codec and flag, fixed at construction.
 */
package com.bytedance.sdk.component.uv.cache;

import android.util.Xml;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.security.cipher.Codec;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.storage.CacheStore;
import com.bytedance.sdk.component.storage.FileCache;
import com.bytedance.sdk.component.storage.codec.MapProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.util.strings.encoded.lookup.EncodedStrings;
import app.util.text.helper.MiscHelper;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class XmlMapStore implements FileCache, CacheStore {

    /**
     * Codec handed to MapProcessor on every load and store.
     */
    private final Codec config;

    /**
     * Passed to MapProcessor alongside the codec; false unless the two-argument constructor is
     * used.
     */
    private final boolean encrypted;

    public XmlMapStore(Codec config) {
        this.config = config;
        this.encrypted = false;
    }

    public XmlMapStore(Codec config, boolean encrypted) {
        this.config = config;
        this.encrypted = encrypted;
    }

    /**
     * A missing or unreadable file returns an empty map without calling MapProcessor. Any parse
     * failure is swallowed, so entries read before the failure are kept and still decoded: a
     * partly corrupt file gives a partial map, not an exception.
     */
    @Override
    public Map<String, Object> load(File targetFile) {
        Map<String, Object> map = new HashMap<>();

        if (!targetFile.exists()) {
            return map;
        }

        if (!targetFile.canRead()) {
            LogUtils.e(EncodedStrings.decode(new byte[0], 132),
                    EncodedStrings.decode(new byte[0], 84) + targetFile);
            return map;
        }

        // Declared outside the try so the finally block can close it even when parsing throws.
        InputStream is = null;
        try {
            is = new FileInputStream(targetFile);

            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the pull parser work it out from the XML declaration.
            parser.setInput(is, null);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        // Only these six tag names yield entries; any other start tag, such as the
                        // root, is passed over while the loop goes on into its children.
                        if (StringDecoder.decode(new byte[0], 59).equals(name)
                                || EncodedStrings.decode(new byte[0], 163).equals(name)
                                || StringDecoder.decode(new byte[0], 196).equals(name)
                                || EncodedStrings.decode(new byte[0], 244).equals(name)
                                || StringDecoder.decode(new byte[0], 134).equals(name)
                                || EncodedStrings.decode(new byte[0], 89).equals(name)) {
                            // Entries with no key attribute, or for which parseValue returns null,
                            // are dropped.
                            String key = parser.getAttributeValue(null, StringDecoder.decode(new byte[0], 61));
                            // parseValue may move the parser forward through nextText or parseSet,
                            // so the next() below continues after the content it consumed.
                            Object value = parseValue(parser, name);
                            if (key != null && value != null) {
                                map.put(key, value);
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
        }

        // Runs even on an empty or partial map left by a parse failure.
        Map<String, Object> result = new MapProcessor().decode(map, config, encrypted);
        return result;
    }

    /**
     * Chooses by tag name: one name reads the element text, four parse one attribute with the
     * wrapper's parse method, one delegates to parseSet, and any other name returns null. If the
     * attribute is missing, the int, long and float branches throw, which ends the loop in load;
     * Boolean.parseBoolean yields false instead.
     */
    private Object parseValue(XmlPullParser parser, String nodeName) throws XmlPullParserException, IOException {
        if (nodeName.equals(StringDecoder.decode(new byte[0], 13))) {
            return parser.nextText();
        } else if (nodeName.equals(StringDecoder.decode(new byte[0], 77))) {
            return Integer.parseInt(parser.getAttributeValue(null,
                    EncodedStrings.decode(new byte[0], 228)));
        } else if (nodeName.equals(StringDecoder.decode(new byte[0], 19))) {
            return Long.parseLong(parser.getAttributeValue(null,
                    EncodedStrings.decode(new byte[0], 114)));
        } else if (nodeName.equals(EncodedStrings.decode(new byte[0], 242))) {
            return Float.parseFloat(parser.getAttributeValue(null,
                    EncodedStrings.decode(new byte[0], 143)));
        } else if (nodeName.equals(StringDecoder.decode(new byte[0], 154))) {
            return Boolean.parseBoolean(parser.getAttributeValue(null,
                    EncodedStrings.decode(new byte[0], 153)));
        } else if (nodeName.equals(EncodedStrings.decode(new byte[0], 216))) {
            return parseSet(parser);
        }
        return null;
    }

    /**
     * Starts on the set's own opening tag and collects the text of every child carrying a given
     * tag name until an end tag with a given name is reached; other children are ignored.
     */
    private Set<String> parseSet(XmlPullParser parser) throws XmlPullParserException, IOException {
        Set<String> set = new HashSet<>();

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_TAG || !EncodedStrings.decode(new byte[0], 41).equals(parser.getName())) {
            if (eventType == XmlPullParser.START_TAG) {
                if (EncodedStrings.decode(new byte[0], 173).equals(parser.getName())) {
                    // nextText leaves the parser on the child's end tag, so the next() below steps
                    // past it.
                    set.add(parser.nextText());
                }
            }

            eventType = parser.next();
        }

        return set;
    }

    /**
     * A null file makes this a no-op and a null map writes an empty root element. Errors during
     * serialization are logged, not thrown, so the file may be left partly written.
     */
    @Override
    public void store(Map<String, Object> map, File targetFile) throws IOException {
        if (targetFile == null) {
            return;
        }
        if (map == null) {
            map = new HashMap<>();
        }

        // Parent directories are made first so opening the output stream does not fail on a
        // missing directory.
        targetFile.getParentFile().mkdirs();
        try {
            targetFile.createNewFile();
        } catch (IOException e) {
        }

        // Encoding happens before the file is opened; only the processed map is written.
        Map<String, Object> processed = new MapProcessor().encode(map, config, encrypted);

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(targetFile);
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(os, EncodedStrings.decode(new byte[0], 63));
            // Declares the document standalone; the null encoding means the one given to setOutput
            // is used.
            serializer.startDocument(null, Boolean.TRUE);
            serializer.setFeature(StringDecoder.decode(new byte[0], 64), true);
            // Every entry goes inside this single root element.
            serializer.startTag(null, EncodedStrings.decode(new byte[0], 116));
            for (String key : processed.keySet()) {
                // Null keys are skipped because each entry stores its key as an attribute.
                if (key != null) {
                    Object value = processed.get(key);
                    writeValue(key, value, serializer);
                }
            }
            serializer.endTag(null, EncodedStrings.decode(new byte[0], 186));
            serializer.endDocument();
        } catch (Exception e) {
            LogUtils.e(EncodedStrings.decode(new byte[0], 251), EncodedStrings.decode(new byte[0], 97), e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Dispatches on the value's runtime class. Null and values of any other class are left out
     * without notice, so they vanish after a round trip. Strings are handled in place: the tag is
     * opened here and the shared tail below adds key, text and end tag.
     */
    private void writeValue(String key, Object value, XmlSerializer serializer) throws IOException {
        if (value instanceof String) {
            serializer.startTag(null, EncodedStrings.decode(new byte[0], 146));
        } else if (value instanceof Integer) {
            writeInt(key, (Integer) value, serializer);
            return;
        } else if (value instanceof Long) {
            writeLong(key, (Long) value, serializer);
            return;
        } else if (value instanceof Float) {
            writeFloat(key, (Float) value, serializer);
            return;
        } else if (value instanceof Double) {
            writeDouble(key, (Double) value, serializer);
            return;
        } else if (value instanceof Boolean) {
            writeBoolean(key, (Boolean) value, serializer);
            return;
        } else if (value instanceof Set) {
            writeSet(key, (Set) value, serializer);
            return;
        } else {
            return;
        }

        // Only the String branch reaches this point; every other branch has already returned.
        serializer.attribute(null, StringDecoder.decode(new byte[0], 251), key);
        // Text is passed through escapeXml before the serializer sees it.
        serializer.text(escapeXml((String) value));
        serializer.endTag(null, EncodedStrings.decode(new byte[0], 240));
    }

    /**
     * Written as an empty element with key and value attributes; Integer.toString gives plain
     * decimal, so 42 becomes "42" and Integer.parseInt reads it back unchanged.
     */
    private void writeInt(String key, Integer value, XmlSerializer serializer) throws IOException {
        serializer.startTag(null, StringDecoder.decode(new byte[0], 201));
        serializer.attribute(null, StringDecoder.decode(new byte[0], 148), key);
        serializer.attribute(null, EncodedStrings.decode(new byte[0], 6), Integer.toString(value));
        serializer.endTag(null, StringDecoder.decode(new byte[0], 4));
    }

    /**
     * Same layout as writeInt; Long.toString of 9000000000 gives "9000000000", which
     * Long.parseLong accepts.
     */
    private void writeLong(String key, Long value, XmlSerializer serializer) throws IOException {
        serializer.startTag(null, StringDecoder.decode(new byte[0], 67));
        serializer.attribute(null, StringDecoder.decode(new byte[0], 252), key);
        serializer.attribute(null, EncodedStrings.decode(new byte[0], 166), Long.toString(value));
        serializer.endTag(null, StringDecoder.decode(new byte[0], 16));
    }

    /**
     * Float.toString may use exponent form, e.g. 1.0E10, which Float.parseFloat also accepts.
     */
    private void writeFloat(String key, Float value, XmlSerializer serializer) throws IOException {
        serializer.startTag(null, EncodedStrings.decode(new byte[0], 31));
        serializer.attribute(null, StringDecoder.decode(new byte[0], 223), key);
        serializer.attribute(null, StringDecoder.decode(new byte[0], 187), Float.toString(value));
        serializer.endTag(null, EncodedStrings.decode(new byte[0], 233));
    }

    /**
     * Same layout as the other number writers, using Double.toString.
     */
    private void writeDouble(String key, Double value, XmlSerializer serializer) throws IOException {
        serializer.startTag(null, EncodedStrings.decode(new byte[0], 56));
        serializer.attribute(null, StringDecoder.decode(new byte[0], 114), key);
        serializer.attribute(null, EncodedStrings.decode(new byte[0], 149), Double.toString(value));
        serializer.endTag(null, EncodedStrings.decode(new byte[0], 30));
    }

    /**
     * Boolean.toString writes the value attribute as "true" or "false".
     */
    private void writeBoolean(String key, Boolean value, XmlSerializer serializer) throws IOException {
        serializer.startTag(null, EncodedStrings.decode(new byte[0], 148));
        serializer.attribute(null, StringDecoder.decode(new byte[0], 187), key);
        serializer.attribute(null, EncodedStrings.decode(new byte[0], 46), Boolean.toString(value));
        serializer.endTag(null, StringDecoder.decode(new byte[0], 67));
    }

    /**
     * One child element per member, each with escaped text; members are written in the set's
     * iteration order, which for a HashSet is not fixed.
     */
    private void writeSet(String key, Set<String> value, XmlSerializer serializer) throws IOException {
        serializer.startTag(null, EncodedStrings.decode(new byte[0], 114));
        serializer.attribute(null, EncodedStrings.decode(new byte[0], 12), key);

        for (String s : value) {
            serializer.startTag(null, EncodedStrings.decode(new byte[0], 160));
            serializer.text(escapeXml(s));
            serializer.endTag(null, StringDecoder.decode(new byte[0], 27));
        }

        serializer.endTag(null, StringDecoder.decode(new byte[0], 154));
    }

    // Rewrites characters that are not allowed in XML text; returns the input unchanged if none occur.
    private String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // The builder is created lazily on the first character outside the allowed set, so a
        // string with none is returned as the same instance with no copy.
        StringBuilder sb = null;
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            // These ranges are the BMP part of the XML 1.0 character set plus tab, LF and CR.
            // Surrogates (U+D800 to U+DFFF) lie outside them, so any supplementary character takes
            // the else branch.
            if ((c >= ' ' && c <= '\ud7ff') || (c >= '\ue000' && c <= '\ufffd') || c == '\t' || c == '\n' || c == '\r') {
                if (sb != null) {
                    sb.append(c);
                }
            } else {
                if (sb == null) {
                    sb = new StringBuilder();
                    if (i > 0) {
                        sb.append(value.substring(0, i));
                    }
                }

                switch (c) {
                    case '<':
                        sb.append(StringDecoder.decode(new byte[0], 155));
                        break;
                    case '>':
                        sb.append(EncodedStrings.decode(new byte[0], 56));
                        break;
                    case '&':
                        sb.append(StringDecoder.decode(new byte[0], 222));
                        break;
                    case '"':
                        sb.append(StringDecoder.decode(new byte[0], 67));
                        break;
                    case '\'':
                        sb.append(StringDecoder.decode(new byte[0], 30));
                        break;
                    default:
                        // A valid surrogate pair is copied through as is, and i moves past the low
                        // half.
                        boolean isHighSurrogate = Character.isHighSurrogate(c);
                        if (isHighSurrogate) {
                            int next = i + 1;
                            if (next < length) {
                                char lowChar = value.charAt(next);
                                if (Character.isLowSurrogate(lowChar)) {
                                    sb.append(c);
                                    sb.append(lowChar);
                                    i = next;
                                }
                                // Reached whenever another character follows, so a high surrogate
                                // not followed by a low surrogate is left out of the output.
                                break;
                            }
                        }
                        // Other characters, such as the control char U+0001 or a high surrogate at
                        // the very end, are written by MiscHelper.appendDecodedInt from the char
                        // value, followed by a suffix string.
                        MiscHelper.appendDecodedInt(new byte[0], 12, sb, c);
                        sb.append(StringDecoder.decode(new byte[0], 46));
                }
            }
        }

        // Null builder means nothing needed rewriting, so the original string is returned.
        return sb == null ? value : sb.toString();
    }
}
