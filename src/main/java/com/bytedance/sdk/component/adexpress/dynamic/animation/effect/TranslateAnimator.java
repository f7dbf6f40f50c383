/*
 * Slides a view between an offset built from the start X and Y in params and its resting position
 * at 0, in either direction depending on mode. The X offset is mirrored for right-to-left layouts.
 * The view is placed at the start offset at once, then two animators, one per axis, move it to the
 * end.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;
import com.bytedance.sdk.component.adexpress.image.RtlUtils;
import com.bytedance.sdk.component.adexpress.image.ScreenUtils2;
import com.strings.runtime.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import strings.runtime.table.lookup.core.StringTable;

/**
 * 平移动画
 */
public class TranslateAnimator extends BaseAnimation {

    public TranslateAnimator(View view, AnimationParams params) {
        super(view, params);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Both start values go through ScreenUtils2.dpToPxRounded; the end values default to 0.
        float startX = ScreenUtils2.dpToPxRounded(AdContext.getContext(), params.getStartX());
        float startY = ScreenUtils2.dpToPxRounded(AdContext.getContext(), params.getStartY());
        float endX = 0;
        float endY = 0;

        // By default the view starts at the converted offset and returns to 0. When mode matches
        // the decoded string it starts at 0 and moves out to the offset.
        if(StringDecoder.decode(new byte[]{}, 72).equals(params.getMode())) {
            // 起点与终点互换
            endX = startX;
            startX = 0;
            endY = startY;
            startY = 0;
        }

        // 适配RTL
        if (RtlUtils.isRtl(view.getContext())) {
            startX = -startX;
            endX = -endX;
        }

        // Applying the start translation now keeps the view from showing at its resting place
        // before the animators run.
        view.setTranslationX(startX);
        view.setTranslationY(startY);

        ObjectAnimator dx = ObjectAnimator.ofFloat(view, StringTable.decode(new byte[]{}, 186), startX, endX)
                .setDuration((int) (params.getDuration() * 1000));
        ObjectAnimator dy = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 65), startY, endY)
                .setDuration((int) (params.getDuration() * 1000));

        // Both axis animators share one duration and both go through applyConfig.
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(dx));
        animators.add(applyConfig(dy));
        return animators;
    }
}
