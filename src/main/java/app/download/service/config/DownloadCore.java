/*
 * Tasks are addressed by int id or found by URL, full name, display name or group. Per-task
 * DownloadListeners and all-task ItemBase listeners receive their changes, and getTaskController
 * hands out a handle on a running transfer. Callers reach the implementation through the static
 * getInstance instead of constructing one.
 */
package app.download.service.config;

import java.util.List;

import app.download.service.core.downloader.constant.ThreadType;
import app.download.service.core.downloader.depend.AdStatsReporter;
import app.download.service.core.downloader.depend.DownloadListener;
import app.download.service.core.downloader.depend.ItemBase;
import app.download.service.core.downloader.depend.TaskSnapshot;
import app.download.store.InstanceProvider;
import app.storage.file.TaskInfo;

/**
 * Runs download tasks: adds, pauses, resumes, retries, cancels, restarts and queries them.
 */
public interface DownloadCore {

    /**
     * Passes false to InstanceProvider, which picks the instance returned.
     */
    static DownloadCore getInstance() {
        return InstanceProvider.getInstance(false);
    }

    boolean isTaskRunning(int taskId);

    void addDownloadListener(int taskId, DownloadListener listener, ThreadType type, boolean add);

    void removeTasks(List<String> taskNames);

    List<TaskInfo> getTasksByName2(String displayName);

    void pauseTask2(int taskId, DownloadListener listener, ThreadType type, boolean notify);

    boolean addTaskInfo(TaskInfo taskInfo);

    void updateTaskListener(int taskId, DownloadListener listener, ThreadType type, boolean replace,
                            boolean isOkHttp);

    List<TaskInfo> getTasksByUrl(String url);

    void registerListener(ItemBase item);

    void restartTasks(List<String> taskNames);

    TaskInfo getTask(int taskId);

    /**
     * In LocalDownloadCore an unknown id gives 0 rather than an error.
     */
    int getTaskStatus(int taskId);

    void setTaskRetry(int taskId, boolean pause);

    TaskSnapshot getTaskSnapshot(int taskId);

    TaskInfo getTaskInfo(int taskId);

    List<TaskInfo> getTasksByName(String name);

    void retryTask(int taskId, boolean fromBreakpoint);

    TaskInfo findTask(String url, String title);

    void clearAllTasks();

    void cancelTask(int taskId);

    AdStatsReporter getTaskController(int taskId);

    void resumeTask(int taskId);

    TaskInfo getTaskInfo2(int taskId);

    List<TaskInfo> getTasksByGroup(String group);

    boolean isRunningTask(int taskId);
}
