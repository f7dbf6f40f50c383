package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.util.strings.codec.decode.TextDecoder;
import com.guard.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.expression.ExpressionResolver;
import com.bytedance.adsdk.ugeno.util.DrawableUtils;
import com.bytedance.adsdk.ugeno.util.JsonUtils;
import com.bytedance.adsdk.ugeno.util.NumberUtils;
import com.bytedance.adsdk.ugeno.util.UnitUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain holder filled by the static parse methods. version starts at 0, and the other fields keep
 * Java defaults until a setter runs.
 */
public class ElementModel {


    private String type;

    /**
     * Read from a string field: a particular sentinel string gives -1, a number is taken as
     * written, and anything that does not parse, including an empty string, gives 0.
     */
    private float weight;

    private String label;

    /**
     * Stays null when the JSON has no children array. Otherwise it has one entry per array element
     * in array order, and ElementChild.parse returns null for a missing object, so entries can be
     * null.
     */
    private List<ElementChild> children;

    private long duration;

    private long version = 0;


    public long getDuration() {
        return duration;
    }


    public List<ElementChild> getChildren() {
        return children;
    }

    public long getVersion() {
        return version;
    }

    public float getWeight() {
        return weight;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * One child entry. The meaning of width and height depends on type: parsed colors for one
     * type, pixel sizes converted from dp for two others, and raw numbers for the rest.
     */
    public static class ElementChild {

        private String type;

        private String label;

        private float width;

        private float height;
        private float[] values;

        private long delay;

        /**
         * Same rule as the model's weight: -1 for the sentinel string, the parsed float otherwise,
         * 0 when the text does not parse.
         */
        private float scale;
        private String content;

        private String format;

        private long order;

        public float getWidth() {
            return width;
        }


        public String getFormat() {
            return format;
        }

        public String getType() {
            return type;
        }


        public String getLabel() {
            return label;
        }


        public long getOrder() {
            return order;
        }

        public float getScale() {
            return scale;
        }



        public float[] getValues() {
            return values;
        }


        public String getContent() {
            return content;
        }

        public long getDelay() {
            return delay;
        }


        public void setContent(String content) {
            this.content = content;
        }


        public void setHeight(float height) {
            this.height = height;
        }


        public void setFormat(String format) {
            this.format = format;
        }


        public void setOrder(long order) {
            this.order = order;
        }


        public void setType(String type) {
            this.type = type;
        }

        public void setWidth(float width) {
            this.width = width;
        }


        public void setDelay(long delay) {
            this.delay = delay;
        }


        public void setLabel(String label) {
            this.label = label;
        }


        public void setScale(float scale) {
            this.scale = scale;
        }


        public void setValues(float[] values) {
            this.values = values;
        }




        public float getHeight() {
            return height;
        }



        /**
         * Returns null for a null object. The component supplies both the data that expressions
         * resolve against and the view whose context is used for dp conversion.
         */
        public static ElementChild parse(JSONObject jSONObject, BaseComponentView baseComponentView) {
            if (jSONObject == null) {
                return null;
            }
            ElementChild sd = new ElementChild();
            sd.setDelay(jSONObject.optLong(TextDecoder.decode(new byte[]{}, 149)));
            String as = jSONObject.optString(TextDecoder.decode(new byte[]{}, 11));
            if(TextUtils.equals(StringDecoder.decode(new byte[]{}, 114), as)){
                sd.setScale(-1);
            }else{
                try {
                    sd.setScale(Float.parseFloat(as));
                } catch (NumberFormatException e) {
                    sd.setScale(0);

                }
            }
            sd.setLabel(jSONObject.optString(StringDecoder.decode(new byte[]{}, 34)));
            sd.setType(jSONObject.optString(StringDecoder.decode(new byte[]{}, 83)));
            // Content is read only for one particular type; for every other type it stays null.
            if (TextUtils.equals(sd.getType(), StringDecoder.decode(new byte[]{}, 123))) {
                sd.setContent(jSONObject.optString(TextDecoder.decode(new byte[]{}, 24)));
            }

            // The context is null when the component has no view. In that case both dp-converting
            // branches below are skipped, so width and height fall to the raw branch and values to
            // the unconverted loop.
            View view = baseComponentView.getView();
            Context context=null;
            if(view!=null){
                context = view.getContext();
            }
            // For this type, width and height hold parsed colors stored as floats. The string
            // under the width key is parsed directly, while the height key's string is first
            // resolved as an expression.
            if (TextUtils.equals(sd.getType(), StringDecoder.decode(new byte[]{}, 181))) {

                String height = ExpressionResolver.resolve(jSONObject.optString(StringDecoder.decode(new byte[]{}, 49)), baseComponentView.getData());
                String width = jSONObject.optString(TextDecoder.decode(new byte[]{}, 122));
                int color1 = DrawableUtils.parseColor(width);
                int color2 = DrawableUtils.parseColor(height);
                sd.setWidth(color1);
                sd.setHeight(color2);

            } else if ((TextUtils.equals(sd.getType(), TextDecoder.decode(new byte[]{}, 145))
                    || TextUtils.equals(sd.getType(),
                    StringDecoder.decode(new byte[]{}, 206))) && context != null) {
                // Sizes here are in dp and are converted to pixels with the view's context. A
                // failure is logged and leaves width and height at 0.
                try {
                    float width = UnitUtils.dpToPx(context, (float) jSONObject.optDouble(TextDecoder.decode(new byte[]{}, 246)));
                    float height = UnitUtils.dpToPx(context, (float) jSONObject.optDouble(TextDecoder.decode(new byte[]{}, 177)));
                    sd.setWidth(width);
                    sd.setHeight(height);
                } catch (Exception e) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, 92), TextDecoder.decode(new byte[]{}, 219));
                }

            }else{
                // optDouble yields NaN when the key is missing, so an absent size is stored as NaN
                // rather than 0.
                sd.setWidth((float) jSONObject.optDouble(StringDecoder.decode(new byte[]{}, 179)));
                sd.setHeight((float) jSONObject.optDouble(TextDecoder.decode(new byte[]{}, 76)));
            }
            sd.setFormat(jSONObject.optString(StringDecoder.decode(new byte[]{}, 74)));
            // Order may be an expression: it is resolved against component data and parsed as a
            // long, with 0 as the fallback passed in.
            sd.setOrder(NumberUtils
                    .parseLong(ExpressionResolver.resolve(jSONObject.optString(StringDecoder.decode(new byte[]{}, 224)), baseComponentView.getData()),
                            0L));

