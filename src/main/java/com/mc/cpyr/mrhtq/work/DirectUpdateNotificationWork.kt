/*
 * Refreshes the weather notification from a background job. The refresh is launched in a
 * fire-and-forget coroutine, and the future returned to WorkManager is marked successful at once,
 * so the job never waits for the refresh or learns whether it failed.
 */
package com.mc.cpyr.mrhtq.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.weather.notification.WeatherNotification
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.base.log.AppLogger

private object NotificationCompleter: CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>): Any {
        GlobalScope.launch {
            WeatherNotification().updateNotification(null)
        }

        // The Boolean returned by set becomes the resolver's tag, which CallbackToFutureAdapter
        // only uses in the future's debug string.
        return completer.set(ListenableWorker.Result.success())
    }
}

/**
 * 后台任务，用于直接触发通知刷新
 * */
class DirectUpdateNotificationWork(
    appContext: Context,
    workerParams: WorkerParameters
) : ListenableWorker(appContext, workerParams) {

    override fun startWork(): ListenableFuture<Result> {
        val log = AppLogger.tag("upt:notify")
        log.info("direct update notification")
        val result = CallbackToFutureAdapter.getFuture(NotificationCompleter)
        return result
    }
}
