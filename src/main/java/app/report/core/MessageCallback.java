package app.report.core;

/**
 * 文本消息回调接口。
 */
public interface MessageCallback {

    /**
     * 消息回调。
     *
     * @param message 消息内容
     */
    void onMessage(String message);
}
