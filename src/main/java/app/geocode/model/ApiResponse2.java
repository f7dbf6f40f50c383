package app.geocode.model;

import oOoOoOO.oOOo00.oOO0Oo0.oo0oOoOO.oOO0Oo0_2;

public final class ApiResponse2<T> {
    @oOO0Oo0_2("code")
    private int code;

    @oOO0Oo0_2("data")
    private T data;

    @oOO0Oo0_2("msg")
    private String message;

    public final boolean isSuccess() {
        return code == 1 && data != null;
    }

    public final T getData() {
        return data;
    }
}
