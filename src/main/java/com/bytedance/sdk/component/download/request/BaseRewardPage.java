/*
 * Downloads one URL into a file on disk and can resume from a partial temp file when the server
 * agrees to a range request. setPaths must run first to fix the target and temp files; execute
 * then runs the request blocking and returns a DownloadResponse, while executeAsync enqueues it
 * and reports through a RequestCallback. Both follow the same path: hand back the target at once
 * if it already has content, else ask for bytes from the temp file's length onward, check the
 * returned range, stream the body into the temp file in 16 KB chunks and rename it to the target
 * once its length matches the expected total. The static helpers read the flattened response
 * header map for length, compression and resumability.
 */
package com.bytedance.sdk.component.download.request;

import android.text.TextUtils;

import app.util.strings.helper.decoder.StringDecoder;
import app.util.text.helper.MiscHelper;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.stats2.SdkLogger;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.Callback3;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.utils.LogUtils;
import com.stringcodec.runtime.tables.EncodedStrings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Download request whose progress lives entirely in two files, so a later call on a new instance
 * with the same paths picks up where a failed one stopped.
 */
public class BaseRewardPage extends BaseRequest {
   /**
    * Finished file; if it exists with a nonzero length, both execute paths treat the download as
    * already done and skip the network.
    */
   public File targetFile;
   /**
    * Partial data; its current length is the resume offset sent in the range header, and it is
    * renamed onto targetFile only when complete.
    */
   public File tempFile;

   public BaseRewardPage(RequestConfig config) {
      super(config);
   }

   /**
    * Catches every Throwable separately for each file, so a failure on the first delete, or a null
    * field, never stops the second delete or reaches the caller.
    */
   private void deleteFiles() {
      try {
         targetFile.delete();
      } catch (Throwable ignored) {
      }

      try {
         tempFile.delete();
      } catch (Throwable ignored) {
      }

   }

   /**
    * Compares one header value with a constant using the null-safe TextUtils.equals, so a missing
    * header gives false; the HashMap lookup matches the key exactly, including case.
    */
   private static boolean isGzipEncoding(Map<String, String> headers) {
      return TextUtils.equals(headers.get(EncodedStrings.decode(new byte[]{}, 28)), EncodedStrings.decode(new byte[]{}, 1));
   }

   /**
    * Raw-Map wrapper used from the anonymous callback in executeAsync; the map is passed on
    * unchanged to the typed private helper.
    */
   public static boolean isGzipEncoded(Map headers) {
      return isGzipEncoding(headers);
   }

   public static boolean isResumable(Map headers) {
      return checkResumable(headers);
   }

   /**
    * Tries two header keys in order and parses the first present value as a long; an absent, empty
    * or unparsable value yields 0, since the parse error is swallowed. For example "1234" gives
    * 1234 and "abc" gives 0.
    */
   private static long parseContentLength(Map<String, String> headers) {
      String value;
      if (headers.containsKey(StringDecoder.decode(new byte[]{}, 33))) {
         value = headers.get(StringDecoder.decode(new byte[]{}, 52));
      } else if (headers.containsKey(StringDecoder.decode(new byte[]{}, 228))) {
         value = headers.get(StringDecoder.decode(new byte[]{}, 123));
      } else {
         value = null;
      }

      boolean empty = TextUtils.isEmpty(value);
      long length = 0L;
      if (empty) {
         return 0L;
      }

      if (value != null) {
         try {
            length = Long.valueOf(value);
         } catch (Throwable ignored) {
         }
      }

      return length;
   }

   public static long getContentLength(Map headers) {
      return parseContentLength(headers);
   }

