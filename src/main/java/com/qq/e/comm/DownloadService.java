/*
 * Runs an Android service that forwards each lifecycle callback to a delegate from the SDK's
 * plugin factory, and does nothing itself until that delegate exists. Binding creates the delegate
 * synchronously on the calling thread. Start commands instead trigger a background load on the SDK
 * executor and are queued while it runs. When the load finishes, the main thread calls the
 * delegate's onCreate, replays the queued starts in arrival order, and only then stores the
 * delegate in the shared field.
 */
package com.qq.e.comm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.protect.strings.decode.StringDecoder;
import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.pi.SVSD;
import com.qq.e.comm.util.GDTLogger;

import java.util.LinkedList;

import protect.text.cipher.runtime.decode.TextDecoder;

public class DownloadService extends Service {

	/**
	 * Holds the three onStartCommand arguments so a start that arrives before the delegate is
	 * ready can be replayed unchanged.
	 */
	public static class PendingStart {
		public final Intent intent;
		public final int flags;
		public final int startId;

		public PendingStart(Intent intent, int flags, int startId) {
			this.intent = intent;
			this.flags = flags;
			this.startId = startId;
		}
	}

	public SVSD delegate;
	/**
	 * Set when a background load is submitted and never cleared here, so a load that ends without
	 * a delegate is not submitted again.
	 */
	public boolean loading = false;
	public LinkedList<PendingStart> pendingStarts = new LinkedList<PendingStart>();

	public static void enterAPPDownloadListPage(Context context) {
		if (context == null) {
			GDTLogger.e(TextDecoder.decodeText(new byte[]{}, 26));
			return;
		}
		Intent intent = new Intent(context, DownloadService.class);
		String tempAppID = SdkManager.getInstance().getAppId();
		intent.putExtra(StringDecoder.decode(new byte[]{}, 97), tempAppID);
		intent.setAction(StringDecoder.decode(new byte[]{}, 7));
		context.startService(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		if (delegate != null) {
			return delegate.onBind(intent);
		}
		String sdkVer = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 149));
		new StringBuilder()
				.append(TextDecoder.decodeText(new byte[]{}, 74)).append(sdkVer);
		// Binding forces synchronous creation because onBind must return a binder at once; without
		// the extra, an initialized SDK, or a created delegate, it returns null.
		if (!TextUtils.isEmpty(sdkVer) && initDelegate(true)) {
			return delegate.onBind(intent);
		}
		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (delegate != null) {
			delegate.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		if (delegate != null) {
			delegate.onDestroy();
		}
	}

	@Override
	public void onLowMemory() {
		if (delegate != null) {
			delegate.onLowMemory();
		}
	}

	@Override
	public void onRebind(Intent intent) {
		if (delegate != null) {
			delegate.onRebind(intent);
		}
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		// A null intent has nothing to forward, so this start is stopped straight away.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		String appID = intent.getStringExtra(TextDecoder.decodeText(new byte[]{}, 15));
		// A start without an app ID is dropped with a warning; it is neither queued nor stopped.
		if (TextUtils.isEmpty(appID)) {
			GDTLogger.w(StringDecoder.decode(new byte[]{}, 154));
			return START_NOT_STICKY;
		}
		// The first start here submits the load and queues itself; later starts also queue while
		// loading is true.
		if (initDelegate(false)) {
			return delegate.onStartCommand(intent, flags, startId);
		} else {
			pendingStarts.add(new PendingStart(intent, flags, startId));
			return START_NOT_STICKY;
		}
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		if (delegate != null) {
			delegate.onTaskRemoved(rootIntent);
		}
	}

	@Override
	public void onTrimMemory(int level) {
		if (delegate != null) {
			delegate.onTrimMemory(level);
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		if (delegate != null) {
			return delegate.onUnbind(intent);
		} else {
			return super.onUnbind(intent);
		}
	}

	/**
	 * Returns true if the delegate is ready. With forceInit it is created
	 * synchronously; otherwise it is loaded in the background and queued
	 * start commands are replayed once it is available.
	 */
	public final boolean initDelegate(boolean forceInit) {
		if (delegate != null) {
			return true;
		}
		final SdkManager manager = SdkManager.getInstance();
		// Before SDK initialization no load is submitted, so a queued start waits for a later
		// start to trigger one.
		if (!manager.isInitialized()) {
			return false;
		}
		if (forceInit) {
			try {
				// A null result makes the onCreate call throw, and the catch returns false with
				// delegate still null; this path does not drain pendingStarts.
				delegate = manager.getPluginManager().getPOFactory()
						.getAPKDownloadServiceDelegate(this);
				delegate.onCreate();
				return true;
			} catch (Throwable t) {
				GDTLogger.w(TextDecoder.decodeText(new byte[]{}, 19), t);
				return false;
			}
		} else {
			if (loading) {
				return false;
			}
			loading = true;
			SdkManager.executor.submit(new Runnable() {

				@Override
				public void run() {
					try {
						final SVSD apkDownloadServiceDelegate = manager
								.getPluginManager()
								.getPOFactory()
								.getAPKDownloadServiceDelegate(
										DownloadService.this);
						// Ending here leaves loading true and the queued starts unreplayed.
						if (apkDownloadServiceDelegate == null) {
							GDTLogger
									.w(StringDecoder
											.decode(
													new byte[]{},
                                                    61));
							return;
						}
						// Posting to the main looper keeps onCreate and the replay on the thread
						// that runs the service callbacks, the same thread that fills
						// pendingStarts.
						new Handler(Looper.getMainLooper())
								.post(new Runnable() {

									@Override
									public void run() {
										// 需要放在UI线程处理
										apkDownloadServiceDelegate.onCreate();
										PendingStart start;
										while ((start = pendingStarts.poll()) != null) {
											apkDownloadServiceDelegate
													.onStartCommand(start.intent,
															start.flags,
															start.startId);
										}
										// Assigning after the drain routes later starts straight
										// to the delegate; with starts 1 and 2 queued, they replay
										// as 1 then 2, and start 3 goes direct.
										delegate = apkDownloadServiceDelegate;
									}
								});
					} catch (Throwable t) {
						GDTLogger
								.w(TextDecoder.decodeText(new byte[]{},
										109), t);
					}
				}
			});
			return false;
		}
	}
}
