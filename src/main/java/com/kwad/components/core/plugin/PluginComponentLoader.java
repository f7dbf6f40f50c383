/*
 * Loads an offline component and reports the timing and outcome of each stage. init is the entry
 * point. When the component is enabled, init sets startTime and either instantiates the component
 * from the current class loader or hands a PluginInfo built from the subclass getters to Solder.
 * When it is disabled, init removes the plugin package instead. The listener callbacks report each
 * stage and update the shared statusMessage, and a successful load creates the named class by
 * reflection and passes it to onComponentLoaded. Subclasses can report the final outcome later
 * through reportSuccess or reportFailure.
 */
package com.kwad.components.core.plugin;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.kwad.components.core.SdkConfig;
import com.kwad.components.core.plugin.report.PluginLoadReporter;
import com.kwad.components.core.plugin.report.PluginUpdateReporter;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.api.Solder;
import com.kwad.library.solder.lib.SolderManager;
import com.kwad.library.solder.lib.model.PluginInfo;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.listener.Listener;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.kwad.sdk.service.ServiceProvider;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * 组件接入 solder 加载的抽象封装
 */
public abstract class PluginComponentLoader<T extends IOfflineCompo<?>> {

	/**
	 * Base time for getDuration, set only by init, so every reported duration is measured from the
	 * start of init.
	 */
	private long startTime;
	/**
	 * Starts empty and is overwritten by onUpdateStart and onCanceled; most reports attach its
	 * current value.
	 */
	private String statusMessage = "";

	/**
	 * 接入方必须实现的方法
	 */


	public abstract String getTag();

	public abstract String getPluginId();

	public abstract String getPluginPackage();

	public abstract String getPluginVersion();

	public abstract String getIdcUrl();

	/**
	 * 组件的 class
	 * 加载之后实例化时使用
	 */
	public abstract String getComponentClassName();

	public abstract String getExtraParam();

	/**
	 * 组件标识 用于上报打点
	 */
	public abstract String getReportScene();

	/**
	 * 是否启动组件加载开关
	 */
	public abstract boolean isEnabled();

	/**
	 * 使用产生的实例初始化
	 *
	 * @param component 组件的抽象接口
	 */
	public abstract void onComponentLoaded(Context context, boolean loadSuccess, T component);

