// Stand-in for the ad SDK's template list listener (SDK internal, not served): told of the list's items, an item's
// view being tapped, an item shown and the list's scrolling.
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.ComponentItem;

public interface ItemClickListener {
    void onViewAttached(BaseComponentView view);

    void onItemShown(BaseComponentView list, int position, View view, ComponentItem item);

    void onScrolled(int dx, int dy);

    void onScrollStateChanged(RecyclerView recyclerView, int scrollState);
}
