package app.analytics2;

import android.app.Application;

/**
 * 初始化检查类
 */
public abstract class AppInitializer {
	/**
	 * 是否初始化完毕
	 */
	public abstract boolean isInitReady(Application application);
}
