/*
 * Builds a two-axis keyframe animation in which each keyframe value is a JSON pair. The first
 * number goes to the x list held by the parent class, and the second goes to the y list kept here.
 * initKeyframes seeds both lists at fraction 0 from the view's current translation or scale, and
 * addKeyframe adds later pairs. createValuesHolders turns the two lists into two holders that
 * share a float evaluator.
 */
package com.bytedance.adsdk.ugeno.vf.keyframe;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.animator.AnimationType;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.util.UnitUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.text.helper.MiscHelper;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 动画实现类，为x和y方向分别创建关键帧动画
 */
public class KeyframeAnimation extends PropertyAnimation {
    private List<Keyframe> yKeyframes;
    public KeyframeAnimation(Context context, BaseComponentView animView, String animType, Map<Float, String> keyValues) {
        super(context, animView, animType, keyValues);
        // 初始化y方向动画关键帧列表
        yKeyframes = new ArrayList<>();
    }

    @Override
    public List<PropertyValuesHolder> createValuesHolders() {
        String type = animType.getPropertyName();
        // prepareKeyframes is called before the lists are copied into arrays. Each holder's
        // property name is the animation type's property name with a suffix for its axis appended.
        prepareKeyframes();
        PropertyValuesHolder xKeyframesHolder = PropertyValuesHolder.ofKeyframe(
                MiscHelper.decodeInto(new byte[]{88}, 32, new StringBuilder().append(type)), keyframes.toArray(new Keyframe[0]));
        // The holders are appended to the inherited holders list, and that same list is returned.
        holders.add(xKeyframesHolder);

        PropertyValuesHolder yKeyframesHolder = PropertyValuesHolder.ofKeyframe(
                MiscHelper.decodeInto(new byte[]{-39}, 164, new StringBuilder().append(type)), yKeyframes.toArray(new Keyframe[0]));
        holders.add(yKeyframesHolder);
        TypeEvaluator evaluator = createEvaluator();
        // In this class createEvaluator returns a FloatEvaluator, so both holders get one.
        if(evaluator != null) {
            xKeyframesHolder.setEvaluator(evaluator);
            yKeyframesHolder.setEvaluator(evaluator);
        }
        return holders;
    }

    @Override
    public void initKeyframes() {
        Keyframe startFrame = null;
        Keyframe startFrame2 = null;
        // Only TRANSLATE and SCALE get a starting frame. For any other type, neither list has a
        // frame at fraction 0.
        switch (animType) {
            case TRANSLATE:
                startFrame = Keyframe.ofFloat(0, animExecutor.getTranslationX());
                startFrame2 = Keyframe.ofFloat(0, animExecutor.getTranslationY());
                break;
            case SCALE:
                startFrame = Keyframe.ofFloat(0, animExecutor.getScaleX());
                startFrame2 = Keyframe.ofFloat(0, animExecutor.getScaleY());
                break;
        }
        if (startFrame != null) {
            keyframes.add(startFrame);
        }
        if (startFrame2 != null) {
            yKeyframes.add(startFrame2);
        }
    }

    @Override
    public void addKeyframe(float key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            // 给x和y轴设置不同的关键帧属性值
            JSONArray jsonArray = new JSONArray(value);
            // Anything other than a two-element array is skipped. An element that is not a number
            // becomes NaN through optDouble.
            if (jsonArray.length() != 2) {
                return;
            }

            float x = (float) jsonArray.optDouble(0);
            float y = (float) jsonArray.optDouble(1);
            if (animType == AnimationType.TRANSLATE) {
                // Translation pairs are given in dp and converted to pixels, while scale pairs are
                // used as given.
                x = UnitUtils.dpToPx(config, x);
                y = UnitUtils.dpToPx(config, y);
            }

            // Both axes get a frame at the same fraction, so x and y stay in step.
            Keyframe keyframe = Keyframe.ofFloat(key, x);
            keyframes.add(keyframe);

            Keyframe keyframe2 = Keyframe.ofFloat(key, y);
            yKeyframes.add(keyframe2);
        } catch (JSONException e) {
            // Malformed JSON is logged, and that keyframe is dropped.
            LogUtils.logThrowable(e);
        }
    }

    @Override
    public TypeEvaluator createEvaluator() {
        return new FloatEvaluator();
    }
}
