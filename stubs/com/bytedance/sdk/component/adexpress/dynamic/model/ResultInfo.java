// Stand-in for the missing part of the ad SDK: one laid-out box of the dynamic layout and its rows of children.
package com.bytedance.sdk.component.adexpress.dynamic.model;

import java.util.List;

public class ResultInfo {
    public float left;
    public float top;
    public float width;
    public float height;
    public float maxSize;
    public float flag;
    public String name;
    public LayoutNode node;
    public ResultInfo parent;
    public List<LayoutNode> group;
    public List<List<ResultInfo>> rows;
}
