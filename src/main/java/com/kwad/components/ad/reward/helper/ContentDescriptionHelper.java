/*
 * Finds, inside an activity's content view, the first TextView whose content description equals a
 * fixed string, and reports that view's top coordinate on screen. getMatchedViewTop checks the
 * activity and root view, findMatchedTextView walks the tree, isMatchedTextView tests each leaf
 * TextView, and getViewScreenY reads the Y position. Every failure along that path returns -1.
 */
package com.kwad.components.ad.reward.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.OO.OoOO.o.OO;

public final class ContentDescriptionHelper {

    /**
     * 获取内容描述匹配的 TextView 的坐标
     *
     * @return Top 坐标，-1 代表获取失败
     */
    public static int getMatchedViewTop(Activity activity) {
        // A null or finishing activity yields -1 before its window is touched.
        if (activity == null || activity.isFinishing()) {
            return -1;
        }
        final View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // If the content view is missing or is not a ViewGroup, there is no tree to search, so the
        // result is -1.
        if (!(view instanceof ViewGroup)) {
            return -1;
        }
        final TextView matchedView = findMatchedTextView((ViewGroup) view);
        if (matchedView == null) {
            return -1;
        }
        return getViewScreenY(matchedView);
    }

    @SuppressLint("InternalInsetResource")
    private static int getViewScreenY(TextView view) {
        if (view == null) {
            return -1;
        }
        // getLocationOnScreen fills index 0 with X and index 1 with Y, so only the second slot is
        // returned.
        final int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        return locations[1];
    }

    private static TextView findMatchedTextView(final ViewGroup viewGroup) {
        if (viewGroup == null) {
            return null;
        }
        // Depth-first in child order: a nested ViewGroup is searched completely before its later
        // siblings, so the first match in that order wins.
        final int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                final TextView matchedView = findMatchedTextView((ViewGroup) child);
                if (matchedView != null) {
                    return matchedView;
                }
            } else if (child instanceof TextView) {
                final TextView textView = (TextView) child;
                if (isMatchedTextView(textView)) {
                    return textView;
                }
            }
        }
        return null;
    }

    private static boolean isMatchedTextView(final TextView view) {
        if (view != null) {
            final CharSequence contentDescription = view.getContentDescription();
            // equals is called on the fixed value, so a null content description fails the test
            // instead of throwing.
            if (OO.oo0oOoOO(new byte[]{}, 125).equals(contentDescription)) {
                return true;
            }
        }
        return false;
    }
}
