/*
 * Axis-aligned rectangle given by its top-left corner and size, with helpers to merge two
 * rectangles, measure their overlap, test whether a point lies inside, and convert to and from a
 * JSON object holding two two-element arrays, position and size. The static helpers accept nulls:
 * union returns the other argument, intersectionArea returns 0, and both JSON converters return
 * null.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.encoded.strings.runtime.StringDecoder;

import com.bytedance.sdk.component.utils.LogUtils;

import encoded.strings.cipher.runtime.core.StringCipher;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoundsRect {
    public double x;
    public double y;
    public double width;
    public double height;

    public BoundsRect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns the smallest rectangle covering both by taking the lower left and top edges and the
     * greater right and bottom edges. For (0,0,2,2) and (3,1,1,4) the edges are l=0, t=0, r=4,
     * b=5, which gives (0,0,4,5).
     */
    public static BoundsRect union(BoundsRect o1, BoundsRect o2) {
        if (o1 == null) return o2;
        if (o2 == null) return o1;

        double x1 = o1.x;
        double y1 = o1.y;
        double x2 = x1 + o1.width;
        double y2 = y1 + o1.height;

        double i1 = o2.x;
        double i2 = o2.y;
        double i3 = i1 + o2.width;
        double i4 = i2 + o2.height;

        double l = Math.min(x1, i1);
        double t = Math.min(y1, i2);
        double r = Math.max(x2, i3);
        double b = Math.max(y2, i4);

        double w = Math.abs(r - l);
        double h = Math.abs(b - t);

        return new BoundsRect(l, t, w, h);
    }

    /**
     * Points on an edge do not count: for (0,0,10,10), (5,5) is inside, but (0,5) and (10,5) are
     * not. A zero or negative size never contains a point, and the negated comparisons also return
     * false when any value is NaN.
     */
    public boolean contains(double px, double py) {
        if (!(width > 0) || !(height > 0)) return false;
        if (!(px > x) || !(py > y)) return false;
        if (!(px < x+width)) return false;
        if (!(py < y+height)) return false;
        return true;
    }

    /**
     * Both arrays must exist and hold exactly two entries, else null. Size entries are read with
     * optInt, so 2.7 becomes 2 before it widens to double, while position entries keep their
     * fractions.
     */
    public static BoundsRect fromJson(JSONObject json) {
        if (json == null) return null;

        JSONArray position = json.optJSONArray(StringDecoder.decode(new byte[]{}, 202));
        JSONArray size = json.optJSONArray(StringDecoder.decode(new byte[]{}, 52));
        if (position == null || position.length() != 2) return null;
        if (size == null || size.length() != 2) return null;

        double x = position.optDouble(0);
        double y = position.optDouble(1);
        double width = size.optInt(0);
        double height = size.optInt(1);

        return new BoundsRect(x, y, width, height);
    }

    public static JSONObject toJson(BoundsRect boundsRect) {
        if (boundsRect == null) return null;
        try {
            JSONObject json = new JSONObject();
            JSONArray position = new JSONArray();
            position.put(0, boundsRect.x);
            position.put(1, boundsRect.y);
            json.put(StringDecoder.decode(new byte[]{}, 157), position);
            JSONArray size = new JSONArray();
            size.put(0, boundsRect.width);
            size.put(1, boundsRect.height);
            json.put(StringCipher.decode(new byte[]{}, 30), size);
            return json;
        } catch (Exception e) {
            LogUtils.logWithTag(StringCipher.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 135) + e.getMessage());
            return null;
        }
    }

    public static double intersectionArea(BoundsRect o1, BoundsRect o2) {
        if (o1 == null || o2 == null) return 0;

        double x1 = o1.x;
        double y1 = o1.y;
        double x2 = x1 + o1.width;
        double y2 = y1 + o1.height;

        double i1 = o2.x;
        double i2 = o2.y;
        double i3 = i1 + o2.width;
        double i4 = i2 + o2.height;

        double maxx = Math.max(x1, i1);
        double maxy = Math.max(y1, i2);
        double minx = Math.min(x2, i3);
        double miny = Math.min(y2, i4);

        // This is computed before the overlap test. For separated rectangles both factors can be
        // negative and give a positive product, which the test below discards. For example,
        // (0,0,4,4) and (2,1,4,4) give (4-2)*(4-1)=6.
        double area = (minx - maxx)*(miny - maxy);

        // Rects that do not overlap have no common area
        return ((y1 >= i4) || (x2 <= i1) || (y2 <= i2) || (x1 >= i3)) ? 0 : area;
    }
}
