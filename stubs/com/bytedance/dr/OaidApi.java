// Stand-in for AppLog's OAID source interface (com.bytedance.dr, not served): the members its implementations give.
package com.bytedance.dr;

import android.content.Context;

public interface OaidApi {
    class Result {
        public String oaid;
        public Boolean flag;
    }

    Result getOaid(Context context);

    boolean support(Context context);

    String getName();
}
