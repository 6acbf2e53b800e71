/*
 * Immutable copy of a task's id, status and byte counts, taken at one moment so later progress
 * does not alter it.
 */
package app.download.service.core.downloader.depend;

/**
 * A task's progress at one moment.
 */
public class TaskSnapshot {
    public final int taskId;
    public final int status;
    public final long downloadedBytes;
    public final long totalBytes;

    public TaskSnapshot(int taskId, int status, long downloadedBytes, long totalBytes) {
        this.taskId = taskId;
        this.status = status;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
    }
}
