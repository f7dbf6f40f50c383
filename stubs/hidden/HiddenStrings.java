// Stand-in base for the string-hiding classes that the program calls: it decodes nothing. The program
// hides its texts as byte arrays with an index into a table that is not part of the tree; the
// stand-ins hand the data back as given (the first commit's arrays are empty, so mostly "").
package hidden;

import java.nio.charset.StandardCharsets;

public class HiddenStrings {

    protected HiddenStrings() {
    }

    /** The hidden data as given, undecoded; index, its place in the missing table, is not used. */
    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
