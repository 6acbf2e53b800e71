/*
 * Runs four scan tasks (file, database, cache, temp file) through a TaskChain with a default
 * CleanupConfig, started on a GlobalScope coroutine.
 */
package app.cleanup.core.manager

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.cleanup.core.model.CleanupConfig
import app.cleanup.core.scan.task.CacheScanTask
import app.cleanup.core.scan.task.DbScanTask
import app.cleanup.core.scan.task.FileScanTask
import app.cleanup.core.scan.task.TempFileTask
import app.cleanup.core.scan.task.chain.TaskChain

class DbMonitor {

    private fun runTaskChain() {
        val tasks = ArrayList<Any>()
        tasks.add(FileScanTask())
        tasks.add(DbScanTask())
        tasks.add(CacheScanTask())
        tasks.add(TempFileTask())
        // A new default config is built on every run, and this one instance goes to both the
        // constructor and run.
        val config = CleanupConfig()
        // The chain starts at its default index and hands the config down to each task
        val chain = TaskChain(tasks, config = config)
        chain.run(config)
    }

    fun execute() {
        // execute returns at once, and nothing here awaits or cancels the launched chain.
        GlobalScope.launch {
            runTaskChain()
        }
    }
}
