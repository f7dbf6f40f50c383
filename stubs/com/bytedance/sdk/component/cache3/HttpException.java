// Stand-in for the JS bridge's call failure (not served): the failure with its status code.
package com.bytedance.sdk.component.cache3;

public class HttpException extends Exception {
    public final int statusCode;

    public HttpException(int statusCode) {
        super("status " + statusCode);
        this.statusCode = statusCode;
    }
}
