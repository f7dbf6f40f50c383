/*
 * Turns the type string in AnimationParams into one concrete BaseAnimation for a view, through a
 * lazily created process-wide instance. createAnimator first turns off child clipping on the
 * view's parent and grandparent. It then compares the type against a fixed series of decoded
 * strings and builds the first match, passing the view and params straight to its constructor. A
 * type that matches nothing yields null, as does null params.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;
import com.strings.runtime.decoder.StringDecoder;

import strings.runtime.table.lookup.core.StringTable;

/**
 * 动画工厂类
 * 根据 type 创建不同的动画
 */
public class AnimatorFactory {

    /**
     * Volatile so that a thread seeing a non-null value also sees the fully built instance in the
     * double-checked lookup below.
     */
    private volatile static AnimatorFactory instance;

    private AnimatorFactory() {
    }

    public static AnimatorFactory getInstance() {
        // The unsynchronized test skips the lock once the instance exists. The second test inside
        // the lock stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (AnimatorFactory.class) {
                if (instance == null) {
                    instance = new AnimatorFactory();
                }
            }
        }
        return instance;
    }

    public BaseAnimation createAnimator(View view, AnimationParams params) {
        if (params == null) {
            return null;
        }
        BaseAnimation animation = null;

        // Clipping is turned off before the animation is built, so effects that draw outside the
        // view's bounds stay visible. Both casts assume these ancestors are ViewGroups.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).setClipChildren(false);
        }
        if (view.getParent() != null && view.getParent().getParent() != null) {
            ((ViewGroup) view.getParent().getParent()).setClipChildren(false);
        }

        // Each branch decodes its string anew and calls equals on the decoded side, so a null type
        // matches nothing. The first match wins and later branches are not tried.
        if (StringDecoder.decode(new byte[]{}, 22).equals(params.getType())) {
            animation = new FadeAnimator(view, params);
        } else if (StringTable.decode(new byte[]{}, 91).equals(params.getType())) {
            animation = new TranslateAnimator(view, params);
        } else if (StringTable.decode(new byte[]{}, 220).equals(params.getType())) {
            animation = new ClipFadeAnimator(view, params);
        } else if (StringDecoder.decode(new byte[]{}, 85).equals(params.getType())) {
            animation = new FadeInAnimation(view, params);
        } else if (StringTable.decode(new byte[]{}, 200).equals(params.getType())) {
            animation = new ShakeAnimation(view, params);
        } else if (StringDecoder.decode(new byte[]{}, 7).equals(params.getType())) {
            animation = new FlipAnimator(view, params);
        } else if (StringTable.decode(new byte[]{}, 152).equals(params.getType())) {
            animation = new PulseAnimator(view, params);
        } else if (StringDecoder.decode(new byte[]{}, 121).equals(params.getType())) {
            animation = new AlphaAnimation(view, params);
        } else if (StringDecoder.decode(new byte[]{}, 215).equals(params.getType())) {
            animation = new HeightExpandAnimator(view, params);
        } else if (StringTable.decode(new byte[]{}, 230).equals(params.getType())) {
            animation = new RotateAnimation(view, params);
        } else if (StringDecoder.decode(new byte[]{}, 164).equals(params.getType())) {
            animation = new SlideAnimation(view, params);
        } else if (StringDecoder.decode(new byte[]{}, 232).equals(params.getType())) {
            animation = new ImageClipAnimator(view, params);
        } else if (StringDecoder.decode(new byte[]{}, 235).equals(params.getType())) {
            animation = new BounceSlideAnimator(view, params);
        }
        return animation;
    }
}
