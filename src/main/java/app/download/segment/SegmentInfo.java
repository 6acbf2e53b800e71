package app.download.segment;

/**
 * One stored segment of a task (TaskStore keeps them by offset).
 */
public class SegmentInfo {
}
