// Stand-in for the download library's version holder (an outside download engine, not served): it holds no version field.
package com.ss.android.downloadlib;

public class qv_2 {
}
