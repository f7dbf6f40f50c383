/*
 * Decides whether a touch counts as a click on an allowed area of the ad. isClickIdView tests a
 * view id against the id list from clickInfo, seeding a fixed set when that list is empty, and
 * isPointInChildView walks a view tree to test the point against a click-id view's screen bounds.
 * isValidClick combines a view tag, the id test and ad model flags to decide when to defer to
 * clickInfo.isClickAllowed, and onProcess maps that to 0 for valid and 1 for invalid on
 * targetView. adModel, context, clickInfo and targetView are inherited fields.
 */
package com.bytedance.sdk.openadsdk.core.touch.detect;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.List;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class ClickAreaChecker extends DetectComponent {

    public ClickAreaChecker() {
    }

    public ClickAreaChecker(AdModel clickOpt, Context context) {
        this.adModel = clickOpt;
        this.context = context;
    }

    public boolean isClickIdView(View v, Context context) {
        int id = v.getId();
        List<Integer> clickableIds = this.clickInfo.getClickIds();
        // An empty list is filled in place with the default ids, so later calls reuse them; a null
        // list makes every view fail.
        if (clickableIds != null && clickableIds.size() == 0) {
            clickableIds.add(2114387836);
            clickableIds.add(2114387870);
            clickableIds.add(2114387639);
            clickableIds.add(2114387472);
            clickableIds.add(2114387474);
            clickableIds.add(2114387962);
            clickableIds.add(2114387631);
        }
        return clickableIds != null && clickableIds.contains(id);
    }

    /**
     * Depth-first: the first click-id child met decides the result without looking at later
     * siblings, true when the point lies in its screen rectangle with edges inclusive. Example: a
     * child at (40,200) sized 100 by 50 accepts (140,250). Other children are searched
     * recursively; a non-ViewGroup gives false.
     */
    public boolean isPointInChildView(View parent, Point touchPoint) {
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (isClickIdView(child, context == null ? AppContextHolder.getContext() : context)) {
                    int[] location = new int[2];
                    child.getLocationOnScreen(location);
                    if (touchPoint.x >= location[0] && touchPoint.x <= location[0] + child.getWidth() &&
                            touchPoint.y >= location[1] && touchPoint.y <= location[1] + child.getHeight()) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (isPointInChildView(child, touchPoint)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isValidClick(View v) {
        // With no view or no ad model the click is accepted.
        if (v == null || adModel == null) {
            return true;
        }

        String mark = String.valueOf(v.getTag(2097610717));
        // A non-empty tag decides alone: one specific mark defers to isClickAllowed and any other
        // value passes.
        if (v.getTag(2097610717) != null && !TextUtils.isEmpty(mark)) {
            if (oo0oOoOO.oo0oOoOO(new byte[]{}, 17).equals(mark)) {
                return clickInfo.isClickAllowed();
            }
            return true;
        }
        if (isClickIdView(v, context == null ? AppContextHolder.getContext() : context)) {
            // A click-id view defers to isClickAllowed only when the ad's click area setting is 1.
            if (adModel.getClickArea() == 1) {
                return clickInfo.isClickAllowed();
            } else {
                return true;
            }
        }

        // Any other view defers to isClickAllowed when preview mode is 1, and passes otherwise.
        if (adModel.getPreviewMode() == 1) {
            return clickInfo.isClickAllowed();
        }
        return true;
    }

    @Override
    public int onProcess(Map<String, Object> extraInfo, AdRequest request) {
        // The map and request are not read; only targetView is checked.
        return isValidClick(targetView) ? 0 : 1;
    }
}
