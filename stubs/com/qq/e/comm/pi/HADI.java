// Stand-in for HADI of the GDT ad SDK (com.qq.e), which is not served: a hybrid (web page) ad.
package com.qq.e.comm.pi;

public interface HADI {
    void loadUrl(String url);
}
