/*
 * Mutable settings shared by PopupBuilder, which fills them, and MenuOverlayLayout, which reads
 * anchorView, callback and consumeTouch during touch handling and on detach. All fields are public
 * and have no synchronization.
 */
package app.logcat.overlay.menu;

import android.util.Pair;
import android.view.View;

import view.callback.PopupListener;

public class PopupParams {
    /**
     * 为true时悬浮窗拦截并消费所有触摸事件
     */
    public boolean consumeTouch;
    /**
     * 窗口位置偏移
     */
    public Pair<Integer, Integer> offset = new Pair<>(0, 0);
    /**
     * 显示位置的最小偏移
     */
    public int minOffset = 0;
    /**
     * 窗口位置
     */
    public int lastPosition = -999;
    /**
     * 最大宽度
     */
    public int maxWidth = 9999;
    /**
     * 最大高度
     */
    public int maxHeight = 9999;

    /**
     * 窗口title标记
     */
    public String title;
    /**
     * 锚定view
     */
    public View anchorView;
    /**
     * 是否可以被取消显示
     */
    public boolean cancelable;
    /**
     * 事件监听回调
     */
    public PopupListener callback;
}
