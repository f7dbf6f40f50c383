/*
 * Renders an image component through a UpieImageView. Typed attributes arrive first through
 * applyTypedAttribute, which records a scale type and an adjust-bounds flag. applyAll then parses
 * the component data into an AdModel. Only when that parse gives a model does it pass the image
 * source, the extra info and the recorded scale type to the view. parseScaleType translates the
 * scale-type string and falls back to FIT_XY for anything it does not recognise.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.util.ValueUtils;
import com.bytedance.sdk.openadsdk.special.AdSpecialCheck;
import com.bytedance.sdk.openadsdk.core.AdModelParser;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.upie.image.lottie.UpieImageView;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class ImageComponent extends BaseComponentView {

    public boolean adjustBounds;

    public ImageComponent(Context context) {
        super(context);
    }


    /**
     * The mapping takes two steps. The first switch turns the string into an index by hash code
     * and confirms each match with equals to rule out hash collisions. The second switch maps that
     * index to a ScaleType. The value must be non-null, because hashCode is called on it directly.
     */
    private ImageView.ScaleType parseScaleType(String scaleType) {
        ImageView.ScaleType scaleType2 = ImageView.ScaleType.FIT_XY;
        // Index 8 is kept by the one case that matches without assigning a value, and it leads to
        // CENTER_INSIDE.
        char c = 8;
        switch (scaleType.hashCode()) {
            case -1364013995:
                if (scaleType.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 37))) {
                    c = 5;
                    break;
                }
                // 65535 marks "no match". It reaches the empty default branch, so the result stays
                // FIT_XY.
                c = 65535;
                break;
            case -1274298614:
                if (scaleType.equals(OO.oo0oOoOO(new byte[]{}, 90))) {
                    c = 9;
                    break;
                }
                c = 65535;
                break;
            case -522179887:
                if (scaleType.equals(OO.oo0oOoOO(new byte[]{}, 49))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -340708175:
                if (scaleType.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 33))) {
                    break;
                }
                c = 65535;
                break;
            case 101393:
                if (scaleType.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 58))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 3062416:
                if (scaleType.equals(OO.oo0oOoOO(new byte[]{}, 168))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 3143043:
                if (scaleType.equals(OO.oo0oOoOO(new byte[]{}, 131))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 97441490:
                if (scaleType.equals(OO.oo0oOoOO(new byte[]{}, 116))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 520762310:
                if (scaleType.equals(OO.oo0oOoOO(new byte[]{}, 225))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 1161480325:
                if (scaleType.equals(OO.oo0oOoOO(new byte[]{}, 244))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Indexes 0 and 1 leave the FIT_XY default in place, so FIT_XY results from those two
        // strings and from any unrecognised string.
        switch (c) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                scaleType2 = ImageView.ScaleType.FIT_START;
                break;
            case 3:
            case 4:
                scaleType2 = ImageView.ScaleType.FIT_CENTER;
                break;
            case 5:
                scaleType2 = ImageView.ScaleType.CENTER;
                break;
            case 6:
            case 7:
                scaleType2 = ImageView.ScaleType.CENTER_CROP;
                break;
            case 8:
                return ImageView.ScaleType.CENTER_INSIDE;
            case 9:
                return ImageView.ScaleType.FIT_END;
            default:
        }
        return scaleType2;
    }

    /**
     * This scale type is applied in applyAll. It stays FIT_XY unless a scale-type attribute is
     * seen before applyAll runs.
     */
    public ImageView.ScaleType scaleType2 = ImageView.ScaleType.FIT_XY;

    @Override
    public void applyAll() {
        super.applyAll();

        // A null model leaves the view without an image or scale type.
        AdModel adModel = AdModelParser.parse(data);

        if (adModel != null) {
            // The view can be cast to UpieImageView because createView builds it through
            // applyTransform.
            String source = AdSpecialCheck.getImageSource(adModel, data);
            String extra = AdSpecialCheck.getImageExtra(adModel);
            ((UpieImageView) view).setImage(source, extra);
            ((UpieImageView) view).setScaleType(scaleType2);
        }
    }

    public UpieImageView applyTransform() {
        return new UpieImageView(context, null, null);
    }

    @Override
    public View createView() {
        return applyTransform();
    }

    @Override
    public void applyTypedAttribute(String key, String value) {
        // An empty key returns before the base class sees it, so the base class never handles
        // empty keys.
        if (TextUtils.isEmpty(key))
            return;
        super.applyTypedAttribute(key, value);
        char c = 65535;
        int hashCode = key.hashCode();
        // Nested hash checks, each confirmed with equals, select among three keys. Two of them
        // both set the scale type and the third sets adjustBounds; any other key is handled only
        // by the base class.
        if (hashCode != -1878130163) {
            if (hashCode != -1877911644) {
                if (hashCode == -372324943 && key
                        .equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 218))) {
                    c = 2;
                }
            } else if (key.equals(OO.oo0oOoOO(new byte[]{}, 252))) {
                c = 0;
            }
        } else if (key.equals(OO.oo0oOoOO(new byte[]{}, 204))) {
            c = 1;
        }
        if (c == 0 || c == 1) {
            scaleType2 = parseScaleType(value);
        } else if (c == 2) {
            // A value that cannot be parsed as a boolean gives false.
            adjustBounds = ValueUtils.parseBoolean(value, false);
        }
    }
}
