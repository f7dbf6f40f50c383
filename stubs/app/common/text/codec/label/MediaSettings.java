// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.common.text.codec.label;

import hidden.HiddenStrings;

public final class MediaSettings extends HiddenStrings {

    private MediaSettings() {
    }

    public static String getLabel(byte[] data, int index) {
        return decode(data, index);
    }
}
