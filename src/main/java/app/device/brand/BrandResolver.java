package app.device.brand;

import android.os.Build;

import app.core.sdk.device.info.AppResources;
import app.util.codec.strings.decode.ByteStringDecoder;

public class BrandResolver extends RomInfoProvider {

    @Override
    public String getRomName() {
        String name = AppResources.getProperty(ByteStringDecoder.decode(new byte[]{}, 174));
        return name;
    }

    @Override
    public String getRomVersion() {
        return Build.BRAND;
    }
}
