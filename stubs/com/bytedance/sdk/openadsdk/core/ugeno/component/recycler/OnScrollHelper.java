// Stand-in for the ad SDK's template list scroll listener (SDK internal, not served): on the served RecyclerView's
// scroll events, tells the scroll distance, the item that has become the first visible one, and a change of the
// list's item count.
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnScrollHelper extends RecyclerView.OnScrollListener {
    private final ScrollStateHelper state;

    public OnScrollHelper(ScrollStateHelper state) {
        this.state = state;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onScrolled(dx, dy);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && state.countChanged(adapter.getItemCount())) {
            onDataChanged();
        }
        View first = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        int position = first == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(first);
        if (position != RecyclerView.NO_POSITION && state.firstChanged(position)) {
            onItemBind(position, first);
        }
    }

    public abstract void onScrolled(int dx, int dy);

    public abstract void onItemBind(int position, View itemView);

    public abstract void onDataChanged();
}
