// Stand-in for the local file writer of the Kuaishou ad SDK (com.kwad), which is not served: writes
// the bytes that a page hands over to a file of the app's download folder.
package com.kwad.sdk.core.local;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class LocalWriter {
    private LocalWriter() {
    }

    public static LocalWriteResult write(Context context, String fileName, byte[] bytes, String description) {
        if (context == null || TextUtils.isEmpty(fileName) || bytes == null) {
            return LocalWriteResult.INVALID;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir == null ? context.getFilesDir() : dir, new File(fileName).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return LocalWriteResult.SUCCESS;
        } catch (IOException e) {
            return LocalWriteResult.FAIL;
        }
    }
}
