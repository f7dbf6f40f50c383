// Stand-in for the missing part of the ad SDK: a position in the dynamic layout.
package com.bytedance.sdk.component.adexpress.dynamic.model;

public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
