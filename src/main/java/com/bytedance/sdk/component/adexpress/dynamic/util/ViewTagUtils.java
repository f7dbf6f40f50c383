/*
 * Reads interaction settings that other code has stored on views as tags, and answers whether a
 * gesture or flag applies. Two tag keys are used. One holds a Pair of a slide type string and a
 * Long threshold, read by isSlideTagUnset and isSlideMatched. The other holds an Integer flag,
 * read by hasActiveFlag. Each tag reader returns false for a null view, a missing tag, or a tag of
 * the wrong type, since the cast exceptions are caught. getInteractionType maps an
 * AdMaterialWrapper's format and button text to a small integer code.
 */
package com.bytedance.sdk.component.adexpress.dynamic.util;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.adexpress.dynamic.model.AdMaterialWrapper;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class ViewTagUtils {

    public static boolean isSlideTagUnset(View view) {
        if (view == null) {
            return false;
        }
        try {
            // The Pair is expected to hold a String type and a Long threshold. Any other types
            // throw and end in false.
            Pair pair = (Pair) view.getTag(2097610707);
            if (pair == null) {
                return false;
            }
            boolean noThreshold = true;
            // The slide counts as unset only when the type is empty or equals one reserved value
            // and the threshold is zero or negative. A Pair with a null second value fails when
            // unboxed and also returns false.
            boolean typeUnset = TextUtils.isEmpty((CharSequence) pair.first) || TextUtils.equals(OO.oo0oOoOO(new byte[]{}, 121), (CharSequence) pair.first);
            if (((Long) pair.second).longValue() > 0) {
                noThreshold = false;
            }
            if (!typeUnset || !noThreshold) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Returns 0 for a null wrapper, an empty format or button text, or any format other than the
     * one expected value. Otherwise the button text selects 2, 3 or 1, and an unknown text gives
     * 0.
     */
    public static int getInteractionType(AdMaterialWrapper adMaterialWrapper) {
        if (adMaterialWrapper == null) {
            return 0;
        }
        String buttonText = adMaterialWrapper.getButtonText();
        String format = adMaterialWrapper.getFormat();
        if (TextUtils.isEmpty(format) || TextUtils.isEmpty(buttonText) || !format.equals(OO.oo0oOoOO(new byte[]{}, 223))) {
            return 0;
        }
        if (buttonText.equals(OO.oo0oOoOO(new byte[]{}, 147))) {
            return 2;
        }
        if (buttonText.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 166))) {
            return 3;
        }
        return buttonText.equals(OO.oo0oOoOO(new byte[]{}, 218)) ? 1 : 0;
    }

    public static boolean hasActiveFlag(View view) {
        if (view == null) {
            return false;
        }
        try {
            Object tag = view.getTag(2097610708);
            // Only an Integer equal to 1 counts; other values or tag types give false.
            if (tag == null || ((Integer) tag).intValue() != 1) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    // compares the movement from (x1, y1) to (x2, y2) with the type and threshold stored in the tag
    public static boolean isSlideMatched(View view, float x1, float y1, float x2, float y2) {
        boolean result;
        if (view == null) {
            return false;
        }
        try {
            Pair pair = (Pair) view.getTag(2097610707);
            // A non-empty type and a positive threshold are both required before any gesture test
            // runs.
            if (pair == null || TextUtils.isEmpty((CharSequence) pair.first)) {
                return false;
            }
            if (((Long) pair.second).longValue() <= 0) {
                return false;
            }
            String str = (String) pair.first;
            long longValue = ((Long) pair.second).longValue();
            boolean matched = true;
            if (str.equals(OO.oo0oOoOO(new byte[]{}, 243))) {
                // This type checks the straight-line distance. From (0,0) to (30,40) the distance
                // is 50, so it matches any threshold up to 50.
                if (((float) Math.sqrt(Math.pow((double) (x1 - x2), 2.0d) + Math.pow((double) (y1 - y2), 2.0d))) < ((float) longValue)) {
                    matched = false;
                }
                return matched;
            } else if (str.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 251))) {
                // Matches only when y2 exceeds y1 by at least the threshold. For example, y1=100,
                // y2=160 and threshold 50 give dy=-60, which matches.
                float dy = y1 - y2;
                if (dy >= 0.0f || Math.abs(dy) < ((float) longValue)) {
                    result = false;
                } else {
                    result = true;
                }
                return result;
            } else if (str.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 112))) {
                // Needs x1 to be greater than x2 by at least the threshold, the opposite direction
                // of the next branch.
                float dx = x1 - x2;
                if (dx <= 0.0f || Math.abs(dx) < ((float) longValue)) {
                    matched = false;
                }
                return matched;
            } else if (str.equals(OO.oo0oOoOO(new byte[]{}, 242))) {
                // Needs x2 to be greater than x1 by at least the threshold.
                float dx = x1 - x2;
                if (dx >= 0.0f || Math.abs(dx) < ((float) longValue)) {
                    matched = false;
                }
                return matched;
            } else if (str.equals(OO.oo0oOoOO(new byte[]{}, 99))) {
                // Needs y1 to be greater than y2 by at least the threshold. A type matching none
                // of the five branches returns false.
                float dy = y1 - y2;
                if (dy <= 0.0f || Math.abs(dy) < ((float) longValue)) {
                    matched = false;
                }
                return matched;
            } else
                return false;
        } catch (Exception unused) {
            return false;
        }
    }
}
