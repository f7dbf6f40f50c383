/*
 * Sweeps a slanted colored stripe across a component as an animated value goes from 0 to 1,
 * clipped to the component's rounded corners. parseConfig reads the stripe width and its color or
 * gradient. onSizeChanged stores the size and builds the clip path. draw rebuilds the stripe path
 * and its shader every frame. The stripe's edges lean 30 degrees from vertical.
 */
package com.bytedance.adsdk.ugeno.vf.animation;

import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.text.TextUtils;

import com.obfuscation.runtime.strings.StringDecoder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.util.DrawableUtils;
import com.bytedance.adsdk.ugeno.util.UnitUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SlantedGradient extends BaseAnimation {

    private int stripeWidth;
    private int midColor;
    private int edgeColor;
    private DrawableUtils.GradientInfo gradientStops;
    private boolean useGradientStops = true;
    private float cornerRadius;
    private float gradientLength;
    private Paint paint = new Paint();

    private Path stripePath;
    private Path clipPath;

    private int viewWidth;
    private int viewHeight;

    /**
     * The lean is fixed at 30 degrees. tan gives the horizontal shift per unit of height, and cos
     * and sin turn the stripe width into the gradient axis.
     */
    private static final float skewAngle = (float) Math.toRadians(30);
    private static final float skewTan = (float) Math.tan(skewAngle);
    private static final float skewCos = (float) Math.cos(skewAngle);
    private static final float skewSin = (float) Math.sin(skewAngle);

    public SlantedGradient(BaseComponentView template, JSONObject config) {
        super(template, config);
        paint.setAntiAlias(true);
        clipPath = new Path();
        cornerRadius = this.template.getCornerRadius();
        stripePath = new Path();
    }

    @Override
    public List<PropertyValuesHolder> createValuesHolders() {
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(getName(), 0, 1);
        List<PropertyValuesHolder> valuesHolders = new ArrayList<>();
        valuesHolders.add(holder);
        return valuesHolders;
    }

    @Override
    public void parseConfig() {
        // The stripe width is read in dp (default 30) and stored in pixels.
        stripeWidth = (int) UnitUtils.dpToPx(template.getView().getContext(), config.optInt(StringDecoder.decode(new byte[]{}, 15), 30));
        String gradient = config.optString(StringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 244));
        // An empty gradient value falls back to a fixed default string.
        if (TextUtils.isEmpty(gradient)) {
            gradient = StringDecoder.decode(new byte[]{}, 239);
        }

        // A string with this prefix is parsed as a gradient with several stops. Any other string
        // is a single color: solid in the middle and alpha 0x20 at both edges.
        if (gradient.startsWith(StringDecoder.decode(new byte[]{}, 90))) {
            gradientStops = DrawableUtils.parseGradient(gradient);
        } else {
            midColor = DrawableUtils.parseColor(gradient);
            edgeColor = DrawableUtils.withAlpha(midColor, 0x20);
            useGradientStops = false;
        }
        // This is the stripe's width measured across its slanted edges. A 30 px horizontal width
        // gives about 26 px.
        gradientLength = skewCos * stripeWidth;

    }

    @SuppressLint("DrawAllocation")
    @Override
    public void draw(Canvas canvas) {
        try {
            if (template.getShineValue() > 0) {

                // This is the total horizontal travel of the stripe's top corner, reached at value
                // 1. For width 300 it is about 300 * 0.577 + 300 = 473 px.
                float left = viewWidth * skewTan + viewWidth;
                float xOffset = left * template.getShineValue();

                stripePath.reset();
                stripePath.moveTo(xOffset, 0);
                // The bottom edge is shifted left by height * tan(30°), which makes the stripe a
                // parallelogram that is stripeWidth wide horizontally.
                float bottomX = xOffset - viewHeight * skewTan;
                stripePath.lineTo(bottomX, viewHeight);
                stripePath.lineTo(bottomX + stripeWidth, viewHeight);
                stripePath.lineTo(stripeWidth + xOffset, 0);
                stripePath.close();

                // The gradient axis starts at the top corner and runs 30 degrees below horizontal,
                // perpendicular to the stripe's edges. It spans gradientLength, so the colors
                // cover exactly the stripe's width, and CLAMP holds the end colors beyond it.
                float xBorder = xOffset + skewCos * gradientLength;
                float yBorder = gradientLength * skewSin;
                LinearGradient gradient;
                if (useGradientStops && gradientStops != null) {
                    gradient = new LinearGradient(xOffset, 0, xBorder, yBorder, gradientStops.colors, null, Shader.TileMode.CLAMP);
                } else {
                    gradient = new LinearGradient(xOffset, 0, xBorder, yBorder, new int[]{edgeColor, midColor, edgeColor}, null, Shader.TileMode.CLAMP);
                }
                paint.setShader(gradient);
                // Intersecting with the rounded rectangle keeps the stripe inside the corners. If
                // onSizeChanged has not run, the path is empty and nothing is drawn.
                if (clipPath != null) {
                    canvas.clipPath(clipPath, Region.Op.INTERSECT);
                }
                canvas.drawPath(stripePath, paint);
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // The size is stored for draw. The rounded rectangle uses the corner radius read from the
        // template at construction.
        viewWidth = w;
        viewHeight = h;

        try {
            RectF borderRect = new RectF(0, 0, w, h);
            clipPath.addRoundRect(borderRect, cornerRadius, cornerRadius, Path.Direction.CW);
        } catch (Throwable throwable) {
        }
    }
}
