package app.download.worker;

/**
 * A download worker's progress report: the download id, its state (0 started, 1 progressing,
 * 2 done, 3 failed), the percentage, and the written length, saved path or error message.
 */
public class DownloadProgress {
    public final long id;
    public final int state;
    public final int progress;
    public long length;
    public String message;

    public DownloadProgress(long id, int state, int progress, long length) {
        this.id = id;
        this.state = state;
        this.progress = progress;
        this.length = length;
    }

    public DownloadProgress(long id, int state, int progress, String message) {
        this.id = id;
        this.state = state;
        this.progress = progress;
        this.message = message;
    }

    public DownloadProgress(long id, int state, String path) {
        this(id, state, 100, path);
    }
}
