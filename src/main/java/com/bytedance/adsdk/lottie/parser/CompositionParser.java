/*
 * Builds a Composition from a streaming JsonReader. parseComposition walks the top-level object
 * once and sends each recognized key to a helper. Each helper fills a local collection or holder
 * object, and unrecognized keys are skipped. Layers, precomps, text entries, images, elements,
 * fonts and the meta, asset, marker and settings holders are collected in locals and passed to
 * Composition.init in one call, after the closing brace has been consumed. Each helper consumes
 * the whole value for its key, except that the caller opens and closes the array for parseSegments
 * and the object for parseTextStyle. Several helpers log and swallow their exceptions, while
 * parseLayers, parsePrecomps, parseImages, parseElements, parseFontList and parseMap let
 * IOException reach their caller.
 */
package com.bytedance.adsdk.lottie.parser;

import android.graphics.Rect;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.text.codec.core.StringDecoder;
import com.bytedance.adsdk.lottie.Composition;
import com.bytedance.adsdk.lottie.TextCharacter;
import com.bytedance.adsdk.lottie.utils.LottieLog;
import com.bytedance.adsdk.lottie.utils.LottieUtils;
import com.bytedance.adsdk.lottie.model.ElementModel;
import com.bytedance.adsdk.lottie.model.FontInfo;
import com.bytedance.adsdk.lottie.model.ImageAsset;
import com.bytedance.adsdk.lottie.model.layer.Layer;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import strings.codec.runtime.secondary.SecondaryStringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Keys are matched by their hash first and then by the decoded name.
public class CompositionParser {

