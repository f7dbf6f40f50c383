package sdk.core.pay.base;

import android.view.View;

import app.report.AdManager;
import app.ui.dialog.PayConfig;
import app.ui.dialog.PopupDialog;

/**
 * Makes the dialog in which the user picks a payment channel for an order. Closing it ends the
 * order as it stands (unpaid) through the order's callback.
 */
public final class PayDialogFactory {

    private static final PayDialogFactory INSTANCE = new PayDialogFactory();

    /** Told how the order ended when the dialog closes without a channel. */
    public interface OrderCallback {
        void onResult(PayConfig config);
    }

    public static PayDialogFactory getInstance2() {
        return INSTANCE;
    }

    public PopupDialog createDialog(final PayConfig config, final OrderCallback callback) {
        PopupDialog dialog = new PopupDialog(AdManager.getManager().getActivity());
        dialog.setNeutralListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onResult(config);
            }
        });
        return dialog;
    }
}
