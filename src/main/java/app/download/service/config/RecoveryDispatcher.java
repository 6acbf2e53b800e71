/*
 * Extends TaskStore with one step that receives all tasks and their block lists, each held in a
 * SparseArray under int keys, along with a RecoveryState.
 */
package app.download.service.config;

import android.util.SparseArray;

import java.util.List;

import app.download.service.core.downloader.impl.RecoveryState;
import app.storage.file.BlockInfo;
import app.storage.file.TaskInfo;

public interface RecoveryDispatcher extends TaskStore {
    void dispatchRecovery(SparseArray<TaskInfo> tasks,
                          SparseArray<List<BlockInfo>> allTaskBlock,
                          RecoveryState recoveryState);
}
