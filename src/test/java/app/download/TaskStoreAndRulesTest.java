/*
 * Unit tests for TaskStoreImpl's status moves and block storage and for the default
 * VersionComparator, BucketMapper and DelayTable rules, each checked with concrete inputs.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.download.service.config.BucketMapper;
import app.download.service.config.VersionComparator;
import app.download.store.DelayTable;
import app.download.store.TaskStoreImpl;
import app.storage.file.BlockInfo;
import app.storage.file.TaskInfo;

@RunWith(RobolectricTestRunner.class)
public class TaskStoreAndRulesTest {

    @Test
    public void storeMovesTaskStatuses() {
        TaskStoreImpl store = new TaskStoreImpl();
        TaskInfo task = new TaskInfo("http://localhost/a", "/d", "a");
        store.addTask(task);
        // Marking the task as waiting sets status 1.
        store.markTaskWaiting(task.getId());
        assertEquals(1, task.getStatus());
        task.setDisplayName("kept");
        // The update moves the task to status 3 but keeps the display name set before it, not
        // "other".
        store.updateTaskInfo(task.getId(), 10, "a", "other");
        assertEquals(3, task.getStatus());
        assertEquals("kept", task.getDisplayName());
        assertEquals(1, store.getTasksByPath("/d").size());
        // Resuming a task that is already at 3 leaves it at 3. Resuming after a pause gives 4, and
        // resuming after an error leaves it at -2 while it still counts as recoverable.
        store.resumeTask(task.getId(), 1);
        assertEquals(3, task.getStatus());
        store.pauseTask(task.getId());
        store.resumeTask(task.getId(), 2);
        assertEquals(4, task.getStatus());
        store.errorTask(task.getId(), 3);
        store.resumeTask(task.getId(), 4);
        assertEquals(-2, task.getStatus());
        assertEquals(1, store.getRecoverableTasks("/d").size());
        store.completeTask(task.getId(), 5);
        assertEquals(Collections.singletonList(task), store.getCompletedTasksByPath("/d"));
        store.cancelTask(task.getId());
        assertEquals(-7, task.getStatus());
        // Resetting an unknown id returns null instead of throwing.
        assertNull(store.resetTask(42, 6));
    }

    @Test
    public void storeUpdatesSubBlockAndClearsEverything() {
        TaskStoreImpl store = new TaskStoreImpl();
        // The parent covers 0 to 99 and its two sub-blocks split it into 0 to 49 and 50 to 99.
        BlockInfo parent = new BlockInfo(7, 0, 0, 99);
        BlockInfo sub = new BlockInfo(7, 1, 0, 49);
        parent.subBlocks = Arrays.asList(sub, new BlockInfo(7, 2, 50, 99));
        store.putBlocks(7, Collections.singletonList(parent));
        // The arguments address task 7, parent block 0 and sub-block 1, which is sub, so its
        // progress becomes 20.
        store.updateSubBlockProgress(7, 0, 1, 20);
        assertEquals(20, sub.progress);
        store.putSegments(7, Collections.emptyMap());
        store.clearAll();
        assertNull(store.getBlocks(7));
        assertNull(store.getSegmentMap(7));
    }

    @Test
    public void versionComparatorOrdersDottedVersions() {
        VersionComparator c = new VersionComparator.Default();
        // Segments compare as numbers, so 10 beats 9. Missing trailing segments count as zero, so
        // 1.0 equals 1.0.0. Null sorts below any version, and identical quoted ETags compare
        // equal.
        assertEquals(1, c.compare("1.10", "1.9"));
        assertEquals(0, c.compare("1.0", "1.0.0"));
        assertEquals(-1, c.compare("1.0-beta", "1.0-rc"));
        assertEquals(-1, c.compare(null, "1"));
        assertEquals(0, c.compare("\"v1\"", "\"v1\""));
    }

    @Test
    public void bucketMapperAndDelayTable() {
        BucketMapper m = new BucketMapper.Default();
        // Sizes below 1 MiB, negative ones included, map to bucket 1. Exactly 1 MiB maps to 2 and
        // 80 MiB maps to 4.
        assertEquals(1, m.bucketFor(-1));
        assertEquals(1, m.bucketFor(1024 * 1024 - 1));
        assertEquals(2, m.bucketFor(1024 * 1024));
        assertEquals(4, m.bucketFor(80L * 1024 * 1024));
        DelayTable table = new DelayTable("1000,2000,5000");
        // The first argument picks the table entry and is clamped to the last one, so 9 gives
        // 5000. A table with an unparseable entry gives 0, and an empty string leaves delays null.
        assertEquals(1000, table.computeElapsed(0, 0));
        assertEquals(2000, table.computeElapsed(2, 0));
        assertEquals(5000, table.computeElapsed(9, 0));
        assertEquals(0, new DelayTable("1,x").computeElapsed(1, 0));
        assertTrue(new DelayTable("").delays == null);
    }
}
