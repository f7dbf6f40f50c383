/*
 * Hosts a list of ComponentItem entries in a RecyclerView. Callers configure it first with
 * setItems, setExtraLayout and typed attributes, one of which chooses the layout manager. applyAll
 * then builds a RecyclerAdapter from that state, attaches it with a spacing decoration, and
 * forwards scroll, bind and data-change callbacks to the ItemListener. Child components added
 * through addChild register their click info in a map keyed by content-description hash, and the
 * adapter receives this map. After applyAll, updateItem, appendItems and setItemBinder act on the
 * adapter.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.animation.ComponentTree;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.container.ViewContainer;
import com.bytedance.adsdk.ugeno.util.UnitUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class RecyclerComponent extends ViewContainer<RecyclerView> {

    private List<ComponentItem> items;
    private RecyclerAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ItemListener listener;
    private ExtraLayout extraLayout;
    private RecyclerAdapter.AdapterListener dataObserver;
    /**
     * Maps a child's content-description hash code to its click info; children whose hashes are
     * equal overwrite one another.
     */
    private Map<Integer, ComponentTree.TreeNode> hashCodeMap = new HashMap<>();

    public RecyclerComponent(Context context) {
        super(context);
    }

    /**
     * Layout params are ignored here and are not passed to the base class.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {

    }


    @Override
    public void applyAll() {
        // Items, extra layout, data observer and layout manager are read only at this point, so
        // they must be set before applyAll. The view then gets the layout manager, the adapter, a
        // 10 dp spacing decoration and a forwarding scroll listener.
        super.applyAll();
        adapter = new RecyclerAdapter(context);
        adapter.setClickListener(this.renderBridge);
        adapter.setEventListener(eventListener);
        adapter.setTouchListener(touchListener);
        adapter.setExtraLayout(extraLayout);
        adapter.setAdapterListener(dataObserver);
        adapter.setClickInfoMap(hashCodeMap);
        adapter.addItems(items);
        ((RecyclerView) view).setLayoutManager(layoutManager);
        ((RecyclerView) view).setAdapter(adapter);
        ((RecyclerView) view).addItemDecoration(new SpaceItemDecoration((int) UnitUtils.dpToPx(context, 10f)));
        ((RecyclerView) view).addOnScrollListener(new OnScrollHelper(new ScrollStateHelper()) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The listener is read on each callback, so setListener may be called before or
                // after applyAll. With no listener set, events are dropped.
                if (listener != null) {
                    listener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(int dx, int dy) {
                if (listener != null) {
                    listener.onScrolled(dx, dy);
                }
            }

            @Override
            public void onItemBind(int position, View itemView) {
                // Positions outside the item list are not reported, which keeps items.get within
                // range.
                if (listener != null && position >= 0 && items != null && position < items.size()) {
                    ComponentItem item = items.get(position);
                    listener.onItemBind(position, itemView, item);
                }
            }

            @Override
            public void onDataChanged() {
                if (listener != null) {
                    listener.onDataChanged();
                }
            }
        });
    }

    public void setExtraLayout(ExtraLayout extraLayout) {
        this.extraLayout = extraLayout;
    }

    @Override
    public View createView() {
        return new RecyclerView(context);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAttributeMap(JSONObject currentObject) {
        super.setAttributeMap(currentObject);

    }

    public void setItems(List<ComponentItem> items) {
        this.items = items;
    }


    /**
     * Does nothing before applyAll. Otherwise the data goes to the adapter both as updated data
     * and as the content for the given position.
     */
    public void updateItem(int position, Object data) {
        if (adapter != null) {
            adapter.updateData(data);
            adapter.refreshItem(position, data);
        }
    }

    /**
     * Requires applyAll to have run first, because adapter is used without a null check.
     */
    public void setItemBinder(RecyclerAdapter.ItemBinder itemBinder) {
        adapter.setItemBinder(itemBinder);
    }

    @Override
    public void addChild(BaseComponentView valueAnimator) {
        // Null children are ignored. A child without a content description is still added to
        // children but gets no click-info entry.
        if (valueAnimator == null) {
            return;
        }
        children.add(valueAnimator);
        if (valueAnimator.getContentDescription() != null) {
            hashCodeMap.put(valueAnimator.getContentDescription().hashCode(), valueAnimator.getClickInfo());
        }
    }

    @Override
    public void applyTypedAttribute(String key, String value) {
        super.applyTypedAttribute(key, value);
        // The key must be non-null. The layout manager is set only for this key, and only when the
        // value differs from one fixed value; otherwise the field keeps what it held, which is
        // null by default.
        if (key.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 92)) && !TextUtils.equals(OO.oo0oOoOO(new byte[]{}, 148), value)) {
            this.layoutManager = new LinearLayoutManager(context);
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    public void appendItems(List<ComponentItem> newItems) {
        // Nothing happens before applyAll or for a null or empty list.
        if (adapter != null && newItems != null && !newItems.isEmpty()) {
            if (items == null) {
                items = new ArrayList<>();
            }
            // The list given to setItems is extended in place. For example, with 5 items and 3
            // appended, oldCount is 5 and the adapter is told that positions 5 to 8 were added.
            int oldCount = items.size();
            items.addAll(newItems);
            adapter.addItems(newItems);
            adapter.notifyItemsAdded(oldCount, items.size());
        }
    }


    @Override
    public void addChild(BaseComponentView view, ViewGroup.LayoutParams layoutParams) {
        // Unlike the single-argument form, this one expects a non-null view with a content
        // description, and it does not use layoutParams.
        children.add(view);
        hashCodeMap.put(view.getContentDescription().hashCode(), view.getClickInfo());
    }

    @Override
    public LayoutSpec setupBehaviors() {
        // This container supplies no layout behaviour.
        return null;
    }

    /**
     * Receives the callbacks forwarded by the scroll listener installed in applyAll.
     */
    public interface ItemListener {
        void onItemBind(int position, View view, ComponentItem item);

        void onDataChanged();

        void onScrolled(int dx, int dy);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    /**
     * Gives items even spacing. Every item gets left, right and bottom spacing, and only the first
     * also gets top spacing, so neighbouring items are one spacing apart rather than two. For
     * example, with 30 px spacing, items sit 30 px apart and the first is 30 px below the top
     * edge.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration implements RecyclerAdapter.DecorationHost {

        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(final Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            // only the first item gets spacing above it
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing;
            }
        }

        /**
         * The host callbacks do nothing, and getHostView provides no view.
         */
        @Override
        public void onAttached() {
        }

        @Override
        public void onDetached() {
        }

        @Override
        public View getHostView() {
            return null;
        }
    }
}
