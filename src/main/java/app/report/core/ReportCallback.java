package app.report.core;

/**
 * 结果回调接口。
 * 通过此接口向调用方返回 {@link ReportPayload}。
 */
public interface ReportCallback {

    /**
     * 操作结果回调。
     *
     * @param result 本次操作的结果载荷
     */
    void onResult(ReportPayload result);
}
