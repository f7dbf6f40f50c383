// Stand-in for the base class of the game/payment SDK's application proxy (not served): the
// SDK's host makes the proxy; nothing of the SDK runs in this build. Written from its subclass.
package com.sdk.base;

public class BaseProxy {
    public BaseProxy() {
    }
}
