package app.sdk.core.module;

import android.content.Intent;
import android.os.Bundle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A registered module of the request router: its class, how it is created and cached
 * (cacheMode 2 keeps a strong instance, 1 a weak one), its order among the others and the
 * route key/value it stands for. A route (kind 1 activity, 2 fragment, 3 view, 4 handler) also
 * holds its uri parts, which may hold {@code <name>} placeholders, and the interceptors it runs through.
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
    public String scheme = "";
    public String host = "";
    public String path = "";
    public Intent intent;
    public Class[] requiredClasses;
    public String[] names;
    private static final Pattern PLACEHOLDER = Pattern.compile("<(\\w+)>");

    public Binding(int kind) {
        this.kind = kind;
    }

    public boolean isPreferred() {
        return preferred;
    }

    /** Whether one part (0 scheme, 1 host, 2 path) of a uri matches this route's pattern; puts the placeholders' values into args. */
    public boolean matchesPart(int part, String pattern, String value, Bundle args) {
        Matcher placeholder = PLACEHOLDER.matcher(pattern == null ? "" : pattern);
        StringBuilder regex = new StringBuilder();
        int end = 0;
        while (placeholder.find()) {
            regex.append(Pattern.quote(pattern.substring(end, placeholder.start()))).append("(.*?)");
            end = placeholder.end();
        }
        regex.append(Pattern.quote(pattern == null ? "" : pattern.substring(end)));
        Matcher matcher = Pattern.compile(regex.toString()).matcher(value == null ? "" : value);
        if (!matcher.matches()) {
            return false;
        }
        placeholder.reset();
        for (int group = 1; args != null && placeholder.find(); group++) {
            args.putString(placeholder.group(1), matcher.group(group));
        }
        return true;
    }

    public String describe() {
        return scheme + "://" + host + path + " -> " + (moduleClass != null ? moduleClass.getName() : intent);
    }
}
