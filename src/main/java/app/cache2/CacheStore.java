package app.cache2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.codec.StringDecoder;
import app.util.strings.codec.TextDecoder;
import com.tencent.mmkv.MMKV;

/**
 * Key-value store backed by MMKV, with a one-time migration of legacy data.
 * 基于MMKV的键值存储，并一次性迁移旧数据
 */
public final class CacheStore {

    private CacheStore() {
    }

    private static final String storeName = new String(xorDecode(
            new byte[]{}, 29));

    private static boolean initialized;

    /**
     * Initializes cache store and legacy data migration
     * 初始化缓存存储及旧数据迁移
     * @param context 应用上下文
     */
    public static void init(Context context) {
        if (!initialized) {
            if (TextUtils.isEmpty(MMKV.rootDir)) {
                MMKV.initialize(context);
            }
            migrateLegacy(context);
        }
        UsageTracker.getInstance().init();
        initialized = true;
    }

    private static byte[] xorDecode(byte[] data, Integer k) {
        for (int i = data.length - 1; i > 0; i--) {
            data[i] ^= data[i - 1];
        }
        data[0] ^= k.byteValue();
        return data;
    }

    private static void migrateLegacy(Context context) {
        if (getInt(TextDecoder.decode(new byte[]{}, 150), 0) == 0 &&
                !getBoolean(TextDecoder.decode(new byte[]{}, 2), false)) {
            if (MMKV.defaultMMKV().getInt(
                    TextDecoder.decode(new byte[]{}, 23), 0) == 0) {
                int originalValue = MMKV.defaultMMKV().getInt(
                        TextDecoder.decode(new byte[]{}, 40), 0);
                putInt(StringDecoder.decode(new byte[]{}, 199), originalValue);
            } else {
                SharedPreferences sp = context.getSharedPreferences(
                        TextDecoder.decode(new byte[]{}, 215), Context.MODE_PRIVATE);
                store().importFromSharedPreferences(sp);
            }
            putBoolean(StringDecoder.decode(new byte[]{}, 254), true);
        }
    }

    /** Writes a boolean value / 写入布尔值 */
    public static void putBoolean(String key, boolean value) {
        store().putBoolean(key, value);
    }
    /** Writes a long value / 写入长整型值 */
    public static void putLong(String key, long value) {
        store().putLong(key, value);
    }
    /** Writes an integer value / 写入整型值 */
    public static void putInt(String key, int value) {
        store().putInt(key, value);
    }
    /** Writes a string value / 写入字符串值 */
    public static void putString(String key, String value) {
        store().putString(key, value);
    }
    /** Writes a float value / 写入浮点值 */
    public static void putFloat(String key, float value) {
        store().putFloat(key, value);
    }

    /** Reads a boolean value / 读取布尔值 */
    public static boolean getBoolean(String key, boolean def) {
        return store().getBoolean(key, def);
    }
    /** Reads a long value / 读取长整型值 */
    public static long getLong(String key, long def) {
        return store().getLong(key, def);
    }
    /** Reads an integer value / 读取整型值 */
    public static int getInt(String key, int def) {
        return store().getInt(key, def);
    }
    /** Reads a string value / 读取字符串值 */
    public static String getString(String key, String def) {
        return store().getString(key, def);
    }
    /** Reads a float value / 读取浮点值 */
    public static float getFloat(String key, float def) {
        return store().getFloat(key, def);
    }

    /** Removes a key / 移除指定键 */
    public static void remove(String key) {
        store().remove(key);
    }
    /** Checks if key exists / 检查键是否存在 */
    public static boolean contains(String key) {
        return store().contains(key);
    }
    /** Clears all data / 清空所有数据 */
    public static void clearAll() {
        store().clearAll();
    }

    /** Returns the backing MMKV instance / 返回底层MMKV实例 */
    public static MMKV store() {
        return MMKV.mmkvWithID(storeName, MMKV.MULTI_PROCESS_MODE);
    }
}
