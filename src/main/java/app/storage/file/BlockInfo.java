/*
 * Holds one block of a download task. Its ids and byte range are fixed at construction, while
 * progress and the optional subBlocks list can change.
 */
package app.storage.file;

import java.util.List;

/**
 * One byte range [start, end] of a task's file, with the bytes already written from start.
 */
public class BlockInfo {
    public final int taskId;
    public final int blockId;
    public final long start;
    /** Last byte, inclusive; -1 when the length is unknown. */
    public final long end;
    /**
     * volatile, so a value written by one thread is seen by threads that read it. Counted from
     * start, so the last byte reached is start + progress - 1.
     */
    public volatile long progress;
    public List<BlockInfo> subBlocks;

    public BlockInfo(int taskId, int blockId, long start, long end) {
        this.taskId = taskId;
        this.blockId = blockId;
        this.start = start;
        this.end = end;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getBlockId() {
        return blockId;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    /**
     * A null list and an empty list both count as having no sub-blocks.
     */
    public boolean hasSubBlocks() {
        return subBlocks != null && !subBlocks.isEmpty();
    }

    public List<BlockInfo> getSubBlocks() {
        return subBlocks;
    }
}
