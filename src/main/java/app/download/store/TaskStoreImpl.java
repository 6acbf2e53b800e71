/*
 * Keeps download task records, block lists and segment maps in memory, keyed by task id, and
 * implements TaskStore by changing the stored TaskInfo objects in place. The status methods
 * (resume, complete, error, reset, pause, cancel and others) fetch a task through getTask, set a
 * numeric status and sometimes a timestamp or active flag, and return that object, or null for an
 * unknown id. The query methods scan taskMap and filter by URL, path and status. Nothing is
 * persisted, and clearAll empties all three maps.
 */
package app.download.store;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.download.service.config.TaskStore;
import app.storage.file.BlockInfo;
import app.storage.file.TaskInfo;
import app.download.segment.SegmentInfo;
import app.download.util.TaskStatusUtil;

/**
 * This store is used to mark the task status.
 */
public class TaskStoreImpl implements TaskStore
{
    /**
     * Task id to TaskInfo. getTask and the status methods hand out these same objects, so any
     * change a caller makes is seen by every later reader.
     */
    public final SparseArray<TaskInfo> taskMap = new SparseArray<TaskInfo>();
    /**
     * Task id to a flat list that, after putBlocks, holds each top-level block followed by its
     * sub-blocks.
     */
    public final SparseArray<List<BlockInfo>> blockMap = new SparseArray<List<BlockInfo>>();
    /**
     * Task id to the map passed to putSegments, stored as given.
     */
    public final SparseArray<Map<Long, SegmentInfo>> segmentMap = new SparseArray<Map<Long, SegmentInfo>>();

    @Override
    public void addTask(TaskInfo task)
    {
        // Delegates to saveTask, so adding an id that already exists replaces the previous record.
        saveTask(task);
    }

    @Override
    public synchronized Map<Long, SegmentInfo> getSegmentMap(int taskId)
    {
        return segmentMap.get(taskId);
    }

