/*
 * Buffers ad log entries in a process-wide singleton list so that uploads can be retried later,
 * within limits from a configuration parsed once from the app config JSON. addLog admits a new or
 * re-queued entry, drops it when its retries are used up, and evicts the oldest entry when the
 * list is full. takeRetryLog removes the head entry and discards it if it has expired; flushLogs
 * schedules AdLogFlusher when anything is waiting. Entries are added at the tail and polled from
 * index 0, so the queue is first-in first-out, and each step reports to AdLogReporter with the
 * current size.
 */
package com.kwad.sdk.core.adlog.queue;

import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonModelCreator;
import com.kwad.sdk.core.adlog.AdLogExtra;
import com.kwad.sdk.core.adlog.AdLogFlusher;
import com.kwad.sdk.core.adlog.payload.AdLogParams;
import com.kwad.sdk.core.adlog.report.AdLogReporter;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.UiThreadUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class AdLogQueue {

	/**
	 * The copy-on-write list lets size checks made outside the synchronized helpers read a
	 * consistent snapshot, while those helpers serialize head removal against tail appends.
	 */
	private final List<AdLogEntry> pendingLogs;

	/**
	 * 重试队列的配置
	 */
	private final AdLogAction config;

	public static AdLogQueue getInstance() {
		return InstanceHolder.getInstance();
	}

	private AdLogQueue() {
		this.pendingLogs = new CopyOnWriteArrayList<>();
		// isDisabled treats a null config as disabled, and addLog and flushLogs check it before
		// they read any config field.
		config = JsonUtils.fromJson(
				ServiceProvider.get(AppConfigService.class).getAdLogConfig(),
				new JsonModelCreator<AdLogAction>() {
					@Override
					public final AdLogAction createInstance() {
						return createAction();
					}

					private static AdLogAction createAction() {
						return new AdLogAction();
					}
				});
	}

	@Nullable
	private synchronized AdLogEntry pollPendingLog() {
		if (StringUtils.isEmpty(pendingLogs)) {
			return null;
		}
		return pendingLogs.remove(0);
	}

	private synchronized void pushEntry(AdLogEntry entry) {
		pendingLogs.add(entry);
	}

	private boolean isDisabled() {
		return config == null || !config.enabled;
	}

	private boolean isFilterEnabled() {
		return config != null && config.filterEnabled;
	}

	/**
	 * A null source never counts as important, so while filtering is on, entries without a source
	 * are never queued.
	 */
	private static boolean isImportantLog(AdLogParams source) {
		if (source == null) {
			return false;
		}

		// 仅保留类型 1 和 2
		return source.type == 1 || source.type == 2;
	}

	/**
	 * Does nothing when disabled or when nothing is pending; any Throwable is reported rather than
	 * thrown to the caller.
	 */
	public final void flushLogs() {
		try {
			if (isDisabled()) {
				return;
			}

			if (StringUtils.isEmpty(pendingLogs)) {
				return;
			}
			UiThreadUtils.runOnUiThread(new AsyncTask2() {
				@Override
				public final void doTask() {
					AdLogFlusher.flush();
				}
			});
		} catch (Throwable caught) {
			ServiceProvider.reportSdkCaughtException(caught);
		}
	}

	@Nullable
	public final AdLogEntry takeRetryLog() {
		AdLogEntry entry = pollPendingLog();
		if (entry == null) {
			return null;
		}

		AdLogReporter.reportDownloadStart(entry, config, pendingLogs.size());

		long currentTimeMillis = System.currentTimeMillis();
		long timeRemaining = currentTimeMillis - entry.createTime;

		// Multiplying by 1000L makes the product a long, so large expireSeconds values cannot
		// overflow int.
		if (timeRemaining > config.expireSeconds * 1000L) {
			AdLogReporter.reportInteractionWithDuration(entry, config, pendingLogs.size(), timeRemaining);
			Logger2.i(OO.oo0oOoOO(new byte[]{}, 192), new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 42)).append(timeRemaining).append(OO.oo0oOoOO(new byte[]{}, 48)).append(entry).toString());
			return null;
		}

		entry.retryCount++;
		AdLogReporter.reportImpressionWithDuration(entry, config, pendingLogs.size(), timeRemaining);
		Logger2.i(oo0oOoOO.oo0oOoOO(new byte[]{}, 247), new StringBuilder(OO.oo0oOoOO(new byte[]{}, 251)).append(entry).toString());
		return entry;
	}

	/**
	 * When targetEntry is given, its URL, params, source, createTime and retryCount are kept, and
	 * only logType and tag are overwritten.
	 */
	public final void addLog(@Nullable AdLogEntry targetEntry, String url, JSONObject data, AdLogParams source, int logType, String tag) {
		try {
			if (isDisabled()) {
				return;
			}

			// 若开启了过滤,只保留重要策略日志
			if (isFilterEnabled() && !isImportantLog(source)) {
				return;
			}

			AdLogEntry entry;
			if (targetEntry == null) {
				// 链路初始打点
				if (source != null) {
					// A new chain is marked process 1, and its extra data is serialized into the
					// payload. A builder is created when the source has none.
					AdLogExtra.AdLogExtraBuilder extra = source.logExtra == null ? new AdLogExtra.AdLogExtraBuilder() : source.logExtra;
					// process 1 表示为初始上报
					// 即初次加入上报队列时打点的process为1
					extra.process = 1;
					source.logExtra = extra;
					JsonUtils.putValue(data, oo0oOoOO.oo0oOoOO(new byte[]{}, 104), source.logExtra.toJson().toString());
				}

				entry = AdLogEntry.create().setUrl(url).setParams(data).setSource(source).setCreateTime(System.currentTimeMillis());
			} else {
				entry = targetEntry;
			}

			entry.setLogType(logType).setTag(tag);

			AdLogReporter.reportImpression(entry, config, pendingLogs.size());

			// 缓存的重试次数超过阈值,停止上报
			if (entry.retryCount >= config.maxRetryCount) {
				AdLogReporter.reportBackground(entry, config, pendingLogs.size());
				Logger2.i(OO.oo0oOoOO(new byte[]{}, 203), new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 62)).append(entry.retryCount).append(OO.oo0oOoOO(new byte[]{}, 62)).append(entry).toString());
				return;
			}

			// 缓存队列若超过阈值,干掉最早插入的log
			if (pendingLogs.size() >= config.maxCount) {
				AdLogEntry earliestLog = pollPendingLog();
				Logger2.i(OO.oo0oOoOO(new byte[]{}, 149), new StringBuilder(OO.oo0oOoOO(new byte[]{}, 228)).append(pendingLogs.size()).append(OO.oo0oOoOO(new byte[]{}, 213)).append(earliestLog).toString());
				AdLogReporter.reportDownloadFinish(earliestLog, config, pendingLogs.size());
			}

			pushEntry(entry);
			Logger2.i(OO.oo0oOoOO(new byte[]{}, 104), new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 80)).append(pendingLogs.size()).append(OO.oo0oOoOO(new byte[]{}, 119)).append(entry).toString());
			AdLogReporter.reportInteraction(entry, config, pendingLogs.size());

		} catch (Throwable caught) {
			ServiceProvider.reportSdkCaughtException(caught);
		}
	}

	public static final class InstanceHolder {
		private static final AdLogQueue instance = new AdLogQueue();

		public static AdLogQueue getInstance() {
			return instance;
		}
	}
}
