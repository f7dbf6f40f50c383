/*
 * Downloads images with OkHttp, shrinks them, stores them as files in an app-private directory and
 * delivers Bitmaps to LoadCallback listeners on the main thread. load checks the disk index first,
 * then tries to join a download already running for the same URL, and otherwise starts a new one
 * whose callbacks are collected in pendingCallbacks. The response handler samples or recompresses
 * large images, and writeDiskCache stores the bytes and records url to path in diskPathCache. The
 * handler ends in notifySuccess or notifyFailed, which post to the main handler, answer every
 * queued callback, then drop the pending entry so a later load starts fresh.
 */
package app.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.strings.guard.codec.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.cache2.DigestUtil;
import app.cache2.Logger2;
import app.cache2.UiThreadPoster;
import app.net.http.ThreadPoolManager;
import com.bumptech.glide.Glide;
import app.util.core.text.codec.TextDecoder;
import app.util.text.helper.MiscHelper;
import app.work.registry.InstanceRegistry;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * instance() returns the registry's object for this class, cast to ImageLoader2.
 */
public class ImageLoader2 extends InstanceRegistry {
    private static final String urlPattern = StringDecoder.decode(new byte[]{}, 164);
    /**
     * These three values match literals used below: 65536 is the pixel cap when recompressing
     * alpha images, 262144 the pixel cap when sampling downloads, and 81920 the byte limit for
     * stored files.
     */
    private static final int DECODE_REQUEST_SIZE = 65536;
    private static final int MAX_DECODE_PIXELS = 262144;
    private static final int MAX_FILE_BYTES = 81920;
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * Heap tiers in megabytes; computeMemoryCacheSize returns the smallest tier at or above the
     * measured heap.
     */
    private int thumbLarge = 512;
    private int thumbMedium = 256;
    private int thumbSmall = 128;
    private int thumbXLarge = 1024;
    private int thumbXXLarge = 2048;
    /**
     * Maps each original URL to the absolute path of its cached file. With LruCache's default
     * entry size of one it holds 500 URLs, and eviction drops the mapping without deleting the
     * file.
     */
    private LruCache<String, String> diskPathCache = new LruCache<>(500);
    private LruCache<String, android.graphics.Bitmap> memoryCache = new LruCache<>(500);
    /**
     * Keys are the caller's original URLs, not the encoded ones. An entry means a download is in
     * flight, and each callback in its set is answered once before the key is removed on the main
     * thread.
     */
    private ConcurrentHashMap<String, CopyOnWriteArraySet<LoadCallback>> pendingCallbacks = new ConcurrentHashMap<>();
    /**
     * Zero means the heap size has not been measured yet.
     */
    private float maxMemoryMb = 0.0F;

    @Deprecated
    public ImageLoader2() {
    }

    public static String formatSize(long sizeBytes) {
        return formatFileSize(sizeBytes);
    }

    /**
     * Rounds the raw factor so BitmapFactory gets a clean divisor. With maxPixels 262144 and no
     * minSide, 3000×2000 gives sqrt(6000000/262144)≈4.78, so raw 5, rounded up to 8. 10000×10000
     * gives raw 20, rounded up to 24. A failed bounds decode with zero size gives raw 0, which the
     * loop turns into 1.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSide, int maxPixels) {
        int sampleSize = calculateRawSampleSize(options, minSide, maxPixels);
        // Small factors are rounded up to a power of two, larger ones up to a multiple of 8
        if (sampleSize <= 8) {
            int power;
            for (power = 1; power < sampleSize; power <<= 1) ;
            sampleSize = power;
        } else {
            sampleSize = (sampleSize + 7) / 8 * 8;
        }
        return sampleSize;
    }

    /**
     * Returns the larger of two factors. sizeRatio is the square-root scale that brings
     * width×height under maxPixels, for example 2048×2048 with 262144 gives 4. lowerBound is how
     * many times minSide fits in the shorter edge. A value of -1 disables either factor: with
     * minSide -1, 128 is only a placeholder and the branches return sizeRatio, or 1 when both are
     * -1.
     */
    private static int calculateRawSampleSize(BitmapFactory.Options options, int minSide, int maxPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int sizeRatio;
        if (maxPixels == -1) {
            sizeRatio = 1;
        } else {
            sizeRatio = (int) Math.ceil(Math.sqrt(w * h / maxPixels));
        }

        int lowerBound;
        if (minSide == -1) {
            lowerBound = 128;
        } else {
            lowerBound = (int) Math.min(Math.floor(w / (double) minSide), Math.floor(h / (double) minSide));
        }

        if (lowerBound < sizeRatio) {
            return sizeRatio;
        } else if (maxPixels == -1 && minSide == -1) {
            return 1;
        } else if (minSide == -1) {
            return sizeRatio;
        } else {
            return lowerBound;
        }
    }

