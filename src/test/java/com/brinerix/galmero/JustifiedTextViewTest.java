package com.brinerix.galmero;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JustifiedTextViewTest {

    @Test
    public void theTextIsDrawnInsideThePadding() {
        JustifiedTextView view = new JustifiedTextView(RuntimeEnvironment.getApplication());
        view.setTextColor(Color.BLACK);
        view.setPadding(60, 20, 60, 0);
        view.setText("Sunny in the morning with a light wind from the south, clouds building up in the afternoon and rain at night.");
        view.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 400, view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(400, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < 400; x++) {
                if (x < 60 || x >= 340) {
                    assertEquals("pixel " + x + "," + y, 0, Color.alpha(bitmap.getPixel(x, y)));
                }
            }
        }
    }
}
