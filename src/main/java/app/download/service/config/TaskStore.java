/*
 * Declares the persistent side of downloads: tasks keyed by int id, their byte-range blocks and
 * segments, and status moves that each return the TaskInfo. LocalDownloadCore reads the store
 * through DownloadConfig on every call. Starting a run calls resumeTask or markTaskWaiting; pause,
 * cancel, reset, error and complete carry the later status changes. getBlocks and putBlocks decide
 * whether a run resumes, and updateBlockProgress is called for each chunk written.
 */
package app.download.service.config;

import java.util.List;
import java.util.Map;

import app.download.segment.SegmentInfo;
import app.storage.file.BlockInfo;
import app.storage.file.TaskInfo;

/**
 * Keeps download tasks, their blocks and segments, and moves task statuses.
 */
public interface TaskStore {
    void addTask(TaskInfo task);

    Map<Long, SegmentInfo> getSegmentMap(int taskId);

    List<TaskInfo> findTasksByUrl(String url);

    TaskInfo setTaskFlag(int taskId, int flag);

    TaskInfo resumeTask(int taskId, long timestamp);

    TaskInfo updateTaskInfo(int taskId, long totalBytes, String fullName, String displayName);

    void onTaskEvent(int taskId, int what, int state, int reason);

    /**
     * Called from several block threads at once, each time with the block's total progress rather
     * than the increment.
     */
    void updateBlockProgress(int taskId, int blockId, long bytes);

    boolean putSegments(int taskId, Map<Long, SegmentInfo> segmentMap2);

    boolean saveTask(TaskInfo task);

    List<TaskInfo> getAllTasks();

    List<TaskInfo> getTasksByPath(String path);

    TaskInfo getTask(int taskId);

    TaskInfo resetTask(int taskId, long timestamp);

    List<BlockInfo> getBlocks(int taskId);

    List<TaskInfo> getCompletedTasksByPath(String path);

    TaskInfo completeTask(int taskId, long timestamp);

    void clearAll();

    List<TaskInfo> getRecoverableTasks(String path);

    boolean isReadOnly();

    void removeBlocks(int taskId);

    boolean isClosed();

    boolean removeTask(int taskId);

    boolean removeTaskAll(int taskId);

    void removeSegments(int taskId);

    TaskInfo errorTask(int taskId, long timestamp);

    void putBlock(BlockInfo blockInfo);

    List<SegmentInfo> getSegmentList(int taskId);

    void onBlockRemoved(BlockInfo blockInfo);

    TaskInfo markTaskDone(int taskId);

    void putBlocks(int taskId, List<BlockInfo> blocks);

    TaskInfo markTaskWaiting(int taskId);

    TaskInfo pauseTask(int taskId);

    void updateSubBlockProgress(int taskId, int bID, int sbID, long progress);

    TaskInfo cancelTask(int curId);

    void onSegmentsChanged(int taskId, List<BlockInfo> blocks);
}