   /**
    * Returns true when either of two headers equals its expected constant; otherwise it reads a
    * third header, falls back to a fourth when that is empty, and requires the value to start with
    * a fixed prefix. A map without any of these headers yields false.
    */
   private static boolean checkResumable(Map<String, String> headers) {
      if (TextUtils.equals(headers.get(StringDecoder.decode(new byte[]{}, 87)), StringDecoder.decode(new byte[]{}, 66))) {
         return true;
      } else if (TextUtils.equals(headers.get(EncodedStrings.decode(new byte[]{}, 199)), StringDecoder.decode(new byte[]{}, 84))) {
         return true;
      } else {
         String value = headers.get(EncodedStrings.decode(new byte[]{}, 147));
         if (TextUtils.isEmpty(value)) {
            value = headers.get(EncodedStrings.decode(new byte[]{}, 210));
         }

         return value != null && value.startsWith(StringDecoder.decode(new byte[]{}, 170));
      }
   }

   /**
    * Static entry point the async callbacks use to remove both the target and the temp file.
    */
   public static void deleteDownloadFiles(BaseRewardPage request) {
      request.deleteFiles();
   }

   /**
    * Prepares the directory before naming the files: a regular file occupying the directory path
    * is deleted, then the directory chain is created.
    */
   public void setPaths(String directory, String fileName) {
      File dir = new File(directory);
      if (dir.isFile()) {
         dir.delete();
      }

      if (!dir.exists()) {
         dir.mkdirs();
      }

      // Both files sit in the same directory, so the final renameTo moves the temp file within one
      // directory.
      this.targetFile = new File(directory, fileName);
      StringBuilder tempName = MiscHelper.newBuilder(fileName);
      // The temp name is fileName with a decoded suffix appended, which keeps it distinct from the
      // target name.
      String tempFileName = MiscHelper.appendDecodedOnly(new byte[]{}, 215, tempName);
      this.tempFile = new File(directory, tempFileName);
   }

