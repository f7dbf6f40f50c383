// Stand-in for the missing part of the event-log SDK: AdIdInfo, an ad id with its business flag and version (a value
// holder).
package com.bytedance.embedapplog.model;

public class AdIdInfo {
    public String id;
    public boolean flag;
    public long version;

    public AdIdInfo(String id, boolean flag, long version) {
        this.id = id;
        this.flag = flag;
        this.version = version;
    }
}
