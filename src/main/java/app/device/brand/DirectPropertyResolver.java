package app.device.brand;

import app.core.sdk.device.info.AppResources;
import app.util.codec.strings.decode.ByteStringDecoder;

public class DirectPropertyResolver extends RomInfoProvider {

    @Override
    public String getRomName() {
        return AppResources.getProperty(ByteStringDecoder.decode(new byte[]{}, 195));
    }

    @Override
    public String getRomVersion() {
        return AppResources.getProperty(ByteStringDecoder.decode(new byte[]{}, 251));
    }
}
