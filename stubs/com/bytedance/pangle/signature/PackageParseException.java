// Stand-in for the plugin framework's package parse error (not served): an error code with its message.
package com.bytedance.pangle.signature;

public class PackageParseException extends Exception {
    public final int error;

    public PackageParseException(int error, String message) {
        super(message);
        this.error = error;
    }

    public PackageParseException(int error, String message, Throwable cause) {
        super(message, cause);
        this.error = error;
    }
}
