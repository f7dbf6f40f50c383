/*
 * Fallback RomInfoProvider: the ROM name is one system property read through DeviceInfo, and the
 * version is simply Build.BRAND.
 */
package app.device.brand;

import android.os.Build;

import com.welbetra.DeviceInfo;
import app.util.codec.strings.decode.ByteStringDecoder;

public class BrandResolver extends RomInfoProvider {

    @Override
    public String getRomName() {
        String name = DeviceInfo.getSystemProperty(ByteStringDecoder.decode(new byte[]{}, 174));
        return name;
    }

    @Override
    public String getRomVersion() {
        return Build.BRAND;
    }
}
