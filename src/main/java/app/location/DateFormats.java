/*
 * Class loading runs a static block that constructs two SimpleDateFormat objects from decoded
 * patterns; instance stays null.
 */
package app.location;

import com.strings.codec.core.StringDecoder;

import java.text.SimpleDateFormat;

public final class DateFormats {

    public static final DateFormats instance = null;

    static {
        new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 76));
        new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 180));
    }


}
