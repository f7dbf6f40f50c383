package app.report.core;

import com.stringguard.runtime.util.StringDecoder;

import java.util.HashMap;

/**
 * 上报载荷。
 * 封装操作版本号与请求令牌。
 */
public class ReportPayload {

    /** 操作版本号 */
    private int version = 0;
    /** 请求令牌 */
    private String token = "";

    /**
     * 设置操作版本号。
     *
     * @param version 版本号
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * 以 Map 字符串形式返回载荷内容。
     */
    public String toMapString() {
        HashMap<String, String> buf = new HashMap<>();
        fillMap(buf);
        return buf.toString();
    }

    /**
     * 获取操作版本号。
     *
     * @return 版本号
     */
    public int getVersion() {
        return version;
    }

    /**
     * 获取请求令牌。
     *
     * @return 请求令牌，可能为 {@code null}
     */
    public String getToken() {
        return token;
    }

    /**
     * 设置请求令牌。
     *
     * @param token 令牌
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 将载荷内容填充到指定 Map 中。
     *
     * @param buf 目标 Map，载荷字段将被写入此 Map
     */
    public void fillMap(HashMap<String, String> buf) {
        String v0 = String.valueOf(getVersion());
        buf.put(StringDecoder.decode(new byte[0],110), v0);
        String v1 = this.getToken();
        buf.put(StringDecoder.decode(new byte[0],140), v1);
    }
}
