// Stand-in for a marker interface of the GDT ad SDK (com.qq.e), which is not served: an
// activity that implements it runs the pay module's in-app flow. Written from its caller.
package com.qq.e.base;

public interface IInApp {
}