    @Override
    public synchronized List<TaskInfo> findTasksByUrl(String url)
    {
        // Always returns a list, which is empty when url is null or nothing matches. Matching is
        // exact string equality against getUrl.
        List<TaskInfo> taskList = new ArrayList<TaskInfo>();
        try 
        {
            for(int i = 0; i < taskMap.size(); i++) 
            {
                final TaskInfo task = taskMap.valueAt(i);
                if(url != null && url.equals(task.getUrl()))
                {
                    taskList.add(task);
                }
            }
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return taskList;
    }

    @Override
    public synchronized TaskInfo setTaskFlag(int taskId, int flag)
    {
        final TaskInfo taskInfo = getTask(taskId);
        if(taskInfo!=null)
            taskInfo.setFlag(flag);
        return taskInfo;
    }

    @Override
    public TaskInfo resumeTask(int taskId, long timestamp)
    {
        final TaskInfo taskInfo = getTask(taskId);
        if(taskInfo!=null)
        {
            // The timestamp is written even when the status below is left unchanged.
            taskInfo.setTimestamp(timestamp, false);

            // Status becomes 4 unless it is -3, -2, -4 or a status TaskStatusUtil.isRunning
            // accepts. For example, a task at 2 (set by pauseTask) becomes 4, while a task at -3
            // keeps it.
            if(taskInfo.getStatus() != -3 && 
                    taskInfo.getStatus() != -2 && 
                    !TaskStatusUtil.isRunning(taskInfo.getStatus()) &&
                    taskInfo.getStatus() != -4)
            {
                taskInfo.setStatus(4);
            }
        }

        return taskInfo;
    }

    @Override
    public TaskInfo updateTaskInfo(int taskId, long totalBytes, String fullName, String displayName)
    {
        final TaskInfo taskInfo = getTask(taskId);
        if(taskInfo!=null)
        {
            taskInfo.setTotalBytes(totalBytes);
            taskInfo.setFullName(fullName);
            // Total bytes and full name are always overwritten, but the display name is filled in
            // only when none is set yet, so an existing name wins.
            if(TextUtils.isEmpty(taskInfo.getDisplayName()) && !TextUtils.isEmpty(displayName))
                taskInfo.setDisplayName(displayName);

            // Set to 3 whatever the previous status was.
            taskInfo.setStatus(3);
        }

        return taskInfo;
    }

    @Override
    public void onTaskEvent(int taskId, int what, int state, int reason) {
        // Do nothing.
    }

    @Override
    public synchronized void updateBlockProgress(int taskId, int blockId, long bytes)
    {
        // Searches the flat list built by putBlocks, which also holds sub-blocks, and updates only
        // the first entry whose id matches.
        List<BlockInfo> blockList = getBlocks(taskId);
        if(blockList == null)
            return;
        
        for(BlockInfo blockInfo : blockList)
        {
            if(blockInfo!=null && blockInfo.getBlockId()==blockId)
            {
                blockInfo.setProgress(bytes);
                break;
            }
        }
    }

    @Override
    public synchronized boolean putSegments(int taskId, Map<Long, SegmentInfo> segmentMap2)
    {
        // Replaces any earlier map for this task. The result is false whether or not one existed.
        segmentMap.put(taskId, segmentMap2);
        
        return false;
    }

    @Override
    public synchronized boolean saveTask(TaskInfo task) 
    {
        // A null task stores nothing and returns true. Otherwise the result is true when an entry
        // with the same id was replaced and false when the task is new.
        if(task==null)
            return true;

        boolean update = taskMap.get(task.getId())!=null;
        taskMap.put(task.getId(), task);

        return update;
    }

    @Override
    public synchronized List<TaskInfo> getAllTasks() 
    {
        // Returns null rather than an empty list when the store is empty, and skips null values.
        if(taskMap.size()==0)
            return null;

        List<TaskInfo> list = new ArrayList<TaskInfo>(taskMap.size());
        for(int i=0;i<taskMap.size();i++)
        {
            TaskInfo task = taskMap.valueAt(i);
            if(task!=null)
                list.add(task);
        }
        return list;
    }

    @Override
    public synchronized List<TaskInfo> getTasksByPath(String path)
    {
        // Returns null for an empty path or an empty store. Otherwise it returns a possibly empty
        // list of tasks whose path equals this one exactly and whose status
        // TaskStatusUtil.isRunning accepts.
        if(TextUtils.isEmpty(path))
            return null;

        if(taskMap.size()==0)
            return null;

        List<TaskInfo> list = new ArrayList<TaskInfo>();
        for(int i=0;i<taskMap.size();i++)
        {
            int key = taskMap.keyAt(i);
            TaskInfo task = taskMap.get(key);
            if(task!=null && !TextUtils.isEmpty(task.getPath()) && task.getPath().equals(path)
                    && TaskStatusUtil.isRunning(task.getStatus()))
                list.add(task);
        }
        
        return list;
    }

    @Override
    public synchronized TaskInfo getTask(int taskId)
    {
        TaskInfo taskInfo = null;
        try {
            // SparseArray.get returns null for an unknown id, and any exception here also yields
            // null.
            taskInfo = taskMap.get(taskId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return taskInfo;
    }

    @Override
    public TaskInfo resetTask(int taskId, long timestamp) 
    {
        final TaskInfo taskInfo = getTask(taskId);
        if(taskInfo!=null)
        {
            // Leaves the task at -1 and inactive. Unlike completeTask, it does not touch the
            // pending-retry flag.
            taskInfo.setTimestamp(timestamp, false);
            taskInfo.setStatus(-1);
            taskInfo.setActive(false);
        }
        return taskInfo;
    }

    @Override
    public synchronized List<BlockInfo> getBlocks(int taskId)
    {
        return blockMap.get(taskId);
    }

    @Override
    public synchronized List<TaskInfo> getCompletedTasksByPath(String path) 
    {
        if(TextUtils.isEmpty(path))
            return null;

        if(taskMap.size()==0)
            return null;

        List<TaskInfo> list = new ArrayList<TaskInfo>();
        for(int i=0;i<taskMap.size();i++)
        {
            int key = taskMap.keyAt(i);
            TaskInfo task = taskMap.get(key);
            // -3 is the status completeTask writes, so this returns tasks finished through that
            // method.
            if(task!=null && !TextUtils.isEmpty(task.getPath()) && task.getPath().equals(path)
                    && task.getStatus()==-3)
                list.add(task);
        }
        
        return list;
    }

    @Override
    public TaskInfo completeTask(int taskId, long timestamp)
    {
        final TaskInfo taskInfo = getTask(taskId);
        if(taskInfo!=null)
        {
            // Sets status -3, marks the task inactive and clears pending retry, along with the
            // timestamp.
            taskInfo.setTimestamp(timestamp, false);
            taskInfo.setStatus(-3);
            taskInfo.setActive(false);
            taskInfo.setPendingRetry(false);
        }
        return taskInfo;
    }
    
    @Override
    public synchronized void clearAll()
    {
        // Empties all three maps under one lock, so no reader sees them partly cleared.
        taskMap.clear();
        blockMap.clear();
        segmentMap.clear();
    }
    
    @Override
    public synchronized List<TaskInfo> getRecoverableTasks(String path) 
    {
        if(TextUtils.isEmpty(path))
            return null;

        if(taskMap.size()==0)
            return null;

        List<TaskInfo> list = new ArrayList<TaskInfo>();
        for(int i=0;i<taskMap.size();i++)
        {
            int key = taskMap.keyAt(i);
            TaskInfo task = taskMap.get(key);
            // Same scan as getTasksByPath, but filtered with TaskStatusUtil.isRecoverable instead
            // of isRunning.
            if(task!=null && !TextUtils.isEmpty(task.getPath()) && task.getPath().equals(path)
                    && TaskStatusUtil.isRecoverable(task.getStatus()) )
                list.add(task);
        }
        
        return list;
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    @Override
    public synchronized void removeBlocks(int taskId)
    {
        blockMap.remove(taskId);
    }

    @Override
    public boolean isClosed() 
    {
        return false;
    }

    @Override
    public synchronized boolean removeTask(int taskId)
    {
        // Removes only the task record, leaving its blocks and segments in place. It returns true
        // even for an unknown id.
        taskMap.remove(taskId);
        
        return true;
    }
    
    @Override
    public boolean removeTaskAll(int taskId)
    {
        // Each removal takes the lock separately, so the three steps are not one atomic change.
        removeTask(taskId);
        removeBlocks(taskId);
        removeSegments(taskId);
        
        return true;
    }

    @Override
    public synchronized void removeSegments(int taskId)
    {
        segmentMap.remove(taskId);
    }

    @Override
    public TaskInfo errorTask(int taskId, long timestamp)
    {
        final TaskInfo taskInfo = getTask(taskId);
        if(taskInfo!=null)
        {
            taskInfo.setTimestamp(timestamp, false);
            // Only the timestamp and status change, and the active flag keeps its value.
            taskInfo.setStatus(-2);
        }

        return taskInfo;
    }
    
    @Override
    public void putBlock(BlockInfo blockInfo)
    {
        // Creates the task's list on first use and appends without checking for duplicates, so
        // adding the same block twice stores it twice. Inside putBlocks it runs under the store's
        // lock.
        int taskId = blockInfo.getTaskId();
        List<BlockInfo> blockList = blockMap.get(taskId);
        if(blockList == null)
        {
            blockList = new ArrayList<BlockInfo>();
            blockMap.put(taskId, blockList);
        }
        blockList.add(blockInfo);
    }

    @Override
    public synchronized List<SegmentInfo> getSegmentList(int taskId) 
    {
        Map<Long, SegmentInfo> map = segmentMap.get(taskId);
        // Returns a new list of the map's values, or null when the map is missing or empty, so
        // callers never get an empty list.
        return map == null || map.isEmpty() ? null : new ArrayList<SegmentInfo>(map.values());
    }

    @Override
    public void onBlockRemoved(BlockInfo blockInfo) {
        //do nothing
    }

    @Override
    public TaskInfo markTaskDone(int taskId) 
    {
        final TaskInfo taskInfo = getTask(taskId);
        if(taskInfo!=null)
        {
            // Sets status 5 and marks the task inactive, without changing the timestamp.
            taskInfo.setStatus(5);
            taskInfo.setActive(false);
        }

        return taskInfo;
    }

    @Override
    public synchronized void putBlocks(int taskId, List<BlockInfo> blocks)
    {
        // A null list leaves the task's existing blocks untouched.
        if(blocks==null)
            return;

        // Existing blocks are dropped first, so the call replaces the list rather than merging
        // into it.
        removeBlocks(taskId);

        for(BlockInfo blockInfo : blocks)
        {
            if(blockInfo==null)
                continue;

            putBlock(blockInfo);

            // Sub-blocks go right after their parent. For example, parent 1 with sub-blocks 10 and
            // 11 gives the order 1, 10, 11.
            if(blockInfo.hasSubBlocks()) {
                for(BlockInfo sBlockInfo : blockInfo.getSubBlocks()) {
                    putBlock(sBlockInfo);
                }
            }
        }
    }

    @Override
    public TaskInfo markTaskWaiting(int taskId) {

        final TaskInfo taskInfo = getTask(taskId);
        if(taskInfo!=null)
        {
            taskInfo.setStatus(1);
        }
        return taskInfo;
    }

    @Override
    public TaskInfo pauseTask(int taskId) {
        final TaskInfo taskInfo = getTask(taskId);
        if(taskInfo!=null)
        {
            // Only the status changes, and the timestamp and active flag are left as they were.
            taskInfo.setStatus(2);
        }
        return taskInfo;
    }

    /**
     * Returns the live map rather than a copy, and access through it does not take the store's
     * lock.
     */
    public SparseArray<List<BlockInfo>> getBlockMap() {
        return blockMap;
    }

    @Override
    public synchronized void updateSubBlockProgress(int taskId, int bID, int sbID, long progress) {
        List<BlockInfo> blocks = getBlocks(taskId);
        if(blocks == null)
            return;
        for(BlockInfo info : blocks) {
            // Stops at the first top-level entry with id bID. If that entry has no sub-blocks,
            // nothing is updated.
            if(info == null || info.getBlockId() != bID)
                continue;
            if(!info.hasSubBlocks())
                break;
            for (BlockInfo subInfo : info.getSubBlocks()) {
                if (subInfo == null)
                    continue;
                // Only the first sub-block with id sbID gets the progress value.
                if (subInfo.getBlockId() == sbID) {
                    subInfo.setProgress(progress);
                    break;
                }
            }
            break;
        }
    }

    /**
     * Returns the live task map, which callers can read or modify without the store's lock.
     */
    public SparseArray<TaskInfo> getTaskMap() {
        return taskMap;
    }

    @Override
    public TaskInfo cancelTask(int curId) {
        final TaskInfo taskInfo = getTask(curId);
        if(taskInfo!=null)
        {
            // Sets status -7 and leaves the timestamp and active flag unchanged.
            taskInfo.setStatus(-7);
        }
        return taskInfo;
    }

    @Override
    public void onSegmentsChanged(int taskId, List<BlockInfo> blocks) {
        // Do nothing.
    }
}
