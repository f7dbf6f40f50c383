// Stand-in for the ad SDK's template list engine (SDK internal, not served): builds the template's views with the
// template engine and fills them with the ad's data; where the template's root is a list, it puts the items in it
// and tells the item listener of items shown and of scrolling. The engine's other listeners are kept, unused.
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.adsdk.ugeno.animation.ViewTreeBuilder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.openadsdk.core.events.EventTracker;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressClickListener;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.ComponentItem;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.RecyclerComponent;

import org.json.JSONObject;

import java.util.List;

public class UgenoEngine {
    private final Context context;
    private final AdModel adModel;
    private ItemClickListener itemClickListener;
    private DataEventListener dataEventListener;
    private ComponentStateListener componentStateListener;
    private ExpressClickListener expressClickListener;
    private PlayerController playerController;
    private BaseComponentView<View> current;

    public UgenoEngine(Context context, EventTracker tracker, AdModel adModel, String tag, int index) {
        this.context = context;
        this.adModel = adModel;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setDataEventListener(DataEventListener listener) {
        dataEventListener = listener;
    }

    public void setComponentStateListener(ComponentStateListener listener) {
        componentStateListener = listener;
    }

    public void setExpressClickListener(ExpressClickListener listener) {
        expressClickListener = listener;
    }

    public void setPlayerController(PlayerController controller) {
        playerController = controller;
    }

    public BaseComponentView<View> getCurrentComponent() {
        return current;
    }

    public void render(JSONObject template, List<ComponentItem> items, RenderCallback callback) {
        ViewTreeBuilder builder = new ViewTreeBuilder(context);
        final BaseComponentView<View> root = template == null ? null : builder.buildViewFromData(template);
        if (root == null) {
            callback.onRenderFail(-1, "");
            return;
        }
        if (adModel != null) {
            builder.updateData(adModel.getRawJsonObject());
        }
        current = root;
        if (root instanceof RecyclerComponent) {
            ((RecyclerComponent) (BaseComponentView) root).setListener(new RecyclerComponent.ItemListener() {
                @Override
                public void onItemBind(int position, View view, ComponentItem item) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemShown(root, position, view, item);
                    }
                }

                @Override
                public void onDataChanged() {
                }

                @Override
                public void onScrolled(int dx, int dy) {
                    if (itemClickListener != null) {
                        itemClickListener.onScrolled(dx, dy);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (itemClickListener != null) {
                        itemClickListener.onScrollStateChanged(recyclerView, newState);
                    }
                }
            });
            ((RecyclerComponent) (BaseComponentView) root).appendItems(items);
        }
        callback.onRenderSuccess(root);
    }
}
