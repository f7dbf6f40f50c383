// Stand-in for com.qq.e.base.IStart of the Tencent GDT ad SDK (not served): the marker
// interface of an app's start activity.
package com.qq.e.base;

public interface IStart {
}