    /**
     * Reads an array of objects into a JSONArray. From each object it copies at most two
     * recognized keys, one int and one string, under their output names and skips every other key.
     * Each JSONObject is added to the array before it is filled, so an object cut short by an
     * error still appears in the result. Any exception is logged and the partly built array is
     * returned, so the result is never null.
     */
    private static JSONArray readJsonObjects(JsonReader reader) {
        JSONArray jsonArray = new JSONArray();
        try {
            reader.beginArray();
            while (reader.hasNext()) {
                JSONObject jsonObject = new JSONObject();
                jsonArray.put(jsonObject);
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    int hash = name.hashCode();
                    // nextInt sits outside the inner try, which catches only JSONException. A
                    // non-numeric value therefore throws into the outer catch and ends the whole
                    // array read.
                    if (hash == 3324 && name.equals(StringDecoder.decode(new byte[]{}, 168))) {
                        try {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, 140), reader.nextInt());
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    } else if (hash == 116753 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 23))) {
                        try {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, 194), reader.nextString());
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    } else {
                        // Unknown keys must be skipped so that nested values are consumed and the
                        // next nextName call lands on a key rather than inside a value.
                        reader.skipValue();
                    }
                }
                // endObject and endArray check that the reader is really at the end of the
                // structure. A mismatch throws, and the outer catch logs it.
                reader.endObject();
            }
            reader.endArray();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return jsonArray;
    }

    /**
     * Reads the elements of an array that is already open into TextSegment objects. The caller
     * must call beginArray before this method and endArray after it, as parsePrecomps does. Fields
     * missing from a segment keep the defaults of a new TextSegment. On any exception the error is
     * logged and null is returned instead of the partial list, so callers must accept a null
     * segment list.
     */
    private static List<TextCharacter.TextSegment> parseSegments(JsonReader reader) {
        try {
            List<TextCharacter.TextSegment> segments = new ArrayList<>();
            // The loop ends when hasNext turns false at the end of the enclosing array, which is
            // left for the caller to close.
            while (reader.hasNext()) {
                TextCharacter.TextSegment textSegment = new TextCharacter.TextSegment();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    int hash = name.hashCode();
                    if (hash == 108 && name.equals(StringDecoder.decode(new byte[]{}, 131))) {
                        textSegment.position = reader.nextInt();
                    } else if (hash == 3449 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 143))) {
                        textSegment.length = reader.nextInt();
                    } else if (hash == 115 && name.equals(StringDecoder.decode(new byte[]{}, 106))) {
                        textSegment.offset = reader.nextInt();
                    } else if (hash == 99 && name.equals(StringDecoder.decode(new byte[]{}, 195))) {
                        textSegment.text = reader.nextString();
                    } else if (hash == 101199 && name.equals(StringDecoder.decode(new byte[]{}, 128))) {
                        textSegment.style = reader.nextString();
                    } else if (hash == 96670 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 32))) {
                        textSegment.extra = reader.nextString();
                    } else if (hash == 3029637 && name.equals(StringDecoder.decode(new byte[]{}, 151))) {
                        textSegment.size = reader.nextInt();
                    } else if (hash == 3153 && name.equals(StringDecoder.decode(new byte[]{}, 214))) {
                        textSegment.weight = reader.nextInt();
                    } else if (hash == 102 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 207))) {
                        textSegment.fontName = reader.nextString();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                // A segment is added only after its object has closed cleanly.
                segments.add(textSegment);
            }
            return segments;
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return null;
    }

    /**
     * Fills three info fields of the assets holder from one object. It is called from parseAssets,
     * which has already consumed the key. Only IOException is caught here, so a runtime exception
     * from a mistyped value propagates up to parseAssets, which catches Exception.
     */
    private static void parseAssetInfo(JsonReader reader, Composition.CompositionAssets compositionAssets) {
        try {
            String name;
            reader.beginObject();
            while (reader.hasNext()) {
                name = reader.nextName();
                int hash = name.hashCode();
                if (hash == 3276 && name.equals(StringDecoder.decode(new byte[]{}, 6))) {
                    compositionAssets.infoValue = reader.nextInt();
                } else if (hash == 3239 && name.equals(StringDecoder.decode(new byte[]{}, 172))) {
                    compositionAssets.infoText = reader.nextString();
                } else if (hash == 107027 && name.equals(StringDecoder.decode(new byte[]{}, 236))) {
                    // The entries array is read by readJsonObjects, which logs its own errors and
                    // always returns an array.
                    compositionAssets.infoEntries = readJsonObjects(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The reader must be positioned before the top-level object. Keys may appear in any order. A
     * key that never appears leaves its local at the default set below, so a document without size
     * keys produces empty bounds, and one without frame keys produces zero start, end and rate.
     */
    public static Composition parseComposition(JsonReader reader) throws IOException {

        // The dp scale is read once and applied only to width and height when the bounds are
        // built. Frame values and frame rate are stored unscaled.
        float scale = LottieUtils.dpScale();
        int width = 0;
        int height = 0;
        float startFrame = 0;
        float endFrame = 0;
        float frameRate = 0;
        // Helpers only add to these collections. All of them are handed to init together after the
        // object closes, so the order of top-level keys does not change where an entry ends up.
        final LongSparseArray<Layer> layerMap = new LongSparseArray<>();
        final List<Layer> layers = new ArrayList<>();
        final Map<String, List<Layer>> precomps = new HashMap<>();
        final Map<String, TextCharacter> textCharacters = new HashMap<>();
        final Map<String, ImageAsset> imageAssets = new HashMap<>();
        final List<FontInfo> fontInfoList = new ArrayList<>();
        final SparseArray<ElementModel> elements = new SparseArray<>();
        String version = null;
        final Composition.CompositionMeta compositionMeta = new Composition.CompositionMeta();
        final Composition.CompositionAssets compositionAssets = new Composition.CompositionAssets();
        final Composition.CompositionMarkers compositionMarkers = new Composition.CompositionMarkers();
        final Composition.CompositionSettings compositionSettings = new Composition.CompositionSettings();
        // The Composition is created before parsing because the layer, precomp and element parsers
        // and the version warning receive it before init runs.
        Composition composition = new Composition();
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            int hash = name.hashCode();
            if (hash == 119 && name.equals(StringDecoder.decode(new byte[]{}, 124))) {
                width = reader.nextInt();
            } else if (hash == 104 && name.equals(StringDecoder.decode(new byte[]{}, 187))) {
                height = reader.nextInt();
            } else if (hash == 3367 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 230))) {
                startFrame = (float) reader.nextDouble();
            } else if (hash == 3553 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 241))) {
                // The end frame is stored 0.01 below the parsed value. For example, 60 is stored
                // as 59.99 and 120.5 as 120.49.
                endFrame = (float) reader.nextDouble() - 0.01F;
            } else if (hash == 3276 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 20))) {
                frameRate = (float) reader.nextDouble();
            } else if (hash == 118 && name.equals(StringDecoder.decode(new byte[]{}, 203))) {
                // The string is split, and its first three parts are parsed as integers and passed
                // with 4, 4, 0 to isAtLeastVersion. A false result only adds a warning to the
                // composition, and parsing continues.
                String[] versionSplit = reader.nextString().split(SecondaryStringDecoder.decode(new byte[]{}, 61));
                boolean valid = LottieUtils.isAtLeastVersion(Integer.parseInt(versionSplit[0]), Integer.parseInt(versionSplit[1]), Integer.parseInt(versionSplit[2]), 4, 4, 0);
                if (!valid) {
                    composition.addWarning(StringDecoder.decode(new byte[]{}, 253));
                }
            } else if (hash == -1109732030 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 236))) {
                // Top-level layers go into the shared list and id map. Layers nested in precomp
                // entries are kept separately by parsePrecomps.
                parseLayers(reader, composition, layers, layerMap);
            } else if (hash == 3002509 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 5))) {
                parseSettings(reader, compositionSettings);
            } else if (hash == -1408207997 && name.equals(StringDecoder.decode(new byte[]{}, 75))) {
                parsePrecomps(reader, composition, precomps, textCharacters);
            } else if (hash == 97615364 && name.equals(StringDecoder.decode(new byte[]{}, 216))) {
                parseImages(reader, imageAssets);
            } else if (hash == 94623709 && name.equals(StringDecoder.decode(new byte[]{}, 22))) {
                // Elements go into a SparseArray keyed by each element's hashCode, as
                // parseElements shows.
                parseElements(reader, composition, elements);
            } else if (hash == 839250809 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 206))) {
                parseFontList(reader, fontInfoList);
            } else if (hash == 110364485 && name.equals(StringDecoder.decode(new byte[]{}, 253))) {
                parseMetadata(reader, compositionMeta);
            } else if (hash == 3208 && name.equals(StringDecoder.decode(new byte[]{}, 126))) {
                // The raw string read here is what init receives as version. It is separate from
                // the string checked above, which is split and not stored.
                version = reader.nextString();
            } else if (hash == -865448777 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 169))) {
                parseMarkers(reader, compositionMarkers);
            } else if (hash == 3292 && name.equals(StringDecoder.decode(new byte[]{}, 247))) {
                // parseAssets and parseMetadata both fill holder objects in place, so each holder
                // is passed to init even when its key is absent, with only default field values.
                parseAssets(reader, compositionAssets);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Width and height are multiplied by the dp scale and truncated to int. For example, width
        // 375 with scale 2.5 gives a right edge of 937. The rect always starts at 0, 0.
        composition.init(new Rect(0, 0, (int) (width * scale), (int) (height * scale)), startFrame, endFrame, frameRate, layers, layerMap, precomps, textCharacters, elements, imageAssets, fontInfoList, compositionMeta, version, compositionAssets, compositionMarkers, compositionSettings);
        return composition;
    }

    /**
     * Reads one object into a map with up to two entries: a JSONObject built from one nested
     * object, and a JSONArray read by readJsonObjects. After the object closes, an entry is
     * removed under one key. If that entry is a JSONObject, it is appended to the JSONArray found
     * under another key, or, when no array is there, wrapped in a new one-element JSONArray that
     * is put into the map. IOException propagates to parseAssets, which catches it.
     */
    private static Map<String, Object> parseMap(JsonReader reader) throws IOException {
        Map<String, Object> result = new HashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            int hash = name.hashCode();
            if (hash == 1636735367 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 68))) {
                // The JSONObject is put into the map before it is filled, so the entry exists even
                // if its nested object has no matching key.
                JSONObject imageJsonObject = new JSONObject();
                result.put(SecondaryStringDecoder.decode(new byte[]{}, 14), imageJsonObject);
                reader.beginObject();
                while (reader.hasNext()) {
                    name = reader.nextName();
                    // Only one integer key is copied. When it matches, a second entry with a fixed
                    // string value is written into the same JSONObject, so the two entries always
                    // appear together.
                    if (name.hashCode() == 3324 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 5))) {
                        try {
                            imageJsonObject.putOpt(StringDecoder.decode(new byte[]{}, 138), reader.nextInt());
                            imageJsonObject.putOpt(SecondaryStringDecoder.decode(new byte[]{}, 234), SecondaryStringDecoder.decode(new byte[]{}, 211));
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } else if (hash == 107027 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 233))) {
                result.put(StringDecoder.decode(new byte[]{}, 71), readJsonObjects(reader));
            } else {
                reader.skipValue();
            }

        }
        reader.endObject();

        // The entry is removed before the merge, so a standalone object does not stay in the map
        // after it has been merged into an array.
        Object metadata = result.remove(StringDecoder.decode(new byte[]{}, 33));
        if (metadata instanceof JSONObject) {
            Object metaItems = result.get(StringDecoder.decode(new byte[]{}, 141));
            // An existing array is appended to in place, so its earlier objects stay ahead of the
            // merged one.
            if (metaItems instanceof JSONArray) {
                ((JSONArray) metaItems).put(metadata);
            } else {
                JSONArray newJsonArray = new JSONArray();
                newJsonArray.put(metadata);
                result.put(StringDecoder.decode(new byte[]{}, 12), newJsonArray);
            }
        }
        return result;
    }

    /**
     * Copies four string settings into the holder and skips every other key. Any exception is
     * logged and not rethrown, and fields set before the failure keep their values.
     */
    private static void parseSettings(JsonReader reader, Composition.CompositionSettings compositionSettings) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                int hash = name.hashCode();
                if (hash == 119 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 159))) {
                    compositionSettings.tertiary = reader.nextString();
                } else if (hash == 121 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 161))) {
                    compositionSettings.secondary = reader.nextString();
                } else if (hash == 120 && name.equals(StringDecoder.decode(new byte[]{}, 140))) {
                    compositionSettings.primary = reader.nextString();
                } else if (hash == 104 && name.equals(StringDecoder.decode(new byte[]{}, 2))) {
                    compositionSettings.quaternary = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Fills the marker holder with a range pair, a name and an entries array. Any exception is
     * logged and not rethrown.
     */
    private static void parseMarkers(JsonReader reader, Composition.CompositionMarkers compositionMarkers) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                int hash = name.hashCode();
                if (hash == 3237004 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 152))) {
                    // Only the first inner array is read, and its first two values fill slot 0.
                    // Unfilled positions stay at -1. For example, [[3,7]] gives {{3,7}}, [[5]]
                    // gives {{5,-1}} and [] gives {{-1,-1}}.
                    compositionMarkers.ranges = new int[][]{{-1, -1}};
                    reader.beginArray();
                    if (reader.hasNext()) {
                        reader.beginArray();
                        for (int i = 0; i < 2; i++) {
                            if (reader.hasNext()) {
                                compositionMarkers.ranges[0][i] = reader.nextInt();
                            }
                        }
                        reader.endArray();
                    }
                    reader.endArray();
                } else if (hash == 3239 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 3))) {
                    compositionMarkers.name = reader.nextString();
                } else if (hash == 107027 && name.equals(StringDecoder.decode(new byte[]{}, 214))) {
                    compositionMarkers.entries = readJsonObjects(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Reads the assets object into the shared holder. Both property maps come from parseMap, whose
     * IOException is caught here along with anything else and logged.
     */
    private static void parseAssets(JsonReader reader, Composition.CompositionAssets compositionAssets) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                int hash = name.hashCode();
                if (hash == 3139 && name.equals(StringDecoder.decode(new byte[]{}, 126))) {
                    compositionAssets.primaryProperties = parseMap(reader);
                } else if (hash == 3232 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 83))) {
                    compositionAssets.secondaryProperties = parseMap(reader);
                } else if (hash == 3571 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 13))) {
                    compositionAssets.extraValue = reader.nextInt();
                } else if (hash == 3666 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 72))) {
                    compositionAssets.value = reader.nextInt();
                } else if (hash == 98713 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 104))) {
                    // parseAssetInfo writes into this same holder, so the info fields end up next
                    // to the property maps and values set here.
                    parseAssetInfo(reader, compositionAssets);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Fills the metadata holder with strings, an int, a range and an entries array. Unknown keys
     * are skipped, and any exception is logged.
     */
    private static void parseMetadata(JsonReader reader, Composition.CompositionMeta compositionMeta) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                int hash = name.hashCode();
                if (hash == 3239 && name.equals(StringDecoder.decode(new byte[]{}, 12))) {
                    compositionMeta.text = reader.nextString();
                } else if (hash == 3355 && name.equals(StringDecoder.decode(new byte[]{}, 202))) {
                    compositionMeta.name = reader.nextString();
                } else if (hash == 3704 && name.equals(StringDecoder.decode(new byte[]{}, 119))) {
                    compositionMeta.title = reader.nextString();
                } else if (hash == 3123 && name.equals(StringDecoder.decode(new byte[]{}, 50))) {
                    compositionMeta.label = reader.nextString();
                } else if (hash == 3418 && name.equals(StringDecoder.decode(new byte[]{}, 56))) {
                    compositionMeta.value = reader.nextInt();
                } else if (hash == 3237004 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 232))) {
                    // The range starts at {-1,-1}, and up to two values overwrite it in order. For
                    // example, [12] gives {12,-1}, [4,9] gives {4,9} and [] keeps {-1,-1}.
                    compositionMeta.range = new int[]{-1, -1};
                    reader.beginArray();
                    for (int i = 0; i < 2; i++) {
                        if (reader.hasNext()) {
                            compositionMeta.range[i] = reader.nextInt();
                        }
                    }
                    reader.endArray();
                } else if (hash == 107027 && name.equals(StringDecoder.decode(new byte[]{}, 38))) {
                    compositionMeta.entries = readJsonObjects(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Parses each array element with LayerParser, appends it to the list in document order and
     * indexes it by id. A later layer with the same id replaces the earlier one in the map, but
     * both stay in the list.
     */
    private static void parseLayers(JsonReader reader, Composition composition, List<Layer> layers, LongSparseArray<Layer> layerMap) throws IOException {
        int imageCount = 0;
        reader.beginArray();
        while (reader.hasNext()) {
            Layer layer = LayerParser.parse(reader, composition);
            // The counter counts only layers of type PRECOMP, although it is named imageCount.
            if (layer.getLayerType() == Layer.LayerType.PRECOMP) {
                imageCount++;
            }
            layers.add(layer);
            layerMap.put(layer.getId(), layer);
            // The check runs after every layer, so once the count passes 4 the warning is logged
            // again for each later layer. For example, five precomp layers followed by two other
            // layers log three warnings, each with the count 5.
            if (imageCount > 4) {
                LottieLog.warning(StringDecoder.decode(new byte[]{}, 228) + imageCount + SecondaryStringDecoder.decode(new byte[]{}, 199));
            }
        }
        reader.endArray();
    }

    /**
     * Reads an array of objects. Each object becomes either a text entry or a precomp layer list.
     * All per-entry locals are reset at the top of each iteration, so values never carry over from
     * the previous entry. IOException propagates to parseComposition.
     */
    private static void parsePrecomps(JsonReader reader, Composition composition, Map<String, List<Layer>> precomps, Map<String, TextCharacter> textCharacters) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            List<Layer> layers = new ArrayList<>();
            LongSparseArray<Layer> layerMap = new LongSparseArray<>();
            reader.beginObject();
            int width = 0;
            int height = 0;

            String id = null;
            String refId = null;
            String fontFamily = null;
            String text = null;
            // These stay null when their keys are absent, and TextCharacter receives the nulls as
            // they are.
            List<TextCharacter.TextSegment> textSegments = null;
            String textFamily = null;
            int[][] applyFillColors = null;
            JSONArray layersData = null;
            String fontPath = null;
            String fontContent = null;
            TextCharacter.TextStyle textStyle = null;
            while (reader.hasNext()) {
                String name = reader.nextName();
                int hash = name.hashCode();
                if (hash == 104 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 188))) {
                    height = reader.nextInt();
                } else if (hash == 3355 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 174))) {
                    id = reader.nextString();
                } else if (hash == -1109732030 && name.equals(StringDecoder.decode(new byte[]{}, 172))) {
                    // Layers are parsed for every entry, but they are kept only when the entry has
                    // no refId.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Layer layer = LayerParser.parse(reader, composition);
                        layerMap.put(layer.getId(), layer);
                        layers.add(layer);
                    }
                    reader.endArray();
                } else if (hash == 119 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 228))) {
                    width = reader.nextInt();
                } else if (hash == 112 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 242))) {
                    refId = reader.nextString();
                } else if (hash == 117 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 185))) {
                    fontFamily = reader.nextString();
                } else if (hash == 3695 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 0))) {
                    reader.beginArray();
                    // parseSegments expects the array to be open already and returns null on
                    // failure, so textSegments may be null here.
                    textSegments = parseSegments(reader);
                    reader.endArray();
                } else if (hash == 3633 && name.equals(StringDecoder.decode(new byte[]{}, 238))) {
                    // A JSON null style is consumed and leaves textStyle null. The continue moves
                    // on to the next key of the same entry.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    // The object is opened and closed here because parseTextStyle only reads the
                    // keys inside it.
                    textStyle = new TextCharacter.TextStyle();
                    reader.beginObject();
                    parseTextStyle(reader, textStyle);
                    reader.endObject();
                } else if (hash == 112793 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 217))) {
                    text = reader.nextString();
                } else if (hash == 107902 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 157))) {
                    fontPath = reader.nextString();
                } else if (hash == 3239 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 170))) {
                    textFamily = reader.nextString();
                } else if (hash == -847116302 && name.equals(StringDecoder.decode(new byte[]{}, 181))) {
                    fontContent = reader.nextString();
                } else if (hash == 3237004 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 32))) {
                    // Reads the same shape as the marker range: only the first inner pair is read,
                    // defaulting to {{-1,-1}}. For example, [[2,8]] gives {{2,8}}.
                    applyFillColors = new int[][]{{-1, -1}};
                    reader.beginArray();
                    if (reader.hasNext()) {
                        reader.beginArray();
                        for (int i = 0; i < 2; i++) {
                            if (reader.hasNext()) {
                                applyFillColors[0][i] = reader.nextInt();
                            }
                        }
                        reader.endArray();
                    }
                    reader.endArray();
                } else if (hash == 107027 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 17))) {
                    layersData = readJsonObjects(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            // refId decides the kind of entry. With a refId, all the text fields go into a
            // TextCharacter stored under its getKey, and the parsed layers are dropped. Without
            // one, the layers are stored under id and the text fields are dropped. A repeated key
            // replaces the earlier entry.
            if (refId != null) {
                TextCharacter fontCharacters = new TextCharacter(width, height, id, refId, fontFamily, text, textSegments, textFamily, applyFillColors, layersData, fontPath, fontContent, textStyle);
                textCharacters.put(fontCharacters.getKey(), fontCharacters);
            } else {
                precomps.put(id, layers);
            }
        }
        reader.endArray();
    }

    /**
     * Reads keys of an object that the caller has already opened and will close. The loop stops at
     * the object's end without consuming it. Exceptions are logged and not rethrown, so textStyle
     * may be left partly filled.
     */
    private static void parseTextStyle(JsonReader reader, TextCharacter.TextStyle textStyle) {
        try {
            while (reader.hasNext()) {
                String name = reader.nextName();
                int hash = name.hashCode();
                if (hash == -2128704353 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 165))) {
                    textStyle.enabled = reader.nextBoolean();
                } else if (hash == 3308 && name.equals(StringDecoder.decode(new byte[]{}, 149))) {
                    // A null size value leaves sizeValue null. Otherwise a new TextSizeValue is
                    // created before its object is read, so a missing value key keeps its default.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    textStyle.sizeValue = new TextCharacter.TextStyle.TextSizeValue();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        if (name.hashCode() == 114 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 100))) {
                            textStyle.sizeValue.value = (float) reader.nextDouble();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Images are read only from one array key inside this object, and other keys are skipped. Each
     * image is stored by getId, so a repeated id keeps the last image.
     */
    private static void parseImages(JsonReader reader, Map<String, ImageAsset> imageAssets) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.hashCode() == 3322014 && name.equals(SecondaryStringDecoder.decode(new byte[]{}, 55))) {
                reader.beginArray();
                while (reader.hasNext()) {
                    ImageAsset image = ImageParser.parse(reader);
                    imageAssets.put(image.getId(), image);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Elements are keyed by their own hashCode. When two elements return the same hashCode, only
     * the later one is kept.
     */
    private static void parseElements(JsonReader reader, Composition composition, SparseArray<ElementModel> elements) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            ElementModel elementModel = ElementParser.parse(reader, composition);
            elements.put(elementModel.hashCode(), elementModel);
        }
        reader.endArray();
    }

    /**
     * Builds one FontInfo for every object in the array, even when none of the object's keys
     * match.
     */
    private static void parseFontList(JsonReader reader, List<FontInfo> fontInfoList) throws IOException {
        String name;
        float size;
        float ascent;
        reader.beginArray();
        while (reader.hasNext()) {
            // name, size and ascent are reset for each object, so a missing key yields null or 0
            // rather than the previous font's value.
            name = null;
            size = 0f;
            ascent = 0f;
            reader.beginObject();
            while (reader.hasNext()) {
                String fieldName = reader.nextName();
                int hash = fieldName.hashCode();
                if (hash == 3178 && fieldName.equals(StringDecoder.decode(new byte[]{}, 69))) {
                    name = reader.nextString();
                } else if (hash == 3705 && fieldName.equals(StringDecoder.decode(new byte[]{}, 246))) {
                    size = (float) reader.nextDouble();
                } else if (hash == 3214 && fieldName.equals(SecondaryStringDecoder.decode(new byte[]{}, 216))) {
                    ascent = (float) reader.nextDouble();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Fonts are appended in array order, and duplicates are kept, because a list is used
            // rather than a map.
            fontInfoList.add(new FontInfo(name, size, ascent));
        }
        reader.endArray();
    }
}
