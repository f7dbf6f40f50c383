package app.sdk.core.module;

/**
 * A registered module of the request router: its class, how it is created and cached
 * (cacheMode 2 keeps a strong instance, 1 a weak one), its order among the others and the
 * route key/value it stands for.
 */
public class Binding {
    public static final String TAG = "Binding";

    public final int kind;
    public Class moduleClass;
    public ServiceModule module;
    public int priority;
    public boolean eager;
    public int cacheMode;
    public boolean enabled;
    public boolean preferred;
    public String key;
    public String value;

    public Binding(int kind) {
        this.kind = kind;
    }

    public boolean isPreferred() {
        return preferred;
    }
}
