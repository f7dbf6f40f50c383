/*
 * RomInfoProvider that reads a primary system property for the ROM name. When that value equals a
 * fixed marker string, it reads a second property instead. It returns the chosen value minus its
 * first character. The version is a constant and reads no property.
 */
package app.device.brand;

import android.text.TextUtils;

import com.strings.codec.core.StringDecoder;

import com.welbetra.DeviceInfo;
import app.util.codec.strings.decode.ByteStringDecoder;

public class PropertyKeyResolver extends RomInfoProvider {

    @Override
    public String getRomName() {
        String versionKey = StringDecoder.decode(new byte[]{}, 220);
        String version = DeviceInfo.getSystemProperty(ByteStringDecoder.decode(new byte[]{}, 92));
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 7), version)) {
            version = DeviceInfo.getSystemProperty(versionKey);
        }
        return version.substring(1);
    }

    @Override
    public String getRomVersion() {
        return StringDecoder.decode(new byte[]{}, 243);
    }
}
