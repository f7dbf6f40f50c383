/*
 * Gives app code one shared image loader, fetched from InstanceRegistry by its class, whose load
 * methods hand each request to ImageLoader2's shared instance. Each call wraps the caller's
 * LoadCallback in an ImageLoader2.LoadCallback that passes the url and bitmap, or the url and
 * error text, straight through, so results reach the caller on whatever thread ImageLoader2
 * reports on.
 */
package app.image.cache;

import android.content.Context;
import android.graphics.Bitmap;

import app.work.registry.InstanceRegistry;

import com.shield.strings.codec.StringCipher;

public class ImageLoader extends InstanceRegistry {

    private static final String TAG = StringCipher.decode(new byte[]{}, 249);

    public interface LoadCallback {
        void onLoadSuccess(String url, Bitmap bitmap);

        void onLoadFail(String url, String e);
    }

    public static ImageLoader obtain() {
        // The registry returns a general object for the given class, so this cast ties the shared
        // instance to this type.
        return (ImageLoader) InstanceRegistry.getInstance(ImageLoader.class);
    }

    /**
     * 图片加载
     */
    public void load(Context context, final String url, int defaultImg, final LoadCallback callback) {

        ImageLoader2.instance().load(context, url, new ImageLoader2.LoadCallback() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                // The callback is called without a null check, so callers must pass a non-null
                // LoadCallback.
                callback.onLoadSuccess(url, bitmap);
            }

            @Override
            public void onLoadFail(String url, String error) {
                callback.onLoadFail(url, error);
            }
        });
    }

    /**
     * Default load
     *
     * @param context  Context
     * @param url      url
     * @param callback callback
     */
    public void loadDefault(Context context, final String url, final LoadCallback callback) {
        load(context, url, 2, callback);
    }

    /**
     * Directly load
     *
     * @param context  Context
     * @param url      url
     * @param callback callback
     */
    public void loadDirect(Context context, final String url, final LoadCallback callback) {
        ImageLoader2.instance().load(context, url, new ImageLoader2.LoadCallback() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                callback.onLoadSuccess(url, bitmap);
            }

            @Override
            public void onLoadFail(String url, String error) {
                callback.onLoadFail(url, error);
            }
        });
    }
}
