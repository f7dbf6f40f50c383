// Stand-in for the plugin framework's "no signature of this scheme" error (not served).
package com.bytedance.pangle.signature;

public class SignatureSchemeException extends Exception {
    public SignatureSchemeException(String message) {
        super(message);
    }
}
