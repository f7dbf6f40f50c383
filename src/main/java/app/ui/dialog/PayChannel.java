package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.codec.text.StringDecoder;

import java.util.List;

import app.cache2.Logger2;
import app.cache2.MainThreadRunner;
import app.cache2.UiThreadPoster;
import app.log.toast.ToastUtil;
import app.model.Details;
import app.model.Report;
import app.report.AdManager;
import app.util.codec.helper.strings.TextDecoder;
import app.util.text.helper.MiscHelper;

/**
 * Abstract base class for payment channel implementations.
 * Subclasses must implement initialization, payment logic and the fee info
 * file name; lifecycle callbacks are optional.
 */
public abstract class PayChannel {
	
	private boolean initFinished = false;
	private PayChannel.OnPayFinishListener onBasePayFinish;
	public FeeInfo mFeeInfo = null;
	public boolean mIsInited = false;
	public QuotaManager mPayAgentRecord = null;
	
	private volatile OrderManager.OrderResultListener feeCallback = new OrderManager.OrderResultListener() {
		@Override
		public void onResult(Report report, Details details) {
			PayManager.getPayManager().handleOrderCallback(report, details);
		}
	};

	/**
	 * Caches a successful order by pay type and, unless it is already known,
	 * schedules a delayed follow-up.
	 */
	private void handlePayResult(String orderId, int payType) {
		OrderManager orderManager = OrderManager.getInstance();
		if (orderManager.isVersionSupported()) {
			return;
		}
		if (payType == 10
				|| payType == 11) {
			OrderManager.getInstance().appendToCache(TextDecoder.decode(new byte[] {}, 0x0029), orderId);
		} else if (payType == 104
				|| payType == 106
				|| payType == 107) {
			OrderManager.getInstance().appendToCache(StringDecoder.decode(new byte[] {}, 0x00d9), orderId);
		}
		boolean succeeded = OrderManager.getInstance().containsOrderItem(TextDecoder.decode(new byte[] {}, 0x00da), orderId);
		if (succeeded) {
			OrderManager.getInstance().removeFromCache(StringDecoder.decode(new byte[] {}, 0x0061), orderId);
			return;
		}
		
		if (!DeviceUtil.isOfflineMode()) {
			return;
		}
		
		Runnable taskRunnable = new FeeLoadTask(this, orderId);
		UiThreadPoster.postDelayedOnMain(taskRunnable, 2000L);
	}
	
	/**
	 * Gets the fee item configuration information.
	 */
	public FeeInfo getFeeInfo() {
		return mFeeInfo;
	}
	
	/**
	 * Gets the name of the fee item configuration file.
	 */
	public abstract String getFeeInfoFileName();
	
	/**
	 * Gets the raw text content of the fee info file.
	 */
	public String getFeeInfoString() {
		return mFeeInfo.getRawText();
	}
	
	/**
	 * Gets the market channel package name, if any.
	 */
	public String getMarketPackage() {
		return "";
	}
	
	/**
	 * Gets the OnPayFinishListener for this pay channel.
	 */
	public PayChannel.OnPayFinishListener getOnBasePayFinish() {
		return onBasePayFinish;
	}
	
	/**
	 * Returns the payment attribute for this channel.
	 */
	public abstract int getPayAttribute();
	
	/**
	 * Returns the payment type for this channel.
	 */
	public abstract int getPayType();
	
	/**
	 * Checks if the fee info contains an item with the given name.
	 */
	public boolean haveFeeItem(String itemName) {
		List<FeeInfo.FeeItem> items = mFeeInfo.findItems(itemName);
		return items != null;
	}
	
