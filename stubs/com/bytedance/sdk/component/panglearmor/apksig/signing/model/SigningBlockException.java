// Stand-in for the missing part of the ad SDK: SigningBlockException, with the members the tree's files use.
package com.bytedance.sdk.component.panglearmor.apksig.signing.model;

public class SigningBlockException extends RuntimeException {
    public SigningBlockException(String p0) {
    }
}
