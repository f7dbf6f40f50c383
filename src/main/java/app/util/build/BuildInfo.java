/*
 * Returns a build date string, preferring a value read reflectively through a named class and
 * method, and falling back to Build.TIME formatted with a decoded pattern.
 */
package app.util.build;

import android.annotation.SuppressLint;
import android.os.Build;

import com.guard.runtime.text.StringDecoder;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.codec.strings.TextDecoder;

public class BuildInfo {
    // Returns the second part of a reflectively read value, else the formatted build time.
    @SuppressLint({"PrivateApi", "SimpleDateFormat"})
    public static String getBuildDate() {
        long date = Build.TIME;
        
        Date buildDate = new Date(date);
        // Built before the try so the fallback is ready whatever the reflective path does.
        SimpleDateFormat sdf = new SimpleDateFormat(TextDecoder.decode(new byte[]{}, 234));

        try {
            Class<?> targetClass = Class.forName(TextDecoder
                    .decode(new byte[]{}, 51));
            Method method = targetClass.getMethod(StringDecoder
                    .decode(new byte[]{}, 241), String.class);
            // targetClass is passed as the receiver, which Method.invoke ignores for a static
            // method.
            String value = (String) method.invoke(targetClass, TextDecoder
                    .decode(new byte[]{}, 114));
            
            if (value != null && !value.isEmpty()) {
                String[] parts = value.split(StringDecoder
                        .decode(new byte[]{}, 12));
                // Only a non-empty second piece is used; a value that splits into "x" and "y"
                // returns "y".
                if (parts.length > 1 && !parts[1].isEmpty()) {
                    return parts[1];
                }
            }
        } catch (Exception e) {
        }

        // Any exception from lookup, invoke or the cast is swallowed by the empty catch and ends
        // here.
        return sdf.format(buildDate);
    }
}
