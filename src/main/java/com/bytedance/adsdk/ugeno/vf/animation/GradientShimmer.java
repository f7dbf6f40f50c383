/*
 * Plays a wipe-in with a bright trailing edge on a component as an animated value grows from 0 to
 * 1. parseConfig picks one of four directions. onSizeChanged builds a transparent-to-white
 * gradient for that direction. draw uses a CLEAR paint to erase the part not yet revealed and
 * paints the gradient over the revealed part. draw needs direction from parseConfig and shader
 * from onSizeChanged, so both must run first.
 */
package com.bytedance.adsdk.ugeno.vf.animation;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;

import com.obfuscation.runtime.strings.StringDecoder;
import com.bytedance.adsdk.ugeno.animator.AnimationType;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import guard.strings.cipher.codec.core.StringDecrypter;

import org.json.JSONObject;

public class GradientShimmer extends BaseAnimation {
    private float width;
    private float height;
    private Paint clearPaint = new Paint();
    private PorterDuffXfermode clearMode;
    private LinearGradient shader;
    private Paint shaderPaint;
    private String direction;
    private Matrix matrix;
    private View hostView;

    public GradientShimmer(BaseComponentView template, JSONObject config) {
        super(template, config);
        this.hostView = this.template.getView();
        clearPaint.setAntiAlias(true);
        // The view needs its own layer so that the CLEAR xfermode in draw erases this view's
        // pixels to transparency.
        hostView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        shaderPaint = new Paint();
        matrix = new Matrix();
    }

    @Override
    public List<PropertyValuesHolder> createValuesHolders() {
        List<PropertyValuesHolder> holders = new ArrayList<>();
        // Both holders run from 0 to 1. One targets a property named by a fixed string, and the
        // other targets the SCALE property name.
        PropertyValuesHolder stretch = PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(new byte[]{}, 172), 0, 1);
        holders.add(stretch);

        PropertyValuesHolder shine = PropertyValuesHolder.ofFloat(AnimationType.SCALE.getPropertyName(), 0, 1);
        holders.add(shine);

        return holders;
    }

    @Override
    public void parseConfig() {
        // If the config lacks the key, direction falls back to a fixed default. draw and
        // onSizeChanged both compare against this value.
        direction = config.optString(StringDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 90));
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // getRubInValue is the progress, and at 0 or below nothing is drawn. x and y are the
            // revealed extents: width 300 at progress 0.4 gives x = 120.
            if (template.getRubInValue() > 0) {
                int x = (int) (width * template.getRubInValue());
                int y = (int) (height * template.getRubInValue());
                clearPaint.setXfermode(clearMode);
                if (direction.equals(StringDecrypter.decrypt(new byte[]{}, 1))) {
                    // This branch reveals horizontally from the left. It erases everything right
                    // of x, then paints the gradient over the revealed part. The gradient's local
                    // matrix moves it along with the edge.
                    canvas.drawRect(x, 0, width, height, clearPaint);
                    matrix.setTranslate(x, height);
                    shader.setLocalMatrix(matrix);
                    shaderPaint.setShader(shader);
                    // Over the last tenth of progress the highlight fades out. At 0.95 the alpha
                    // is (int)(255 - 242.25) = 12, and at 1 it is 0.
                    if (template.getRubInValue() <= 1 && template.getRubInValue() > 0.9f) {
                        shaderPaint.setAlpha((int) (255 - template.getRubInValue() * 255));
                    }
                    canvas.drawRect(0, 0, x, height, shaderPaint);
                } else if (direction.equals(StringDecrypter.decrypt(new byte[]{}, 220))) {
                    // This mirrors the first branch: it erases the left part up to width - x and
                    // paints the gradient over the part revealed from the right.
                    canvas.drawRect(0, 0, width - x, height, clearPaint);
                    matrix.setTranslate(width - x, 0);
                    shader.setLocalMatrix(matrix);
                    shaderPaint.setShader(shader);
                    if (template.getRubInValue() <= 1 && template.getRubInValue() > 0.9f) {
                        shaderPaint.setAlpha((int) (255 - template.getRubInValue() * 255));
                    }
                    canvas.drawRect(width, height, width - x, 0, shaderPaint);
                } else if (direction.equals(StringDecoder.decode(new byte[]{}, 174))) {
                    // The vertical branches work the same way with y. This one keeps the rows
                    // above y, and the next keeps the rows below height - y.
                    canvas.drawRect(0, y, width, height, clearPaint);
                    matrix.setTranslate(0, y);
                    shader.setLocalMatrix(matrix);
                    shaderPaint.setShader(shader);
                    if (template.getRubInValue() <= 1 && template.getRubInValue() > 0.9f) {
                        shaderPaint.setAlpha((int) (255 - template.getRubInValue() * 255));
                    }
                    canvas.drawRect(0, 0, width, y, shaderPaint);
                } else if (direction.equals(StringDecrypter.decrypt(new byte[]{}, 113))) {
                    canvas.drawRect(0, 0, width, height - y, clearPaint);
                    matrix.setTranslate(0, height - y);
                    shader.setLocalMatrix(matrix);
                    shaderPaint.setShader(shader);
                    if (template.getRubInValue() <= 1 && template.getRubInValue() > 0.9f) {
                        shaderPaint.setAlpha((int) (255 - template.getRubInValue() * 255));
                    }
                    canvas.drawRect(width, height, 0, height - y, shaderPaint);
                }

            }
        } catch (Throwable e) {
            // Any exception while drawing is logged, including a null shader when onSizeChanged
            // has not matched a direction. The frame then stays as drawn so far.
            LogUtils.log(StringDecrypter.decrypt(new byte[]{}, 63), e.getMessage());
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // The gradients depend on size, so they are rebuilt here. Each runs from color 0
        // (transparent) to white, and CLAMP extends the end colors past the end points. If
        // direction matches none of the four values, shader keeps its previous value.
        width = w;
        height = h;
        if (direction.equals(StringDecoder.decode(new byte[]{}, 68))) {
            // This ramp runs diagonally from (-width, 0) to (0, height), before draw translates
            // it.
            shader = new LinearGradient(-width, 0, 0, height, 0, Color.WHITE, Shader.TileMode.CLAMP);
        } else if (direction.equals(StringDecoder.decode(new byte[]{}, 190))) {
            shader = new LinearGradient(width, 0, 0, 0, 0, Color.WHITE, Shader.TileMode.CLAMP);
        } else if (direction.equals(StringDecrypter.decrypt(new byte[]{}, 122))) {
            shader = new LinearGradient(0, -height, 0, 0, 0, Color.WHITE, Shader.TileMode.CLAMP);
        } else if (direction.equals(StringDecoder.decode(new byte[]{}, 24))) {
            shader = new LinearGradient(0, height, 0, 0, 0, Color.WHITE, Shader.TileMode.CLAMP);
        }
    }
}
