/*
 * Thin entry point over the DownloadCore singleton: most methods forward their arguments to
 * DownloadCore.getInstance() and return the result unchanged. The only state kept here is two
 * directory paths, dirPath and tempPath. ensureDirectory resolves them to File objects, allowing a
 * same-named file to be replaced for the default directory but not for the temp one. initialize
 * attaches the context to DownloadConfig and hands back a new FileStorage.
 */
package app.download.service.config;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

import app.download.service.core.downloader.constant.ThreadType;
import app.download.service.core.downloader.depend.AdStatsReporter;
import app.download.service.core.downloader.depend.DownloadListener;
import app.download.service.core.downloader.depend.ItemBase;
import app.download.service.core.downloader.depend.TaskSnapshot;
import app.download.service.core.downloader.model.FileStorage;
import app.storage.file.TaskInfo;
import app.download.service.core.downloader.setting.SceneFlags;

public class DownloadFacade {
    public String tempPath;
    public String dirPath;

    public static FileStorage initialize(Context context) {
        DownloadConfig.attach(context);
        return new FileStorage();
    }

    public boolean isTaskRunning(int taskId) {
        return DownloadCore.getInstance().isTaskRunning(taskId);
    }

    /**
     * Null listeners are dropped before reaching the core; others are registered for
     * ThreadType.MAIN with the flag fixed to true.
     */
    @Deprecated
    public void addDownloadListener(int taskId, DownloadListener listener) {
        if (listener == null) {
            return;
        }
        DownloadCore.getInstance()
                .addDownloadListener(taskId, listener, ThreadType.MAIN, true);
    }

    /**
     * A null or empty path gives null, and an existing directory is returned as is.
     * createIfMissing only matters when the path exists as a non-directory: false returns null,
     * true deletes it and recreates the path as a directory. A missing path is created by mkdirs
     * whatever the flag. Results of delete and mkdirs are unchecked and any Throwable is
     * swallowed, so the returned File may not exist on disk.
     */
    public final File ensureDirectory(String dirPath, boolean createIfMissing) {
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }
        File dir = null;
        try {
            dir = new File(dirPath);
            if (dir.exists()) {
                if (dir.isDirectory()) {
                    return dir;
                }
                if (!createIfMissing) {
                    return null;
                }
                dir.delete();
            }
            dir.mkdirs();
        } catch (Throwable e) {
        }
        return dir;
    }

    /**
     * Uses replacement mode, so a plain file at dirPath is deleted to make room for the directory.
     * Returns null while dirPath is unset.
     */
    public File getDefaultDownloadFile() {
        return ensureDirectory(dirPath, true);
    }

    public void removeTasks(List<String> taskNames) {
        DownloadCore.getInstance().removeTasks(taskNames);
    }

    public List<TaskInfo> getTasksByName2(String tag) {
        return DownloadCore.getInstance().getTasksByName2(tag);
    }

    @Deprecated
    public void pauseTask2(int taskId) {
        DownloadCore.getInstance()
                .pauseTask2(taskId,
                        null, ThreadType.MAIN, true);
    }

    public boolean addTaskInfo(TaskInfo taskInfo) {
        return DownloadCore.getInstance().addTaskInfo(taskInfo);
    }

    @Deprecated
    public void updateTaskListener(int taskId,
                                   DownloadListener listener,
                                   boolean isOkHttp) {
        if (listener == null) {
            return;
        }
        DownloadCore.getInstance().updateTaskListener(taskId,
                listener, ThreadType.MAIN,
                true, isOkHttp);
    }

    public List<TaskInfo> getTasksByUrl(String url) {
        return DownloadCore.getInstance().getTasksByUrl(url);
    }

    public void registerListener(ItemBase iItem) {
        DownloadCore.getInstance().registerListener(iItem);
    }

    /**
     * The listener goes through ConfigProvider's static setGlobal rather than onto this facade,
     * and getGlobalErrorPolicy reads it back from there.
     */
    public void setGlobalErrorPolicy(TaskUpdateListener taskUpdateListener) {
        ConfigProvider.setGlobal(taskUpdateListener);
    }

    public TaskUpdateListener getGlobalErrorPolicy() {
        return ConfigProvider.getGlobal();
    }

    public void restartTasks(List<String> taskNames) {
        DownloadCore.getInstance().restartTasks(taskNames);
    }

    public boolean isTaskPaused(int taskId) {
        return DownloadCore.getInstance().getTask(taskId).isPaused();
    }

    public int getTaskStatus(int taskId) {
        return DownloadCore.getInstance().getTaskStatus(taskId);
    }

    public void setTaskRetry(int taskId, boolean pause) {
        DownloadCore.getInstance().setTaskRetry(taskId, pause);
    }

    public TaskSnapshot getTaskSnapshot(int taskId) {
        return DownloadCore.getInstance().getTaskSnapshot(taskId);
    }

    public void getTaskInfo(int taskId) {
        DownloadCore.getInstance().getTaskInfo(taskId);
    }

    public List<TaskInfo> getTasksByName(String tag) {
        return DownloadCore.getInstance().getTasksByName(tag);
    }

    public void retryTask(int taskId) {
        DownloadCore.getInstance().retryTask(taskId, true);
    }

    /**
     * Non-replacing mode: a plain file at tempPath makes this return null instead of deleting it,
     * while a missing path is still created.
     */
    public File getTempDownloadFile() {
        return ensureDirectory(tempPath, false);
    }

    public TaskInfo findTask(String url, String title) {
        return DownloadCore.getInstance().findTask(url, title);
    }

    /**
     * Null or empty input is ignored, so the previous directory stays in place.
     */
    public void setDownloadDirectory(String dirPath) {
        if (!TextUtils.isEmpty(dirPath)) {
            this.dirPath = dirPath;
        }
    }

    public void clearAllTasks() {
        DownloadCore.getInstance().clearAllTasks();
    }

    public void cancelTask(int nextId) {
        DownloadCore.getInstance().cancelTask(nextId);
    }

    public AdStatsReporter getTaskController(int nextId) {
        return DownloadCore.getInstance().getTaskController(nextId);
    }

    public void resumeTask(int taskId) {
        DownloadCore.getInstance().resumeTask(taskId);
    }

    public TaskInfo getTaskInfo2(int taskId) {
        return DownloadCore.getInstance().getTaskInfo2(taskId);
    }

    public List<TaskInfo> getTasksByGroup(String group) {
        return DownloadCore.getInstance().getTasksByGroup(group);
    }

    /**
     * Pausing is setTaskRetry(id, true); no separate pause call reaches the core from here.
     */
    public void pauseTask(int id) {
        setTaskRetry(id, true);
    }

    /**
     * Only this method synchronizes on the facade, so with the flag on, concurrent calls on one
     * instance run one at a time; both branches return the same core call's result.
     */
    public boolean isRunningTask(int appStatusType) {
        // With this setting flag on, the query runs under this facade's lock
        if (SceneFlags.hasFlag(4194304)) {
            synchronized (this) {
                return DownloadCore.getInstance().isRunningTask(appStatusType);
            }
        }
        return DownloadCore.getInstance().isRunningTask(appStatusType);
    }
}
