package view.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Popup事件监听接口
 * <p>
 * 用于接收Popup弹出窗口的各种事件回调，包括：
 * <ul>
 *   <li>锚点View的添加和移除事件</li>
 *   <li>内容区域的点击事件</li>
 *   <li>触摸事件</li>
 *   <li>Popup关闭事件</li>
 * </ul>
 *
 */
public interface PopupListener {

    /**
     * 当锚点View被分离时回调
     *
     * @param anchorView 被分离的锚点View
     */
    void onAnchorDetached(View anchorView);

    /**
     * 当锚点View被添加时回调
     *
     * @param anchorView 被添加的锚点View
     */
    void onAnchorAttached(View anchorView);

    /**
     * 当触摸事件发生时回调
     *
     * @param popupView 发生触摸的Popup View
     * @param motionEvent 触摸事件对象
     */
    void onTouch(View popupView, MotionEvent motionEvent);

    /**
     * 当Popup内容区域被点击时回调
     *
     * @param touchView 被点击的View
     */
    void onContentClick(View touchView);

    /**
     * 当Popup关闭时回调
     */
    void dismiss();
}
