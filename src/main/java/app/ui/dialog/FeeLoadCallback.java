package app.ui.dialog;

import app.model.Details;
import app.model.Report;
import app.util.codec.helper.strings.TextDecoder;
import sdk.callback.RequestHandler;

/**
 * RequestHandler for handling fee load responses.
 */
public class FeeLoadCallback implements RequestHandler {
    public final FeeLoadTask task;

    public FeeLoadCallback(FeeLoadTask task) {
        this.task = task;
    }

    @Override
    public void handle(Report report, Details details) {
        boolean canRetry = report != null && report.isRetryable();
        if (canRetry) {
            String orderNo = task.orderNo;
            OrderManager manager = OrderManager.getInstance();
            byte[] key = new byte[] {};
            manager.removeFromCache(TextDecoder.decode(key, 0x00e8), orderNo);
            OrderManager.getInstance().recordPayResult(report.getPath(), task.orderNo);
        }
    }
}
