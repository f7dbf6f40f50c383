/*
 * Unchecked exception whose message joins the prepared code and the given message through
 * BuilderDecoder, with no cause attached.
 */
package com.bytedance.adsdk.s.exception;

import strings.codec.builder.core.BuilderDecoder;

public class ExpressionMessageException extends RuntimeException {
    public ExpressionMessageException(String code, String msg) {
        super(BuilderDecoder.join(new byte[]{}, 161,
                BuilderDecoder.prepare(code), msg));
    }
}
