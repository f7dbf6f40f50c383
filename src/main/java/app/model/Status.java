/*
 * Pairs a message with an int code in public fields that callers read and change directly;
 * toString passes the code to MiscHelper.appendIntAndBuild with a closing brace.
 */
package app.model;

import app.util.codec.text.TextDecoder;
import app.util.text.helper.MiscHelper;

public class Status {
    public String message;
    public int code;

    public Status(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        return MiscHelper.appendIntAndBuild(new StringBuilder()
                .append(TextDecoder.decode(new byte[]{}, 234)).append(message)
                .append('\'')
                .append(TextDecoder.decode(new byte[]{}, 90)), code, '}');
    }
}