   /**
    * Returns as soon as the request is enqueued; every outcome, including a cached hit, reaches
    * the caller only through the callback.
    */
   public void executeAsync(final RequestCallback callback) {
      File target = this.targetFile;
      if (target != null && this.tempFile != null) {
         boolean exists = target.exists();
         long existingLength = 0L;
         // The cached shortcut needs a callback; with a null callback the code goes on to download
         // even when the target already exists.
         if (exists && this.targetFile.length() != 0L && callback != null) {
            long now = System.currentTimeMillis();
            // Synthetic success for the cached file: code 200, no headers, and both timestamps set
            // to the current time.
            DownloadResponse cached = new DownloadResponse(true, 200, StringDecoder.decode(new byte[]{}, 123), null, null, now, now);
            cached.setFile(this.targetFile);
            callback.onResponse(this, cached);
            return;
         }

         // File.length returns 0 for a missing file, so a fresh download asks for bytes from
         // offset 0; the check below keeps the offset from going negative.
         long length = this.tempFile.length();
         if (length >= 0L) {
            existingLength = length;
         }

         Request2.RequestBuilder builder = new Request2.RequestBuilder();
         builder.tag(this.getRequestId());
         // The range header is a decoded prefix, the offset and a decoded suffix; with a 5000-byte
         // temp file the offset written is 5000. It is added before applyHeaders copies the
         // request's headers into the builder.
         this.addHeader(StringDecoder.decode(new byte[]{}, 3), new StringBuilder(EncodedStrings.decode(new byte[]{}, 253)).append(existingLength).append(StringDecoder.decode(new byte[]{}, 7)).toString());
         if (TextUtils.isEmpty(this.url)) {
            callback.onFailure(this, new IOException(EncodedStrings.decode(new byte[]{}, 20)));
            return;
         }

         // A malformed URL makes the builder throw IllegalArgumentException, which is reported to
         // the callback as an IOException.
         try {
            builder.url(this.url);
         } catch (IllegalArgumentException e) {
            callback.onFailure(this, new IOException(StringDecoder.decode(new byte[]{}, 225)));
            return;
         }

         this.applyHeaders(builder);
         Request2 request = builder.get().build();
         // Final copy of the offset so the anonymous callback can use the value the range header
         // was built from.
         final long offset = existingLength;
         this.client.newCall(request).enqueue(new Callback3() {
            @Override
            public void onFailure(Call2 call, IOException e) {
               if (callback != null) {
                  callback.onFailure(BaseRewardPage.this, e);
               }

               BaseRewardPage.deleteDownloadFiles(BaseRewardPage.this);
            }

            @Override
            public void onResponse(Call2 call, HttpResponse response) throws IOException {
               if (callback != null) {
                  HashMap<String, String> headers = new HashMap<>();
                  if (response != null) {
                     Headers2 responseHeaders = response.getHeaders();
                     if (responseHeaders != null) {
                        for (int i = 0; i < responseHeaders.size(); i++) {
                           headers.put(responseHeaders.name(i), responseHeaders.value(i));
                        }
                     }

                     DownloadResponse result = new DownloadResponse(response.isSuccessful(), response.getCode(), response.getMessage(), headers, null, response.getSentAtMillis(), response.getReceivedAtMillis());
                     if (response.isSuccessful()) {
                        // The body's declared length is used first and the header value only when
                        // it is zero or negative, for instance when the length is unknown.
                        long totalLength = response.getBody().contentLength();
                        if (totalLength <= 0L) {
                           totalLength = BaseRewardPage.getContentLength(headers);
                        }

                        boolean resumable = BaseRewardPage.isResumable(headers);
                        if (resumable) {
                           // A partial response carries only the rest of the file, so the total is
                           // offset plus body length. With offset 5000 and a 3000-byte body, the
                           // total is 8000 and the expected range runs from 5000 to 7999.
                           totalLength += offset;
                           String contentRange = headers.get(EncodedStrings.decode(new byte[]{}, 125));
                           if (!TextUtils.isEmpty(contentRange)) {
                              String expectedRange = new StringBuilder(StringDecoder.decode(new byte[]{}, 250)).append(offset).append(StringDecoder.decode(new byte[]{}, 173)).append(totalLength - 1L).toString();
                              // the server must answer with the range that continues the partial file
                              if (TextUtils.indexOf(contentRange, expectedRange) == -1) {
                                 // On a mismatch both files are deleted so the next try restarts
                                 // from zero, and the failure message records the expected range,
                                 // the received range and the temp file.
                                 BaseRewardPage.deleteDownloadFiles(BaseRewardPage.this);
                                 StringBuilder message = new StringBuilder(EncodedStrings.decode(new byte[]{}, 87));
                                 message.append(expectedRange);
                                 MiscHelper.appendDecodedAndValue(new byte[]{}, 13, message, contentRange);
                                 StringBuilder fullMessage = message.append(EncodedStrings.decode(new byte[]{}, 151)).append(BaseRewardPage.this.tempFile);
                                 String text = MiscHelper.appendDecodedOnlyResult(new byte[]{-35, -13}, 164, fullMessage);
                                 callback.onFailure(BaseRewardPage.this, new IOException(text));
                                 return;
                              }
                           }
                        }

                        // If the temp file already equals the expected total, it is renamed and
                        // returned without reading the body; a failed rename is reported as a
                        // failure.
                        if (totalLength > 0L && BaseRewardPage.this.tempFile.exists() && BaseRewardPage.this.tempFile.length() == totalLength) {
                           if (BaseRewardPage.this.tempFile.renameTo(BaseRewardPage.this.targetFile)) {
                              result.setFile(BaseRewardPage.this.targetFile);
                              callback.onResponse(BaseRewardPage.this, result);
                              return;
                           }

                           callback.onFailure(BaseRewardPage.this, new IOException(EncodedStrings.decode(new byte[]{}, 114)));
                           return;
                        }

                        RandomAccessFile file = null;
                        long position;
                        try {
                           // The temp file is opened with a decoded mode string; a resumable
                           // download seeks to the offset, while any other response truncates the
                           // file and starts at zero. If opening throws, the position falls back
                           // to 0.
                           file = new RandomAccessFile(BaseRewardPage.this.tempFile, EncodedStrings.decode(new byte[]{}, 18));
                           if (resumable) {
                              file.seek(offset);
                              position = offset;
                           } else {
                              file.setLength(0L);
                              position = 0L;
                           }
                        } catch (Throwable e) {
                           position = 0L;
                        }

                        InputStream stream = null;
                        try {
                           stream = response.getBody().byteStream();
                           // A gzip body is wrapped unless the stream is already a
                           // GZIPInputStream, so the file and every length comparison below use
                           // decompressed bytes.
                           if (BaseRewardPage.isGzipEncoded(headers) && !(stream instanceof GZIPInputStream)) {
                              stream = new GZIPInputStream(stream);
                           }

                           byte[] buffer = new byte[16384];
                           int buffered = 0;
                           long received = 0L;
                           while (true) {
                              // Each read fills only the free part of the buffer, so buffered
                              // never exceeds 16384.
                              int read = stream.read(buffer, buffered, 16384 - buffered);
                              if (read == -1) {
                                 break;
                              }

                              buffered += read;
                              received += (long) read;
                              // flush when the buffer is full or the expected body has been read
                              boolean flush;
                              // With a 40000-byte body at offset 0, writes happen once received
                              // reaches 16384, again at 32768, and finally at 40000 when it equals
                              // totalLength minus offset.
                              if (received % 16384L != 0L && received != totalLength - offset) {
                                 flush = false;
                              } else {
                                 flush = true;
                              }

                              if (flush) {
                                 // Seeking to the tracked position before each write keeps chunks
                                 // contiguous after the initial seek or truncate.
                                 file.seek(position);
                                 file.write(buffer, 0, buffered);
                                 position += (long) buffered;
                                 buffered = 0;
                              }
                           }

                           // write what is left in the buffer
                           if (buffered > 0) {
                              file.seek(position);
                              file.write(buffer, 0, buffered);
                           }

                           // Without a resume, the total becomes whatever was written, so the
                           // check below fails only when nothing was written; a resumed download
                           // keeps the computed total.
                           if (!resumable) {
                              totalLength = BaseRewardPage.this.tempFile.length();
                           }

                           // Completion needs a positive total, an existing temp file and an exact
                           // length match; the failure message records whether the lengths
                           // matched.
                           if (totalLength > 0L && BaseRewardPage.this.tempFile.exists() && BaseRewardPage.this.tempFile.length() == totalLength) {
                              if (BaseRewardPage.this.tempFile.renameTo(BaseRewardPage.this.targetFile)) {
                                 result.setFile(BaseRewardPage.this.targetFile);
                                 callback.onResponse(BaseRewardPage.this, result);
                              } else {
                                 callback.onFailure(BaseRewardPage.this, new IOException(StringDecoder.decode(new byte[]{}, 59)));
                              }
                           } else {
                              callback.onFailure(BaseRewardPage.this, new IOException(new StringBuilder(StringDecoder.decode(new byte[]{}, 196)).append(BaseRewardPage.this.tempFile.length() == totalLength).toString()));
                           }
                        } catch (Throwable e) {
                           LogUtils.printStackTrace(e);
                           callback.onFailure(BaseRewardPage.this, new IOException(e.getMessage()));
                           // A resumable download keeps its partial temp file after an error so a
                           // later call can continue from it, while a non-resumable one is
                           // removed.
                           if (!resumable) {
                              BaseRewardPage.deleteDownloadFiles(BaseRewardPage.this);
                           }
                        } finally {
                           // Both the stream and the file are closed, and any close error is
                           // ignored so that it cannot replace the outcome already reported.
                           if (stream != null) {
                              try {
                                 stream.close();
                              } catch (Throwable ignored) {
                              }
                           }

                           try {
                              file.close();
                           } catch (Throwable ignored) {
                           }
                        }

                        return;
                     }

                     // An unsuccessful HTTP status is delivered through onResponse, not onFailure,
                     // with a result whose success flag is false.
                     callback.onResponse(BaseRewardPage.this, result);
                  }
               }
            }
         });
         return;
      }

      // Reached only when setPaths has not supplied both files.
      if (callback != null) {
         callback.onFailure(this, new IOException(EncodedStrings.decode(new byte[]{}, 214)));
      }
   }

