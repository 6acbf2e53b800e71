/*
 * Handle on one task's transfer: its id, a stop call, and whether stop happened.
 */
package app.download.service.core.downloader.depend;

/**
 * The controller of one running task (DownloadFacade.getTaskController).
 */
public interface AdStatsReporter {
    int getTaskId();

    /** Stops the transfer; the task keeps the status its caller sets. */
    void stop();

    boolean isStopped();
}
