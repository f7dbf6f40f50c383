/*
 * Splits a JSON array, given as text, into runs of a given size. Each run's elements go into an
 * object under one decoded key, and the result is a JSON array of those objects.
 */
package com.bytedance.adsdk.expression;

import com.textcodec.runtime.support.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArrayChunkFunction implements JsonFunction {
    @Override
    public Object evaluate(JSONObject root, Object[] params) {
        // Exactly two params are required: the array text, then the chunk size. Any other count,
        // or a null array, returns null rather than an empty array.
        if (params != null && params.length == 2) {
            String v1 = String.valueOf(params[0]);
            JSONArray resultArray = new JSONArray();
            try {
                JSONArray sourceArray = new JSONArray(v1);
                int chunkSize = Integer.parseInt(String.valueOf(params[1]));
                // a chunk size below one would never advance the loop
                if (chunkSize <= 0) {
                    return resultArray;
                }

                // Example: five elements with size 2 start chunks at indices 0, 2 and 4, giving
                // [1,2], [3,4] and [5]. The inner break trims the last chunk to the elements that
                // remain.
                for (int i = 0; i < sourceArray.length(); i += chunkSize) {
                    JSONObject chunk = new JSONObject();
                    JSONArray chunkArray = new JSONArray();

                    for (int j = 0; j < chunkSize; j++) {
                        int index = i + j;
                        if (index >= sourceArray.length()) {
                            break;
                        }
                        chunkArray.put(sourceArray.opt(index));
                    }

                    chunk.put(StringDecoder.decode(new byte[]{},134), chunkArray);
                    resultArray.put(chunk);
                }
            } catch (Throwable e) {
            }
            // An unparsable array text or size lands in the catch, so the caller gets the chunks
            // built so far, or an empty array.
            return resultArray;

        } else {
            return null;
        }
    }
}