    /**
     * Picks a band using thresholds of 1024, 1048576 and 1073741824 bytes and formats the scaled
     * value with the DecimalFormat; 0 returns a fixed string unformatted. For example, 1536 bytes
     * falls in the second band, 1536/1024 = 1.5 is formatted, and MiscHelper appends that band's
     * suffix and returns directly, skipping the shared append below.
     */
    private static String formatFileSize(long bytes) {
        DecimalFormat df = new DecimalFormat(TextDecoder.decode(new byte[]{}, 132));
        String sizeStr = StringDecoder.decode(new byte[]{}, 166);
        if (bytes == 0L) {
            return sizeStr;
        } else {
            StringBuilder builder;
            String suffix;
            if (bytes < 1024L) {
                builder = new StringBuilder();
                builder.append(df.format((double) bytes));
                suffix = TextDecoder.decode(new byte[]{}, 87);
            } else if (bytes < 1048576L) {
                StringBuilder kbBuilder = new StringBuilder().append(df.format((double) bytes / 1024.0D));
                return MiscHelper.appendDecodedSuffix(new byte[]{33, 99}, 109, kbBuilder);
            } else if (bytes < 1073741824L) {
                builder = new StringBuilder();
                builder.append(df.format((double) bytes / 1048576.0D));
                suffix = TextDecoder.decode(new byte[]{}, 196);
            } else {
                builder = new StringBuilder();
                builder.append(df.format((double) bytes / 1.073741824E9D));
                suffix = TextDecoder.decode(new byte[]{}, 202);
            }

            builder.append(suffix);
            return builder.toString();
        }
    }

    public static ImageLoader2 instance() {
        return (ImageLoader2) getInstance(ImageLoader2.class);
    }

    /**
     * Decodes the whole array at full resolution and returns null when BitmapFactory cannot decode
     * the bytes. The bitmap is taken back out of the SoftReference at once and returned as a plain
     * reference.
     */
    public static Bitmap decodeBitmap(byte[] rawBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(rawBytes);
        SoftReference<Bitmap> bitmapRef = new SoftReference<>(BitmapFactory.decodeStream(inputStream, null, options));
        android.graphics.Bitmap bmp = bitmapRef.get();
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bmp;
    }

    /**
     * These static forwarders are how DiskLoadTask and the download callback reach the loader's
     * private cache, pending map and notify methods.
     */
    public static LruCache getDiskPathCache(ImageLoader2 loader) {
        return loader.diskPathCache;
    }

    public static void deliverBitmap(ImageLoader2 loader, String url, Bitmap bitmap) {
        loader.notifySuccess(url, bitmap);
    }

    public static void saveToDisk(ImageLoader2 loader, Context context, String url, byte[] data) {
        loader.writeDiskCache(context, url, data);
    }

    public static Bitmap compressAndStore(ImageLoader2 loader, Context context, int quality, String url, Bitmap bitmap) {
        return loader.compressBitmap(context, quality, url, bitmap);
    }

    public static void removePendingStatic(ImageLoader2 loader, String url) {
        loader.removePending(url);
    }

    public static ConcurrentHashMap getPendingCallbacks(ImageLoader2 loader) {
        return loader.pendingCallbacks;
    }

    public static void notifyFailure(ImageLoader2 loader, String url, String message) {
        loader.notifyFailed(url, message);
    }

