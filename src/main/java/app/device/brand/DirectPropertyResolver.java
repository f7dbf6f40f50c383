/*
 * RomInfoProvider that returns two system properties read through DeviceInfo as they come: one as
 * the ROM name and another as the version, with no fallback.
 */
package app.device.brand;

import com.welbetra.DeviceInfo;
import app.util.codec.strings.decode.ByteStringDecoder;

public class DirectPropertyResolver extends RomInfoProvider {

    @Override
    public String getRomName() {
        return DeviceInfo.getSystemProperty(ByteStringDecoder.decode(new byte[]{}, 195));
    }

    @Override
    public String getRomVersion() {
        return DeviceInfo.getSystemProperty(ByteStringDecoder.decode(new byte[]{}, 251));
    }
}
