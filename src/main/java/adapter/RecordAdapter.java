/*
 * Shows a list of Record objects in a RecyclerView, with each row's text set to a decoded prefix
 * followed by a field, plus the formatted timestamp. Tapping a row joins the five displayed texts
 * with separators, copies the result to the clipboard and shows a toast. Records enter through
 * addItem and leave through clear, and each change refreshes the whole list. countByCode counts
 * the records whose code matches exactly.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.guard.strings.runtime.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.List;

import model.Record;
import app.fenmenix.drag.AppUtils;
import app.util.codec.strings.runtime.TextDecoder;

public class RecordAdapter extends RecyclerView.Adapter<RecordViewHolder> {
    /**
     * Owned by the adapter; getItems returns this same list, so a caller that changes it must call
     * a notify method or the rows will not refresh.
     */
    private final List<Record> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        Record item = items.get(position);
        // timestampView receives the extra field, while extraView below gets the formatted
        // timestamp; a null extra shows up as the text "null" after the prefix.
        holder.timestampView.setText(TextDecoder.decode(new byte[]{}, 177) + item.extra);
        holder.titleView.setText(TextDecoder.decode(new byte[]{}, 83) + item.title);
        holder.valueView.setText(StringDecoder.decode(new byte[]{}, 126) + item.value);
        holder.codeView.setText(StringDecoder.decode(new byte[]{}, 30) + item.code);
        String dateDefault = AppUtils.formatDefaultTime(item.timestamp);
        holder.extraView.setText(dateDefault);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the views at click time, so the copied text includes the prefixes set
                // during binding and matches whatever the holder currently shows.
                String result = holder.timestampView.getText() +
                        TextDecoder.decode(new byte[]{}, 42) +
                        holder.titleView.getText() +
                        TextDecoder.decode(new byte[]{}, 71) +
                        holder.valueView.getText() +
                        TextDecoder.decode(new byte[]{}, 193) +
                        holder.codeView.getText() +
                        StringDecoder.decode(new byte[]{}, 115) +
                        holder.extraView.getText();
                AppUtils.copyToClipboard(v.getContext(), result);
                AppUtils.showToast(v.getContext(), StringDecoder.decode(new byte[]{}, 20));
            }
        });
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = inflater.inflate(R.layout.ucf, parent, false);
        return new RecordViewHolder(inflate);
    }

    public List<Record> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Null records are skipped, and a null code matches nothing and yields 0. Matching uses
     * case-sensitive equals; for example, codes "A", "B", "a", "A" with code "A" give 2.
     */
    public int countByCode(String code) {
        if (items.isEmpty())
            return 0;

        int counter = 0;

        for (Record item : items) {
            if (item != null)
                if (code != null)
                    if (code.equals(item.code)) {
                        counter++;
                    }
        }

        return counter;
    }

    /**
     * Null records are ignored; every accepted add triggers notifyDataSetChanged, which rebinds
     * all visible rows.
     */
    public void addItem(Record record) {
        if (record == null)
            return;
        items.add(record);
        notifyDataSetChanged();
    }
}
