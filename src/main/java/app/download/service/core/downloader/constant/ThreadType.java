package app.download.service.core.downloader.constant;

/**
 * The thread a listener is called on.
 */
public enum ThreadType {
    /** The main looper. */
    MAIN
}
