/*
 * Per-task callbacks. LocalDownloadCore posts them to the main looper in the order they occur, and
 * onRetry and onFailed carry the DownloadError that ended the run.
 */
package app.download.service.core.downloader.depend;

import app.download.service.core.downloader.exception.DownloadError;
import app.storage.file.TaskInfo;

/**
 * Listener of one task, called on the thread of its ThreadType.
 */
public interface DownloadListener {
    void onStart(TaskInfo task);

    void onProgress(TaskInfo task);

    void onPause(TaskInfo task);

    /** The task failed and runs again after the delay of its retry count. */
    void onRetry(TaskInfo task, DownloadError error);

    void onFailed(TaskInfo task, DownloadError error);

    void onSuccess(TaskInfo task);

    void onCanceled(TaskInfo task);
}
