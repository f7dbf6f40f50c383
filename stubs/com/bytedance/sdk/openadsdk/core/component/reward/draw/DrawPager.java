// Stand-in for the ad SDK's pager of the reward page's draw (swipe) list (SDK internal, not in the tree): the pager's
// view is not rebuilt, so it shows no page and never calls its listener.
package com.bytedance.sdk.openadsdk.core.component.reward.draw;

public class DrawPager {
    private DrawPageListener pageListener;

    public void setPageListener(DrawPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public interface DrawPageListener {
        void onPagesReady();

        void onPageSelected(boolean moveToNext, int position, boolean fromScroll);

        void onPageUnselected(boolean moveToNext, int position);
    }
}
