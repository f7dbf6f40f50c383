/*
 * Fetches HTTPS resources through one shared instance, either streaming the body to a file or
 * returning it decoded as text. download and httpRequest each install a process-wide default SSL
 * socket factory built from the platform's default trust manager. Each then opens its connection
 * with a 5-second connect timeout and CertificateHostnameVerifier. download passes the response
 * stream to saveStream and reports through EventListener codes: 0 with the saved path, 1 for an
 * exception, 2 for a failed disconnect, 3 for a failed save. httpRequest returns null on any
 * failure.
 */
package com.bytedance.sdk.openadsdk.api.plugin.cert;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;
import com.obfuscated.text.runtime.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import textguard.runtime.codec.strings.decode.TextDecoder;

public class SecureHttp {

    /**
     * The JVM initializes Holder once, on its first use, so INSTANCE is created lazily and only
     * once even with concurrent callers.
     */
    public static final class Holder {
        private static final SecureHttp INSTANCE = new SecureHttp();

        public static SecureHttp getInstance() {
            return INSTANCE;
        }
    }

    public static SecureHttp getInstance() {
        return Holder.getInstance();
    }

    private SecureHttp() {

    }

    /**
     * A non-200 response, or a save that returns false, produces no event from this method;
     * saveStream may still have sent code 3.
     */
    public void download(final String urlString,
                         final String saveDir,
                         final String targetName,
                         final EventListener listener) {
        HttpsURLConnection httpsUrlConnection = null;
        try {
            URL url = new URL(urlString);
            // This replaces the default factory for every HttpsURLConnection opened later in the
            // process, not only this one.
            HttpsURLConnection.setDefaultSSLSocketFactory(createSocketFactory(getDefaultTrustManager()));
            httpsUrlConnection = (HttpsURLConnection)url.openConnection();
            httpsUrlConnection.setConnectTimeout(5000);
            httpsUrlConnection.setHostnameVerifier(CertificateHostnameVerifier.INSTANCE);
            httpsUrlConnection.setRequestMethod(TextDecoder.decode(new byte[]{}, 230));
            // getResponseCode sends the request, so the method and verifier must be set before it.
            if (httpsUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpsUrlConnection.getInputStream();
                boolean isSuccess = saveStream(inputStream, saveDir, targetName, listener);
                if (isSuccess) {
                    listener.onEvent(0,
                            new EventMessage(saveDir + StringDecoder.decode(new byte[]{}, 245) + targetName));
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
            listener.onEvent(1, new EventMessage(e.getMessage()));
        } finally {
            if (httpsUrlConnection != null) {
                try {
                    httpsUrlConnection.disconnect();
                } catch (Exception e) {
                    listener.onEvent(2, new EventMessage(e.getMessage()));
                }
            }
        }
    }

    /**
     * Writes src to targetName inside saveDir in 1024-byte chunks, creating the directory if
     * needed. Returns true only after the whole stream is written. Returns false when src is null,
     * the directory can't be created or a step throws; a throw also sends event 3. src is closed
     * in every case but null.
     */
    public boolean saveStream(InputStream src, String saveDir, String targetName, EventListener listener) {
        if (src == null) {
            return false;
        }

        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(saveDir);
            if (file.exists() || file.mkdirs()) {
                File saveFile = new File(file, targetName);
                fileOutputStream = new FileOutputStream(saveFile);
                byte[] data = new byte[1024];
                int length;
                while ((length = src.read(data)) != -1) {
                    fileOutputStream.write(data, 0, length);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                // Clearing the reference keeps the finally block from closing the file a second
                // time.
                fileOutputStream = null;
                src.close();
                return true;
            }
        } catch (Exception e) {
            listener.onEvent(3, new EventMessage(e.getMessage()));
            ErrorReporter.logError(StringDecoder.decode(new byte[]{}, 206), TextDecoder.decode(new byte[]{}, 21), e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                }catch (Exception ignore){

                }
            }

            if (src != null) {
                try {
                    src.close();
                }catch (Exception ignore){

                }
            }
        }

        return false;
    }

    /**
     * Sends data as a POST body only when isPost is set and data is non-empty; otherwise another
     * method is used and data is ignored. A 2xx body is read fully and decoded with the charset
     * named in a response header, or a default; other codes and exceptions give null.
     */
    public String httpRequest(boolean isPost, String urlStr, byte[] data) {
        HttpsURLConnection urlConnection = null;
        try {
            URL url = new URL(urlStr);
            HttpsURLConnection.setDefaultSSLSocketFactory(createSocketFactory(getDefaultTrustManager()));
            urlConnection = (HttpsURLConnection)url.openConnection();
            urlConnection.setConnectTimeout(5000);
            urlConnection.setHostnameVerifier(CertificateHostnameVerifier.INSTANCE);

            if (isPost && data != null && data.length > 0) {
                urlConnection.setDoOutput(true);
                // Fixed-length mode streams the body with its known size instead of buffering it
                // in the connection.
                urlConnection.setFixedLengthStreamingMode(data.length);
                OutputStream os = new BufferedOutputStream(urlConnection.getOutputStream());
                os.write(data);
                os.flush();
                os.close();
                urlConnection.setRequestMethod(TextDecoder.decode(new byte[]{}, 53));
            } else {
                urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, 222));
            }
            final int responseCode = urlConnection.getResponseCode();
            if (responseCode >= 200 && responseCode < 300) {
                final String contentType = urlConnection.getHeaderField(StringDecoder.decode(new byte[]{}, 213));
                final String charset = getCharsetFromContentType(contentType,
                        TextDecoder.decode(new byte[]{}, 84));
                final byte[] buffer = readBytes(urlConnection.getInputStream(), 1024);
                return new String(buffer, charset);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        } finally {
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception ignore) {

                }
            }
        }
        return null;
    }

    /**
     * Reads src to the end into memory and closes it; a null src gives null, and a non-positive
     * bufferSize is raised to 1.
     */
    private static byte[] readBytes(InputStream src, int bufferSize) throws IOException {
        if (src == null) {
            return null;
        }
        if (bufferSize <= 0) {
            bufferSize = 1;
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        int length;
        while ((length = src.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        out.close();
        src.close();

        return out.toByteArray();
    }

    /**
     * The first split part is skipped; each later part is trimmed and split again. Only a part
     * that splits into exactly two pieces, with a first piece equal case-sensitively to the
     * decoded name, supplies the charset, returned as is. With no header or no match,
     * defaultCharset is returned.
     */
    private static String getCharsetFromContentType(String contentType, String defaultCharset) {
        if (contentType != null) {
            final String[] params = contentType.split(TextDecoder.decode(new byte[]{}, 237), 0);
            for (int i = 1, len = params.length; i < len; i++) {
                final String[] pairs = params[i].trim().split(TextDecoder.decode(new byte[]{}, 96), 0);
                if (pairs.length == 2 && pairs[0].equals(TextDecoder.decode(new byte[]{}, 84))) {
                    return pairs[1];
                }
            }
        }
        return defaultCharset;
    }

    /**
     * A null KeyStore makes the factory use the platform's default trusted certificates. Anything
     * other than a single X509TrustManager raises IllegalStateException; security setup errors are
     * rethrown as IOException.
     */
    private X509TrustManager getDefaultTrustManager() throws IOException {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore)null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException(new StringBuilder(TextDecoder.decode(new byte[]{}, 15)).append(Arrays.toString(trustManagers)).toString());
            }
            return (X509TrustManager)trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 149), e);
        }
    }

    /**
     * Builds an SSL context for the protocol named by a decoded string that trusts only what
     * trustManager accepts; null key managers mean no client certificate is offered, and a null
     * random source selects the default.
     */
    private SSLSocketFactory createSocketFactory(X509TrustManager trustManager) throws IOException {
        try {
            SSLContext sslContext = SSLContext.getInstance(TextDecoder.decode(new byte[]{}, 127));
            sslContext.init(null, new TrustManager[]{ trustManager }, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 35), e);
        }
    }

}
