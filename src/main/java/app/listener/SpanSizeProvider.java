/*
 * Gives the span count an item takes, from the GridLayoutManager, adapter position and view type.
 */
package app.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface SpanSizeProvider {
    int getSpanSize(
            @NonNull GridLayoutManager gridLayoutManager,
            int position,
            int viewType);
}
