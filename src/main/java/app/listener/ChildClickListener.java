/*
 * Callback for clicks on child views inside a BaseQuickAdapter item, given the adapter, the
 * clicked view and the item position. It extends the library's OnItemChildClickListener.
 */
package app.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public interface ChildClickListener extends OnItemChildClickListener {
    void onItemChildClick(
            @NonNull BaseQuickAdapter<?, ?> adapter,
            @NonNull View view,
            int position);
}
