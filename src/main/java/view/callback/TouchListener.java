package view.callback;

import android.view.MotionEvent;

/**
 * 触摸事件监听接口
 * <p>
 * 用于接收View的触摸事件回调
 *
 */
public interface TouchListener {

    /**
     * 当触摸事件发生时回调
     *
     * @param motionEvent 触摸事件对象，包含触摸的详细信息
     */
    void onTouchEvent(MotionEvent motionEvent);
}
