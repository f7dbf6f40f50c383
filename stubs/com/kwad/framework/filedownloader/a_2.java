// Stand-in for the download task of the file-download library that the Kuaishou ad SDK (com.kwad)
// ships under scrambled names, which is not served: fetches its URL into its path on a thread of its
// own. f sets the tag, aY the path, bd whether to fetch again when the file is there, a the listener;
// vW is the status: 0 not started, 1 running, -3 completed, -1 failed.
package com.kwad.framework.filedownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    private final String url;
    private Object tag;
    private String path;
    private boolean forceReDownload;
    private m listener;
    private volatile byte status;

    a_2(String url) {
        this.url = url;
    }

    public a_2 f(Object tag) {
        this.tag = tag;
        return this;
    }

    public a_2 aY(String path) {
        this.path = path;
        return this;
    }

    public a_2 bd(boolean forceReDownload) {
        this.forceReDownload = forceReDownload;
        return this;
    }

    public a_2 a(m listener) {
        this.listener = listener;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public byte vW() {
        return status;
    }

    public void start() {
        status = 1;
        new Thread(this::run).start();
    }

    private void run() {
        try {
            File file = new File(path);
            if (forceReDownload || !file.isFile()) {
                fetch(file);
            }
            status = -3;
            if (listener != null) {
                listener.c(this);
            }
        } catch (IOException | RuntimeException e) {
            status = -1;
            if (listener != null) {
                listener.a(this, e);
            }
        }
    }

    private void fetch(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
