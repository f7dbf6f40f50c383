/*
 * Callback for events, sent either with or without a module name.
 */
package app.report.core;

/**
 * 事件监听器接口
 */
public interface EventListener2 {
    void onEventFull(String moduleName, int type, String componentId, String result);
    void onEventShort(int type, String componentId, String result);
}
