/*
 * Holds the display and timing settings for one ad slot, and checks or defaults each value as it
 * is set. Setters for refresh interval, title, button text and colour check their input.
 * Screen-size bounds and the ad type decide the fallback values. The inner SizeRangeConfig and
 * ThresholdConfig read their numbers from JSON objects passed in by the caller. SizeRangeConfig is
 * checked against the enclosing instance's screen bounds. setAdType should run before setTitle and
 * setButtonText, because their empty-input defaults depend on the current adType. getAdType and
 * getTitle can overwrite stored fields when an ad type is not supported.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.graphics.Color;
import android.text.TextUtils;

import com.OO.OoOO.o.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class AdSlotConfig {
    /**
     * Set to true only when setTitle receives an empty title and picks a default; nothing in this
     * class resets it.
     */
    private boolean defaultSet = false;
    private int sortOrder;
    private int closeDelay;
    private int showInterval;
    private int adType;// 广告类型
    private int orientation;
    private int refreshInterval;
    /**
     * Starting colour used until setBgColor runs; setBgColor also falls back to a decoded colour
     * when parsing fails.
     */
    private String bgColor = StringDecoder.oo0oOoOO(new byte[]{}, 195);
    private String title;
    /**
     * Initial text, which stays in place when setButtonText gets an empty value for an ad type
     * other than 4, 5 or 7.
     */
    private String buttonText = StringDecoder.oo0oOoOO(new byte[]{}, 214);
    private SizeRangeConfig frequencyConfig;
    private ThresholdConfig skipConfig;
    private ThresholdConfig closeConfig;
    private int itemHeight;
    private int cornerRadius;
    private float sizeRatio = 5.0F;
    private String fileName;
    private String name;
    private int iconSize;
    private int marginSize;
    private int offset;
    private int position;
    private int itemWidth;
    /**
     * Starts as true; no setter in this class changes it.
     */
    private boolean enabled = true;
    private String backgroundName;
    private SizeRange primaryRange;
    private SizeRange secondaryRange;
    private Animation animation;

    public float getSizeRatio() {
        return sizeRatio;
    }

    public String getFileName() {
        return fileName;
    }

    public String getName() {
        return name;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getMarginSize() {
        return marginSize;
    }

    public int getOffset() {
        return offset;
    }

    public int getPosition() {
        return position;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public SizeRange getPrimaryRange() {
        return primaryRange;
    }

    public SizeRange getSecondaryRange() {
        return secondaryRange;
    }

    public Animation getAnimation() {
        return animation;
    }

    /**
     * Wraps a raw JSONObject, and callers interpret its keys.
     */
    public static class SizeRange {
        private JSONObject value;

        public JSONObject getValue() {
            return value;
        }
    }

    public static class Animation {
        private JSONObject value;

        public JSONObject getValue() {
            return value;
        }
    }

    // The slide-up gesture's distance in dp and the area it must start in (insets from each side, in dp).
    private int slideDistance;
    /**
     * Created once and final, so every getSlideArea call returns this same object.
     */
    private final SlideArea slideArea = new SlideArea();

    public int getSlideDistance() {
        return slideDistance;
    }

    public SlideArea getSlideArea() {
        return slideArea;
    }

    public static class SlideArea {
        private int left;
        private int top;
        private int right;
        private int bottom;

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getRight() {
            return right;
        }

        public int getBottom() {
            return bottom;
        }
    }

    /**
     * Despite the Px suffix, returns the screen width after ScreenUtils2.pxToDp, measured on the
     * application context. The size bound in SizeRangeConfig uses this value.
     */
    private int getMaxWidthPx() {
        return ScreenUtils2.pxToDp(AppContextHolder.getContext(), ScreenUtils2.getScreenWidth(AppContextHolder.getContext()));
    }

    /**
     * Screen height after pxToDp; setRefreshInterval and the max-size bound in SizeRangeConfig use
     * it.
     */
    private int getMaxHeightPx() {
        return ScreenUtils2.pxToDp(AppContextHolder.getContext(), ScreenUtils2.getScreenHeight(AppContextHolder.getContext()));
    }

    public boolean isDefaultSet() {
        return defaultSet;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    // Values outside (0, max height) fall back to 5
    public void setRefreshInterval(int refreshInterval) {
        // Keeps only values strictly between 0 and the converted screen height. For example, with
        // a height of 640, the value 30 is kept, while 0 or 700 become 5.
        if (refreshInterval > 0 && refreshInterval < getMaxHeightPx()) {
            this.refreshInterval = refreshInterval;
        } else {
            this.refreshInterval = 5;
        }
    }

    // Types 4 and 7 are reset to 0 when not supported
    public int getAdType() {
        // This getter has a side effect: an unsupported type 4 or 7 is written back as 0. Later
        // calls to getTitle, setTitle and setButtonText then see type 0.
        if (adType == 4) {
            if (!AdSdkManager.getInstance().isAdType4Supported(AppContextHolder.getContext())) {
                adType = 0;
            }
        } else if (adType == 7) {
            if (!AdSdkManager.getInstance().isAdType7Supported(AppContextHolder.getContext())) {
                adType = 0;
            }
        }
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }


    public String getTitle() {
        // Reads the field directly rather than getAdType. If getAdType already reset the type to
        // 0, no replacement happens here. Otherwise an unsupported type 4 or 7 permanently
        // replaces the stored title.
        if (adType == 4) {
            if (!AdSdkManager.getInstance().isAdType4Supported(AppContextHolder.getContext())) {
                title = StringDecoder.oo0oOoOO(new byte[]{}, 127);
            }
        } else if (adType == 7) {
            if (!AdSdkManager.getInstance().isAdType7Supported(AppContextHolder.getContext())) {
                title = oo0oOoOO.oo0oOoOO(new byte[]{}, 52);
            }

        }
        return title;
    }

    public void setTitle(String title) {
        // A null or empty title marks defaultSet and picks a decoded default by the current
        // adType. Types 7 and 5 share one default, and any unlisted type gets the default branch.
        if (TextUtils.isEmpty(title)) {
            defaultSet = true;
            switch (adType) {
                case 4:
                    this.title = StringDecoder.oo0oOoOO(new byte[]{}, 144);
                    break;
                case 3:
                    this.title = oo0oOoOO.oo0oOoOO(new byte[]{}, 254);
                    break;
                case 7:
                case 5:
                    this.title = StringDecoder.oo0oOoOO(new byte[]{}, 51);
                    break;
                default:
                    this.title = StringDecoder.oo0oOoOO(new byte[]{}, 44);
            }
        } else {
            this.title = title;
        }
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        // Empty input changes the text only for types 7, 5 and 4. For other types the previous
        // buttonText is kept, and the method returns early either way.
        if (TextUtils.isEmpty(buttonText)) {
            switch (adType) {
                case 7:
                    this.buttonText = oo0oOoOO.oo0oOoOO(new byte[]{}, 226);
                    break;
                case 5:
                    this.buttonText = oo0oOoOO.oo0oOoOO(new byte[]{}, 35);
                    break;
                case 4:
                    this.buttonText = oo0oOoOO.oo0oOoOO(new byte[]{}, 14);
                    break;
            }

            return;
        }
        this.buttonText = buttonText;
    }


    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }


    public int getShowInterval() {
        return showInterval;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        // Color.parseColor is used only to check the string. Any throwable from it, such as an
        // unknown colour name, stores a decoded fallback instead of the input.
        try {
            Color.parseColor(bgColor);
            this.bgColor = bgColor;
        } catch (Throwable throwable) {
            this.bgColor = oo0oOoOO.oo0oOoOO(new byte[]{}, 206);
        }
    }

    public SizeRangeConfig getFrequencyConfig() {
        return frequencyConfig;
    }

    public void setFrequencyConfig(JSONObject adSlotFrequencyJson, int adType) {
        // Uses the adType argument, not the stored field, to pick the size defaults.
        frequencyConfig = new SizeRangeConfig(adSlotFrequencyJson, adType);
    }

    public ThresholdConfig getSkipConfig() {
        return skipConfig;
    }

    public void setSkipConfig(JSONObject adSlotSkipJson) {
        // When the JSON lacks the threshold key, the fallback is 20. A null JSON keeps
        // ThresholdConfig's field default of 14.
        skipConfig = new ThresholdConfig(adSlotSkipJson, 20);
    }

    public ThresholdConfig getCloseConfig() {
        return closeConfig;
    }

    public void setCloseConfig(JSONObject adSlotCloseJson) {
        // Fallback of 14 when the key is missing, which matches the field default used for a null
        // JSON.
        this.closeConfig = new ThresholdConfig(adSlotCloseJson, 14);
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * Static access to the screen-height bound; the inner SizeRangeConfig passes AdSlotConfig.this
     * to it.
     */
    public static int maxHeightOf(AdSlotConfig adSlotConfig) {
        return adSlotConfig.getMaxHeightPx();
    }

    public static int maxWidthOf(AdSlotConfig adSlotConfig) {
        return adSlotConfig.getMaxWidthPx();
    }


    /**
     * A non-static inner class, so it needs an enclosing AdSlotConfig to read the screen bounds
     * during construction.
     */
    public class SizeRangeConfig {
        public int minWidth = 30;
        public int minHeight = 30;
        public int maxWidth = 150;
        public int maxHeight = 40;

        public SizeRangeConfig(JSONObject adSlotFrequencyJson, int adType) {
            if (adSlotFrequencyJson != null) {
                // optInt returns 30 when the key is missing or not numeric. A negative value, or
                // one larger than maxWidthOf, resets to 30. For example, -5 becomes 30.
                minWidth = adSlotFrequencyJson.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 43), 30);
                if (minWidth < 0 || minWidth > maxWidthOf(AdSlotConfig.this)) {
                    minWidth = 30;
                }

                minHeight = adSlotFrequencyJson.optInt(StringDecoder.oo0oOoOO(new byte[]{}, 83), 30);
                // The upper bound here is the converted screen width, as returned by maxWidthOf.
                if (minHeight < 0 || minHeight > maxWidthOf(AdSlotConfig.this)) {
                    minHeight = 30;
                }

                // Type 2 uses smaller fallbacks of 40 and 20. All other types use 150 and 40, with
                // each value capped at the converted screen height.
                if (adType == 2) {
                    maxWidth = adSlotFrequencyJson.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 121), 40);
                    if (maxWidth < 0 || maxWidth > maxHeightOf(AdSlotConfig.this)) {
                        maxWidth = 40;
                    }
                    maxHeight = adSlotFrequencyJson.optInt(StringDecoder.oo0oOoOO(new byte[]{}, 69), 20);
                    if (maxHeight < 0 || maxHeight > maxHeightOf(AdSlotConfig.this)) {
                        maxHeight = 20;
                    }
                } else {
                    maxWidth = adSlotFrequencyJson.optInt(StringDecoder.oo0oOoOO(new byte[]{}, 72), 150);
                    if (maxWidth < 0 || maxWidth > maxHeightOf(AdSlotConfig.this)) {
                        maxWidth = 150;
                    }
                    maxHeight = adSlotFrequencyJson.optInt(StringDecoder.oo0oOoOO(new byte[]{}, 5), 40);
                    if (maxHeight < 0 || maxHeight > maxHeightOf(AdSlotConfig.this)) {
                        maxHeight = 40;
                    }
                }
            } else {
                // Without JSON, the minimums stay at 30. Only type 2 lowers the maximums to 40 and
                // 20.
                if (adType == 2) {
                    maxWidth = 40;
                    maxHeight = 20;
                }
            }
        }

        /**
         * Writes the fixed values 30, 30, 150 and 40 under four decoded keys. Any JSONException is
         * swallowed, so a partly filled object may be returned.
         */
        public JSONObject toJson() {
            JSONObject adSlotFrequencyJson = new JSONObject();
            try {
                adSlotFrequencyJson.put(StringDecoder.oo0oOoOO(new byte[]{}, 29), 30);
                adSlotFrequencyJson.put(StringDecoder.oo0oOoOO(new byte[]{}, 15), 30);
                adSlotFrequencyJson.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 13), 150);
                adSlotFrequencyJson.put(StringDecoder.oo0oOoOO(new byte[]{}, 25), 40);
            } catch (Exception ignored) {

            }
            return adSlotFrequencyJson;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        public int getMinHeight() {
            return minHeight;
        }

        public int getMinWidth() {
            return minWidth;
        }
    }

    public class ThresholdConfig {
        public int threshold = 14;

        /**
         * A null JSON returns early and keeps 14 whatever defValue is. Otherwise optInt uses
         * defValue when the key is missing or not numeric.
         */
        public ThresholdConfig(JSONObject adSlotThresholdJson, int defValue) {
            if (adSlotThresholdJson == null) {
                return;
            }
            threshold = adSlotThresholdJson.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 196), defValue);
        }

        public int getThreshold() {
            return threshold;
        }

        /**
         * Writes the current threshold under a decoded key and ignores any put failure.
         */
        public JSONObject toJson() {
            JSONObject adSlotThresholdJson = new JSONObject();
            try {
                adSlotThresholdJson.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 37), threshold);
            } catch (Exception ignored) {

            }
            return adSlotThresholdJson;
        }
    }
}
