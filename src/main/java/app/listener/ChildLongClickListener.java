/*
 * Callback for long clicks on a child view within a BaseQuickAdapter item, given the adapter, view
 * and position, and returning a boolean.
 */
package app.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ChildLongClickListener {
    boolean onItemChildLongClick(
            @NonNull BaseQuickAdapter adapter,
            @NonNull View view,
            int position);
}
