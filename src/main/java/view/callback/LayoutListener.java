package view.callback;

/**
 * 布局监听接口
 * <p>
 * 用于接收布局完成的回调通知
 *
 */
public interface LayoutListener {

    /**
     * 当布局完成时回调
     * <p>
     * 可以在此方法中执行依赖于布局完成的操作
     */
    void onLayout();
}
