/*
 * Checked failure with a numeric code beside message and cause; LocalDownloadCore passes HTTP
 * status codes or -1.
 */
package app.download.service.core.downloader.exception;

/**
 * Why a task failed: an HTTP status (or -1 for an I/O failure) and a message.
 */
public class DownloadError extends Exception {
    public final int code;

    public DownloadError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
