/*
 * RomInfoProvider whose name is one system property with a built string removed, namely another
 * property's value plus a decoded suffix. getRomVersion calls getRomName and parses the text
 * before the first split match as an integer. It then maps that integer to one of two constant
 * strings.
 */
package app.device.brand;

import com.strings.codec.core.StringDecoder;

import com.welbetra.DeviceInfo;
import app.util.codec.strings.decode.ByteStringDecoder;
import app.util.text.helper.MiscHelper;

public class VersionResolver extends RomInfoProvider {

    @Override
    public String getRomName() {
        String subStr = DeviceInfo.getSystemProperty(ByteStringDecoder.decode(new byte[]{}, 210));
        String value = DeviceInfo.getSystemProperty(ByteStringDecoder.decode(new byte[]{}, 59));
        value = value.replace(MiscHelper.newBuilder(subStr).append(StringDecoder.decode(new byte[]{-48}, 222)).toString(), "");
        return value;
    }

    @Override
    public String getRomVersion() {
        String value;
        int version;
        try {
            version = Integer.parseInt(getRomName().split(ByteStringDecoder.decode(new byte[]{}, 41))[0]);
        } catch (Exception e) {
            e.printStackTrace();
            // A non-numeric leading part, or any other exception, returns a third constant instead
            // of propagating.
            return ByteStringDecoder.decode(new byte[]{}, 203);
        }
        // Example: a leading part of 6 gives the first constant, while 5 or lower gives the
        // second.
        if (version > 5) {
            value = ByteStringDecoder.decode(new byte[]{100, 84, 104, 118, 75, 119, 61, 61, 10}, 182);
        } else {
            value = StringDecoder.decode(new byte[]{72, 41, 89, 57, 94, 14, 101, -127, -14}, 48);
        }
        return value;
    }
}
