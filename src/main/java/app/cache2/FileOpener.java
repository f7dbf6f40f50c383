/*
 * Opens a file in another app by wrapping it in a FileProvider content URI, whose authority is the
 * package name plus a decoded suffix, and starting an activity for it with a decoded action and
 * MIME type. A null file does nothing.
 */
package app.cache2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.util.strings.codec.runtime.TextDecoder;

import com.codec.strings.runtime.StringDecoder;

import java.io.File;

public class FileOpener {

    public static final String defaultValue = 
    TextDecoder.decode(new byte[]{}, 110);

    public static void openFile(Context context, File file) {
        if (file != null) {
            Intent intent = new Intent(TextDecoder.decode(
                    new byte[]{}, 133));
            // The Android constants are FLAG_GRANT_READ_URI_PERMISSION (1), so the receiving app
            // can read the URI, and FLAG_ACTIVITY_NEW_TASK (33), which lets a non-activity context
            // start it.
            intent.setFlags(1);
            Uri data = FileProvider.getUriForFile(context,
                    new StringBuilder().append(context.getPackageName()).append(
                            StringDecoder.decode(new byte[]{},
                                    120)).toString(),
                    file);
            intent.setDataAndType(data, TextDecoder.decode(new byte[]{},
                    91));
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }

}