    /**
     * Creates the cache directory when it is missing. When the directory already exists but the
     * URL index is empty, no entry can point at its files, so every top-level file is deleted
     * before the next write; subdirectories are not descended into.
     */
    private void ensureDirectory(File cacheDir) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        } else if (this.diskPathCache.size() == 0) {
            File[] files = cacheDir.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    f.delete();
                }
            }
        }

    }

    /**
     * Measures the maximum heap once and maps it to a tier: a 192 MB heap returns 256, 600 MB
     * returns 1024, and anything above 1024 returns 2048.
     */
    private int computeMemoryCacheSize() {
        if (this.maxMemoryMb == 0.0F) {
            this.maxMemoryMb = (float) ((double) Runtime.getRuntime().maxMemory() * 1.0D / 1048576.0D);
        }

        if (this.maxMemoryMb <= (float) this.thumbSmall) {
            return this.thumbSmall;
        } else if (this.maxMemoryMb <= (float) this.thumbMedium) {
            return this.thumbMedium;
        } else if (this.maxMemoryMb <= (float) this.thumbLarge) {
            return this.thumbLarge;
        } else {
            return this.maxMemoryMb <= (float) this.thumbXLarge ? this.thumbXLarge : this.thumbXXLarge;
        }
    }

    /**
     * True only if the URL has an index entry and its file fully decodes. The decoded bitmap is
     * thrown away, so each check costs a full decode.
     */
    private boolean isDiskCached(String remoteUrl) {
        return this.diskPathCache.get(remoteUrl) != null
                && BitmapFactory.decodeFile(this.diskPathCache.get(remoteUrl)) != null;
    }

    /**
     * The disk check decodes the cached file on the calling thread, before any work is handed off.
     */
    public void load(final Context context, final String url, final LoadCallback callback) {
        if (this.isDiskCached(url)) {
            Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 199), MiscHelper.appendDecodedThenText(new byte[]{}, 93, new StringBuilder(), url));
            this.loadFromDisk(url, callback);
        } else if (this.pendingCallbacks.containsKey(url)) {
            Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 61), MiscHelper.appendDecodedTextResult(new byte[]{}, 189, new StringBuilder(), url));
            CopyOnWriteArraySet callbacks = (CopyOnWriteArraySet) this.pendingCallbacks.get(url);
            if (callbacks == null) {
                callbacks = new CopyOnWriteArraySet();
            }

            ((CopyOnWriteArraySet) callbacks).add(callback);
        } else {
            String encodedUrl;
            try {
                encodedUrl = url;
                // Only the part after the last separator is examined; pos is 0 when the separator
                // is absent, which leaves the URL unchanged.
                int pos = url.lastIndexOf(TextDecoder.decode(new byte[]{}, 29)) + 1;
                if (pos > 0) {
                    String filename = url.substring(pos);
                    // The final segment is URL-encoded only when it matches the isUrl pattern,
                    // then rejoined with the unchanged prefix.
                    if (this.isUrl(filename)) {
                        filename = URLEncoder.encode(filename, StringDecoder.decode(new byte[]{}, 214));
                    }

                    encodedUrl = url.substring(0, pos) + filename;
                }

                // The encoded form is fetched, but the original url stays the key for
                // pendingCallbacks and for the disk index.
                Request request = (new Request.Builder()).get().url(encodedUrl).build();
                Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 48), TextDecoder.decode(new byte[]{}, 251) + url);
                Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 169), TextDecoder.decode(new byte[]{}, 230) + encodedUrl);
                CopyOnWriteArraySet<LoadCallback> callbacks = new CopyOnWriteArraySet<>();
                callbacks.add(callback);
                // Registering before enqueue lets a load for the same URL that arrives during the
                // download join this set instead of starting another request.
                this.pendingCallbacks.put(url, callbacks);
                // enqueue runs both callbacks on an OkHttp background thread, so the blocking
                // decodes and the Glide wait below stay off the main thread.
                this.httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure reaches every waiting callback through notifyFailed.
                        notifyFailure(ImageLoader2.this, url, TextDecoder.decode(new byte[]{}, 12) + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The whole body is read into memory, and every later decode reads
                            // from this array.
                            byte[] raw = response.body().bytes();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Bounds-only pass: it fills outWidth and outHeight for
                            // computeSampleSize without allocating pixels.
                            options.inJustDecodeBounds = true;
                            ByteArrayInputStream boundsStream = new ByteArrayInputStream(raw);
                            BitmapFactory.decodeStream(boundsStream, null, options);
                            boundsStream.close();
                            // How many times the (sampled) data exceeds the file size limit, minus one
                            int sizeFactor = raw.length / 81920 - 1;
                            // Targets at most 262144 pixels, which is 512×512; a 2048×2048 image
                            // gets factor 4.
                            int sampleSize = ImageLoader2.computeSampleSize(options, -1, 262144);
                            options.inSampleSize = sampleSize;
                            if (sampleSize > 1) {
                                // Estimates the sampled size by dividing by the pixel reduction.
                                // For example, 400000 bytes at sample 2 gives 100000/81920 - 1 =
                                // 0.
                                sizeFactor = raw.length / (sampleSize * sampleSize) / 81920 - 1;
                            }

                            Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 174) + ImageLoader2.formatSize((long) raw.length));
                            if (sizeFactor > 1) {
                                Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 24) + options.inSampleSize);
                            }

                            options.inJustDecodeBounds = false;
                            // Only an image that needs no sampling and is under 81920 bytes skips
                            // this branch, because at sample 1 sizeFactor is -1 exactly when
                            // raw.length < 81920. Everything else is decoded sampled,
                            // recompressed, stored and delivered.
                            if (sampleSize >= 2 || sizeFactor >= 0) {
                                ByteArrayInputStream sampledStream = new ByteArrayInputStream(raw);
                                Bitmap sampled = BitmapFactory.decodeStream(sampledStream, null, options);
                                sampledStream.close();
                                // A null decode skips delivery and falls through to the failure
                                // notice after the if-else.
                                if (sampled != null) {
                                    Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 115));
                                    // Compression runs before delivery because notifySuccess
                                    // recycles the delivered bitmap after its main-thread runnable
                                    // has copied it for each callback.
                                    ImageLoader2.compressAndStore(ImageLoader2.this, context, 90, url, sampled);
                                    ImageLoader2.deliverBitmap(ImageLoader2.this, url, sampled);
                                    return;
                                }
                            } else {
                                Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 111), TextDecoder.decode(new byte[]{}, 183));
                                // Small images are stored byte for byte, without re-encoding.
                                ImageLoader2.saveToDisk(ImageLoader2.this, context, url, raw);
                                Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 146), TextDecoder.decode(new byte[]{}, 233) + (String) ImageLoader2.getDiskPathCache(ImageLoader2.this).get(url));
                                File cachedFile = new File((String) ImageLoader2.getDiskPathCache(ImageLoader2.this).get(url));
                                Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 30), cachedFile.exists() + TextDecoder.decode(new byte[]{}, 101) + (String) ImageLoader2.getDiskPathCache(ImageLoader2.this).get(url) + StringDecoder.decode(new byte[]{}, 107) + cachedFile.getTotalSpace());
                                if (BitmapFactory.decodeFile((String) ImageLoader2.getDiskPathCache(ImageLoader2.this).get(url)) == null) {
                                    Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 67));
                                    ImageLoader2.decodeBitmap(raw);
                                }

                                ByteArrayInputStream fullStream = new ByteArrayInputStream(raw);
                                // Delivery decodes the raw bytes again rather than reading the
                                // stored file.
                                Bitmap decoded = BitmapFactory.decodeStream(fullStream);
                                fullStream.close();
                                if (decoded != null) {
                                    ImageLoader2.deliverBitmap(ImageLoader2.this, url, decoded);
                                    return;
                                }

                                // Fallback when BitmapFactory cannot decode the bytes: Glide
                                // fetches the URL itself, and get() blocks this OkHttp thread
                                // until it finishes or throws.
                                Future future = Glide.with(context).asBitmap().load(url).submit();
                                android.graphics.Bitmap imageBitmap = null;

                                try {
                                    imageBitmap = (android.graphics.Bitmap) future.get();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                                if (imageBitmap != null) {
                                    ImageLoader2.deliverBitmap(ImageLoader2.this, url, imageBitmap);
                                    return;
                                }
                            }

                            // Reached when either decode path produced no bitmap.
                            ImageLoader2.notifyFailure(ImageLoader2.this, url, StringDecoder.decode(new byte[]{}, 169));
                        } catch (Throwable e) {
                            // Any exception while reading, decoding or storing is reported to all
                            // waiters.
                            e.printStackTrace();
                            notifyFailure(ImageLoader2.this, url, TextDecoder.decode(new byte[]{}, 83) + e.getMessage());
                        }
                    }
                });
            } catch (Throwable e) {
                // Building the request can throw, for example on a malformed URL. putIfAbsent
                // makes sure this callback is registered, so notifyFailed, which only acts when
                // the key exists, reaches it; a set that is already registered is kept.
                this.pendingCallbacks.putIfAbsent(url, new CopyOnWriteArraySet<>(Collections.singleton(callback)));
                this.notifyFailed(url, StringDecoder.decode(new byte[]{}, 174) + e.getMessage());
            }
        }

    }

    /**
     * size is not used; this behaves exactly like load.
     */
    public void loadWithSize(Context context, String url, int size, LoadCallback callback) {
        this.load(context, url, callback);
    }

    /**
     * The index entry may have been evicted since isDiskCached ran. In that case the failure is
     * reported directly on the calling thread rather than posted.
     */
    private void loadFromDisk(String imageUrl, LoadCallback cb) {
        if (this.diskPathCache != null && this.diskPathCache.get(imageUrl) != null) {
            // Decoding happens on the pool, and DiskLoadTask posts its result to the main thread.
            ThreadPoolManager.getInstance().execute3(new DiskLoadTask(this, imageUrl, cb));
        } else {
            cb.onLoadFail(imageUrl, TextDecoder.decode(new byte[]{}, 33));
        }

    }

    private void writeDiskCache(Context context, String imageUrl, byte[] imageData) {
        // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if needed.
        File cacheDir = context.getDir(TextDecoder.decode(new byte[]{}, 55), 0);
        this.ensureDirectory(cacheDir);

        try {
            // Files are named by DigestUtil.digestHex of the original URL, so a repeat write for
            // the same URL overwrites the same file.
            File outputFile = new File(cacheDir.getAbsolutePath(), DigestUtil.digestHex(imageUrl));
            Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 86) + outputFile.getAbsolutePath());
            FileOutputStream fos = new FileOutputStream(outputFile);
            fos.write(imageData);
            Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 129), TextDecoder.decode(new byte[]{}, 213) + formatFileSize(outputFile.length()));
            fos.flush();
            fos.close();
            // The index is updated only after a complete write; an IOException leaves any earlier
            // entry for the URL in place and is only logged.
            this.diskPathCache.put(imageUrl, outputFile.getAbsolutePath());
        } catch (IOException e) {
            String message = TextDecoder.decode(new byte[]{}, 68) + e.getMessage();
            Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 119), message);
        }

    }

    /**
     * Does nothing unless the URL is pending. The runnable reads the set when it runs, so
     * callbacks added after posting are still answered. The CopyOnWriteArraySet iterator walks a
     * snapshot, then the set is cleared and the key removed.
     */
    private void notifyFailed(final String url, final String message) {
        if (this.pendingCallbacks.containsKey(url)) {
            UiThreadPoster.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet callbacks = (CopyOnWriteArraySet) getPendingCallbacks(ImageLoader2.this).get(url);
                    if (callbacks != null && callbacks.size() > 0) {
                        Iterator iterator = callbacks.iterator();

                        while (iterator.hasNext()) {
                            LoadCallback cb = (LoadCallback) iterator.next();
                            cb.onLoadFail(url, message);
                        }
                        callbacks.clear();
                    }
                    removePendingStatic(ImageLoader2.this, url);
                }
            });
        }

    }

    /**
     * Same fan-out as notifyFailed, but each callback receives its own mutable RGB_565 copy. A
     * failed or null copy becomes onLoadFail for that callback only.
     */
    private void notifySuccess(final String url, final android.graphics.Bitmap bitmap) {
        if (this.pendingCallbacks.containsKey(url)) {
            UiThreadPoster.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet callbacks = (CopyOnWriteArraySet) getPendingCallbacks(ImageLoader2.this).get(url);
                    if (callbacks != null && callbacks.size() > 0) {
                        Iterator iterator = callbacks.iterator();

                        while (iterator.hasNext()) {
                            LoadCallback cb = (LoadCallback) iterator.next();

                            // Each callback gets its own copy; the shared bitmap is recycled afterwards
                            try {
                                android.graphics.Bitmap b1 = bitmap.copy(android.graphics.Bitmap.Config.RGB_565, true);
                                if (b1 != null) {
                                    cb.onLoadSuccess(url, b1);
                                } else {
                                    cb.onLoadFail(url, TextDecoder.decode(new byte[]{}, 92));
                                }
                            } catch (Exception e) {
                                cb.onLoadFail(url, StringDecoder.decode(new byte[]{}, 219));
                            }
                        }

                        callbacks.clear();
                        // The original is recycled only after a non-empty set was served; with no
                        // callbacks it is left alone.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }

                    removePendingStatic(ImageLoader2.this, url);
                }
            });
        }

    }

    private void removePending(String url) {
        this.pendingCallbacks.remove(url);
    }

    /**
     * Forwards to loadWithSize with size 2, which ignores it.
     */
    public void loadDefault(Context context, String url, LoadCallback callback) {
        this.loadWithSize(context, url, 2, callback);
    }

    /**
     * Compiles the pattern on every call and uses find, so a match anywhere in text counts.
     */
    public boolean isUrl(String text) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 44));
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    /**
     * Encodes the bitmap toward the 81920-byte limit and stores the bytes through writeDiskCache
     * under key. It returns the bitmap those bytes came from: the input, or a re-sampled one on
     * the alpha path.
     */
    private Bitmap compressBitmap(Context context, int quality, String key, Bitmap bitmap) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            if (bitmap.hasAlpha()) {
                Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 15), TextDecoder.decode(new byte[]{}, 84));
                // PNG keeps transparency and ignores the quality value.
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                bitmap.compress(format, quality, outputStream);
                if (outputStream.toByteArray().length > 81920) {
                    Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 195), TextDecoder.decode(new byte[]{}, 69) + formatFileSize(outputStream.toByteArray().length));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    ByteArrayInputStream byin = new ByteArrayInputStream(outputStream.toByteArray());
                    BitmapFactory.decodeStream(byin, null, options);
                    // Re-decodes the PNG to at most 65536 pixels (1024×1024 gives factor 4) in
                    // RGB_565, which has no alpha channel, then re-encodes once without checking
                    // the size again.
                    options.inSampleSize = ImageLoader2.computeSampleSize(options, -1, 65536);
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    byin = new ByteArrayInputStream(outputStream.toByteArray());
                    bitmap = BitmapFactory.decodeStream(byin, null, options);
                    outputStream.reset();
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
                }
            } else {
                Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 51));
                // Encodes once at quality 90, then steps down by 5 while the output is over the size limit
                for (; outputStream.toByteArray().length > 81920 && quality > 5 || quality == 90; quality -= 5) {
                    // Starting from 90, the tries are 90, 85, 80 and so on down to 10, stopping at
                    // the first result at or under 81920 bytes. With any other starting quality
                    // the stream is still empty, so the loop body never runs.
                    outputStream.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                }
            }

            // Whatever ended up in the stream is stored, even if it is still above 81920 bytes.
            this.writeDiskCache(context, key, outputStream.toByteArray());
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Failures from loadFromDisk's missing-entry branch run on the calling thread; every other
     * notification in the shown code is posted to the main handler.
     */
    public interface LoadCallback {
        void onLoadSuccess(String url, android.graphics.Bitmap bitmap);

        void onLoadFail(String url, String error);
    }

}
