// Stand-in for a marker interface of the GDT ad SDK (com.qq.e), which is not served:
// activities that implement it are the app's own base activities. Written from its callers.
package com.qq.e.base;

public interface IBase {
}
