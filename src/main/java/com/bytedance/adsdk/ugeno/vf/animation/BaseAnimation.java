/*
 * Base for JSON-configured animations drawn onto a component view, with a factory that picks the
 * subclass from a type string in the config. The constructor stores the config and target view and
 * then calls init, which reads the name and calls the subclass's parseConfig.
 */
package com.bytedance.adsdk.ugeno.vf.animation;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;

import com.stringcodec.runtime.text.TextDecoder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;

import java.util.List;

import stringguard.codec.runtime.text.core.StringDecoder;

import org.json.JSONObject;

/**
 * 动画基类
 *
 */
public abstract class BaseAnimation {
    private String name;
    public JSONObject config;
    // 动画作用的容器
    public BaseComponentView template;

    /**
     * Config must be assigned before init, because both init and parseConfig read it. Subclass
     * field initializers run only after this constructor returns, so a subclass field that has an
     * initializer would overwrite any value parseConfig gave it.
     */
    public BaseAnimation(BaseComponentView template, JSONObject jsonObject) {
        this.config = jsonObject;
        this.template = template;
        init();
    }

    public String getName() {
        return name;
    }

    public void init() {
        name = config.optString(TextDecoder.decode(new byte[]{}, 25));
        parseConfig();
    }

    public abstract List<PropertyValuesHolder> createValuesHolders();

    public abstract void parseConfig();

    public abstract void onSizeChanged(int w, int h);

    public abstract void draw(Canvas canvas);

    public static class AnimationFactory {
        /**
         * Returns null for a null view or config, and for any type that is not matched. A missing
         * type key yields an empty string from optString, which matches none of the branches.
         */
        public static BaseAnimation create(BaseComponentView view, JSONObject jsonObject) {
            if (view == null || jsonObject == null) {
                return null;
            }
            String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, 200));
            if (type.equals(TextDecoder.decode(new byte[]{}, 254))) {
                return new RippleAnimation(view, jsonObject);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 209))) {
                return new SlantedGradient(view, jsonObject);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 36))) {
                return new ShapeMask(view, jsonObject);
            } else if (type.equals(StringDecoder.decode(new byte[]{}, 8))) {
                return new GradientShimmer(view, jsonObject);
            }
            return null;
        }
    }
}
