// Stand-in for the JS bridge's base of a registered method (not served): its name and the match level it needs.
package com.bytedance.sdk.component.cache3;

public class BaseRewardPage<T, U> {
    private String name;

    public BaseRewardPage() {
    }
    public void cancel() {
    }
    public void finish() {
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public MatchType getRequiredMatchType() {
        return MatchType.MATCHED;
    }
}