	/**
	 * 初始化插件
	 */
	private void loadPlugin(Context context) {
		// The direct path skips Solder entirely and always passes false as loadSuccess.
		if (SdkConfig.loadDirectly) {
			// 直接用当前 ClassLoader 实例化组件
			Logger2.d(getTag(), oo0oOoOO.oo0oOoOO(new byte[]{}, 80));
			instantiateComponent(context, false, getClass().getClassLoader());
		} else {
			PluginInfo pluginInfo = buildPluginConfig();
			Logger2.d(getTag(), oo0oOoOO.oo0oOoOO(new byte[]{}, 163) + pluginInfo);
			// Each callback reports its stage with the time elapsed since init; only onLoadSuccess
			// goes on to instantiate the component, using the plugin's own class loader.
			Solder.loadPlugin(context, pluginInfo, new Listener<PluginTask, PluginLoader>() {
				public long loadStartTime;

				@Override
				public void onStart(PluginTask task) {
					super.onStart(task);

					Logger2.d(getTag(), oo0oOoOO.oo0oOoOO(new byte[]{}, 123));
					PluginLoadReporter.reportStart(getReportScene(), getDuration(), statusMessage);
				}

				@Override
				public void onLoadStart(PluginTask task) {
					super.onLoadStart(task);

					Logger2.d(getTag(), OO.oo0oOoOO(new byte[]{}, 141));
					PluginLoadReporter.reportLoadStart(getReportScene(), getDuration(), statusMessage);
				}

				@Override
				public void onUpdateStart(PluginTask task) {
					super.onUpdateStart(task);

					// Recorded so that onUpdateFinish can report how long the update alone took,
					// separate from the total duration.
					loadStartTime = SystemClock.elapsedRealtime();
					// The value chosen here depends on task.isUpgrade() and is compared later in
					// onLoadSuccess to derive the loadSuccess flag.
					statusMessage = task.isUpgrade() ? oo0oOoOO.oo0oOoOO(new byte[]{}, 145) : oo0oOoOO.oo0oOoOO(new byte[]{}, 192);
					Logger2.d(getTag(), oo0oOoOO.oo0oOoOO(new byte[]{}, 26));
					PluginUpdateReporter.reportUpdateStart(getReportScene(), getDuration(), statusMessage);
				}

				@Override
				public void onCanceled(PluginTask task) {
					super.onCanceled(task);

					Logger2.d(getTag(), oo0oOoOO.oo0oOoOO(new byte[]{}, 7));
					statusMessage = OO.oo0oOoOO(new byte[]{}, 146);
					PluginLoadReporter.reportCanceled(getReportScene(), getDuration(), SolderManager.getInstance().getConfig().getVersionCode());
				}

				@Override
				public void onLoadSuccess(PluginTask task, PluginLoader loader) {
					super.onLoadSuccess(task, loader);

					Logger2.d(getTag(), OO.oo0oOoOO(new byte[]{}, 255));
					PluginLoadReporter.reportLoadSuccess(getReportScene(), getDuration(), statusMessage);
					// loadSuccess is false only when statusMessage equals the string compared
					// here, so it depends on which value onUpdateStart or onCanceled stored last.
					instantiateComponent(context, !oo0oOoOO.oo0oOoOO(new byte[]{}, 100).equals(statusMessage), loader.getPluginClassLoader());
				}

				@Override
				public void onUpdateFinish(PluginTask task) {
					super.onUpdateFinish(task);

					Logger2.d(getTag(), OO.oo0oOoOO(new byte[]{}, 45));
					// If onUpdateStart ran at 1000 ms and this runs at 1600 ms, 600 ms is
					// reported; if onUpdateStart never ran, loadStartTime is 0 and this becomes
					// the time since boot.
					long loadedElapsed = SystemClock.elapsedRealtime() - loadStartTime;
					PluginUpdateReporter.reportUpdateFinish(getReportScene(), getDuration(), loadedElapsed, statusMessage);
				}

				@Override
				public void onFail(PluginTask task, PluginError error) {
					super.onFail(task, error);

					// Tasks in state 1 also get an update-error report; the load-error report
					// below is sent for every failure.
					if (task.getState() == 1) {
						PluginUpdateReporter.reportUpdateError(getReportScene(), getDuration(), error.getCode(), statusMessage, error.getMessage());
					}

					PluginLoadReporter.reportError(getReportScene(), getDuration(),
							error.getCode(), oo0oOoOO.oo0oOoOO(new byte[]{}, 52) + error.getMessage(), statusMessage);
					Logger2.d(getTag(), OO.oo0oOoOO(new byte[]{}, 92) + error);
				}

			});
		}
	}

	private PluginInfo buildPluginConfig() {
		PluginInfo pluginConfig = new PluginInfo();
		pluginConfig.packageName = getPluginPackage();
		pluginConfig.enable = true;
		pluginConfig.hotUpdate = false;
		// The download URL is resolved through IdcManager; hot update is always disabled.
		pluginConfig.downloadUrl = IdcManager.getInstance().resolveUrl(getIdcUrl());
		pluginConfig.version = getPluginVersion();
		pluginConfig.pluginId = getPluginId();
		// With usePluginPath set, the path comes from getExtraParam and the plugin is marked for
		// preload.
		if (SdkConfig.usePluginPath) {
			pluginConfig.path = getExtraParam();
			pluginConfig.preload = true;
		}
		// An empty required field is reported with code 6001, but the config is still returned and
		// the load still proceeds.
		if (TextUtils.isEmpty(getPluginId()) ||
				TextUtils.isEmpty(getPluginPackage()) ||
				TextUtils.isEmpty(getPluginVersion()) ||
				TextUtils.isEmpty(getIdcUrl())
		) {
			PluginLoadReporter.reportError(getReportScene(), getDuration(), 6001,
					oo0oOoOO.oo0oOoOO(new byte[]{}, 6), statusMessage);
		}
		return pluginConfig;
	}