            JSONArray array = jSONObject.optJSONArray(TextDecoder.decode(new byte[]{}, 213));
            if (array != null && array.length() > 0) {
                float[] flo = new float[array.length()];
                // For two types with a context available, each value is treated as dp and
                // converted to pixels. Otherwise the resolved numbers are stored unchanged.
                if ((TextUtils.equals(sd.getType(), TextDecoder.decode(new byte[]{}, 22))
                        || TextUtils.equals(sd.getType(), StringDecoder.decode(new byte[]{}, 84))
                ) && context != null) {
                    for (int i = 0; i < array.length(); i++) {
                        final double aDouble = toDouble(array.optString(i), baseComponentView.getData());
                        flo[i] = UnitUtils.dpToPx(context, (float) aDouble);
                    }
                    sd.setValues(flo);

                } else {
                    for (int i = 0; i < array.length(); i++) {
                        flo[i] = (float) toDouble(array.optString(i), baseComponentView.getData());
                    }
                    sd.setValues(flo);
                }
            }
            return sd;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setChildren(List<ElementChild> children) {
        this.children = children;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Returns null for null or empty text and for text that is not valid JSON; the parse error is
     * logged, not thrown.
     */
    public static ElementModel parse(String jSONObject, BaseComponentView baseComponentView) {
        if (TextUtils.isEmpty(jSONObject)) {
            return null;
        }
        ElementModel sd = null;
        try {
            sd = parse(new JSONObject(jSONObject), baseComponentView);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return sd;
    }

    /**
     * Top-level parse with no parent object, so child objects are parsed exactly as given.
     */
    public static ElementModel parse(JSONObject jSONObject, BaseComponentView baseComponentView) {
        return parse(jSONObject, null, baseComponentView);
    }

    /**
     * When parentJSONObject is given, it is merged into every child object through JsonUtils.merge
     * before that child is parsed. A null top-level object gives null.
     */
    public static ElementModel parse(JSONObject jSONObject, JSONObject parentJSONObject, BaseComponentView baseComponentView) {
        if (jSONObject == null) {
            return null;
        }
        ElementModel sd = new ElementModel();
        sd.setType(jSONObject.optString(TextDecoder.decode(new byte[]{}, 24)));
        String as = jSONObject.optString(TextDecoder.decode(new byte[]{}, 123));
        if(TextUtils.equals(StringDecoder.decode(new byte[]{}, 133), as)){
            sd.setWeight(-1);
        }else{
            try {
                sd.setWeight(Float.parseFloat(as));
            } catch (NumberFormatException e) {
                sd.setWeight(0);
            }
        }
        sd.setVersion(jSONObject.optLong(StringDecoder.decode(new byte[]{}, 242), 0L));
        final String optString = jSONObject.optString(TextDecoder.decode(new byte[]{}, 215));
        // Duration text is resolved against the component's data first, so it may be an
        // expression. If the result is not a long, duration falls back to 0.
        final String resolve = ExpressionResolver.resolve(optString, baseComponentView.getData());

        sd.setDuration(NumberUtils.parseLong(resolve, 0L));
        sd.setLabel(jSONObject.optString(StringDecoder.decode(new byte[]{}, 181)));
        JSONArray array = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 210));
        if (array != null) {
            List<ElementChild> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject ss = array.optJSONObject(i);
                if (parentJSONObject != null) {
                    JsonUtils.merge(parentJSONObject, ss);
                }
                ElementChild sd2 = ElementChild.parse(ss, baseComponentView);
                list.add(sd2);
            }
            sd.setChildren(list);
        }

        return sd;
    }

    /**
     * Strings are resolved as expressions against jsonObject and then parsed, with 0.0 as the
     * fallback; Double, Long and Integer are widened; any other type, null included, gives 0. For
     * example Integer 3 gives 3.0, and a string resolving to "1.5" gives 1.5.
     */
    public static double toDouble(Object object, JSONObject jsonObject) {
        double newValue = 0;
        if (object instanceof String) {
            final String resolve = ExpressionResolver.resolve((String) object, jsonObject);
            newValue = NumberUtils.parseDouble(resolve, 0.0);
        } else if (object instanceof Double) {
            newValue = (Double) object;
        } else if (object instanceof Long) {
            newValue = ((Long) object).doubleValue();
        } else if (object instanceof Integer) {
            newValue = ((Integer) object).doubleValue();
        }
        return newValue;
    }
}
