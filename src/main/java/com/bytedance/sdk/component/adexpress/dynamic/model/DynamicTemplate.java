/*
 * Builds a mutable model of a dynamic ad template from a JSONObject and lets nested JSON objects
 * patch that model later. fromJson reads many top-level keys. It also reads an optional nested
 * object with four numeric fields, an optional keyword array, and an array of tab objects that it
 * turns into AnimationParams, and then an optional overlay block. The hover-layout and window
 * objects found during parsing are only stored, not applied. applyHoverLayout or applyWindowJson
 * must be called afterwards to copy their recognised keys into the fields through the same
 * setters. Getters expose every stored value, and nothing is validated or normalised beyond the
 * defaults chosen while parsing.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A plain holder with no validation: fields are written only through setters (or fromJson) and
 * read through getters. Any field that no parse step or override touches keeps its Java default of
 * 0, false or null.
 */
public class DynamicTemplate {
    private int sourceType;
    private boolean hasPrice;
    private String sourceName;
    private String bannerImage;
    private int padding;
    private float bias;
    private String bgColor;
    private String bannerUrl;
    private boolean boldText;
    private int borderMode;
    private String bizTag;
    private String caption;
    private int cornerIndex;
    private boolean clickable;
    private boolean clipOn;
    private String description;
    private boolean dismissable;
    private boolean dedupe;
    private double discount;
    private float edgeInset;
    /**
     * Stored as parsed and never interpreted inside this class.
     */
    private JSONObject extraJson;
    private int fontSize;
    private String firstBanner;
    private double fadeRatio;
    private boolean forceRefresh;
    private int frameGap;
    private boolean fullscreen;
    private String groupKey;
    private int gridHeight;
    private int guideId;
    private int height;
    /**
     * Raw override object kept from parsing; it changes nothing until applyHoverLayout runs
     * applyJson on it.
     */
    private JSONObject hoverLayout;
    private boolean peek;
    private boolean hideSkip;
    private int index;
    private String iconAlt;
    private String iconBg;
    private String imageFallback;
    private String jumpUrl;
    private String jsonTitle;
    private int jumpLimit;
    private String jumpText;
    private int jitter;
    private String keyword;
    private int kickCount;
    private String kindName;
    private int kmCount;
    /**
     * Stays null unless fromJson finds a usable array, so null and empty mean different things
     * here.
     */
    private List<String> keywords;
    private boolean loaded;
    private boolean locked;
    private float margin;
    private int maxBudget;
    private int minHeight;
    private String menuText;
    private int mode;
    private double nScore;
    private int numFrames;
    private int nodeIndex;
    private double nowScore;
    private String overlay;
    private int overGap;
    private int offsetLeft;
    private String prompt;
    private double payAmount;
    private String pageCode;
    private String platform;
    private boolean cacheable;
    private JSONObject payload;
    private int pixel;
    private String quality;
    private int quickKey;
    private int queuePos;
    private float quarterValue;
    private int radius;
    private String rawResponse;
    private String rowValue;
    private float scale;
    private int safeFrame;
    private int spacing;
    private int sRate;
    private int switchCount;
    /**
     * Null until fromJson finishes parsing the tab array; a parse failure leaves it null.
     */
    private List<AnimationParams> tabs;
    private String title;
    private boolean typed;
    private String url;
    private int unit;
    private float uvValue;
    private float value;
    private float visibleFraction;
    private boolean visible;
    /**
     * Raw override object kept from parsing; it changes nothing until applyWindowJson copies its
     * keys into fields.
     */
    private JSONObject windowJson;
    private boolean wideUi;
    private float xOffset;
    private String xgLabel;
    private int yCoord;
    private String yLabel;
    private int yMax;
    private double ynScore;
    private boolean interactive;
    private int rank;
    private boolean active;
    private int zOrder;
    private boolean muted;
    private int zoneGap;
    /**
     * Starts at -1 so callers can tell when no save time was stored. fromJson writes it only
     * inside the conditional overlay block, where a missing value becomes 0. So -1 means that
     * block never ran and no override set it.
     */
    private long saveTime = -1;
    private String nodeType;
    private String pricingModel;
    private JSONObject i18nJson;

    /**
     * Leaves every field at its Java default except saveTime, and fromJson depends on that for
     * every key it skips.
     */
    public DynamicTemplate() {}

    /**
     * Private, so rawResponse is filled only by fromJson; the override switch in applyJson has no
     * case that writes it.
     */
    private void setRawResponse(String v) { rawResponse = v; }

