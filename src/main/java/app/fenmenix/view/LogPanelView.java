package app.fenmenix.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecordAdapter;
import app.fenmenix.drag.AppUtils;
import model.Record;

/**
 * The log panel that the floating log button opens: the records in a list, with buttons that go
 * to the top, close the panel, clear the list, follow new records (on while green) and copy all
 * records.
 */
public class LogPanelView extends FrameLayout implements FenmeNixControls, FenmeNixListHost<Record> {
    private final RecordAdapter adapter = new RecordAdapter();
    private final RecyclerView recyclerView;
    private final TextView toTopView;
    private final TextView closeView;
    private final TextView clearView;
    private final TextView autoScrollView;
    private final TextView copyAllView;
    private boolean autoScroll = true;

    public LogPanelView(@NonNull Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.argb(0xEE, 0xFF, 0xFF, 0xFF));
        LinearLayout buttons = new LinearLayout(context);
        toTopView = addButton(buttons, "Top");
        closeView = addButton(buttons, "Close");
        clearView = addButton(buttons, "Clear");
        autoScrollView = addButton(buttons, "Follow");
        copyAllView = addButton(buttons, "Copy");
        column.addView(buttons);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        column.addView(recyclerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * density)));
        addView(column, new LayoutParams((int) (300 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        showAutoScroll();

        toTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().getSystemService(WindowManager.class).removeView(getRootView());
            }
        });
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
            }
        });
        autoScrollView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                autoScroll = !autoScroll;
                showAutoScroll();
            }
        });
        copyAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder text = new StringBuilder();
                for (Record record : adapter.getItems()) {
                    text.append(record).append('\n');
                }
                AppUtils.copyToClipboard(getContext(), text.toString());
            }
        });
    }

    private TextView addButton(LinearLayout row, String label) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void showAutoScroll() {
        autoScrollView.setBackgroundColor(autoScroll ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0x75, 0x75, 0x75));
    }

    @Override
    public void addItemData(Record item) {
        adapter.addItem(item);
        if (autoScroll && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public int getDataSize() {
        return adapter.getItemCount();
    }

    @Override
    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    @Override
    public View getToTopView() {
        return toTopView;
    }

    @Override
    public View getCloseView() {
        return closeView;
    }

    @Override
    public View getClearView() {
        return clearView;
    }

    @Override
    public View getAutoScrollView() {
        return autoScrollView;
    }

    @Override
    public View getCopyAllView() {
        return copyAllView;
    }

    @Override
    public void onLayout() {
        setVisibility(VISIBLE);
    }
}
