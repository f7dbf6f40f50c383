/*
 * Unchecked exception whose message is a fixed prefix followed by the code. The cause is kept for
 * chaining, and String.valueOf turns a null code into "null".
 */
package com.bytedance.adsdk.s.exception;

import strings.codec.plain.core.impl.StringDecoder;

public class ExpressionException extends RuntimeException {
    public ExpressionException(String code, Throwable cause) {
        super(StringDecoder.decode(new byte[]{}, 198).concat(String.valueOf(code))
                , cause);
    }
}