   @Override
   public DownloadResponse execute() {
      File target = this.targetFile;
      if (target != null && this.tempFile != null) {
         // Unlike executeAsync, the cached shortcut here needs no callback.
         if (target.exists() && this.targetFile.length() != 0L) {
            long now = System.currentTimeMillis();
            DownloadResponse cached = new DownloadResponse(true, 200, StringDecoder.decode(new byte[]{}, 232), null, null, now, now);
            cached.setFile(this.targetFile);
            return cached;
         }

         long existingLength = this.tempFile.length();
         if (existingLength < 0L) {
            existingLength = 0L;
         }

         Request2.RequestBuilder builder = new Request2.RequestBuilder();
         builder.tag(this.getRequestId());
         this.addHeader(EncodedStrings.decode(new byte[]{}, 168), new StringBuilder(EncodedStrings.decode(new byte[]{}, 20)).append(existingLength).append(EncodedStrings.decode(new byte[]{}, 75)).toString());
         if (TextUtils.isEmpty(this.url)) {
            LogUtils.log(EncodedStrings.decode(new byte[]{}, 109), EncodedStrings.decode(new byte[]{}, 241));
            return null;
         }

         try {
            builder.url(this.url);
         } catch (IllegalArgumentException e) {
            String message = StringDecoder.decode(new byte[]{}, 153);
            LogUtils.log(EncodedStrings.decode(new byte[]{}, 7), message);
            return new DownloadResponse(false, -8, message, null, null, 0L, 0L);
         }

         this.applyHeaders(builder);
         Request2 request = builder.get().build();
         try {
            HttpResponse response = this.client.newCall(request).execute();
            // A missing response yields code -2; an unsuccessful one keeps the server's code and
            // message but drops the headers.
            if (response == null || !response.isSuccessful()) {
               int code = response == null ? -2 : response.getCode();
               String message = response == null ? EncodedStrings.decode(new byte[]{}, 130) : response.getMessage();
               return new DownloadResponse(false, code, message, null, null, 0L, 0L);
            }

            HashMap<String, String> headers = new HashMap<>();
            Headers2 responseHeaders = response.getHeaders();
            if (responseHeaders != null) {
               for (int i = 0; i < responseHeaders.size(); i++) {
                  headers.put(responseHeaders.name(i), responseHeaders.value(i));
               }
            }

            DownloadResponse result = new DownloadResponse(response.isSuccessful(), response.getCode(), response.getMessage(), headers, null, response.getSentAtMillis(), response.getReceivedAtMillis());
            long totalLength = response.getBody().contentLength();
            if (totalLength <= 0L) {
               totalLength = parseContentLength(headers);
            }

            // The temp length is read again after the call and is used for the total and the range
            // check, while the seek below uses existingLength from before the request.
            long currentLength = this.tempFile.length();
            boolean resumable = checkResumable(headers);
            if (resumable) {
               // Same rule as the async path: total equals the bytes already on disk plus the body
               // length.
               totalLength += currentLength;
               String contentRange = headers.get(StringDecoder.decode(new byte[]{}, 147));
               if (!TextUtils.isEmpty(contentRange)) {
                  String expectedRange = new StringBuilder(EncodedStrings.decode(new byte[]{}, 45)).append(currentLength).append(StringDecoder.decode(new byte[]{}, 50)).append(totalLength - 1L).toString();
                  // the server must answer with the range that continues the partial file
                  if (TextUtils.indexOf(contentRange, expectedRange) == -1) {
                     SdkLogger.log(StringDecoder.decode(new byte[]{}, 184), new StringBuilder(StringDecoder.decode(new byte[]{}, 69)).append(expectedRange).append(StringDecoder.decode(new byte[]{}, 38)).append(contentRange).append(EncodedStrings.decode(new byte[]{}, 14)).append(this.tempFile).append(EncodedStrings.decode(new byte[]{}, 157)).toString());
                     // The range mismatch is logged, both files are deleted so the next attempt
                     // starts clean, and -7 is returned.
                     this.deleteFiles();
                     return new DownloadResponse(false, -7, StringDecoder.decode(new byte[]{}, 16), null, null, 0L, 0L);
                  }
               }
            }

            // A temp file that is already complete is renamed without reading the body; a failed
            // rename gives -6.
            if (totalLength > 0L && this.tempFile.exists() && this.tempFile.length() == totalLength) {
               if (this.tempFile.renameTo(this.targetFile)) {
                  result.setFile(this.targetFile);
                  return result;
               }

               SdkLogger.log(StringDecoder.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 39));
               return new DownloadResponse(false, -6, EncodedStrings.decode(new byte[]{}, 211), null, null, 0L, 0L);
            }

            RandomAccessFile file = null;
            long position;
            try {
               file = new RandomAccessFile(this.tempFile, StringDecoder.decode(new byte[]{}, 147));
               // Resuming continues writing at existingLength; otherwise the temp file is
               // truncated so stale bytes cannot stay past the new data.
               if (resumable) {
                  file.seek(existingLength);
                  position = existingLength;
               } else {
                  file.setLength(0L);
                  position = 0L;
               }
            } catch (Throwable e) {
               position = 0L;
            }

            InputStream stream = null;
            try {
               stream = response.getBody().byteStream();
               if (isGzipEncoding(headers) && !(stream instanceof GZIPInputStream)) {
                  stream = new GZIPInputStream(stream);
               }

               byte[] buffer = new byte[16384];
               int buffered = 0;
               long received = 0L;
               int read;
               while (true) {
                  read = stream.read(buffer, buffered, 16384 - buffered);
                  if (read == -1) {
                     break;
                  }

                  buffered += read;
                  received += (long) read;
                  // flush when the buffer is full or the expected body has been read
                  if (received % 16384L == 0L || received == totalLength - existingLength) {
                     file.seek(position);
                     file.write(buffer, 0, buffered);
                     position += (long) buffered;
                     buffered = 0;
                  }
               }

               if (read != 0) {
                  file.seek(position);
                  file.write(buffer, 0, buffered);
               }

               // The total is also recomputed from the file when the resume began at zero, so a
               // full download whose declared length was off still completes.
               if (!resumable || existingLength == 0L) {
                  totalLength = this.tempFile.length();
               }

               // A successful rename returns the server's result with the file attached; a failed
               // one gives -5.
               if (totalLength > 0L && this.tempFile.exists() && this.tempFile.length() == totalLength) {
                  if (this.tempFile.renameTo(this.targetFile)) {
                     result.setFile(this.targetFile);
                     return result;
                  }

                  return new DownloadResponse(false, -5, EncodedStrings.decode(new byte[]{}, 111), null, null, 0L, 0L);
               }

               // The length-mismatch message records whether the temp length equals the total, and
               // -4 is returned.
               String message = new StringBuilder(StringDecoder.decode(new byte[]{}, 211)).append(this.tempFile.length() == totalLength).toString();
               SdkLogger.log(EncodedStrings.decode(new byte[]{}, 216), message);
               return new DownloadResponse(false, -4, message, null, null, 0L, 0L);
            } catch (Throwable e) {
               String message = StringDecoder.decode(new byte[]{}, 255);
               LogUtils.printStackTrace(e);
               // As in the async path, only a non-resumable download loses its partial file on a
               // write error.
               if (!resumable) {
                  this.deleteFiles();
               }

               return new DownloadResponse(false, -3, message, null, null, 0L, 0L);
            } finally {
               if (stream != null) {
                  try {
                     stream.close();
                  } catch (Throwable ignored) {
                  }
               }

               // Closing an unopened file throws and is ignored here, so cleanup never changes the
               // returned response.
               try {
                  file.close();
               } catch (Throwable ignored) {
               }
            }
         } catch (IOException e) {
            LogUtils.printStackTrace(e);
            this.deleteFiles();
            return new DownloadResponse(false, -1, e.getMessage(), null, null, 0L, 0L);
         }
      }

      // Reached when setPaths has not set both files; callers must handle a null result.
      return null;
   }
}
