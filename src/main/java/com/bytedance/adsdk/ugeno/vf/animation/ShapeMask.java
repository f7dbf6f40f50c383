/*
 * Reveals a component as an animated value grows to 1, by erasing whatever is not yet uncovered.
 * The uncovered area either grows from one of four sides or opens as a circle from the center. The
 * start value and mode come from config, and the size is captured once in onSizeChanged. draw
 * erases the hidden area from the view's hardware layer with a CLEAR paint.
 */
package com.bytedance.adsdk.ugeno.vf.animation;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import com.obfuscation.runtime.strings.StringDecoder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShapeMask extends BaseAnimation {
    private String mode;
    private float progress;

    private float width;
    private float height;

    private boolean needWidth = true;
    private boolean needHeight = true;

    private Paint paint = new Paint();
    private PorterDuffXfermode clearMode;

    private Path holePath;
    private Path rightHalfPath;
    private Path leftHalfPath;

    public ShapeMask(BaseComponentView template, JSONObject config) {
        super(template, config);
        paint.setAntiAlias(true);
        this.template.getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        holePath = new Path();
        rightHalfPath = new Path();
        leftHalfPath = new Path();
    }

    @Override
    public List<PropertyValuesHolder> createValuesHolders() {
        // The animation runs under this animation's name, from the configured start progress up to
        // 1.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(getName(), progress, 1f);
        List<PropertyValuesHolder> valuesHolders = new ArrayList<>();
        valuesHolders.add(holder);

        return valuesHolders;
    }

    @Override
    public void parseConfig() {
        // Start progress defaults to 0, which means fully hidden. Mode falls back to a fixed
        // string when its key is missing.
        progress = (float) config.optDouble(StringDecoder.decode(new byte[]{}, 26), 0);
        mode = config.optString(StringDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 114));
    }

    @Override
    public void draw(Canvas canvas) {
        // getStretch2 carries the animated value, and at 0 or below the view is left untouched.
        // With width 200 and value 0.25, right is 50 px.
        if (template.getStretch2() > 0) {
            int right = (int) (template.getStretch2() * width);
            int y = (int) (template.getStretch2() * height);
            paint.setXfermode(clearMode);
            if (mode.equals(StringDecoder.decode(new byte[]{}, 203))) {
                // reveal from left to right
                canvas.drawRect(right, 0, width, height, paint);
            } else if (mode.equals(StringDecoder.decode(new byte[]{}, 233))) {
                // reveal from right to left
                canvas.drawRect(0, 0, width - right, height, paint);
            } else if (mode.equals(StringDecoder.decode(new byte[]{}, 187))) {
                // reveal from top to bottom
                canvas.drawRect(0, y, width, height, paint);
            } else if (mode.equals(StringDecoder.decode(new byte[]{}, 185))) {
                // reveal from bottom to top
                canvas.drawRect(0, 0, width, height - y, paint);
            } else if (mode.equals(StringDecoder.decode(new byte[]{}, 237))) {
                // reveal as a growing circle from the center
                holePath.reset();
                rightHalfPath.reset();
                leftHalfPath.reset();
                // The circle's radius comes from the width-based extent, so at value 1 the radius
                // equals the full view width.
                holePath.addCircle(width / 2f, height / 2f, right, Path.Direction.CW);
                rightHalfPath.addRect(width / 2f, 0, width, height, Path.Direction.CW);
                // Each half rectangle minus the circle is erased. The two halves together cover
                // the whole view, so only the disc stays visible.
                rightHalfPath.op(holePath, Path.Op.DIFFERENCE);
                leftHalfPath.addRect(0, 0, width / 2f, height, Path.Direction.CW);
                leftHalfPath.op(holePath, Path.Op.DIFFERENCE);
                canvas.drawPath(rightHalfPath, paint);
                canvas.drawPath(leftHalfPath, paint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // Only the first positive width and height are kept, and later size changes are ignored.
        // Until then the extents stay 0, so the rectangles drawn for that axis are empty.
        if (w > 0 && needWidth) {
            width = w;
            needWidth = false;
        }
        if (h > 0 && needHeight) {
            height = h;
            needHeight = false;
        }
    }
}
