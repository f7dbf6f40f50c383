/*
 * Base type for per-brand ROM name and version lookup. Each subclass implements both getters, and
 * the static factory chooses which subclass to build from the device brand. A new instance is made
 * on every factory call.
 */
package app.device.brand;

import android.os.Build;
import android.text.TextUtils;

import com.strings.codec.core.StringDecoder;

import app.util.codec.strings.decode.ByteStringDecoder;

public abstract class RomInfoProvider {

    public abstract String getRomName();

    public abstract String getRomVersion();

    // Picks the resolver that matches the device brand.
    public static RomInfoProvider forCurrentDevice() {
        // The brand is lowercased so comparisons ignore the case Build.BRAND reports in. A
        // compared constant can only match if it is itself lowercase.
        String brand = Build.BRAND.toLowerCase();
        if (TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 33))) {
            return new VersionResolver();
        } else if (TextUtils.equals(brand, ByteStringDecoder.decode(new byte[]{}, 202)) ||
                TextUtils.equals(brand, ByteStringDecoder.decode(new byte[]{}, 191))) {
            return new ReplacingResolver();
        } else if (TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 185)) ||
                TextUtils.equals(brand, ByteStringDecoder.decode(new byte[]{}, 49))) {
            return new PropertyValueResolver();
        } else if (TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 235)) ||
                TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 243)) ||
                TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 185))) {
            return new PropertyKeyResolver();
        } else if (TextUtils.equals(brand, ByteStringDecoder.decode(new byte[]{}, 54))) {
            return new DirectPropertyResolver();
        } else {
            // Branches are tested top to bottom and the first match wins, so a brand listed in two
            // branches gets the earlier one. Any unmatched brand gets BrandResolver.
            return new BrandResolver();
        }
    }

    private final String simpleName = this.getClass().getSimpleName();
}
