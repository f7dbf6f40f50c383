// Stand-in for the ad SDK's image library drawable (not served): an image decoded from a byte buffer, shown still.
package com.bytedance.adsdk.image.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.nio.ByteBuffer;

public class BufferDrawable extends BitmapDrawable {
    private BufferDrawable(Bitmap bitmap) {
        super(null, bitmap);
    }

    public static BufferDrawable fromBuffer(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return new BufferDrawable(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }
}
