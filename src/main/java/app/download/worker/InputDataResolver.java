/*
 * Turns DownloadWorker's callback-based downloadFile into a future: attachCompleter reads nine
 * values from the worker's input Data, wraps the completer in a ResponseCallback and passes both
 * to downloadFile.
 */
package app.download.worker;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;

import app.util.strings.codec.StringCipher;
import com.shared.strings.codec.StringDecoder;

import java.util.Objects;

public final class InputDataResolver implements CallbackToFutureAdapter.Resolver {
   public final DownloadWorker worker;

   // Reads the worker's input data and starts the transfer; the callback completes the future.
   @Override
   public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
      DownloadWorker worker = this.worker;
      Objects.requireNonNull(worker);
      ResponseCallback callback = new ResponseCallback(worker, completer);
      Data inputData = worker.getInputData();
      // Data.getString returns null for an absent key, so any of the four texts can reach
      // downloadFile as null.
      String firstText = inputData.getString(StringDecoder.decode(new byte[]{}, 75));
      String secondText = inputData.getString(StringDecoder.decode(new byte[]{}, 239));
      // Absent keys fall back to false here but to true for secondFlag; both counts default to 1
      // and longValue to -1.
      boolean firstFlag = inputData.getBoolean(StringDecoder.decode(new byte[]{}, 103), false);
      int firstCount = inputData.getInt(StringDecoder.decode(new byte[]{}, 143), 1);
      int secondCount = inputData.getInt(StringCipher.decode(new byte[]{}, 152), 1);
      long longValue = inputData.getLong(StringCipher.decode(new byte[]{}, 37), -1L);
      boolean secondFlag = inputData.getBoolean(StringDecoder.decode(new byte[]{}, 68), true);
      String thirdText = inputData.getString(StringDecoder.decode(new byte[]{}, 45));
      String fourthText = inputData.getString(StringDecoder.decode(new byte[]{}, 128));
      // Arguments go in a different order from the reads (longValue third, counts just before
      // callback), matching downloadFile's parameter list.
      worker.downloadFile(firstText, secondText, longValue, thirdText, fourthText, firstFlag, secondFlag, firstCount, secondCount, callback);
      return callback;
   }

   public InputDataResolver(DownloadWorker worker) {
      this.worker = worker;
   }
}