	private void reportLoadStage() {
		Logger2.d(getTag(), oo0oOoOO.oo0oOoOO(new byte[]{}, 111) + getDuration());
		PluginLoadReporter.reportInstantiate(getReportScene(), getDuration());
	}

	/**
	 * 实例化组件
	 */
	private void instantiateComponent(Context context, boolean loadSuccess, ClassLoader classLoader) {
		// Reported before the reflection step, so the instantiate stage appears even when the
		// class cannot be created.
		reportLoadStage();
		String className = getComponentClassName();
		try {
			Class<?> clazz = classLoader.loadClass(className);
			// newInstance needs an accessible no-argument constructor on the class named by
			// getComponentClassName.
			T offline = (T) clazz.newInstance();
			Logger2.d(getTag(), OO.oo0oOoOO(new byte[]{}, 121) + offline.getClass().getName() +
					oo0oOoOO.oo0oOoOO(new byte[]{}, 252) + loadSuccess +
					OO.oo0oOoOO(new byte[]{}, 90) + classLoader);
			onComponentLoaded(context, loadSuccess, offline);
		} catch (Throwable e) {
			// Any Throwable is reported with code 4005, whether it comes from loading the class,
			// from the constructor or from onComponentLoaded itself; onComponentLoaded is not
			// called when creation fails.
			PluginLoadReporter.reportError(getReportScene(), getDuration(), 4005,
					OO.oo0oOoOO(new byte[]{}, 210), statusMessage);
			Logger2.e(getTag(), OO.oo0oOoOO(new byte[]{}, 175) + className, e);
		}
	}

	private long getDuration() {
		return SystemClock.elapsedRealtime() - startTime;
	}

	/**
	 * Lets a subclass report a failed initialization with code 5001, appending errCode to the
	 * message.
	 */
	public final void reportFailure(int errCode) {
		Logger2.d(getTag(), oo0oOoOO.oo0oOoOO(new byte[]{}, 23) + getDuration());
		PluginLoadReporter.reportError(getReportScene(), getDuration(), 5001, oo0oOoOO.oo0oOoOO(new byte[]{}, 39) + errCode, statusMessage);
	}

	public final void reportSuccess() {
		Logger2.d(getTag(), OO.oo0oOoOO(new byte[]{}, 119) + getDuration());
		// The reported version is read from the global SolderManager config, not from
		// getPluginVersion.
		int version = SolderManager.getInstance().getConfig().getVersionCode();
		PluginLoadReporter.reportInitSuccess(getReportScene(), getDuration(), version);
	}

	/**
	 * 调用以触发加载和后续流程
	 */
	public final void init(Context context) {
		// The outer catch passes any Throwable to reportSdkCaughtException, so init does not throw
		// to its caller.
		try {
			if (isEnabled()) {
				// Must be set before the first report; otherwise getDuration would measure from an
				// earlier start time.
				startTime = SystemClock.elapsedRealtime();
				PluginLoadReporter.reportInitStart(getReportScene(), getDuration());
				Logger2.d(getTag(), OO.oo0oOoOO(new byte[]{}, 124));
				loadPlugin(context);
			} else {
				try {
					Logger2.d(getTag(), OO.oo0oOoOO(new byte[]{}, 253));
					// Failures while removing the plugin of a disabled component are swallowed.
					Solder.removePlugin(context, getPluginPackage());
				} catch (Throwable ignored) {

				}
			}
		} catch (Throwable t) {
			ServiceProvider.reportSdkCaughtException(t);
		}
	}
}
