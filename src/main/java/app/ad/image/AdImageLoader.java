/*
 * Declares six image operations, each returning a boolean. Three display methods put an image
 * source, passed as an untyped Object, into an ImageView. Three load methods deliver a Bitmap,
 * wrapped in Envelope, through a ResultCallback.
 */
package app.ad.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.ad.callback.Envelope;
import app.ad.callback.ResultCallback;

public interface AdImageLoader {
    boolean displayCircleImage(ImageView imageView, Object obj, int i, int i2, int i3, int i4);

    boolean displayImage(ImageView imageView, Object obj, int i, int i2, int i3, int i4);

    /**
     * Takes one more int than displayImage.
     */
    boolean displayImageWithError(ImageView imageView, Object obj, int i, int i2, int i3, int i4, int i5);

    boolean loadBitmap(Context context, Object obj, int i, int i2, ResultCallback<Envelope<Bitmap>> resultCallback);

    boolean loadImage(Context context, Object obj, int i, int i2, int i3, ResultCallback<Envelope<Bitmap>> resultCallback);

    boolean loadImageWithSize(Context context, Object obj, int i, int i2, ResultCallback<Envelope<Bitmap>> resultCallback);
}
