/*
 * Holds the five TextViews of one row, looked up once when the holder is created so that binding
 * and click handling can reuse them.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lql.wlqx.R;

public class RecordViewHolder extends RecyclerView.ViewHolder {
    public TextView timestampView;
    public TextView codeView;
    public TextView valueView;
    public TextView titleView;
    public TextView extraView;

    /**
     * The field names do not match what RecordAdapter puts in them; timestampView shows the extra
     * field and extraView shows the formatted time.
     */
    public RecordViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.g9z);
        valueView = itemView.findViewById(R.id.dw4);
        codeView = itemView.findViewById(R.id.hx6);
        extraView = itemView.findViewById(R.id.pub);
        timestampView = itemView.findViewById(R.id.a8r);
    }
}
