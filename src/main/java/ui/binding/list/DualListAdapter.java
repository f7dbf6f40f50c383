/*
 * Multi-type list adapter: LabelItem rows go to titleAdapter and ForecastKey rows go to
 * itemAdapter. setSelectedPosition forwards the selection to itemAdapter and redraws that row.
 */
package ui.binding.list;

import com.chad.library.adapter.base.BaseBinderAdapter;
import app.weather.model.ForecastKey;

public final class DualListAdapter extends BaseBinderAdapter {

    private EmptyItemAdapter  titleAdapter  = new EmptyItemAdapter ();
    private RecordAdapter itemAdapter = new RecordAdapter();

    private int selectedPosition;

    public DualListAdapter() {
        addItemBinder(LabelItem.class, titleAdapter, null);
        addItemBinder(ForecastKey.class, itemAdapter, null);

    }


    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        itemAdapter.setSelectedPosition(position);
        // Only the row at the given position is notified.
        notifyItemChanged(position);
    }

}
