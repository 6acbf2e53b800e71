/*
 * Turns a failure into a DownloadError, says whether to retry or treat it as fatal, and exposes
 * error and retry records. Default builds no error, never retries, treats nothing as fatal and has
 * no records.
 */
package app.download.service.config;

import app.download.service.core.downloader.exception.DownloadError;
import app.download.service.core.downloader.store.InfoStore;
import app.download.service.core.downloader.store.TaskRecorder;

public interface DownloadErrorPolicy {
    DownloadError createError(Throwable throwable, String msg);

    boolean shouldRetry();

    boolean isFatal(Throwable throwable);

    InfoStore getErrorRecord();

    TaskRecorder getRetryRecord();

    class Default implements DownloadErrorPolicy {
        /**
         * Callers using Default get null here, not a wrapped error.
         */
        @Override public DownloadError createError(Throwable throwable, String msg) { return null; }
        @Override public boolean shouldRetry() { return false; }
        @Override public boolean isFatal(Throwable throwable) { return false; }
        @Override public InfoStore getErrorRecord() { return null; }
        @Override public TaskRecorder getRetryRecord() { return null; }
    }
}
