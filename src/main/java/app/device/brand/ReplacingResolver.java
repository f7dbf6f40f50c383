/*
 * RomInfoProvider whose name and version each read a property and branch on whether it equals a
 * marker string. The name falls back to a second key on a match, then has every occurrence of a
 * fixed substring removed. The version is assembled from prefixes and property values through
 * MiscHelper builders.
 */
package app.device.brand;

import android.text.TextUtils;

import com.strings.codec.core.StringDecoder;

import com.welbetra.DeviceInfo;
import app.util.codec.strings.decode.ByteStringDecoder;
import app.util.text.helper.MiscHelper;

public class ReplacingResolver extends RomInfoProvider {

    @Override
    public String getRomName() {
        String versionKey = StringDecoder.decode(new byte[]{}, 139);
        String version = DeviceInfo.getSystemProperty(StringDecoder.decode(new byte[]{}, 20));
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 64), version)) {
            version = DeviceInfo.getSystemProperty(versionKey);
        }
        return version.replace(StringDecoder.decode(new byte[]{}, 33), "");
    }

    @Override
    public String getRomVersion() {
        String name;
        String fallbackPrefix = ByteStringDecoder.decode(new byte[]{}, 144);
        String prefix = StringDecoder.decode(new byte[]{}, 216);
        String versionKey = ByteStringDecoder.decode(new byte[]{}, 162);
        String version = DeviceInfo.getSystemProperty(StringDecoder.decode(new byte[]{}, 51));
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 239), version)) {
            // On a marker match, the version is prefix, then a second decoded string, then the
            // versionKey property, joined in that order.
            name = MiscHelper.newBuilder(prefix).append(StringDecoder.decode(new byte[]{}, 217)).append(DeviceInfo.getSystemProperty(versionKey)).toString();
        } else {
            StringBuilder builder = MiscHelper.newBuilder(fallbackPrefix);
            // Otherwise the builder starts from fallbackPrefix, and it is passed with the property
            // value just read to MiscHelper.appendAndBuild, whose result is the version.
            name = MiscHelper.appendAndBuild(new byte[]{2}, 177, builder, version);
        }
        return name;
    }
}
