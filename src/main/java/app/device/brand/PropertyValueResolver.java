/*
 * RomInfoProvider whose ROM name is a primary system property. When the primary equals a fixed
 * marker string, a second property replaces it. The fallback key is decoded before the comparison,
 * whether or not it gets used. The version is a constant string.
 */
package app.device.brand;

import android.text.TextUtils;

import com.strings.codec.core.StringDecoder;

import com.welbetra.DeviceInfo;
import app.util.codec.strings.decode.ByteStringDecoder;

public class PropertyValueResolver extends RomInfoProvider {

    @Override
    public String getRomName() {
        String versionKey = StringDecoder.decode(new byte[]{}, 10);
        String version = DeviceInfo.getSystemProperty(StringDecoder.decode(new byte[]{}, 146));
        if (TextUtils.equals(ByteStringDecoder.decode(new byte[]{}, 201), version)) {
            version = DeviceInfo.getSystemProperty(versionKey);
        }
        return version;
    }

    @Override
    public String getRomVersion() {
        return ByteStringDecoder.decode(new byte[]{}, 43);
    }
}
