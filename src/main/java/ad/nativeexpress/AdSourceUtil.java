package ad.nativeexpress;

/** The source that the GDT splash was opened with. */
public final class AdSourceUtil {
    private static String source = "";

    private AdSourceUtil() {
    }

    public static void setSource(String value) {
        source = value != null ? value : "";
    }

    public static String getSource() {
        return source;
    }
}
