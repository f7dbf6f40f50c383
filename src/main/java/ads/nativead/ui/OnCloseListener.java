package ads.nativead.ui;

/**
 * 广告关闭监听
 */
public interface OnCloseListener {
    /**
     * 广告关闭
     */
    void onClose();
}
