// Stand-in for the missing part of the ad SDK: GlobalParam, with the members the tree's files use.
package com.bytedance.pangle;

public class GlobalParam {
    public static com.bytedance.pangle.GlobalParam getInstance() {
        return null;
    }
    public com.bytedance.pangle.GlobalParam getReporter() {
        return null;
    }
    public void saveRecord(String p0, String p1) {
    }
    public boolean isCloseBgDex2oat() {
        return false;
    }
    public long getDexOptDelayTime() {
        return 0L;
    }
    public java.io.File getDownloadDir() {
        return null;
    }
}