    /**
     * Returns null for a null argument rather than an empty template. Every read goes through the
     * org.json opt accessors, so a missing or mistyped key never throws. It falls back to the
     * explicit second argument, or to the library default where none is given: 0 for optInt and
     * optLong, false for optBoolean, an empty string for optString, NaN for optDouble, null for
     * optJSONObject. Only the tab and overlay section can throw, and it is caught so the template
     * is still returned.
     */
    public static DynamicTemplate fromJson(JSONObject json) {
        if (json == null) return null;
        DynamicTemplate t = new DynamicTemplate();

        // Populate fields from the JSON object
        t.setPrompt(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 254), OO.oo0oOoOO(new byte[]{}, 94)));
        // The second argument of each optString is what gets stored when the key is absent, so
        // these string fields take that value instead of failing.
        t.setFirstBanner(json.optString(OO.oo0oOoOO(new byte[]{}, 187), oo0oOoOO.oo0oOoOO(new byte[]{}, 25)));
        t.setBannerUrl(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 119), OO.oo0oOoOO(new byte[]{}, 181)));
        t.setGroupKey(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 194), oo0oOoOO.oo0oOoOO(new byte[]{}, 152)));
        t.setDescription(json.optString(OO.oo0oOoOO(new byte[]{}, 92), OO.oo0oOoOO(new byte[]{}, 216)));
        t.setQuality(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 7), OO.oo0oOoOO(new byte[]{}, 179)));
        t.setKindName(json.optString(OO.oo0oOoOO(new byte[]{}, 154), oo0oOoOO.oo0oOoOO(new byte[]{}, 153)));
        // These calls pass an explicit empty string, so an absent key yields "" here rather than a
        // computed default.
        t.setXgLabel(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 54), ""));
        t.setRawResponse(json.optString(OO.oo0oOoOO(new byte[]{}, 230), ""));
        t.setUrl(json.optString(OO.oo0oOoOO(new byte[]{}, 92), oo0oOoOO.oo0oOoOO(new byte[]{}, 118)));
        t.setTitle(json.optString(OO.oo0oOoOO(new byte[]{}, 86), oo0oOoOO.oo0oOoOO(new byte[]{}, 242)));
        t.setBizTag(json.optString(OO.oo0oOoOO(new byte[]{}, 232), oo0oOoOO.oo0oOoOO(new byte[]{}, 207)));
        t.setBgColor(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 77), oo0oOoOO.oo0oOoOO(new byte[]{}, 146)));
        t.setImageFallback(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 50), ""));
        // optBoolean with an explicit false; a string value such as "true" is still coerced by
        // org.json, while other non-boolean values fall back to false.
        t.setInteractive(json.optBoolean(OO.oo0oOoOO(new byte[]{}, 77), false));
        t.setIconAlt(json.optString(OO.oo0oOoOO(new byte[]{}, 64), ""));

        // Extra sub-object fields
        JSONObject extra = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 91));
        // The nested object is optional. When it is missing or not an object, the four fields
        // below keep 0 from construction. The nested-object case in applyJson reads the same four
        // setters with the same 0 defaults, so an override object replaces all four together.
        if (extra != null) {
            t.setFontSize(extra.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 201), 0));
            t.setIndex(extra.optInt(OO.oo0oOoOO(new byte[]{}, 208), 0));
            t.setPayAmount(extra.optDouble(OO.oo0oOoOO(new byte[]{}, 212), 0));
            t.setDiscount(extra.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 79), 0));
        }

        t.setMenuText(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 84), ""));
        // Default -1 instead of 0 lets callers tell an absent key from an explicit zero offset.
        t.setOffsetLeft(json.optInt(OO.oo0oOoOO(new byte[]{}, 71), -1));
        t.setKeyword(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 48), oo0oOoOO.oo0oOoOO(new byte[]{}, 136)));
        t.setJumpUrl(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 68), oo0oOoOO.oo0oOoOO(new byte[]{}, 154)));
        // No default is passed, so an absent or non-numeric value becomes NaN. This value must be
        // set before the tab loop below, which compares it with zero; NaN compares false, so a
        // missing fade ratio leaves tab end times as parsed.
        t.setFadeRatio(json.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 151)));
        // Also NaN when absent, so any later comparison on getNScore() is false rather than
        // treating it as zero.
        t.setNScore(json.optDouble(OO.oo0oOoOO(new byte[]{}, 16)));
        // The double is narrowed to float. The explicit 0 default keeps a missing key from
        // producing NaN, but a number beyond float range becomes positive or negative infinity
        // after the cast.
        t.setQuarterValue((float) json.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 152), 0));
        t.setMargin((float) json.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 0), 0));
        t.setVisibleFraction((float) json.optDouble(OO.oo0oOoOO(new byte[]{}, 167), 0));
        t.setScale((float) json.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 210), 0));
        t.setClipOn(json.optBoolean(OO.oo0oOoOO(new byte[]{}, 132), false));
        t.setBias((float) json.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 45), 0));
        t.setXOffset((float) json.optDouble(OO.oo0oOoOO(new byte[]{}, 132), 0));
        t.setUvValue((float) json.optDouble(OO.oo0oOoOO(new byte[]{}, 129), 0));
        t.setEdgeInset((float) json.optDouble(OO.oo0oOoOO(new byte[]{}, 83), 0));
        t.setValue((float) json.optDouble(OO.oo0oOoOO(new byte[]{}, 163), 0));
        t.setHideSkip(json.optBoolean(OO.oo0oOoOO(new byte[]{}, 135), false));
        t.setSafeFrame(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 240), 0));
        // An absent key yields 1.2 rather than 0, so a template without this value does not read
        // as zero.
        t.setYnScore(json.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 84), 1.2));
        t.setNumFrames(json.optInt(OO.oo0oOoOO(new byte[]{}, 132), 0));
        t.setBoldText(json.optBoolean(OO.oo0oOoOO(new byte[]{}, 138), false));
        // From here most reads pass no default, so missing keys give 0, false or "" as the library
        // defines, indistinguishable from those values sent explicitly.
        t.setSwitchCount(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 12)));
        t.setLoaded(json.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 67)));
        t.setUnit(json.optInt(OO.oo0oOoOO(new byte[]{}, 60)));
        t.setSourceName(json.optString(OO.oo0oOoOO(new byte[]{}, 104)));
        t.setDedupe(json.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 50)));
        t.setForceRefresh(json.optBoolean(OO.oo0oOoOO(new byte[]{}, 148)));
        t.setTyped(json.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 236)));
        t.setActive(json.optBoolean(OO.oo0oOoOO(new byte[]{}, 21)));
        t.setRowValue(json.optString(OO.oo0oOoOO(new byte[]{}, 74)));
        // Null when the key is missing or its value is not an object; the same holds for
        // windowJson, hoverLayout and extraJson below.
        t.setPayload(json.optJSONObject(OO.oo0oOoOO(new byte[]{}, 51)));
        t.setRank(json.optInt(OO.oo0oOoOO(new byte[]{}, 215)));
        t.setZoneGap(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 145)));
        t.setYMax(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 93)));
        t.setMinHeight(json.optInt(OO.oo0oOoOO(new byte[]{}, 62)));
        t.setZOrder(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 203)));
        t.setDismissable(json.optBoolean(OO.oo0oOoOO(new byte[]{}, 64)));
        t.setJitter(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 91)));
        t.setPadding(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 158)));
        t.setSRate(json.optInt(OO.oo0oOoOO(new byte[]{}, 96)));
        t.setMaxBudget(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 143)));
        t.setNodeIndex(json.optInt(OO.oo0oOoOO(new byte[]{}, 155)));
        t.setJumpLimit(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 101)));
        t.setIconBg(json.optString(OO.oo0oOoOO(new byte[]{}, 239), oo0oOoOO.oo0oOoOO(new byte[]{}, 103)));
        t.setPageCode(json.optString(OO.oo0oOoOO(new byte[]{}, 138), ""));
        t.setPeek(json.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 83), false));
        t.setOverGap(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 141)));
        t.setFrameGap(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 64)));
        t.setSourceType(json.optInt(OO.oo0oOoOO(new byte[]{}, 149)));
        t.setFullscreen(json.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 9)));
        t.setHasPrice(json.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 252)));
        t.setJumpText(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 75)));
        t.setGuideId(json.optInt(OO.oo0oOoOO(new byte[]{}, 67)));
        t.setQueuePos(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 12), 0));
        // A numeric value in the JSON always wins. When the key is absent, the default depends on
        // AdContext.isEnabled() at parse time: 0 if it returns true, 120 if it returns false. Two
        // parses of the same JSON can therefore differ if that flag changes between them.
        t.setHeight(json.optInt(OO.oo0oOoOO(new byte[]{}, 60), AdContext.isEnabled() ? 0 : 120));
        t.setLocked(json.optBoolean(OO.oo0oOoOO(new byte[]{}, 230), false));
        // Both objects are kept unapplied; nothing in fromJson copies their keys. The caller must
        // invoke applyWindowJson or applyHoverLayout for them to overwrite fields.
        t.setWindowJson(json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 2)));
        t.setHoverLayout(json.optJSONObject(OO.oo0oOoOO(new byte[]{}, 94)));
        t.setMode(json.optInt(OO.oo0oOoOO(new byte[]{}, 210)));
        t.setWideUi(json.optBoolean(OO.oo0oOoOO(new byte[]{}, 36)));
        t.setGridHeight(json.optInt(OO.oo0oOoOO(new byte[]{}, 229)));
        t.setVisible(json.optBoolean(OO.oo0oOoOO(new byte[]{}, 130), false));
        t.setClickable(json.optBoolean(OO.oo0oOoOO(new byte[]{}, 123), false));
        t.setNowScore(json.optDouble(OO.oo0oOoOO(new byte[]{}, 201), 0));
        t.setRadius(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 161), 0));
        t.setSpacing(json.optInt(OO.oo0oOoOO(new byte[]{}, 212), 0));
        t.setQuickKey(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 215), 0));
        t.setBorderMode(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 81), 0));
        t.setYCoord(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 0), 0));
        t.setExtraJson(json.optJSONObject(OO.oo0oOoOO(new byte[]{}, 20)));
        t.setJsonTitle(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 148)));
        t.setCaption(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 68)));
        t.setKmCount(json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 58)));
        t.setBannerImage(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 97)));
        t.setCacheable(json.optBoolean(OO.oo0oOoOO(new byte[]{}, 223)));
        t.setPixel(json.optInt(OO.oo0oOoOO(new byte[]{}, 204)));
        t.setCornerIndex(json.optInt(OO.oo0oOoOO(new byte[]{}, 87)));
        t.setKickCount(json.optInt(OO.oo0oOoOO(new byte[]{}, 232)));
        t.setPlatform(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 45)));
        t.setMuted(json.optBoolean(OO.oo0oOoOO(new byte[]{}, 139)));

        // Keywords list
        if (json.has(oo0oOoOO.oo0oOoOO(new byte[]{}, 132))) {
            // Created before the array check; if the array read returns null, this list is dropped
            // and setKeywords is never called.
            List<String> kws = new ArrayList<>();
            JSONArray arr = json.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 203));
            if (arr != null) {
                // optString turns non-string elements into text, so a numeric element 3 is stored
                // as "3" rather than being skipped.
                for (int i = 0; i < arr.length(); i++) kws.add(arr.optString(i));
                t.setKeywords(kws);
            }
        }

        // Tabs array
        try {
            // A missing key or a non-array value skips tab parsing entirely and leaves tabs null.
            JSONArray tabsArr = json.optJSONArray(OO.oo0oOoOO(new byte[]{}, 163));
            if (tabsArr != null) {
                List<AnimationParams> tabs = new ArrayList<>();
                for (int i = 0; i < tabsArr.length(); i++) {
                    // Unlike the opt calls, getJSONObject throws JSONException when an element is
                    // not an object. One bad element aborts the loop before setTabs, so no tabs
                    // are stored at all, not even the valid ones already parsed.
                    JSONObject tabObj = tabsArr.getJSONObject(i);
                    AnimationParams ap = new AnimationParams();
                    ap.setName(tabObj.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 68)));
                    ap.setStartTime(tabObj.optDouble(OO.oo0oOoOO(new byte[]{}, 107)));
                    ap.setDuration(tabObj.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 199)));
                    ap.setDelay(tabObj.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 71)));
                    ap.setEasing(tabObj.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 73)));
                    // This end time is only provisional: the fade-ratio step below replaces it
                    // when the ratio is positive.
                    ap.setEndTime(tabObj.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 255)));
                    ap.setOrder(tabObj.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 204)));
                    ap.setInterpolator(tabObj.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 203)));
                    ap.setScale(tabObj.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 184)));
                    ap.setRepeat(tabObj.optInt(OO.oo0oOoOO(new byte[]{}, 217)));
                    ap.setTimestamp(tabObj.optLong(OO.oo0oOoOO(new byte[]{}, 83)));
                    ap.setLevel(tabObj.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 39)));
                    // Count defaults to 1, not 0, so a tab without this key is treated as
                    // occurring once.
                    ap.setCount(tabObj.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 149), 1));
                    ap.setFlag(tabObj.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 142)));
                    ap.setMode(tabObj.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 155)));
                    ap.setTag(tabObj.optString(OO.oo0oOoOO(new byte[]{}, 86)));
                    ap.setLabel(tabObj.optString(OO.oo0oOoOO(new byte[]{}, 204)));
                    ap.setPriority(tabObj.optInt(OO.oo0oOoOO(new byte[]{}, 68)));
                    ap.setStyle(tabObj.optInt(OO.oo0oOoOO(new byte[]{}, 191)));
                    ap.setKey(tabObj.optString(OO.oo0oOoOO(new byte[]{}, 107)));
                    ap.setIndex(tabObj.optInt(OO.oo0oOoOO(new byte[]{}, 24)));
                    // When the template's fade ratio is positive, each tab's end time becomes its
                    // duration plus that ratio, discarding the parsed end time. For example,
                    // duration 0.5 and fade ratio 0.25 give end time 0.75. A NaN, zero or negative
                    // ratio keeps the parsed end time.
                    if (t.getFadeRatio() > 0) {
                        ap.setEndTime(ap.getDuration() + t.getFadeRatio());
                    }
                    tabs.add(ap);
                }
                // Assigned only after the whole array succeeds, so callers never see a partially
                // filled list; an empty JSON array yields an empty list.
                t.setTabs(tabs);
            }

            // Overlay and saveTime are written only when the checked key exists. Without it,
            // overlay stays null and saveTime keeps -1. With it, a missing save-time value gives 0
            // and a missing overlay value gives the default argument.
            if (json.has(oo0oOoOO.oo0oOoOO(new byte[]{}, 216))) {
                t.setOverlay(json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 6), OO.oo0oOoOO(new byte[]{}, 71)));
                t.setSaveTime(json.optLong(OO.oo0oOoOO(new byte[]{}, 86), 0));
            }
        } catch (Exception e) {
            // The exception is logged and swallowed. Fields set before the failure stay set and
            // the method still returns the template.
            LogUtils.logException(e);
        }

        return t;
    }

    public int getNodeIndex() { return nodeIndex; }

    /**
     * Walks the tabs in list order and stops at the first tab whose type equals the compared
     * string and whose priority is below zero, returning that priority negated; a priority of -3
     * returns 3. It returns 0 when tabs is null or empty, or when no tab matches.
     * Integer.MIN_VALUE is the one exception to a non-negative result, since its negation stays
     * negative.
     */
    public int getNegativeTabOffset() {
        List<AnimationParams> tabs = this.tabs;
        if (tabs != null) {
            for (AnimationParams tab : tabs) {
                // The constant is the receiver of equals, so a tab whose getType() returns null
                // simply fails the match instead of throwing.
                if (oo0oOoOO.oo0oOoOO(new byte[]{}, 58).equals(tab.getType()) && tab.getPriority() < 0) {
                    return -tab.getPriority();
                }
            }
        }
        return 0;
    }

    public double getYnScore() { return ynScore; }
    public boolean getLocked() { return locked; }
    public boolean getActive() { return active; }
    public String getJumpText() { return jumpText; }
    public String getQuality() { return quality; }
    public int getFontSize() { return fontSize; }
    public int getYMax() { return yMax; }
    public boolean getVisible() { return visible; }
    public String getDescription() { return description; }
    public String getOverlay() { return overlay; }

    /**
     * Does nothing when hoverLayout is null. Each call copies the recognised keys again, so values
     * set through setters since the last call are overwritten for those keys.
     */
    public void applyHoverLayout() {
        applyJson(this, hoverLayout);
    }

    public int getKickCount() { return kickCount; }
    public int getBorderMode() { return borderMode; }
    public float getUvValue() { return uvValue; }
    public boolean getForceRefresh() { return forceRefresh; }
    public int getNumFrames() { return numFrames; }
    public String getImageFallback() { return imageFallback; }
    public double getNowScore() { return nowScore; }
    public int getGuideId() { return guideId; }
    public String getUrl() { return url; }
    public boolean getInteractive() { return interactive; }
    public float getVisibleFraction() { return visibleFraction; }
    public boolean getBoldText() { return boldText; }
    public int getJumpLimit() { return jumpLimit; }
    public String getYLabel() { return yLabel; }
    public float getXOffset() { return xOffset; }
    public String getBannerImage() { return bannerImage; }
    public String getPageCode() { return pageCode; }
    public int getCornerIndex() { return cornerIndex; }
    public String getJsonTitle() { return jsonTitle; }
    public int getSRate() { return sRate; }
    public double getDiscount() { return discount; }
    public String getBizTag() { return bizTag; }
    public String getXgLabel() { return xgLabel; }
    public int getJitter() { return jitter; }
    public String getKindName() { return kindName; }
    public double getPayAmount() { return payAmount; }
    public boolean getClickable() { return clickable; }
    public boolean getDismissable() { return dismissable; }
    public boolean getTyped() { return typed; }
    public int getIndex() { return index; }

    /**
     * Same as applyHoverLayout but driven by windowJson. When both are applied, the later call
     * wins for any field both objects set.
     */
    public void applyWindowJson() {
        applyJson(this, windowJson);
    }

    public float getValue() { return value; }
    /**
     * Either the parsed value, or 0 or 120 depending on AdContext.isEnabled() at parse time.
     */
    public int getHeight() { return height; }
    public int getRank() { return rank; }
    public boolean getFullscreen() { return fullscreen; }
    public int getSpacing() { return spacing; }
    public JSONObject getPayload() { return payload; }
    public String getNodeType() { return nodeType; }
    public String getPricingModel() { return pricingModel; }
    public JSONObject getI18nJson() { return i18nJson; }
    public String getBannerUrl() { return bannerUrl; }
    public String getIconAlt() { return iconAlt; }
    public int getSourceType() { return sourceType; }
    public float getScale() { return scale; }
    public int getSafeFrame() { return safeFrame; }
    public int getZOrder() { return zOrder; }
    public int getFrameGap() { return frameGap; }
    /**
     * -1 means no save time was ever stored; 0 means the overlay block ran without a value.
     */
    public long getSaveTime() { return saveTime; }
    public int getMaxBudget() { return maxBudget; }
    public int getKmCount() { return kmCount; }
    public boolean getClipOn() { return clipOn; }
    public int getPadding() { return padding; }
    public boolean getMuted() { return muted; }
    public JSONObject getHoverLayout() { return hoverLayout; }
    public String getSourceName() { return sourceName; }
    public String getCaption() { return caption; }
    public float getEdgeInset() { return edgeInset; }
    public int getMode() { return mode; }
    public int getOverGap() { return overGap; }
    public int getYCoord() { return yCoord; }
    public int getQueuePos() { return queuePos; }
    /**
     * May be null when the source had no usable keyword array; callers should not assume an empty
     * list.
     */
    public List<String> getKeywords() { return keywords; }
    public int getUnit() { return unit; }
    public int getQuickKey() { return quickKey; }

    /**
     * Returns platform only when it exactly equals one of the two accepted strings; the comparison
     * is case-sensitive. Any other value is replaced by a fixed fallback, including null, because
     * String.equals(null) is false.
     */
    public String getPlatformOrDefault() {
        if (!OO.oo0oOoOO(new byte[]{}, 7).equals(platform) && !OO.oo0oOoOO(new byte[]{}, 110).equals(platform)) {
            return oo0oOoOO.oo0oOoOO(new byte[]{}, 17);
        }
        return platform;
    }

    public String getMenuText() { return menuText; }
    public boolean getWideUi() { return wideUi; }
    public String getRowValue() { return rowValue; }
    public int getMinHeight() { return minHeight; }
    public String getIconBg() { return iconBg; }
    public double getNScore() { return nScore; }
    public int getSwitchCount() { return switchCount; }
    /**
     * Can be NaN when the source JSON had no numeric value, so compare with care rather than
     * testing for zero.
     */
    public double getFadeRatio() { return fadeRatio; }
    public int getZoneGap() { return zoneGap; }
    /**
     * -1 when the key was absent during parsing.
     */
    public int getOffsetLeft() { return offsetLeft; }
    public int getRadius() { return radius; }
    public int getPixel() { return pixel; }
    public boolean getHasPrice() { return hasPrice; }
    public boolean getCacheable() { return cacheable; }
    public JSONObject getExtraJson() { return extraJson; }
    public float getBias() { return bias; }
    public int getGridHeight() { return gridHeight; }
    /**
     * Null when no tab array was present or any element failed to parse.
     */
    public List<AnimationParams> getTabs() { return tabs; }
    public String getFirstBanner() { return firstBanner; }
    public boolean getHideSkip() { return hideSkip; }
    /**
     * Reflects only the parsed JSON; no override path writes this field.
     */
    public String getRawResponse() { return rawResponse; }
    public String getKeyword() { return keyword; }
    public boolean getLoaded() { return loaded; }
    public boolean getDedupe() { return dedupe; }
    public String getJumpUrl() { return jumpUrl; }

    // Setters
    public void setBizTag(String v) { bizTag = v; }
    public void setNodeIndex(int v) { nodeIndex = v; }
    public void setQueuePos(int v) { queuePos = v; }
    public void setMaxBudget(int v) { maxBudget = v; }
    public void setOffsetLeft(int v) { offsetLeft = v; }
    public void setFirstBanner(String v) { firstBanner = v; }
    public void setFrameGap(int v) { frameGap = v; }
    public void setValue(float v) { value = v; }
    public void setPixel(int v) { pixel = v; }
    public void setGuideId(int v) { guideId = v; }
    public void setBgColor(String v) { bgColor = v; }
    public void setMenuText(String v) { menuText = v; }
    public void setHeight(int v) { height = v; }
    public void setKickCount(int v) { kickCount = v; }
    public void setOverGap(int v) { overGap = v; }
    public void setJumpLimit(int v) { jumpLimit = v; }
    public void setGridHeight(int v) { gridHeight = v; }
    public void setMode(int v) { mode = v; }
    public void setKeyword(String v) { keyword = v; }
    public void setYCoord(int v) { yCoord = v; }
    public void setKmCount(int v) { kmCount = v; }
    public void setImageFallback(String v) { imageFallback = v; }
    public void setIconAlt(String v) { iconAlt = v; }
    public String getBgColor() { return bgColor; }
    public void setBannerUrl(String v) { bannerUrl = v; }
    public void setBorderMode(int v) { borderMode = v; }
    public void setSpacing(int v) { spacing = v; }
    public void setRowValue(String v) { rowValue = v; }
    public void setSourceName(String v) { sourceName = v; }
    public void setEdgeInset(float v) { edgeInset = v; }
    public void setBias(float v) { bias = v; }
    public void setRadius(int v) { radius = v; }
    public void setJumpUrl(String v) { jumpUrl = v; }
    public void setSourceType(int v) { sourceType = v; }
    public void setYMax(int v) { yMax = v; }
    public void setPageCode(String v) { pageCode = v; }
    public void setIconBg(String v) { iconBg = v; }
    public void setXOffset(float v) { xOffset = v; }
    public void setSwitchCount(int v) { switchCount = v; }
    public void setUrl(String v) { url = v; }
    public void setOverlay(String v) { overlay = v; }
    public void setMinHeight(int v) { minHeight = v; }
    public void setNumFrames(int v) { numFrames = v; }
    public void setPlatform(String v) { platform = v; }
    public void setJsonTitle(String v) { jsonTitle = v; }
    public void setBannerImage(String v) { bannerImage = v; }
    public void setZOrder(int v) { zOrder = v; }
    public void setMargin(float v) { margin = v; }
    public void setRank(int v) { rank = v; }
    public void setZoneGap(int v) { zoneGap = v; }
    public void setCornerIndex(int v) { cornerIndex = v; }
    public void setUnit(int v) { unit = v; }
    public void setQuarterValue(float v) { quarterValue = v; }
    public void setScale(float v) { scale = v; }
    public void setSRate(int v) { sRate = v; }
    public void setPadding(int v) { padding = v; }
    public void setXgLabel(String v) { xgLabel = v; }
    public void setTitle(String v) { title = v; }
    public void setUvValue(float v) { uvValue = v; }
    public void setJitter(int v) { jitter = v; }
    public void setCaption(String v) { caption = v; }
    public void setActive(boolean v) { active = v; }
    public void setQuality(String v) { quality = v; }
    public void setWideUi(boolean v) { wideUi = v; }
    public void setIndex(int v) { index = v; }
    public void setDismissable(boolean v) { dismissable = v; }
    public void setHasPrice(boolean v) { hasPrice = v; }
    public void setClickable(boolean v) { clickable = v; }
    public void setNScore(double v) { nScore = v; }
    public void setCacheable(boolean v) { cacheable = v; }
    public void setFullscreen(boolean v) { fullscreen = v; }
    public void setVisible(boolean v) { visible = v; }
    public void setDescription(String v) { description = v; }
    public void setClipOn(boolean v) { clipOn = v; }
    public void setMuted(boolean v) { muted = v; }
    public void setFontSize(int v) { fontSize = v; }
    public void setSafeFrame(int v) { safeFrame = v; }
    public void setKindName(String v) { kindName = v; }
    public void setLocked(boolean v) { locked = v; }
    public void setDiscount(double v) { discount = v; }
    public void setForceRefresh(boolean v) { forceRefresh = v; }
    public void setGroupKey(String v) { groupKey = v; }
    public void setPayAmount(double v) { payAmount = v; }
    /**
     * Only stores the value. Tab end times derived from the fade ratio in fromJson are not
     * recomputed, so a later change here, including one from applyJson, leaves existing tabs
     * unchanged.
     */
    public void setFadeRatio(double v) { fadeRatio = v; }
    public void setDedupe(boolean v) { dedupe = v; }
    public void setTyped(boolean v) { typed = v; }
    public void setYnScore(double v) { ynScore = v; }
    public void setBoldText(boolean v) { boldText = v; }
    public void setInteractive(boolean v) { interactive = v; }
    public void setHideSkip(boolean v) { hideSkip = v; }
    public void setPrompt(String v) { prompt = v; }
    public void setLoaded(boolean v) { loaded = v; }
    public void setExtraJson(JSONObject v) { extraJson = v; }
    public void setWindowJson(JSONObject v) { windowJson = v; }
    public void setHoverLayout(JSONObject v) { hoverLayout = v; }
    public void setPayload(JSONObject v) { payload = v; }
    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getKeywords().
     */
    public void setKeywords(List<String> v) { keywords = v; }
    public boolean getPeek() { return peek; }
    public void setPeek(boolean v) { peek = v; }
    public void setQuickKey(int v) { quickKey = v; }
    public void setNowScore(double v) { nowScore = v; }
    public void setJumpText(String v) { jumpText = v; }
    public void setVisibleFraction(float v) { visibleFraction = v; }
    /**
     * Keeps the reference as given; getNegativeTabOffset reads whatever list is stored here at
     * call time.
     */
    public void setTabs(List<AnimationParams> v) { tabs = v; }
    /**
     * Setting -1 here restores the "never stored" meaning that getSaveTime callers may check.
     */
    public void setSaveTime(long v) { saveTime = v; }

    // Keys are matched by hash first, then by equality, as compiled string switches do
    private void applyJson(DynamicTemplate dt, JSONObject json) {
        // Returns at once when either argument is null. Keys are visited in the order json.keys()
        // yields them, each key is handled at most once, and keys that match no case are ignored,
        // so extra keys in an override object are harmless.
        if (dt == null || json == null) return;
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // The equals test inside each case decides which setter runs. A key whose hash matches
            // a case but whose text differs reaches break and changes nothing.
            switch (key.hashCode()) {
                // Override values use the same opt accessors as parsing, so a key that is present
                // but has a wrong-typed value still overwrites the field, with 0, false, "" or
                // NaN.
                case -2067713583: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 62))) dt.setInteractive(json.optBoolean(key, false)); break;
                case -1965619659: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 125))) dt.setFirstBanner(json.optString(key)); break;
                case -1912831834: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 20))) dt.setOverlay(json.optString(key)); break;
                case -1885934767: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 180))) dt.setXgLabel(json.optString(key)); break;
                case -1822062213: if (key.equals(OO.oo0oOoOO(new byte[]{}, 125))) dt.setSafeFrame(json.optInt(key)); break;
                case -1821293778: if (key.equals(OO.oo0oOoOO(new byte[]{}, 6))) dt.setLocked(json.optBoolean(key)); break;
                case -1813937113: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 189))) dt.setLoaded(json.optBoolean(key)); break;
                case -1578250488: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 142))) dt.setIconAlt(json.optString(key)); break;
                case -1501175880: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 214))) dt.setUvValue((float) json.optDouble(key)); break;
                case -1422965251: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 90))) dt.setPrompt(json.optString(key)); break;
                case -1383228885: if (key.equals(OO.oo0oOoOO(new byte[]{}, 236))) dt.setJumpLimit(json.optInt(key)); break;
                case -1224696685: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 33))) dt.setGroupKey(json.optString(key)); break;
                case -1221029593: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 214))) dt.setMargin((float) json.optDouble(key)); break;
                case -1065511464: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 76))) dt.setDescription(json.optString(key)); break;
                case -1063257157: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 76))) dt.setIconBg(json.optString(key)); break;
                case -1046708884: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 155))) dt.setClipOn(json.optBoolean(key)); break;
                case -1044792121: if (key.equals(OO.oo0oOoOO(new byte[]{}, 62))) dt.setYMax(json.optInt(key)); break;
                case -1019884910: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 168))) dt.setActive(json.optBoolean(key)); break;
                // A present but non-numeric value yields 0, which replaces the -1 "never stored"
                // marker.
                case -1005195314: if (key.equals(OO.oo0oOoOO(new byte[]{}, 42))) dt.setSaveTime(json.optLong(key)); break;
                case -962590849: if (key.equals(OO.oo0oOoOO(new byte[]{}, 161))) dt.setPageCode(json.optString(key)); break;
                case -912366651: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 162))) dt.setZOrder(json.optInt(key)); break;
                case -848877971: if (key.equals(OO.oo0oOoOO(new byte[]{}, 8))) dt.setSourceType(json.optInt(key)); break;
                case -836058546: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 221))) dt.setTyped(json.optBoolean(key)); break;
                case -734428249: if (key.equals(OO.oo0oOoOO(new byte[]{}, 232))) dt.setSwitchCount(json.optInt(key)); break;
                case -731417480: if (key.equals(OO.oo0oOoOO(new byte[]{}, 216))) dt.setOverGap(json.optInt(key)); break;
                // The new fade ratio is stored without touching tabs; a non-numeric value stores
                // NaN.
                case -709393864: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 48))) dt.setFadeRatio(json.optDouble(key)); break;
                case -515807685: if (key.equals(OO.oo0oOoOO(new byte[]{}, 114))) dt.setYnScore(json.optDouble(key)); break;
                case -321658193: if (key.equals(OO.oo0oOoOO(new byte[]{}, 44))) dt.setPadding(json.optInt(key)); break;
                case -295409451: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 128))) dt.setForceRefresh(json.optBoolean(key)); break;
                case -289173127: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 94))) dt.setMinHeight(json.optInt(key)); break;
                case -204859874: if (key.equals(OO.oo0oOoOO(new byte[]{}, 42))) dt.setKindName(json.optString(key)); break;
                case -191748762: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 111))) dt.setHasPrice(json.optBoolean(key)); break;
                case -148259282: if (key.equals(OO.oo0oOoOO(new byte[]{}, 81))) dt.setDedupe(json.optBoolean(key)); break;
                case -51738487: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 202))) dt.setBgColor(json.optString(key)); break;
                case 115029: if (key.equals(OO.oo0oOoOO(new byte[]{}, 207))) dt.setNodeIndex(json.optInt(key)); break;
                case 3076010: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 180))) dt.setRowValue(json.optString(key)); break;
                case 3317767: if (key.equals(OO.oo0oOoOO(new byte[]{}, 190))) dt.setSRate(json.optInt(key)); break;
                case 3327652: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 225))) dt.setPeek(json.optBoolean(key)); break;
                case 90130308: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 180))) dt.setValue((float) json.optDouble(key)); break;
                case 92903173: if (key.equals(OO.oo0oOoOO(new byte[]{}, 65))) dt.setSourceName(json.optString(key)); break;
                case 94842723: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 38))) dt.setQuality(json.optString(key)); break;
                case 108511772: if (key.equals(OO.oo0oOoOO(new byte[]{}, 141))) dt.setMaxBudget(json.optInt(key)); break;
                case 113126854: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 176))) dt.setQuarterValue((float) json.optDouble(key)); break;
                case 164611121: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 178))) dt.setNScore(json.optDouble(key)); break;
                case 202355100: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 182))) dt.setXOffset((float) json.optDouble(key)); break;
                case 247204452: if (key.equals(OO.oo0oOoOO(new byte[]{}, 19))) dt.setDismissable(json.optBoolean(key)); break;
                case 302841174: if (key.equals(OO.oo0oOoOO(new byte[]{}, 158))) dt.setHasPrice(json.optBoolean(key)); break;
                case 365601008: if (key.equals(OO.oo0oOoOO(new byte[]{}, 239))) dt.setBias((float) json.optDouble(key)); break;
                case 428975654: if (key.equals(OO.oo0oOoOO(new byte[]{}, 13))) dt.setJumpUrl(json.optString(key)); break;
                case 439444041: if (key.equals(OO.oo0oOoOO(new byte[]{}, 116))) dt.setFrameGap(json.optInt(key)); break;
                case 713848971: if (key.equals(OO.oo0oOoOO(new byte[]{}, 189))) dt.setEdgeInset((float) json.optDouble(key)); break;
                case 722830999: if (key.equals(OO.oo0oOoOO(new byte[]{}, 11))) dt.setUrl(json.optString(key)); break;
                case 737768677: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 72))) dt.setTitle(json.optString(key)); break;
                case 747804969: if (key.equals(OO.oo0oOoOO(new byte[]{}, 62))) dt.setUnit(json.optInt(key)); break;
                case 791643104: if (key.equals(OO.oo0oOoOO(new byte[]{}, 220))) dt.setBoldText(json.optBoolean(key)); break;
                case 975087886: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 125))) dt.setZoneGap(json.optInt(key)); break;
                case 1110826708: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 189))) dt.setKeyword(json.optString(key)); break;
                // Handles a nested object carrying the same four numeric fields as the nested
                // object in fromJson. Each missing inner key becomes 0, so an override with only
                // one of the four resets the other three to 0. A value that is not an object
                // leaves all four unchanged.
                case 1122368895: {
                    if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 24))) {
                        JSONObject fs = json.optJSONObject(key);
                        if (fs != null) {
                            dt.setFontSize(fs.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 100), 0));
                            dt.setIndex(fs.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 189), 0));
                            dt.setPayAmount(fs.optDouble(OO.oo0oOoOO(new byte[]{}, 51), 0));
                            dt.setDiscount(fs.optDouble(OO.oo0oOoOO(new byte[]{}, 85), 0));
                        }
                    }
                    break;
                }
                case 1188229042: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 63))) dt.setHideSkip(json.optBoolean(key)); break;
                case 1332036739: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 202))) dt.setImageFallback(json.optString(key)); break;
                case 1332055696: if (key.equals(OO.oo0oOoOO(new byte[]{}, 113))) dt.setMenuText(json.optString(key)); break;
                case 1349188574: if (key.equals(OO.oo0oOoOO(new byte[]{}, 52))) dt.setVisibleFraction((float) json.optDouble(key)); break;
                case 1360828714: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 37))) dt.setBannerUrl(json.optString(key)); break;
                case 1490178922: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 106))) dt.setBizTag(json.optString(key)); break;
                case 1761274325: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 136))) dt.setJitter(json.optInt(key)); break;
                case 1824903757: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 199))) dt.setScale((float) json.optDouble(key)); break;
                case 1970934485: if (key.equals(OO.oo0oOoOO(new byte[]{}, 5))) dt.setRank(json.optInt(key)); break;
                case 2111078717: if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 129))) dt.setNumFrames(json.optInt(key)); break;
                // Unrecognised hashes fall here and are skipped without error.
                default: break;
            }
        }
    }
}
