/*
 * Gson-mapped response envelope holding a status code, typed payload and message.
 */
package app.geocode.model;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse2<T> {
    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private T data;

    @SerializedName("msg")
    private String message;

    /**
     * Requires both code 1 and a present payload.
     */
    public final boolean isSuccess() {
        return code == 1 && data != null;
    }

    public final T getData() {
        return data;
    }
}
