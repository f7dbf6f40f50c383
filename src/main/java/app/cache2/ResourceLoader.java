/*
 * Reads three configuration values from manifest metadata through ManifestMetaData. Each lookup
 * tries a direct key first and, if that is empty, a key built by buildPath from PathConfig.PREFIX
 * and a suffix. The secondary and tertiary values then fall back to decoded defaults. The primary
 * value has no default and may come back empty. The three public name constants are not read by
 * these methods.
 */
package app.cache2;

import android.content.Context;
import android.text.TextUtils;

import com.strings.codec.core.StringDecoder;

import app.cache.ManifestMetaData;
import app.util.codec.strings.decoder.ByteStringDecoder;
import app.util.text.helper.MiscHelper;

public class ResourceLoader {
    public static final String CONFIG_NAME_PRIMARY = ByteStringDecoder.decode(new byte[]{}, 207);
    public static final String CONFIG_NAME_SECONDARY = ByteStringDecoder.decode(new byte[]{}, 170);
    public static final String CONFIG_NAME_DEFAULT = ByteStringDecoder.decode(new byte[]{}, 46);

    public static String loadPrimaryValue(Context context) {
        String value = ManifestMetaData.readMetaData(context, StringDecoder.decode(new byte[]{}, 122));
        if (TextUtils.isEmpty(value)) {
            // The second lookup's result is returned as is, so the primary value is empty when
            // both keys are missing.
            return ManifestMetaData.readMetaData(context, buildPath(StringDecoder.decode(new byte[]{}, 34)));
        }
        return value;
    }

    public static String loadSecondaryValue(Context context) {
        String value = ManifestMetaData.readMetaData(context, ByteStringDecoder.decode(new byte[]{}, 204));
        if (TextUtils.isEmpty(value)) {
            value = ManifestMetaData.readMetaData(context, buildPath(ByteStringDecoder.decode(new byte[]{}, 115)));
        }
        // The decoded default is returned only when both the direct and the prefixed key are
        // empty.
        return TextUtils.isEmpty(value) ? StringDecoder.decode(new byte[]{}, 7) : value;
    }

    public static String loadTertiaryValue(Context context) {
        String value = ManifestMetaData.readMetaData(context, ByteStringDecoder.decode(new byte[]{}, 166));
        if (TextUtils.isEmpty(value)) {
            value = ManifestMetaData.readMetaData(context, buildPath(StringDecoder.decode(new byte[]{}, 147)));
        }
        return TextUtils.isEmpty(value) ? StringDecoder.decode(new byte[]{}, 85) : value;
    }

    public static String buildPath(String suffix) {
        // MiscHelper.concat receives a new StringBuilder, PathConfig.PREFIX and the suffix, and
        // its result becomes the fallback metadata key.
        return MiscHelper.concat(new StringBuilder(), PathConfig.PREFIX, suffix);
    }
}
