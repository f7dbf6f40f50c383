package app.ui.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.model.Details;
import app.model.Report;
import sdk.callback.RequestHandler;

/**
 * Keeps the app's payment orders: the lists of order ids by kind, the result path of each
 * order, and the last order placed. The payment channel itself is not part of this build, so no
 * payment is ever confirmed: every order stays unpaid.
 */
public class OrderManager {
    private static final OrderManager INSTANCE = new OrderManager();

    /** Told the result of an order. */
    public interface OrderResultListener {
        void onResult(Report report, Details details);
    }

    private final Map<String, Set<String>> orders = new HashMap<>();
    private final Map<String, String> resultPaths = new HashMap<>();
    private HashMap<String, String> orderTempInfo = new HashMap<>();
    private OrderResultListener resultListener;
    private int retryCount;

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    public void setResultListener(OrderResultListener listener) {
        this.resultListener = listener;
    }

    public synchronized void appendToCache(String kind, String orderId) {
        Set<String> ids = orders.get(kind);
        if (ids == null) {
            ids = new HashSet<>();
            orders.put(kind, ids);
        }
        ids.add(orderId);
    }

    public synchronized boolean containsOrderItem(String kind, String orderId) {
        Set<String> ids = orders.get(kind);
        return ids != null && ids.contains(orderId);
    }

    public synchronized void removeFromCache(String kind, String orderId) {
        Set<String> ids = orders.get(kind);
        if (ids != null) {
            ids.remove(orderId);
        }
    }

    public synchronized void recordPayResult(String path, String orderNo) {
        resultPaths.put(orderNo, path);
    }

    /** Whether the payment channel's own order check is there: not in this build. */
    public boolean isVersionSupported() {
        return false;
    }

    /** Places an order: its details are kept; no payment follows. */
    public synchronized void orderPay(Map<String, Object> order) {
        HashMap<String, String> info = new HashMap<>();
        for (Map.Entry<String, Object> entry : order.entrySet()) {
            info.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        orderTempInfo = info;
    }

    public synchronized HashMap<String, String> getOrderTempInfo() {
        return orderTempInfo;
    }

    /** Asks whether an order was paid: no confirmation comes, so the handler gets no report. */
    public void waitForPayment(String orderNo, RequestHandler handler) {
        handler.handle(null, null);
    }

    /** The orders live in memory: nothing to open. */
    public void init(Context context) {
    }

    /** Counts a payment started through a channel that confirms later. */
    public synchronized void increaseRetryCount() {
        retryCount++;
    }

    /** Asks again for the result of each order kept, telling the result listener. */
    public void retryPoll() {
        OrderResultListener listener = resultListener;
        if (listener == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        synchronized (this) {
            for (Set<String> kind : orders.values()) {
                ids.addAll(kind);
            }
        }
        for (String id : ids) {
            waitForPayment(id, listener::onResult);
        }
    }

    /** Polls run only while asked: nothing stays open between them. */
    public void release() {
    }
}
