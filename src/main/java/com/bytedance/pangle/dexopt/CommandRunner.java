/*
 * Runs an external command through Runtime.exec and reports whether it finished with exit status
 * zero. While the caller waits, the process's error and output streams are each read to the end on
 * background threads and logged line by line. An empty argument array, a failure to start the
 * process, or an interrupted wait all give false, and the last two are passed to the error
 * reporter.
 */
package com.bytedance.pangle.dexopt;

import com.strings.codec.primary.StringDecoder;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.nativelib.ThreadUtils;
import com.bytedance.pangle.util.IoUtils;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

import stringtools.runtime.decode.text.impl.SecondaryStringDecoder;

public class CommandRunner {
   public static boolean runCommand(String[] cmdArgs) {
      boolean flag = false;
      // An empty array returns false at once, before any process is started.
      if (cmdArgs.length <= 0) {
         return flag;
      } else {
         boolean flag2;
         try {
            Process process = Runtime.getRuntime().exec(cmdArgs);
            InputStream err = process.getErrorStream();
            final InputStream inputStream = process.getInputStream();
            // Both streams are handed to readers before waitFor, so the child is not left stalled
            // writing to a full pipe while this thread blocks.
            drainStream(err);
            drainStream(inputStream);
            // waitFor blocks until the process ends, and exit status zero is the only success; any
            // other status is logged with the full argument list and gives false.
            if (process.waitFor() == 0) {
               return true;
            }

            ZeusLogger.errReport(SecondaryStringDecoder.decode(new byte[0], 87), SecondaryStringDecoder.decode(new byte[0], 11) + Arrays.toString(cmdArgs));
            return false;
         } catch (IOException e) {
            // This path covers exec failing to start the command; the result stays false.
            ErrorReporter.report(e);
            flag2 = flag;
         } catch (InterruptedException e) {
            // This path covers the wait being interrupted before the process ended; the result
            // also stays false.
            ErrorReporter.report(e);
            flag2 = flag;
         }

         return flag2;
      }
   }

   // Reads the stream on a background thread so the process cannot block on a full pipe.
   private static void drainStream(final InputStream inputStream) {
      ThreadUtils.execute(new Runnable() {
         @Override
         public void run() {
            BufferedReader err = new BufferedReader(new InputStreamReader(inputStream));

            try {
               // Each line is logged at debug level until readLine returns null at end of stream.
               while(true) {
                  String line = err.readLine();
                  if (line == null) {
                     break;
                  }

                  ZeusLogger.d(SecondaryStringDecoder.decode(new byte[0], 53), StringDecoder.decode(new byte[0], 155) + line);
               }
            } catch (IOException e) {
               ZeusLogger.errReport(StringDecoder.decode(new byte[0], 230), SecondaryStringDecoder.decode(new byte[0], 214) + e);
               return;
            } finally {
               // The reader is closed whether reading ends normally or with an IOException.
               IoUtils.closeQuietly(err);
            }

         }
      });
   }
}
