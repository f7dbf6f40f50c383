package ads.base.core.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.nativead.AdSlot2;

/** Shows a native banner ad: its title, and a close button that asks the network's dislike dialog. */
public class AdRenderer extends FrameLayout {
    /** The banner's close button was clicked. */
    public interface CloseListener {
        void showDislike();
    }

    private CloseListener closeListener;

    public AdRenderer(Context context) {
        super(context);
    }

    public void renderView(AdSlot2 slot, boolean showIcon, boolean showButton) {
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(slot.getRequest().getTitle());
        addView(title);
        TextView close = new TextView(getContext());
        close.setText("\u00d7");
        close.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.showDislike();
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        slot.bindContainer(this, java.util.Collections.<android.view.View>singletonList(title), null);
    }

    public void setClickCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
