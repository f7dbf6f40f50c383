/*
 * Reads a comment stored at the end of an APK file, laid out as the comment bytes, then a two-byte
 * little-endian length, then the bytes of the magic array. readApkComment seeks backward from the
 * end, checks the trailer with matchesMagic, reads the length with readShortLE, and decodes the
 * comment with a charset name from StringDecoder.decode. It returns an empty string when the
 * trailer is absent or the length is not positive, and null when an exception is caught.
 */
package com.bytedance.hume.readapk.comment;

import com.guard.strings.codec.StringDecoder;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ApkCommentReader {
    public static String readApkComment(File apkFile) {
        String comment = null;
        RandomAccessFile raf = null;
        try {
            // Open the APK file.
            raf = new RandomAccessFile(apkFile, guard.runtime.strings.text.cipher.TextCipher.decrypt(new byte[]{},
                    44));

            long fileLength = raf.length();
            byte[] magic = new byte[ApkCommentReader.magic.length];

            // Read the last bytes of the file.
            long magicOffset = fileLength - magic.length;
            raf.seek(magicOffset);
            raf.readFully(magic);

            // Check that the trailing bytes match the magic.
            if (matchesMagic(magic)) {
                // Read the comment section's length.
                long commentLengthOffset = magicOffset - 2;
                raf.seek(commentLengthOffset);
                // The length is a signed short, so a stored value above 32767 reads as negative
                // and takes the empty-string branch.
                short commentLength = readShortLE(raf);

                // Read the comment.
                if (commentLength > 0) {
                    // For example, if magicOffset is 996, the length occupies bytes 994 and 995,
                    // and a length of 10 makes the comment span bytes 984 to 993.
                    raf.seek(commentLengthOffset - commentLength);
                    byte[] commentBytes = new byte[commentLength];
                    raf.readFully(commentBytes);
                    comment = new String(commentBytes, StringDecoder.decode(new byte[]{}, 239));
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing happens in finally, so the file handle is released on the early returns and
            // after any caught exception.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Stays null when an exception was caught, so callers must handle null as well as an empty
        // string.
        return comment;
    }

    private static short readShortLE(DataInput input) throws IOException {
        byte[] buffer = new byte[2];
        input.readFully(buffer);
        return ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    private static boolean matchesMagic(byte[] buffer) {
        // Guards the index loop below against a buffer shorter than the magic array.
        if (buffer.length != magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            if (buffer[i] != magic[i]) {
                return false;
            }
        }
        return true;
    }

    public static final byte[] magic = new byte[]{};
}
