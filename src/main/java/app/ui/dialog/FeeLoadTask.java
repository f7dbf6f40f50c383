package app.ui.dialog;

public class FeeLoadTask implements Runnable {
	public final String orderNo;

	public FeeLoadTask(PayChannel payAgent, String orderNo) {
		// The pay channel is not stored
		this.orderNo = orderNo;
	}

	@Override
	public void run() {
		OrderManager manager = OrderManager.getInstance();
		manager.waitForPayment(orderNo, new FeeLoadCallback(this));
	}
}
