/*
 * Converts between raw bytes and gzip-compressed bytes in memory; decompress also decodes the
 * inflated output as UTF-8 text. Both methods catch failures, log them and return null, so callers
 * must check for null. Each call uses only its own local streams and buffers.
 */
package com.bytedance.sdk.openadsdk.core.device;

import com.bytedance.sdk.component.utils.LogUtils;
import com.protect.strings.codec.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /**
     * gzip解压（text 都是utf-8设置）
     *
     * @param data 原数据
     * @return 解压后
     */
    public static String decompress(byte[] data) {
        // Null or empty input returns null without logging.
        if (data == null || data.length == 0) {
            return null;
        }
        String originalData = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        GZIPInputStream ungzip = null;
        try {
            ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream; a zero-length read writes nothing, and the loop
            // continues.
            while ((n = ungzip.read(buffer)) >= 0) {
                baos.write(buffer, 0, n);
            }
            // This runs only after the whole stream has inflated. A corrupt or truncated stream
            // throws before it, which leaves originalData null.
            originalData = new String(baos.toByteArray(), StandardCharsets.UTF_8);
        } catch (Throwable e) {
            LogUtils.logTagged(StringDecoder.decode(new byte[]{}, 195), e.getMessage());
        } finally {
            // All three closes share one try, so if one throws, the closes after it are skipped
            // and the failure is only logged.
            try {
                in.close();
                baos.close();
                if (ungzip != null) {
                    ungzip.close();
                }
            } catch (Throwable e) {
                LogUtils.logException(e);
            }
        }

        return originalData;
    }

    /**
     * gzip压缩
     *
     * @param data 原字节
     * @return 压缩后字节
     */
    public static byte[] compress(byte[] data) {
        byte[] result = null;
        try {
            // Null data makes this constructor throw; the catch below then leaves the result null.
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(baos);
            byte[] buf = new byte[4096];
            int len;
            // ByteArrayInputStream.read returns -1 at end of input, so the test > 0 ends the loop
            // there.
            while ((len = bais.read(buf, 0, buf.length)) > 0) {
                gzip.write(buf, 0, len);
            }
            // gzip must be closed before toByteArray, because closing writes the remaining
            // deflated data and the gzip trailer; reading baos earlier would give an incomplete
            // stream.
            gzip.close();
            bais.close();
            result = baos.toByteArray();
            baos.close();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return result;
    }

}
