// Stand-in for the missing part of the event-log SDK: AdIdInfo, an ad id with its version and business flag (a value holder).
package com.bytedance.embedapplog.model;

public class AdIdInfo {
    public String id;
    public long version;
    public boolean flag;

    public AdIdInfo(String id, long version, boolean flag) {
        this.id = id;
        this.version = version;
        this.flag = flag;
    }
}
