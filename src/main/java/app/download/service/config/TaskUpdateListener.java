/*
 * Receives an updated task together with two int status values.
 */
package app.download.service.config;

import app.storage.file.TaskInfo;

public interface TaskUpdateListener {
    void onTaskUpdate(TaskInfo c, int baseStatus, int cur);
}
