/*
 * Lays out each swiper page so it moves vertically: pages more than one slot from the center are
 * hidden, and visible pages cancel the pager's horizontal shift and move by their height instead.
 * When transformType equals one fixed string, visible pages also flip about their horizontal axis.
 */
package com.bytedance.adsdk.ugeno.swiper.transform;

import android.text.TextUtils;
import android.view.View;

import com.obfuscation.runtime.strings.StringDecoder;
import com.bytedance.adsdk.ugeno.viewpager.ViewPager;

public class PageTransformer implements ViewPager.Transformer {
    private String transformType;

    public void setTransformType(String transformType) {
        this.transformType = transformType;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
        } else {
            page.setAlpha(1);
            // This cancels the pager's own horizontal offset. At position 0.5 on a 400 px wide
            // page, translationX is -200.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }

        if (TextUtils.equals(transformType, StringDecoder.decode(new byte[]{}, 20))) {
            float pivotY = 0;
            if (position < 0) {
                // Pages at negative positions pivot on their bottom edge and the others on their
                // top edge. Rotation reaches -90 degrees at position 1.
                pivotY = page.getHeight();
            }
            //设置当前页面的轴心
            page.setPivotX(0.5f * page.getWidth());
            page.setPivotY(pivotY);
            //设置翻转角度
            page.setRotationX(-90 * position);
        }
    }
}
