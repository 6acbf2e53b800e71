/*
 * Accepts a task list with a count and reports a list of task names.
 */
package app.download.service.config;

import java.util.List;

import app.storage.file.TaskInfo;

public interface TaskQueueStore {
    void setTasks(List<TaskInfo> taskInfoList, int tasknum);

    List<String>getTaskNames();
}
