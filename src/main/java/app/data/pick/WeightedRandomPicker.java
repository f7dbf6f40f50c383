/*
 * Chooses one entry from a JSON config at random, in proportion to integer weights, and returns
 * two int fields of that entry as a Pair. The config carries two parallel arrays, entries and
 * weights, matched by index. A single entry is returned without drawing, and an empty list or any
 * failure yields (-1, -1).
 */
package app.data.pick;

import android.util.Pair;

import com.strings.codec.util.StringDecoder;

import java.util.Random;

import app.cache2.LogUtil;
import app.util.text.codec.core.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加权随机选择器
 * 提供基于权重的随机ID选择功能
 */
public class WeightedRandomPicker {

    /**
     * 基于权重随机选择ID
     * 
     * @param configJson JSON配置字符串，包含候选项数组和权重数组
     * @return Pair 选中候选项的两个值，如果失败返回(-1, -1)
     */
    public static Pair<Integer, Integer> pickWeighted(String configJson) {
        // Every parse or lookup failure lands in the catch below and ends in (-1, -1). That
        // includes a missing array, since optJSONArray then returns null and length() throws.
        try {
            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{78, 43, 94, 29, 116, 62, 69, -104, -35, -4, -67, 67, 93, 126, 121, -103}, 104), StringDecoder.decode(new byte[]{}, 217) + configJson);
            JSONObject jsonObject = new JSONObject(configJson);
            LogUtil.debugWithStack(TextDecoder.decode(new byte[]{84, 105, 116, 101, 72, 88, 81, 43, 82, 90, 106, 100, 47, 76, 49, 68, 88, 88, 53, 53, 109, 81, 61, 61, 10}, 32), StringDecoder.decode(new byte[]{}, 247) + jsonObject);

            JSONArray entriesArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 251));
            JSONArray weightsArray = jsonObject.optJSONArray(TextDecoder.decode(new byte[]{}, 58));

            // Weights pair with entries by index, so unequal lengths are rejected by throwing, and
            // the catch turns that into (-1, -1).
            if (weightsArray.length() != entriesArray.length()) {
                throw new Exception(StringDecoder.decode(new byte[]{-75, 40, -70, 81, -7, 64, -74, -91, 11, -127, 21, 14, -95, 101, -128, -2, -21, -52, -117, 84, 58, -56, -126, -52, 9, 1, -22, 114, 127, 80}, 122));
            }
            // This runs after the length match, so two empty arrays return (-1, -1) instead of
            // reaching nextInt(0).
            if (entriesArray.length() == 0) {
                return new Pair<>(-1, -1);
            }
            // A lone entry is returned directly whatever its weight, even zero. Either field that
            // is missing or non-numeric becomes -1.
            if (entriesArray.length() == 1) {
                JSONObject entryObj = entriesArray.getJSONObject(0);
                Integer firstValue = entryObj.optInt(TextDecoder.decode(new byte[]{}, 82), -1);
                Integer secondValue = entryObj.optInt(StringDecoder.decode(new byte[]{}, 28), -1);
                return new Pair<>(firstValue, secondValue);
            }

            // Sums every weight; getInt throws on a non-numeric weight, which sends control to the
            // catch.
            int total = 0;
            for (int i = 0; i < weightsArray.length(); i++) {
                total += weightsArray.getInt(i);
            }

            // nextInt needs a positive bound. A total of 0 or less, from all-zero or negative
            // weights or int overflow, throws IllegalArgumentException and yields (-1, -1).
            // Otherwise random lies in 0..total-1.
            int random = new Random().nextInt(total);
            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{30, 123, 14, 77, 36, 110, 21, -56, -115, -84, -19, 19, 13, 46, 41, -55}, 154), TextDecoder.decode(new byte[]{82, 77, 82, 57, 108, 106, 105, 69, 99, 86, 84, 122, 118, 55, 99, 79, 10}, 241) + total);
            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{0, 101, 16, 83, 58, 112, 11, -42, -109, -78, -13, 13, 19, 48, 55, -41}, 247), TextDecoder.decode(new byte[]{113, 120, 97, 72, 98, 43, 53, 100, 112, 112, 99, 52, 115, 104, 119, 47, 107, 85, 54, 99, 75, 53, 69, 112, 10}, 247) + random);

            // Walks the running sum until it first exceeds random, so entry i wins for random in
            // [sum of earlier weights, that sum plus weight i). Example: weights [2, 5, 3] give
            // total 10, and random 6 passes cumulative 2 and stops at 7, picking index 1 with
            // chance 5/10.
            int cumulative = 0;
            for (int i = 0; i < weightsArray.length(); i++) {
                cumulative += weightsArray.getInt(i);
                if (random < cumulative) {
                    // Each field missing from the chosen entry defaults to -1 on its own, so a
                    // pair such as (4, -1) can be returned.
                    JSONObject selectedObj = entriesArray.getJSONObject(i);
                    Integer selectedFirst = selectedObj.optInt(TextDecoder.decode(new byte[]{}, 5), -1);
                    Integer selectedSecond = selectedObj.optInt(TextDecoder.decode(new byte[]{}, 181), -1);
                    LogUtil.debugWithStack(TextDecoder.decode(new byte[]{56, 74, 88, 103, 111, 56, 113, 65, 43, 121, 90, 106, 81, 103, 80, 57, 52, 56, 68, 72, 74, 119, 61, 61, 10}, 31), StringDecoder.decode(new byte[]{}, 219) + selectedFirst);
                    LogUtil.debugWithStack(StringDecoder.decode(new byte[]{-24, -115, -8, -69, -46, -104, -29, 62, 123, 90, 27, -27, -5, -40, -33, 63}, 235), StringDecoder.decode(new byte[]{}, 88) + selectedSecond);
                    LogUtil.debugWithStack(StringDecoder.decode(new byte[]{80, 53, 64, 3, 106, 32, 91, -122, -61, -30, -93, 93, 67, 96, 103, -121}, 175), TextDecoder.decode(new byte[]{}, 128) + i);
                    LogUtil.debugWithStack(TextDecoder.decode(new byte[]{102, 104, 116, 117, 76, 85, 81, 79, 100, 97, 106, 116, 122, 73, 49, 122, 98, 85, 53, 74, 113, 81, 61, 61, 10}, 54), TextDecoder.decode(new byte[]{86, 99, 82, 55, 107, 105, 75, 120, 82, 85, 106, 113, 89, 100, 51, 68, 113, 57, 117, 90, 10}, 102) + weightsArray.getInt(i));
                    return new Pair<>(selectedFirst, selectedSecond);
                }
            }

        } catch (Exception e) {
            // Logs the exception's message and the throwable itself, then falls through to the
            // (-1, -1) return.
            LogUtil.debugWithThrowable(StringDecoder.decode(new byte[]{}, 127), TextDecoder.decode(new byte[]{}, 147) + e.getMessage(), e);
        }

        // Reached only after a caught exception, because with a positive total the loop always
        // returns: random is below the final cumulative sum, which equals the total.
        return new Pair<>(-1, -1);
    }
}
