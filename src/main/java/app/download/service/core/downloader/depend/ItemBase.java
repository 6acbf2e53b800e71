/*
 * One callback shared by all tasks, receiving the task after each status change.
 */
package app.download.service.core.downloader.depend;

import app.storage.file.TaskInfo;

/**
 * Registered for every task (DownloadFacade.registerListener): told each time a task changes
 * status.
 */
public interface ItemBase {
    void onItemUpdate(TaskInfo task);
}
