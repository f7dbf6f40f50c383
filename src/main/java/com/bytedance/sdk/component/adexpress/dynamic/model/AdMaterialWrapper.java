/*
 * Wraps one AdMaterialData record for the dynamic renderer. Most getters simply forward to a
 * selected DynamicTemplate node. The constructor copies the type code, content, link and
 * primary-node payload into public fields. It then picks the node: the alternate node when
 * AdContext render mode is 1, otherwise the primary node, and always the primary node when the
 * render flag is set. selectSource can swap the node later. A few getters return the copied text
 * or url only for certain type codes. getClickType combines the material's type string with the
 * node's first-banner and banner-url values to choose a numeric click category. parseColor and
 * parseRect are static string parsers that some getters reuse.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.dynamic.flex.DynamicTextSizer;
import com.bytedance.sdk.component.adexpress.image.ScreenUtils2;

import java.util.List;

import shield.runtime.text.cipher.impl.StringDeobfuscator;

import org.json.JSONObject;

public class AdMaterialWrapper {

    /**
     * Source record, kept so selectSource can pick a node again; getFormat and getClickType read
     * its type string directly.
     */
    private AdMaterialData material;
    /**
     * Template that most getters forward to; selectSource reports whether it is non-null after
     * switching.
     */
    private DynamicTemplate node;
    /**
     * Copied once in the constructor; the type-gated getters read these fields, not the material.
     */
    public int type;
    public String text;
    public String url;
    public JSONObject extras;
    private String templateId;

    public AdMaterialWrapper(AdMaterialData ad) {
        this.material = ad;
        this.type = material.getTypeCode();
        this.text = material.getContent();
        this.url = material.getLinkUrl();
        // Taken from the primary node even when the alternate node is selected below, so getText's
        // language fallback always uses primary-node data.
        this.extras = material.getNode().getPayload();
        this.templateId = material.getTemplateId();

        // The render-flag check runs after the mode check so that it overrides it; with mode 1 and
        // the flag set, the node ends up as the primary one.
        if (AdContext.getRenderMode() == 1) {
            this.node = material.getAlternateNode();
        } else {
            this.node = material.getNode();
        }

        if (AdContext.isRenderFlagSet()) {
            this.node = material.getNode();
        }

    }

    /**
     * Always false when the render flag is set. Otherwise && binds tighter than ||, so the result
     * is true when the text is non-empty and contains the marker, or when DynamicTextSizer reports
     * pending text.
     */
    private boolean hasTextOrPending() {
        if (AdContext.isRenderFlagSet()) {
            return false;
        }
        return !TextUtils.isEmpty(text) && text.contains(StringDeobfuscator.decrypt(new byte[]{}, 95)) || DynamicTextSizer.hasPendingText();
    }

    /**
     * With the render flag set, a substring match against any of three values is enough.
     * Otherwise, or when none match, only an exact match against three other values counts.
     */
    private boolean isSpecialType() {
        if (AdContext.isRenderFlagSet()) {
            if (material.getType().contains(StringDecoder.decode(new byte[]{}, 235))
                    || material.getType().contains(StringDecoder.decode(new byte[]{}, 139))
                    || material.getType().contains(StringDecoder.decode(new byte[]{}, 169))) {
                return true;
            }
        }

        return StringDecoder.decode(new byte[]{}, 71).equals(material.getType())
                || StringDecoder.decode(new byte[]{}, 246).equals(material.getType())
                || StringDeobfuscator.decrypt(new byte[]{}, 168).equals(material.getType());
    }

    public String getAppName() {
        return node.getRawResponse();
    }

    public boolean isSkippable() {
        return node.getCacheable();
    }

    public double getScore() {
        return node.getDiscount();
    }

    /**
     * Only type codes 2 and 13 expose the text; every other code gets an empty string, never null.
     */
    public String getTextContent() {
        if (this.type == 2 || this.type == 13) {
            return this.text;
        }

        return "";
    }

    public boolean isEnabled() {
        return node.getHideSkip();
    }

    public int getLoopCount() {
        return node.getBorderMode();
    }

    public int getAnimType() {
        return node.getQueuePos();
    }

    public String getDeepLink() {
        return node.getXgLabel();
    }

    public float getFontSize() {
        return node.getBias();
    }

    public float getRadius() {
        return node.getVisibleFraction();
    }

    public int getSortOrder() {
        return node.getIndex();
    }

    public String getUserName() {
        return node.getImageFallback();
    }

    public double getScale() {
        return node.getNowScore();
    }

    /**
     * Maps the node description to 17, 4 or 3; any other value, including null (equals on a
     * constant returns false), gives 2.
     */
    public int getLayoutType() {
        final String type = node.getDescription();
        if (StringDeobfuscator.decrypt(new byte[]{}, 132).equals(type)) {
            return 17;
        } else if (StringDeobfuscator.decrypt(new byte[]{}, 80).equals(type)) {
            return 4;
        } else if (StringDeobfuscator.decrypt(new byte[]{}, 194).equals(type)) {
            return 3;
        }
        return 2;
    }

    public long getTimestamp() {
        return node.getSaveTime();
    }

    public int getSplitCount() {
        return node.getQuickKey();
    }

    /**
     * Type 29 is shared with getMediaUrl, so a type-29 wrapper exposes both its text and its url.
     */
    public String getAltText() {
        if (this.type == 1 || this.type == 29) {
            return this.text;
        }

        return "";
    }

    public String getHint() {
        return node.getJsonTitle();
    }

    public String getMediaUrl() {
        if (this.type == 29) {
            return this.url;
        }
        return "";
    }

    public double getWeight() {
        return node.getFadeRatio();
    }

    public boolean isMuted() {
        return node.getMuted();
    }

    public int getPadding() {
        return node.getPixel();
    }

    public String getColorName() {
        return node.getJumpText();
    }

    /**
     * Checks run in a fixed priority order. Three type strings give 6. Two others give 0. Type
     * code 10 with a matching banner url gives 5. A special type gives 0 if text is present or
     * pending, else 7. One more type gives 3. After that the first-banner value decides; an empty
     * value falls through to 0.
     */
    public int getClickType() {
        final String firstBanner = node.getFirstBanner();
        if (!StringDeobfuscator.decrypt(new byte[]{}, 146).equals(material.getType())
                && !StringDeobfuscator.decrypt(new byte[]{}, 71).equals(material.getType())
                && !TextUtils.equals(StringDeobfuscator.decrypt(new byte[]{}, 110), material.getType())) {
            if (StringDecoder.decode(new byte[]{}, 102).equals(material.getType())
                    || StringDecoder.decode(new byte[]{}, 133).equals(material.getType())) {
                return 0;
            } else if (this.type == 10 && TextUtils.equals(node.getBannerUrl(), StringDeobfuscator.decrypt(new byte[]{}, 51))) {
                return 5;
            } else if (isSpecialType() && hasTextOrPending()) {
                return 0;
            } else if (isSpecialType()) {
                return 7;
            } else if (StringDecoder.decode(new byte[]{}, 39).equals(material.getType())) {
                return 3;
            } else if (!TextUtils.isEmpty(firstBanner) && !firstBanner.equals(StringDecoder.decode(new byte[]{}, 64))) {
                // The second value only counts as a match when the type code is 7; for other codes
                // the same string continues to the inner checks.
                if (!firstBanner.equals(StringDeobfuscator.decrypt(new byte[]{}, 245))
                        && (material.getTypeCode() != 7 || !TextUtils.equals(firstBanner, StringDeobfuscator.decrypt(new byte[]{}, 226)))) {
                    if (firstBanner.equals(StringDecoder.decode(new byte[]{}, 162))) {
                        return 1;
                    } else if (firstBanner.equals(StringDecoder.decode(new byte[]{}, 202))) {
                        return 2;
                    } else {
                        // Neither of the two known first-banner values matched, so the banner url
                        // decides: one value gives 2, anything else gives 0.
                        final String clickLabel = node.getBannerUrl();
                        if (StringDecoder.decode(new byte[]{}, 242).equals(clickLabel)) {
                            return 2;
                        }

                        return 0;
                    }
                } else if (AdContext.isRenderFlagSet() && material.getNode() != null && material.getNode().getClickable()) {
                    return 11;
                } else {
                    return 4;
                }
            }
            return 0;
        } else {
            return 6;
        }
    }

    public String getBackground() {
        return node.getFirstBanner();
    }

    public int getRepeat() {
        return node.getCornerIndex();
    }

    public int getOffset() {
        return node.getSafeFrame();
    }

    public int getBorderWidth() {
        return node.getRadius();
    }

    public boolean isLoop() {
        return node.getPeek();
    }

    public double getRatio() {
        return node.getPayAmount();
    }

    public int getCount() {
        return node.getYCoord();
    }

    public float getElevation() {
        return node.getScale();
    }

    public int getMaxWidth() {
        return node.getFrameGap();
    }

    /**
     * The cast truncates toward zero, e.g. 12.9 becomes 12.
     */
    public int getWidth() {
        return (int) node.getUvValue();
    }

    public String getExtra() {
        return node.getCaption();
    }

    public int getMaxHeight() {
        return node.getPadding();
    }

    public int getMinWidth() {
        return node.getSpacing();
    }

    /**
     * Returns the template id captured in the constructor, not a node value.
     */
    public String getFilePath() {
        return templateId;
    }

    public int getColumnCount() {
        return node.getOffsetLeft();
    }

    public String getBackgroundImage() {
        return node.getBannerImage();
    }

    /**
     * Reads the same node flag as isSkippable, so the two always agree.
     */
    public boolean isDynamic() {
        return node.getCacheable();
    }

    /**
     * Only type 11 parses the text. Without the render flag the value is truncated to a whole
     * number, e.g. "4.7" gives 4.0; with the flag it stays 4.7. Unparseable text or any other type
     * gives -1.
     */
    public double getNumericValue() {
        if (this.type == 11) {
            try {
                final double value = Double.parseDouble(this.text);
                if (!AdContext.isRenderFlagSet()) {
                    return (int) value;
                }
                return value;
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }

    /**
     * Passes the node string through parseColor, so the result is an ARGB int: black for an empty
     * value.
     */
    public int getHorizontalAlign() {
        return parseColor(node.getKindName());
    }

    public int getVerticalAlign() {
        return node.getKickCount();
    }

    public String getCategory() {
        return node.getIconAlt();
    }

    public int getAlignment() {
        return parseColor(node.getUrl());
    }

    public int getRotation() {
        return (int) node.getEdgeInset();
    }

    public boolean isRounded() {
        return node.getInteractive();
    }

    public int getLineCount() {
        return (int) node.getValue();
    }

    public String getFormat() {
        return material.getType();
    }

    public String getButtonText() {
        return this.node.getBannerUrl();
    }

    public int getStrokeWidth() {
        return node.getKmCount();
    }

    public int getMaxLines() {
        return node.getHeight();
    }

    public List<String> getTags() {
        return node.getKeywords();
    }

    public boolean isHidden() {
        return node.getWideUi();
    }

    public String getFontName() {
        return node.getYLabel();
    }

    public int getOpacity() {
        return node.getGridHeight();
    }

    public int getBorderRadius() {
        return node.getSourceType();
    }

    public int getFillGravity() {
        return parseColor(node.getQuality());
    }

    /**
     * Derived from getLayoutType: 4 centers, 3 aligns to the end, and 2, 17 and anything else
     * align to the start.
     */
    public int getGravity() {
        final int type = getLayoutType();
        if (type == 4) {
            return Gravity.CENTER;
        } else if (type == 3) {
            return Gravity.END;
        }
        return Gravity.START;
    }

    public int getSize() {
        return (int) node.getXOffset();
    }

    /**
     * Only type 0 has text here. When the copied text is empty, the entry in extras keyed by the
     * device language is used; optString yields "" if that key is absent.
     */
    public String getText() {
        if (this.type == 0) {
            if (!TextUtils.isEmpty(this.text)) {
                return this.text;
            } else {
                String language = ScreenUtils2.getLanguage(AdContext.getContext());
                return this.extras.optString(language);
            }
        }
        return "";
    }

    public int getPosition() {
        return node.getMode();
    }

    public boolean isDisplayed() {
        return node.getDismissable();
    }

    public boolean isAnimated() {
        return node.getFullscreen();
    }

    public String getAdId() {
        return node.getOverlay();
    }

    public int getLevel() {
        return node.getJitter();
    }

    public boolean isTransparent() {
        return node.getClipOn();
    }

    public int getDelay() {
        return node.getFontSize();
    }

    public String getPlacement() {
        return node.getMenuText();
    }

    /**
     * Takes the text between the first start delimiter and the first end delimiter and splits it;
     * exactly four parts become floats, any other count gives all zeros. A non-numeric part throws
     * NumberFormatException to the caller.
     */
    public static float[] parseRect(String coordinates) {
        String start = StringDecoder.decode(new byte[]{}, 145);
        int startIndex = coordinates.indexOf(start);
        int endIndex = coordinates.indexOf(StringDeobfuscator.decrypt(new byte[]{}, 96));

        String trim = coordinates.substring(
                startIndex + 1, endIndex);
        String[] split = trim.split(StringDecoder.decode(new byte[]{}, 76));
        if (split == null || split.length != 4) {
            return new float[] {0, 0, 0, 0};
        } else {
            return new float[] {
                    Float.parseFloat(split[0]),
                    Float.parseFloat(split[1]),
                    Float.parseFloat(split[2]),
                    Float.parseFloat(split[3])
            };
        }
    }

    /**
     * Writes the same node value that getRadius reads back.
     */
    public void setAlpha(float ratio) {
        node.setVisibleFraction(ratio);
    }

    /**
     * Empty or null input gives black and one keyword gives transparent. A '#' string of length 7
     * or 9 goes to Color.parseColor as #RRGGBB or #AARRGGBB. The functional form needs four parts:
     * red, green and blue as 0–255 numbers and alpha as a 0–1 fraction. A different part count
     * gives black, but an unparseable number gives 0.
     */
    public static int parseColor(String value) {
        int defaultColor = Color.BLACK;
        if (!TextUtils.isEmpty(value)) {
            if (value.equals(StringDecoder.decode(new byte[]{}, 218))) {
                return Color.TRANSPARENT;
            } else if (value.charAt(0) == '#' && value.length() == 7) {
                return Color.parseColor(value);
            } else if (value.charAt(0) == '#' && value.length() == 9) {
                return Color.parseColor(value);
            } else if (value.startsWith(StringDecoder.decode(new byte[]{}, 173))) {
                String stringStart = StringDeobfuscator.decrypt(new byte[]{}, 185);
                String stringEnd = StringDecoder.decode(new byte[]{}, 82);
                int startIndex = value.indexOf(stringStart) + 1;
                int endIndex = value.indexOf(stringEnd);
                String substring = value.substring(startIndex, endIndex);
                String[] split = substring.split(StringDeobfuscator.decrypt(new byte[]{}, 236));
                if (split != null) {
                    try {
                        if (split.length == 4) {
                            float red = Float.parseFloat(split[0]);
                            float green = Float.parseFloat(split[1]);
                            float blue = Float.parseFloat(split[2]);
                            float alpha = Float.parseFloat(split[3]);
                            // Despite its name this is the alpha byte: alpha 0.5 gives (int)(127.5
                            // + 0.5) = 128. With red 255, green 0 and blue 0 the result is
                            // 0x80FF0000.
                            int red0 = (int) (alpha * 255.0f + 0.5f);
                            int color = (0) | (red0 << 24);
                            return color | ((int) red << 16) | ((int) green << 8) | (((int) blue));
                        }
                    } catch (NumberFormatException x) {
                        return 0;
                    }
                }
            }
        }
        return defaultColor;
    }

    /**
     * Type 1 picks the alternate node and any other value picks the primary node; unlike the
     * constructor, the render flag is ignored. With no material the current node is kept and false
     * is returned.
     */
    public boolean selectSource(int type) {
        if (material == null) {
            return false;
        }
        if (type == 1) {
            this.node = material.getAlternateNode();
        } else {
            this.node = material.getNode();
        }

        return this.node != null;
    }
}
