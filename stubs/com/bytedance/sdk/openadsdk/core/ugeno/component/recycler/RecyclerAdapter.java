// Stand-in for the ad SDK's template list adapter (SDK internal, not served), on the served RecyclerView: each item
// is drawn with the item template whose name hashes to the item's type, built by the template engine's
// ViewTreeBuilder with the list's listeners, and bound to the item's data (with the list's shared data on it).
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.adsdk.ugeno.animation.ComponentTree;
import com.bytedance.adsdk.ugeno.animation.ImageLoader;
import com.bytedance.adsdk.ugeno.animation.RenderBridge;
import com.bytedance.adsdk.ugeno.animation.ViewObserver;
import com.bytedance.adsdk.ugeno.animation.ViewTreeBuilder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.Holder> {
    private final Context context;
    private final List<ComponentItem> items = new ArrayList<>();
    private RenderBridge clickListener;
    private ViewObserver eventListener;
    private ImageLoader touchListener;
    private ExtraLayout extraLayout;
    private AdapterListener adapterListener;
    private Map<Integer, ComponentTree.TreeNode> templates;
    private ItemBinder itemBinder;
    private JSONObject sharedData;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public interface AdapterListener {
    }

    // Fills an item's view once it is bound.
    public interface ItemBinder {
        void bind(int position, View itemView, ComponentItem item);
    }

    // A view that decorates the list, told when it is put on and taken off.
    public interface DecorationHost {
        void onAttached();

        void onDetached();

        View getHostView();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewTreeBuilder builder;
        final BaseComponentView<View> component;

        Holder(View itemView, ViewTreeBuilder builder, BaseComponentView<View> component) {
            super(itemView);
            this.builder = builder;
            this.component = component;
        }
    }

    public void setClickListener(RenderBridge clickListener) {
        this.clickListener = clickListener;
    }

    public void setEventListener(ViewObserver eventListener) {
        this.eventListener = eventListener;
    }

    public void setTouchListener(ImageLoader touchListener) {
        this.touchListener = touchListener;
    }

    public void setExtraLayout(ExtraLayout extraLayout) {
        this.extraLayout = extraLayout;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void setClickInfoMap(Map<Integer, ComponentTree.TreeNode> templates) {
        this.templates = templates;
    }

    public void setItemBinder(ItemBinder itemBinder) {
        this.itemBinder = itemBinder;
    }

    public void addItems(List<ComponentItem> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public void notifyItemsAdded(int from, int to) {
        notifyItemRangeInserted(from, to - from);
    }

    // Data that every item is bound with, beside its own.
    public void updateData(Object data) {
        if (data instanceof JSONObject) {
            sharedData = (JSONObject) data;
        }
    }

    public void refreshItem(int position, Object data) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (data instanceof JSONObject) {
            items.get(position).setData((JSONObject) data);
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewTreeBuilder builder = new ViewTreeBuilder(context);
        builder.setEventListener(clickListener);
        builder.setViewListener(eventListener);
        builder.setImageLoader(touchListener);
        ComponentTree.TreeNode template = templates == null ? null : templates.get(viewType);
        BaseComponentView<View> component = template == null ? null : builder.createRootView(template);
        View view = component == null || component.getView() == null ? new FrameLayout(context) : component.getView();
        return new Holder(view, builder, component);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ComponentItem item = items.get(position);
        if (holder.component != null) {
            holder.builder.setData(holder.component, withShared(item.getData()));
        }
        if (itemBinder != null) {
            itemBinder.bind(position, holder.itemView, item);
        }
    }

    private JSONObject withShared(JSONObject data) {
        if (sharedData == null) {
            return data;
        }
        JSONObject merged = new JSONObject();
        try {
            for (Iterator<String> keys = sharedData.keys(); keys.hasNext(); ) {
                String key = keys.next();
                merged.put(key, sharedData.opt(key));
            }
            if (data != null) {
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    merged.put(key, data.opt(key));
                }
            }
        } catch (JSONException ignored) {
            // keys come from JSON objects: put does not fail here
        }
        return merged;
    }
}
