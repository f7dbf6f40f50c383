// Stand-in for com.qq.e.base.IOutApp of the Tencent GDT ad SDK (not served): the marker
// interface of an activity that may be closed when the app goes out.
package com.qq.e.base;

public interface IOutApp {
}
