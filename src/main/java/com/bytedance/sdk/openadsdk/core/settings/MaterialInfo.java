/*
 * Gathers display and interaction figures for one material item into a snapshot and serialises it
 * to JSON. Callers fill a Builder through chained setters, then build() passes the Builder to the
 * private constructor. The constructor copies each value, reading most through the Builder's
 * static getters and density, stage and scale through its public fields. toJson then writes sizes,
 * ratios, times, app details and recorded touches. It leaves out sizes that are not two-element
 * arrays and optional ints still at -1.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.util.SparseArray;

import com.guard.strings.codec.StringDecoder;

import com.bytedance.sdk.openadsdk.core.touch.TouchRecord;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaterialInfo {
    /**
     * Each size array is written only when it holds exactly two ints. A null array or any other
     * length leaves its keys out.
     */
    private final int[] videoSize;
    private final int[] imageSize;
    private final int[] cardSize;
    private final int[] endCardSize;
    /**
     * These four ratios default to -1 in the Builder and are always written as Float.toString
     * text, so an unset one appears as "-1.0".
     */
    private final float offset;
    private final float durationRatio;
    private final float areaRatio;
    private final float heightRatio;
    private final long endTime;
    private final long startTime;

    private final int appStatus;
    private final int width;
    private final int rating;
    private final float density;

    private final String description;
    private final String title;
    private final String packageName;
    private final String appName;

    private final int extraCount;
    private final int stage;
    private final float scale;

    /**
     * This is the same SparseArray instance the caller handed the Builder, so entries changed
     * after build() still change what toJson writes.
     */
    private SparseArray<TouchRecord> clickActions;

    private int orderIndex;

    private int adType = -1;
    private String videoUrl;
    private int videoType = -1;
    private final boolean downloaded;

    /**
     * Builds a new JSONObject on each call. putOpt skips null values, so unset strings are simply
     * absent. Any exception from a put is swallowed, and the object comes back holding only the
     * keys added before it.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            if (videoSize != null && videoSize.length == 2) {
                object.putOpt(StringDecoder.decode(new byte[]{}, 17), videoSize[0])
                        .putOpt(StringDecoder.decode(new byte[]{}, 14), videoSize[1]);
            }

            if (imageSize != null && imageSize.length == 2) {
                object.putOpt(StringDecoder.decode(new byte[]{}, 130), imageSize[0])
                        .putOpt(StringDecoder.decode(new byte[]{}, 32), imageSize[1]);
            }

            if (endCardSize != null && endCardSize.length == 2) {
                object.putOpt(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 163), endCardSize[0])
                        .putOpt(StringDecoder.decode(new byte[]{}, 150), endCardSize[1]);
            }

            if (cardSize != null && cardSize.length == 2) {
                object.putOpt(StringDecoder.decode(new byte[]{}, 231), cardSize[0])
                        .putOpt(StringDecoder.decode(new byte[]{}, 204), cardSize[1]);
            }

            // Touches are nested: each non-null TouchRecord becomes one object in touchArray, and
            // that array sits beside extraCount inside interactType.
            JSONObject interactType = new JSONObject();
            JSONArray touchArray = new JSONArray();
            if (clickActions != null) {
                // valueAt walks the SparseArray in ascending key order. For example, a record at
                // key 5 is written before one at key 9, whatever order they were added in.
                for (int i = 0; i < clickActions.size(); i++) {
                    TouchRecord value = clickActions.valueAt(i);
                    // Null entries are skipped, so the array can be shorter than
                    // clickActions.size(). For example, three slots with one null give two points.
                    if (value != null) {
                        JSONObject point = new JSONObject();
                        point.putOpt(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 241), value.pressure).putOpt(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 41), value.size).putOpt(StringDecoder.decode(new byte[]{}, 68), value.type).putOpt(StringDecoder.decode(new byte[]{}, 3), value.timestamp);
                        touchArray.put(point);
                    }
                }
            }

            interactType.putOpt(StringDecoder.decode(new byte[]{}, 83), extraCount)
                    .putOpt(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 8), touchArray);

            // Times, appStatus, width and rating are always written, so an unset rating appears as
            // -1024. density and scale go in as boxed floats, unlike the ratio strings. Android's
            // JSONObject rejects NaN or infinite numbers, so such a value throws here and drops
            // that key and every key after it.
            object.putOpt(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 37), Float.toString(offset))
                    .putOpt(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 130), Float.toString(durationRatio))
                    .putOpt(StringDecoder.decode(new byte[]{}, 210), Float.toString(areaRatio))
                    .putOpt(StringDecoder.decode(new byte[]{}, 78), Float.toString(heightRatio))
                    .putOpt(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 105), endTime)
                    .putOpt(StringDecoder.decode(new byte[]{}, 110), startTime)
                    .putOpt(StringDecoder.decode(new byte[]{}, 41), appStatus)
                    .putOpt(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 38), width)
                    .putOpt(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 116), rating)
                    .putOpt(StringDecoder.decode(new byte[]{}, 234), density)
                    .putOpt(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 67), stage)
                    .putOpt(StringDecoder.decode(new byte[]{}, 156), scale)
                    .putOpt(StringDecoder.decode(new byte[]{}, 150), interactType)
                    .putOpt(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 85), description)
                    .putOpt(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 125), title)
                    .putOpt(StringDecoder.decode(new byte[]{}, 114), packageName)
                    .putOpt(StringDecoder.decode(new byte[]{}, 111), appName);

            // orderIndex and adType are optional. Each is left out while it equals -1, so -1 can
            // never be sent as a real value.
            if (orderIndex != -1) {
                object.putOpt(StringDecoder.decode(new byte[]{}, 170), orderIndex);
            }

            if (adType != -1) {
                object.putOpt(StringDecoder.decode(new byte[]{}, 96), adType);
            }

            // videoType gates videoUrl as well, so a URL set without a type is never written.
            if (videoType != -1) {
                object.putOpt(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 130), videoType)
                        .putOpt(StringDecoder.decode(new byte[]{}, 117), videoUrl);
            }

            // Only a true flag adds this key with its fixed decoded value. false leaves the key
            // absent rather than writing false.
            if (downloaded) {
                object.put(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 189));
            }
        } catch (Exception e) {
            //do nothing
        }

        return object;
    }

    /**
     * A mutable, reusable holder for MaterialInfo values. Each setter stores its argument without
     * checks and returns this for chaining. build() may be called repeatedly, and the resulting
     * objects share any arrays set here.
     */
    public static class Builder {
        /**
         * These defaults reach the JSON when a setter is skipped, because toJson writes times,
         * ratios, appStatus and width unconditionally.
         */
        private long startTime = -1;
        private long endTime = -1;

        private float offset = -1;
        private float heightRatio = -1;
        private float areaRatio = -1;
        private float durationRatio = -1;

        private int appStatus = -1;
        private int width = -1;
        /**
         * -1024 is the unset rating and is written out as-is.
         */
        private int rating = -1024;

        private int[] videoSize;
        private int[] imageSize;
        private int[] cardSize;
        private int[] endCardSize;

        private String appName;
        private String description;
        private String title;
        private String packageName;
        /**
         * density, stage and scale are public and read directly by the constructor. Like
         * extraCount, they default to 0.
         */
        public float density;

        private int extraCount;
        public int stage;
        public float scale;

        private SparseArray<TouchRecord> clickActions;

        /**
         * orderIndex, adType and videoType start at -1, which toJson treats as not set.
         */
        private int orderIndex = -1;

        private int adType = -1;
        private String videoUrl;
        private int videoType = -1;
        private boolean downloaded = false;

        public Builder setVideoUrl(String url) {
            this.videoUrl = url;
            return this;
        }

        public Builder setDurationRatio(float ratio) {
            this.durationRatio = ratio;
            return this;
        }

        public Builder setRating(final int rate) {
            this.rating = rate;
            return this;
        }

        public Builder setHeightRatio(float ratio) {
            this.heightRatio = ratio;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setAdType(int type) {
            this.adType = type;
            return this;
        }

        public Builder setDensity(float density) {
            this.density = density;
            return this;
        }

        public Builder setOffset(float offset) {
            this.offset = offset;
            return this;
        }

        public Builder setStartTime(long start) {
            this.startTime = start;
            return this;
        }

        public Builder setAreaRatio(float ratio) {
            this.areaRatio = ratio;
            return this;
        }

        public Builder setAppStatus(int status) {
            this.appStatus = status;
            return this;
        }

        public Builder setAppName(String app) {
            this.appName = app;
            return this;
        }

        /**
         * Stores the array itself. toJson uses it only with exactly two elements: for example,
         * {320, 480} writes both keys, while {320} writes neither. The same rule holds for the
         * video, card and end card sizes.
         */
        public Builder setImageSize(int[] size) {
            this.imageSize = size;
            return this;
        }

        public Builder setPackageName(String name) {
            this.packageName = name;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setCardSize(int[] size) {
            this.cardSize = size;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setExtraCount(int cnt) {
            this.extraCount = cnt;
            return this;
        }

        public Builder setVideoSize(int[] size) {
            this.videoSize = size;
            return this;
        }

        public Builder setEndTime(long end) {
            this.endTime = end;
            return this;
        }

        /**
         * The SparseArray is kept by reference, so later changes reach every MaterialInfo built
         * from this Builder.
         */
        public Builder setClickActions(SparseArray<TouchRecord> array) {
            this.clickActions = array;
            return this;
        }

        public Builder setDescription(String desc) {
            this.description = desc;
            return this;
        }

        public Builder setDownloaded(boolean downloaded) {
            this.downloaded = downloaded;
            return this;
        }

        public Builder setStage(int stage) {
            this.stage = stage;
            return this;
        }

        public Builder setEndCardSize(int[] size) {
            this.endCardSize = size;
            return this;
        }

        public Builder setOrderIndex(int index) {
            this.orderIndex = index;
            return this;
        }

        /**
         * Only a type other than -1 lets the URL from setVideoUrl reach the JSON.
         */
        public Builder setVideoType(int type) {
            this.videoType = type;
            return this;
        }

        /**
         * Each call makes a new MaterialInfo from the current values. Later setter calls do not
         * touch objects already built, except through shared arrays.
         */
        public MaterialInfo build() {
            return new MaterialInfo(this);
        }

        /**
         * The constructor reads most values through these static accessors. They return stored
         * values unchanged, arrays and the SparseArray by reference.
         */
        public static String getVideoUrl(Builder builder) {
            return builder.videoUrl;
        }

        public static int getVideoType(Builder builder) {
            return builder.videoType;
        }

        public static float getDurationRatio(Builder builder) {
            return builder.durationRatio;
        }

        public static int getRating(Builder builder) {
            return builder.rating;
        }

        public static float getHeightRatio(Builder builder) {
            return builder.heightRatio;
        }

        public static boolean isDownloaded(Builder builder) {
            return builder.downloaded;
        }

        public static long getEndTime(Builder builder) {
            return builder.endTime;
        }

        public static int[] getVideoSize(Builder builder) {
            return builder.videoSize;
        }

        public static float getAreaRatio(Builder builder) {
            return builder.areaRatio;
        }

        /**
         * Returns a raw SparseArray, so the constructor's assignment to SparseArray<TouchRecord>
         * is an unchecked conversion.
         */
        public static SparseArray getClickActions(Builder builder) {
            return builder.clickActions;
        }

        public static int getExtraCount(Builder builder) {
            return builder.extraCount;
        }

        public static int getOrderIndex(Builder builder) {
            return builder.orderIndex;
        }

        public static float getOffset(Builder builder) {
            return builder.offset;
        }

        public static int[] getCardSize(Builder builder) {
            return builder.cardSize;
        }

        public static int getAppStatus(Builder builder) {
            return builder.appStatus;
        }

        public static int getAdType(Builder builder) {
            return builder.adType;
        }

        public static String getDescription(Builder builder) {
            return builder.description;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getPackageName(Builder builder) {
            return builder.packageName;
        }

        public static String getAppName(Builder builder) {
            return builder.appName;
        }

        public static int[] getEndCardSize(Builder builder) {
            return builder.endCardSize;
        }

        public static int[] getImageSize(Builder builder) {
            return builder.imageSize;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static long getStartTime(Builder builder) {
            return builder.startTime;
        }
    }

    /**
     * Copies each value once. Primitives and strings are fixed from here, while the arrays and
     * SparseArray stay shared with the Builder and the caller.
     */
    private MaterialInfo(Builder builder) {
        this.videoSize = Builder.getVideoSize(builder);
        this.imageSize = Builder.getImageSize(builder);
        this.cardSize = Builder.getCardSize(builder);
        this.endCardSize = Builder.getEndCardSize(builder);
        this.offset = Builder.getOffset(builder);
        this.durationRatio = Builder.getDurationRatio(builder);
        this.areaRatio = Builder.getAreaRatio(builder);
        this.heightRatio = Builder.getHeightRatio(builder);
        this.endTime = Builder.getEndTime(builder);
        this.startTime = Builder.getStartTime(builder);
        this.appStatus = Builder.getAppStatus(builder);
        this.width = Builder.getWidth(builder);
        this.rating = Builder.getRating(builder);
        this.density = builder.density;
        this.description = Builder.getDescription(builder);
        this.title = Builder.getTitle(builder);
        this.packageName = Builder.getPackageName(builder);
        this.appName = Builder.getAppName(builder);
        this.extraCount = Builder.getExtraCount(builder);
        this.stage = builder.stage;
        this.scale = builder.scale;
        this.clickActions = Builder.getClickActions(builder);
        this.orderIndex = Builder.getOrderIndex(builder);
        this.adType = Builder.getAdType(builder);
        this.videoUrl = Builder.getVideoUrl(builder);
        this.videoType = Builder.getVideoType(builder);
        this.downloaded = Builder.isDownloaded(builder);
    }
}
