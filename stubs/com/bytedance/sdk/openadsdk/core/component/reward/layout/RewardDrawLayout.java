// Stand-in for the ad SDK's reward page layout of the draw (swipe) list (SDK internal, not in the tree): the page layout
// with the list's pager, its pages and their data. The pager is not rebuilt (see DrawPager): the data keeps the list's
// ads, and no page is made of them.
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawItem;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawPager;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.ArrayList;
import java.util.List;

public class RewardDrawLayout extends RewardLayout {
    private final DrawPager pager = new DrawPager();
    private final Adapter adapter = new Adapter();
    private final DataSource dataSource = new DataSource();
    private float[] size;
    private boolean scrollable = true;

    public RewardDrawLayout(Context context, AdModel adModel, boolean endCard) {
        super(context, adModel, endCard);
    }

    public DrawPager getPager() {
        return pager;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setSize(float[] size) {
        this.size = size;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    // Moves to the next page on its own; there is no page to move to.
    public void autoSwitch() {
    }

    public void refresh() {
    }

    // The list's pages: none is made.
    public static class Adapter {
        private int currentPage;

        public Object getItem(int position) {
            return null;
        }

        public void setCurrentPage(int page) {
            currentPage = page;
        }
    }

    public static class DataSource {
        private final List<DrawItem> items = new ArrayList<>();

        public void setItems(List<DrawItem> list) {
            items.clear();
            items.addAll(list);
        }

        public void release() {
            items.clear();
        }
    }
}