	/**
	 * Checks if the fee info contains an item with the given name and type.
	 */
	public boolean haveFeeItem(String itemName, int itemType) {
		FeeInfo feeInfo = mFeeInfo;
		if (feeInfo == null) {
			return false;
		}
		FeeInfo.FeeItem item = feeInfo.findItemByIdAndType(itemName, itemType);
		if (item != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Initializes the pay channel.
	 */
	public abstract boolean init(Context context);
	
	/**
	 * Initializes the fee info from the default file.
	 */
	public boolean initFeeInfo(Context context) {
		String feeInfoFile = getFeeInfoFileName();
		return initFeeInfo(context, feeInfoFile);
	}
	
	/**
	 * Initializes the fee info from a specific file.
	 */
	public boolean initFeeInfo(Context context, String fileName) {
		if (context == null) {
			return false;
		}

		OrderManager.getInstance().setResultListener(feeCallback);
		
		FeeInfo info = new FeeInfo();
		mFeeInfo = info;
		info.parseFeeInfo(context, fileName);
		info.getItemCount();
		
		return true;
	}
	
	/**
	 * Checks if initialization is finished.
	 */
	public boolean isInitFinished() {
		return initFinished;
	}
	
	/**
	 * Checks if the pay channel is initialized.
	 */
	public boolean isInited() {
		return mIsInited;
	}
	
	/**
	 * Checks if the pay channel supports login.
	 */
	public boolean isSupportLogin() {
		return false;
	}
	
	/**
	 * Called when an activity result is received.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
	
	/**
	 * Called when the activity is created.
	 */
	public void onCreate(Activity activity) {
	}
	
	/**
	 * Called when the activity is destroyed.
	 */
	public void onDestroy(Activity activity) {
	}
	
	/**
	 * Called when initialization finishes.
	 */
	public void onInitFinish() {
		mIsInited = true;
		initFinished = true;
		PayManager.getPayManager().onPayItemChanged(this);
	}
	
	/**
	 * Called when a new intent is delivered.
	 */
	public void onNewIntent(Intent intent) {
	}
	
	/**
	 * Called when a new intent is delivered to the activity.
	 */
	public void onNewIntent(Activity activity, Intent intent) {
	}
	
	/**
	 * Called when the activity is paused.
	 */
	public void onPause(Activity activity) {
	}
	
	/**
	 * Called when the payment is finished.
	 */
	public void onPayFinish(PayConfig config) {
		if (mPayAgentRecord != null) {
			mPayAgentRecord.onRecord(config);
		}
		String orderId = config.getDescription();
		int payType = config.getPayType();
		StringBuilder sb = new StringBuilder();
		String logMsg = MiscHelper.appendDecodedIntResult(new byte[] {}, 0x0016, sb, payType);
		Logger2.debugWithStack(StringDecoder.decode(new byte[] {}, 0x0004), logMsg);
		int paymentStatus = config.getStatusCode();
		if (paymentStatus == 0) {
			handlePayResult(orderId, payType);
		}
		PayManager.getPayManager().retryOrder(config);
		PayChannel.OnPayFinishListener listener = this.onBasePayFinish;
		if (listener != null) {
			listener.onPayFinished(config);
		}
	}
	
	/**
	 * Called when the activity restarts.
	 */
	public void onRestart(Activity activity) {
	}
	
	/**
	 * Called when the activity resumes.
	 */
	public void onResume(Activity activity) {
	}
	
	/**
	 * Called when the activity starts.
	 */
	public void onStart(Activity activity) {
	}
	
	/**
	 * Called when the activity becomes no longer visible.
	 */
	public void onStop(Activity activity) {
	}
	
	/**
	 * Initiates the payment process.
	 */
	public abstract void pay(Activity activity, PayConfig config);
	
	/**
	 * Reports user game information.
	 * Default implementation is empty; subclasses may override.
	 */
	public void reportUserGameInfo(String userId, String serverId, int serverInfo, String accountId, String timestamp, String params, int result, int sign, String extra) {
	}
	
	/**
	 * Sets the payment finish listener.
	 */
	public void setOnBasePayFinish(PayChannel.OnPayFinishListener listener) {
		this.onBasePayFinish = listener;
	}
	
	/**
	 * Displays a text message to the user.
	 */
	public void showText(String message) {
		MainThreadRunner.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				((ToastUtil) null).showToast(((AdManager) null).getManager().getContext(), message);
			}
		});
	}
	
	/**
	 * Callback interface for payment completion events.
	 */
	public interface OnPayFinishListener {
		/**
		 * Called when payment is finished.
		 */
		void onPayFinished(PayConfig config);
	}
}
