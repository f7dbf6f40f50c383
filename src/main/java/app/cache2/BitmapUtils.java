/*
 * Static helpers that fetch images over HTTP, decode bitmaps from files or resources, and resize
 * or re-encode them as PNG. downloadToFile and downloadBitmap each hand the request to a newly
 * created single-thread executor and then block the calling thread on a CountDownLatch until the
 * worker finishes or fails. downloadBitmap also routes its decoded result through setCachedBitmap,
 * so the static cachedBitmap is overwritten by every call. compressToLimit rescales the source
 * repeatedly until its PNG encoding fits MAX_BYTES.
 */
package app.cache2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.TypedValue;

import com.stringcodec.core.decoder.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.text.helper.MiscHelper;
import app.common.text.codec.decode.TextDecoder;

final public class BitmapUtils {
    /**
     * Private so the class is used only through its static members.
     */
    private BitmapUtils() {
    }

    // 最近一次下载的 Bitmap
    private static Bitmap cachedBitmap;

    /**
     * 从指定的 URL 下载文件并保存到指定路径
     * @param urlString 文件的下载链接
     * @param targetPath 文件保存的目标路径
     * @return 目标文件的绝对路径
     */
    public static String downloadToFile(String urlString, String targetPath) {
        // Count of one: the worker counts down once on the success path and once in the catch, so
        // the await below returns on either outcome.
        CountDownLatch downloadLatch = new CountDownLatch(1);
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // The File is built before the worker starts so its path can be returned whatever the
        // download outcome, including failure or a non-200 reply.
        final File outputFile = new File(targetPath);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                InputStream inputStream = null;
                FileOutputStream outputStream = null;

                try {
                    try {
                        // Opening the stream creates or truncates the target file before any
                        // connection is made.
                        outputStream = new FileOutputStream(outputFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    URL url = new URL(urlString);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    // Both timeouts are in milliseconds, so 10000 means ten seconds.
                    urlConnection.setReadTimeout(10000);
                    urlConnection.setConnectTimeout(10000);
                    String requestMethod = StringDecoder.decode(new byte[]{}, 33);
                    urlConnection.setRequestMethod(requestMethod);

                    // The body is copied only on HTTP 200; any other status leaves the file as
                    // created above, and the latch is still counted down.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = urlConnection.getInputStream();

                        byte[] buffer = new byte[1024];
                        int length;
                        // read returns -1 at end of stream, which ends the loop.
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                    }
                    downloadLatch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    downloadLatch.countDown();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        try {
            // If the waiting thread is interrupted, the exception is printed and the path is
            // returned at once, even while the worker may still be writing.
            downloadLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return outputFile.getAbsolutePath();
    }


    /**
     * 从指定的文件路径解码 Bitmap
     * @param filePath 文件路径
     * @return 解码后的 Bitmap 对象，如果解码失败则返回 null
     */
    public static Bitmap decodeFile(String filePath) {
        // A null path returns null without touching the file system.
        if (filePath == null) {
            return null;
        }

        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            // decodeStream yields null when the bytes are not a decodable image, so callers get
            // null for both a missing file and bad data.
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }


    /**
     * 解码 Bitmap 资源文件
     * @param res Resources 对象
     * @param id 资源 ID
     * @return 解码后的 Bitmap 对象，如果解码失败则返回 null
     */
    public static Bitmap decodeResource(Resources res, int id) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            // openRawResource fills this TypedValue with resource details; nothing here reads it
            // afterwards.
            TypedValue value = new TypedValue();
            is = res.openRawResource(id, value);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception ignored) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }

    /***
     * 将 Bitmap 转换为 PNG 格式的字节数组
     * @param bitmap 要转换的 Bitmap 对象
     * @param recycle 是否回收 Bitmap 对象
     * @return 转换后的 PNG 格式字节数组
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

        if (recycle) {
            // Recycling happens only after compress has written every byte, so the array is
            // complete; the caller must not use the bitmap again when recycle is true.
            bitmap.recycle();
        }

        byte[] bytes = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    // 常量定义
    private static final int MAX_BYTES = 32768;
    /**
     * Amount subtracted from the scale factor on each retry while it is above this value.
     */
    private static final float SCALE_STEP = 0.1f;



    /***
     * 压缩  （将 Bitmap 压缩到指定的字节数限制）
     * @param origin 需要压缩的 Bitmap 对象
     * @return 压缩后的 Bitmap 对象
     */
    public static Bitmap compressToLimit(Bitmap origin) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 0));
        int width = origin.getWidth();
        int height = origin.getHeight();
        // Clearing the stream before each compress keeps toByteArray sized to one encoding only.
        byteStream.reset();
        origin.compress(Bitmap.CompressFormat.PNG, QUALITY, byteStream);

        // Byte size tracks pixel count, which grows with the square of the linear scale, hence the
        // square root; for example a 131072-byte PNG gives sqrt(32768 / 131072) = 0.5. An image
        // already at or under the limit gets a factor above 1, the loop is skipped and origin is
        // returned as is.
        float scale = (float) Math.sqrt((double) MAX_BYTES / byteStream.toByteArray().length);
        Bitmap result = origin;

        while (byteStream.toByteArray().length > MAX_BYTES && scale > 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);

            // Each attempt scales from origin rather than the previous result, so shrinking does
            // not compound; the final true enables filtering.
            result = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, 65));
            builder.append(scale);
            MiscHelper.appendDecodedInt(new byte[]{}, 180, builder, width);
            MiscHelper.appendDecodedInt(new byte[]{}, 247, builder, height);
            String message = builder.append(StringDecoder.decode(new byte[]{}, 177))
                    .append(byteStream.toByteArray().length).toString();
            Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 169), message);
            byteStream.reset();
            result.compress(Bitmap.CompressFormat.PNG, QUALITY, byteStream);

            // From 0.5 the factor steps down by 0.1 to about 0.4, 0.3, 0.2 and 0.1; once it is at
            // or below 0.1 it halves to 0.05, 0.025 and so on, staying positive.
            if (scale > SCALE_STEP) {
                scale -= SCALE_STEP;
            } else {
                scale *= 0.5f;  // 微调阶段
            }
        }
        Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 37));
        return result;
    }



    /**
     * 缩放 Bitmap 到指定的宽度和高度
     * @param origin 要缩放的 Bitmap 对象
     * @param newWidth 目标宽度
     * @param newHeight 目标高度
     * @return 缩放后的 Bitmap 对象
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();

        Matrix matrix = new Matrix();
        // X and Y factors are independent, so the aspect ratio is not kept; scaling 200x100 to
        // 100x100 uses 0.5 horizontally and 1.0 vertically.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);

        Bitmap resizedBitmap = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        resizedBitmap.getWidth();
        resizedBitmap.getHeight();
        return resizedBitmap;
    }

    /**
     * 下载并设置缓存的 Bitmap
     * @param imageUrl 图片的 URL 地址
     * @return 下载并解码后的 Bitmap 对象
     */
    public static Bitmap downloadBitmap(String imageUrl) {
        final CountDownLatch downloadLatch = new CountDownLatch(1);
        // A one-element array lets the anonymous Runnable pass its result back, since captured
        // locals must be effectively final.
        final Bitmap[] downloaded = new Bitmap[1];
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                InputStream inputStream = null;

                try {
                    URL url = new URL(imageUrl);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    // CONNECTION_TIMEOUT is in milliseconds and is used for both connect and read.
                    urlConnection.setReadTimeout(CONNECTION_TIMEOUT);
                    urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
                    urlConnection.setRequestMethod(TextDecoder.decode(new byte[]{}, 58));

                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = urlConnection.getInputStream();
                        // A body that does not decode gives null, and that null still replaces
                        // cachedBitmap.
                        downloaded[0] = setCachedBitmap(BitmapFactory.decodeStream(inputStream));
                    }
                    downloadLatch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    downloadLatch.countDown();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        try {
            downloadLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Null when the status was not 200, the request threw, or the wait was interrupted.
        return downloaded[0];
    }

    /**
     * 设置缓存的 Bitmap
     * @param bitmap 要设置的 Bitmap 对象
     */
    public static Bitmap setCachedBitmap(Bitmap bitmap) {
        // The argument is also returned so the call can wrap a decode inline; the field is written
        // from the download worker thread without locking.
        cachedBitmap = bitmap;
        return bitmap;
    }

    /**
     * Passed to every compress call in compressToLimit.
     */
    private static final int QUALITY = 100;
    private static final int CONNECTION_TIMEOUT = 10000;

}
