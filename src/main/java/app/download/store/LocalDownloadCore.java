/*
 * A Worker runs each task on the config's download executor. A probe request learns size, range
 * support and version; the blocks are then fetched in parallel on the block executor, and each
 * chunk's progress is written to the store. Public operations change state under this object's
 * lock, with the workers map as the record of what is live; status changes and callbacks are
 * posted in order. A failed run may be rescheduled by the retry scheduler. Stopping a worker
 * cancels its HTTP calls, and the task's next worker waits for the stopped one to end before
 * writing.
 */
package app.download.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.download.service.DownloadService;
import app.download.service.config.DownloadConfig;
import app.download.service.config.DownloadCore;
import app.download.service.config.DownloadErrorPolicy;
import app.download.service.config.DownloadServiceDelegate;
import app.download.service.config.TaskStore;
import app.download.service.config.TaskUpdateListener;
import app.download.service.config.ConfigProvider;
import app.download.service.core.downloader.constant.ThreadType;
import app.download.service.core.downloader.depend.AdStatsReporter;
import app.download.service.core.downloader.depend.DownloadListener;
import app.download.service.core.downloader.depend.ItemBase;
import app.download.service.core.downloader.depend.TaskSnapshot;
import app.download.service.core.downloader.exception.DownloadError;
import app.download.util.TaskStatusUtil;
import app.storage.file.BlockInfo;
import app.storage.file.RandomFileWriter;
import app.storage.file.TaskInfo;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The download core of this process: each task is fetched over HTTP in one or more blocks (ranges)
 * into its file, with its state kept in the config's TaskStore. Listeners are called on the main
 * looper.
 */
public class LocalDownloadCore implements DownloadCore {
    /**
     * Matches a whole Content-Range value and captures the full length after the slash, e.g.
     * "bytes 0-999/5000" gives 5000. An unknown "*" length does not match, so the body length
     * stays the total.
     */
    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes \\d+-\\d+/(\\d+)");
    /**
     * Captures the first filename parameter, quoted or not, up to a quote or semicolon; find is
     * used, so text around it is allowed.
     */
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");
    /**
     * Minimum gap between onProgress calls of one worker; the chunk that reaches the total is
     * reported regardless.
     */
    private static final long PROGRESS_INTERVAL_MS = 50;

    /**
     * Every listener, item and global callback goes through this handler, so they arrive on the
     * main thread in the order they were posted.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Task id to its live worker, guarded by this object's lock. An entry exists from start until
     * finish or stop, and the count decides whether the service may stop.
     */
    private final SparseArray<Worker> workers = new SparseArray<Worker>();
    /**
     * Per-task listener lists, guarded by locking the array itself. Each list is copy-on-write, so
     * the main thread can iterate while another thread adds.
     */
    private final SparseArray<List<DownloadListener>> listeners = new SparseArray<List<DownloadListener>>();
    private final List<ItemBase> items = new CopyOnWriteArrayList<ItemBase>();
    /**
     * Volatile because idle reads it without taking the lock.
     */
    private volatile DownloadServiceDelegate<?> service;
    /**
     * Set once the service has been asked for and not yet delivered, so repeated starts send a
     * single startService. It is read and written under this object's lock.
     */
    private boolean serviceRequested;

    /**
     * Looked up on every call rather than cached in a field.
     */
    private static TaskStore store() {
        return DownloadConfig.get().taskStore;
    }

    // ---- the service that keeps the process alive while tasks run

    public synchronized void setServiceDelegate(DownloadServiceDelegate<?> delegate) {
        this.service = delegate;
        // A null delegate clears the request flag, so the next start asks for the service again.
        if (delegate == null) {
            serviceRequested = false;
        }
    }

    public synchronized boolean hasRunningTasks() {
        // Counts only tasks with a worker; a task waiting out a retry delay has none.
        return workers.size() > 0;
    }

    /**
     * Called from start under the lock. It does nothing without a context, once a delegate is
     * attached, or while a request is still outstanding.
     */
    private void requestService() {
        Context context = DownloadConfig.get().context;
        if (context == null || service != null || serviceRequested) {
            return;
        }
        serviceRequested = true;
        context.startService(new Intent(context, DownloadService.class));
    }

    // ---- task operations

    @Override
    public boolean addTaskInfo(TaskInfo taskInfo) {
        // Refuses a task without URL or path, and one whose id already has a worker. That check
        // uses the same lock as start, so two adds cannot both start the task.
        if (taskInfo == null || TextUtils.isEmpty(taskInfo.getUrl()) || TextUtils.isEmpty(taskInfo.getPath())) {
            return false;
        }
        synchronized (this) {
            if (workers.get(taskInfo.getId()) != null) {
                return false;
            }
            // Stored before start, since start asks the store to move this task's status.
            store().addTask(taskInfo);
            start(taskInfo);
        }
        return true;
    }

    /** Continues from the blocks saved for the task; a task without blocks starts from 0. */
    private synchronized void start(TaskInfo task) {
        // Guards against a second worker for one id, e.g. resumeTask on a task that is already
        // running.
        if (workers.get(task.getId()) != null) {
            return;
        }
        // Old status is read before the store calls below, so changed can report the transition.
        int old = task.getStatus();
        // Clears the pending flag, so a retry already scheduled for this task finds it cleared and
        // does not start it again.
        task.setPendingRetry(false);
        // Status 2 goes through the store's resumeTask with the current time; every other status
        // is marked waiting.
        if (task.getStatus() == 2) {
            store().resumeTask(task.getId(), System.currentTimeMillis());
        } else {
            store().markTaskWaiting(task.getId());
        }
        task.setActive(true);
        // The worker stopped last for this id, if any, is handed over so the new one waits for it
        // before writing the same file. Removing the entry means it is waited on only once.
        Worker worker = new Worker(task, stoppedWorkers.get(task.getId()));
        stoppedWorkers.remove(task.getId());
        // Registered before the worker is executed, so finish can find it and isRunningTask is
        // true at once.
        workers.put(task.getId(), worker);
        changed(task, old);
        dispatch(task.getId(), l -> l.onStart(task));
        DownloadConfig.get().downloadExecutor.execute(worker);
        // No-op when the service is already requested or attached.
        requestService();
    }

    /** Workers stopped but maybe not yet finished, so that the next worker of a task waits. */
    private final SparseArray<Worker> stoppedWorkers = new SparseArray<Worker>();

    /** Stops the task's worker, if any; returns whether the task was running or waiting to retry. */
    private synchronized boolean stop(TaskInfo task) {
        // A task with no worker but a pending retry still counts as stopped; clearing the flag is
        // what cancels the scheduled restart.
        boolean wasWaiting = task.pendingRetry;
        task.setPendingRetry(false);
        Worker worker = workers.get(task.getId());
        if (worker == null) {
            return wasWaiting;
        }
        // The worker may still be finishing after its calls are cancelled, so it is parked in
        // stoppedWorkers for the next start of this id to wait on.
        worker.stop();
        workers.remove(task.getId());
        stoppedWorkers.put(task.getId(), worker);
        task.setActive(false);
        return true;
    }

    private void pause(int taskId) {
        TaskInfo task = store().getTask(taskId);
        // Nothing happens, not even onPause, when the task is neither running nor waiting to
        // retry.
        if (task == null || !stop(task)) {
            return;
        }
        int old = task.getStatus();
        store().pauseTask(taskId);
        changed(task, old);
        dispatch(taskId, l -> l.onPause(task));
        idle();
    }

    @Override
    public void setTaskRetry(int taskId, boolean pause) {
        // true pauses; false retries from the saved blocks.
        if (pause) {
            pause(taskId);
        } else {
            retryTask(taskId, true);
        }
    }

    @Override
    public void pauseTask2(int taskId, DownloadListener listener, ThreadType type, boolean notify) {
        // Added before pausing, so the new listener also receives this onPause.
        if (listener != null) {
            addDownloadListener(taskId, listener, type, true);
        }
        pause(taskId);
    }

    @Override
    public void resumeTask(int taskId) {
        TaskInfo task = store().getTask(taskId);
        // Status -3 tasks are not resumed here. start is a no-op for a task that already has a
        // worker.
        if (task == null || task.getStatus() == -3) {
            return;
        }
        start(task);
    }

    @Override
    public void retryTask(int taskId, boolean fromBreakpoint) {
        TaskInfo task = store().getTask(taskId);
        if (task == null) {
            return;
        }
        // false restarts from byte 0. true keeps the blocks, so the new worker resumes if the
        // server still honours ranges and size and version match.
        if (!fromBreakpoint) {
            restart(task);
            return;
        }
        stop(task);
        // A manual retry starts a fresh count of automatic retries.
        task.retryCount = 0;
        start(task);
    }

    @Override
    public void cancelTask(int taskId) {
        TaskInfo task = store().getTask(taskId);
        if (task == null) {
            return;
        }
        stop(task);
        // discard runs before the store's cancelTask, so its status check sees the status from
        // before the cancel.
        discard(task);
        int old = task.getStatus();
        store().cancelTask(taskId);
        task.setActive(false);
        changed(task, old);
        dispatch(taskId, l -> l.onCanceled(task));
        idle();
    }

    /**
     * Stops and discards like cancelTask, but the store resets the task and a new run starts at
     * once from 0 with a fresh retry count.
     */
    private void restart(TaskInfo task) {
        stop(task);
        discard(task);
        task.retryCount = 0;
        int old = task.getStatus();
        store().resetTask(task.getId(), System.currentTimeMillis());
        changed(task, old);
        start(task);
    }

    /** Drops the task's blocks and partial file, so its next run starts from 0. */
    private void discard(TaskInfo task) {
        // With no blocks saved, the next download splits the file anew instead of resuming.
        store().removeBlocks(task.getId());
        task.downloadedBytes = 0;
        File file = task.getFile();
        // The file is kept for a task in status -3.
        if (file != null && task.getStatus() != -3) {
            file.delete();
        }
    }

    @Override
    public void restartTasks(List<String> taskNames) {
        // Tasks are matched by full name, not display name.
        for (TaskInfo task : tasksNamed(taskNames)) {
            restart(task);
        }
    }

    @Override
    public void removeTasks(List<String> taskNames) {
        for (TaskInfo task : tasksNamed(taskNames)) {
            // Each task is stopped, discarded and removed from the store along with its listeners,
            // so dispatches made afterwards for its id find no list.
            stop(task);
            discard(task);
            store().removeTaskAll(task.getId());
            synchronized (listeners) {
                listeners.remove(task.getId());
            }
        }
        idle();
    }

    @Override
    public void clearAllTasks() {
        // Every task is stopped, but unlike removeTasks none is discarded here; the store is then
        // cleared and all listeners dropped.
        for (TaskInfo task : allTasks()) {
            stop(task);
        }
        store().clearAll();
        synchronized (listeners) {
            listeners.clear();
        }
        idle();
    }

    // ---- queries

    private static List<TaskInfo> allTasks() {
        List<TaskInfo> all = store().getAllTasks();
        // A null list from the store becomes empty, so callers can loop without a check.
        return all == null ? new ArrayList<TaskInfo>() : all;
    }

    private static List<TaskInfo> tasksNamed(List<String> names) {
        List<TaskInfo> result = new ArrayList<TaskInfo>();
        // A null name list selects nothing; contains is linear, so the cost grows with tasks times
        // names.
        if (names != null) {
            for (TaskInfo task : allTasks()) {
                if (names.contains(task.getFullName())) {
                    result.add(task);
                }
            }
        }
        return result;
    }

    @Override
    public boolean isTaskRunning(int taskId) {
        TaskInfo task = store().getTask(taskId);
        // Judged from the stored status through TaskStatusUtil, whereas isRunningTask asks whether
        // a worker exists.
        return task != null && TaskStatusUtil.isRunning(task.getStatus());
    }

    @Override
    public synchronized boolean isRunningTask(int taskId) {
        // True only while a worker is registered, so false during a retry delay.
        return workers.get(taskId) != null;
    }

    @Override
    public TaskInfo getTask(int taskId) {
        return store().getTask(taskId);
    }

    @Override
    public TaskInfo getTaskInfo(int taskId) {
        return store().getTask(taskId);
    }

    @Override
    public TaskInfo getTaskInfo2(int taskId) {
        return store().getTask(taskId);
    }

    @Override
    public int getTaskStatus(int taskId) {
        TaskInfo task = store().getTask(taskId);
        return task == null ? 0 : task.getStatus();
    }

    @Override
    public TaskSnapshot getTaskSnapshot(int taskId) {
        TaskInfo task = store().getTask(taskId);
        // null for an unknown id; the numbers are copied now and do not follow later progress.
        return task == null ? null
                : new TaskSnapshot(taskId, task.getStatus(), task.getDownloadedBytes(), task.getTotalBytes());
    }

    @Override
    public synchronized AdStatsReporter getTaskController(int taskId) {
        // Returns the live Worker itself, or null when the task has no worker.
        return workers.get(taskId);
    }

    @Override
    public List<TaskInfo> getTasksByUrl(String url) {
        return store().findTasksByUrl(url);
    }

    @Override
    public TaskInfo findTask(String url, String title) {
        // First task of the URL whose display name equals the title. A null title takes the URL's
        // first task, and no match gives null.
        for (TaskInfo task : store().findTasksByUrl(url)) {
            if (title == null || title.equals(task.getDisplayName())) {
                return task;
            }
        }
        return null;
    }

    @Override
    public List<TaskInfo> getTasksByName(String name) {
        return tasksWhere(TaskInfo::getFullName, name);
    }

    @Override
    public List<TaskInfo> getTasksByName2(String displayName) {
        return tasksWhere(TaskInfo::getDisplayName, displayName);
    }

    @Override
    public List<TaskInfo> getTasksByGroup(String group) {
        return tasksWhere(TaskInfo::getGroup, group);
    }

    /** The tasks whose field equals the value; none for a null value. */
    private List<TaskInfo> tasksWhere(Function<TaskInfo, String> field, String value) {
        List<TaskInfo> result = new ArrayList<TaskInfo>();
        for (TaskInfo task : allTasks()) {
            // A null value matches nothing, not even tasks whose field is null.
            if (value != null && value.equals(field.apply(task))) {
                result.add(task);
            }
        }
        return result;
    }

    // ---- listeners

    @Override
    public void addDownloadListener(int taskId, DownloadListener listener, ThreadType type, boolean add) {
        // Null listeners are ignored. The list is created on first use, and a listener equal to
        // one already present is not added again.
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            List<DownloadListener> list = listeners.get(taskId);
            if (list == null) {
                list = new CopyOnWriteArrayList<DownloadListener>();
                listeners.put(taskId, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    @Override
    public void updateTaskListener(int taskId, DownloadListener listener, ThreadType type, boolean replace,
                                   boolean isOkHttp) {
        // replace drops every earlier listener of the task before this one is added.
        if (replace) {
            synchronized (listeners) {
                listeners.remove(taskId);
            }
        }
        addDownloadListener(taskId, listener, type, true);
    }

    @Override
    public void registerListener(ItemBase item) {
        // Each item is kept once, and every item is told of every status change.
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }

    private interface Call1 {
        void call(DownloadListener listener);
    }

    private void dispatch(int taskId, Call1 call) {
        final List<DownloadListener> list;
        synchronized (listeners) {
            // Only the list reference is taken under the lock; iteration happens later on the main
            // thread. Since the list is copy-on-write, listeners added before the post runs are
            // included.
            list = listeners.get(taskId);
        }
        // No post at all when the task has no listener list yet.
        if (list == null) {
            return;
        }
        main.post(() -> {
            for (DownloadListener listener : list) {
                call.call(listener);
            }
        });
    }

    private void changed(TaskInfo task, int oldStatus) {
        // The new status is read now, so the callback reports this change even if another follows
        // before it runs; the task object passed is live.
        int status = task.getStatus();
        // The global listener is fetched at call time; a null one is skipped.
        TaskUpdateListener global = ConfigProvider.getGlobal();
        main.post(() -> {
            if (global != null) {
                global.onTaskUpdate(task, oldStatus, status);
            }
            for (ItemBase item : items) {
                item.onItemUpdate(task);
            }
        });
    }

    /** Lets the service stop once no task runs. */
    private void idle() {
        DownloadServiceDelegate<?> delegate = service;
        // Checked here to avoid a needless post, and again on the main thread because a task may
        // start in between and must keep the service.
        if (delegate != null && !hasRunningTasks()) {
            main.post(() -> {
                if (!hasRunningTasks()) {
                    delegate.stopService();
                }
            });
        }
    }

    // ---- the transfer

    private synchronized boolean finish(Worker worker) {
        // Only the worker still registered for its task may finish it. A stopped or replaced
        // worker gets false, so a late success or failure after a pause, cancel or restart changes
        // nothing.
        if (workers.get(worker.task.getId()) != worker) {
            return false;
        }
        workers.remove(worker.task.getId());
        worker.task.setActive(false);
        return true;
    }

    private void succeeded(Worker worker) {
        TaskInfo task = worker.task;
        if (!finish(worker)) {
            return;
        }
        int old = task.getStatus();
        // The finished task's blocks are removed, so a later start of the same task splits anew
        // rather than resuming.
        store().removeBlocks(task.getId());
        store().completeTask(task.getId(), System.currentTimeMillis());
        task.retryCount = 0;
        changed(task, old);
        dispatch(task.getId(), l -> l.onSuccess(task));
        idle();
    }

    private void failed(Worker worker, Throwable t) {
        TaskInfo task = worker.task;
        if (!finish(worker)) {
            return;
        }
        DownloadConfig config = DownloadConfig.get();
        DownloadErrorPolicy policy = config.errorPolicy;
        // The error is the thrown DownloadError, else what the policy builds, else code -1 with
        // the throwable's text.
        DownloadError error = t instanceof DownloadError ? (DownloadError) t : null;
        if (error == null && policy != null) {
            error = policy.createError(t, String.valueOf(t.getMessage()));
        }
        if (error == null) {
            error = new DownloadError(-1, String.valueOf(t), t);
        }
        final DownloadError reported = error;
        int old = task.getStatus();
        // The error status is stored and reported even when a retry follows.
        store().errorTask(task.getId(), System.currentTimeMillis());
        changed(task, old);
        // Retrying needs retryEnabled, fewer than maxRetries so far, and either no policy or one
        // that allows retries and does not deem the throwable fatal. E.g. with maxRetries 3 the
        // first three failures retry and the fourth calls onFailed.
        boolean retry = config.retryEnabled && task.retryCount < config.maxRetries
                && (policy == null || policy.shouldRetry() && !policy.isFatal(t));
        if (retry) {
            // The count is raised first, so the first retry asks for the delay of count 1.
            task.retryCount++;
            task.setPendingRetry(true);
            // Elapsed time is the worker's run so far in ms, capped at Integer.MAX_VALUE to fit an
            // int.
            long delay = config.retryDelays.computeElapsed(task.retryCount,
                    (int) Math.min(Integer.MAX_VALUE, SystemClock.uptimeMillis() - worker.startedAt));
            dispatch(task.getId(), l -> l.onRetry(task, reported));
            // idle is not called on this path, so the service is not told to stop during the
            // delay. The identity check drops the retry for a task removed from or replaced in the
            // store.
            config.retryScheduler.schedule(() -> {
                // A pause, cancel or restart in the meantime clears the pending retry.
                if (task.pendingRetry && store().getTask(task.getId()) == task) {
                    start(task);
                }
            }, delay, TimeUnit.MILLISECONDS);
        } else {
            // Out of retries or not allowed to retry: listeners get onFailed and the service may
            // stop.
            dispatch(task.getId(), l -> l.onFailed(task, reported));
            idle();
        }
    }

    /**
     * One run of one task: it probes the server, fetches the blocks in parallel and ends through
     * succeeded or failed. It also serves as the task's controller.
     */
    private final class Worker implements Runnable, AdStatsReporter {
        final TaskInfo task;
        /**
         * The stopped worker of the same task, waited on before any request is made.
         */
        final Worker previous;
        /**
         * Counted down when run ends in any way, releasing a next worker that waits on it.
         */
        final CountDownLatch finished = new CountDownLatch(1);
        /**
         * Every HTTP call made by the probe and the blocks, kept so stop can cancel them. It is
         * copy-on-write because block threads add while stop iterates.
         */
        final List<Call> calls = new CopyOnWriteArrayList<Call>();
        volatile boolean stopped;
        /** Set when one block failed, to end the others. */
        volatile boolean aborted;
        /**
         * Set when run begins, so it includes the wait for the previous worker; the retry delay
         * uses it.
         */
        long startedAt;
        /**
         * Last time onProgress was posted; guarded by this worker's lock.
         */
        long lastProgress;

        Worker(TaskInfo task, Worker previous) {
            this.task = task;
            this.previous = previous;
        }

        @Override
        public int getTaskId() {
            return task.getId();
        }

        @Override
        public void stop() {
            // Cancelling makes blocked reads fail with an IOException, which fetch swallows once
            // stopped is set.
            stopped = true;
            for (Call call : calls) {
                call.cancel();
            }
        }

        @Override
        public boolean isStopped() {
            return stopped;
        }

        @Override
        public void run() {
            startedAt = SystemClock.uptimeMillis();
            try {
                if (previous != null) {
                    // The await result is ignored: after 10 s the run goes on even if the previous
                    // worker is still busy.
                    previous.finished.await(10, TimeUnit.SECONDS);
                }
                if (!stopped) {
                    download();
                }
                // A run stopped during the download ends without success; stop already made the
                // task inactive.
                if (!stopped) {
                    succeeded(this);
                }
            } catch (Throwable t) {
                // Failures caused by a stop are not reported, and failed also ignores a worker
                // that finish no longer knows.
                if (!stopped) {
                    failed(this, t);
                }
            } finally {
                // Released in every case, including after a throw.
                finished.countDown();
            }
        }

        /**
         * Builds a GET for the task's URL. A negative from sends no Range header and a negative to
         * leaves the range open, e.g. (1000, 1999) gives "bytes=1000-1999" and (0, -1) gives
         * "bytes=0-".
         */
        private Response execute(long from, long to) throws Exception {
            Request.Builder request = new Request.Builder().url(task.getUrl());
            if (from >= 0) {
                request.header("Range", "bytes=" + from + "-" + (to >= 0 ? String.valueOf(to) : ""));
            }
            Call call = DownloadConfig.get().client.newCall(request.build());
            // Added before the stopped check, so a stop racing with this call cancels it either
            // through the list or here.
            calls.add(call);
            if (stopped) {
                call.cancel();
            }
            Response response = call.execute();
            // Any non-2xx reply is closed and thrown as a DownloadError carrying the HTTP code.
            if (!response.isSuccessful()) {
                response.close();
                throw new DownloadError(response.code(), "HTTP " + response.code(), null);
            }
            return response;
        }

        private void download() throws Exception {
            DownloadConfig config = DownloadConfig.get();
            TaskStore store = config.taskStore;
            long total;
            boolean ranges;
            String version;
            String name;
            // The probe asks for bytes=0- and is closed once its headers are read; the blocks
            // fetch the data again.
            try (Response probe = execute(0, -1)) {
                // A 206 reply means the server honours ranges.
                ranges = probe.code() == 206;
                // Body length, -1 when unknown. On a 206 it is only the range's length, so a
                // matching Content-Range total replaces it; a missing header becomes the text
                // "null", which does not match.
                total = probe.body() == null ? -1 : probe.body().contentLength();
                Matcher range = CONTENT_RANGE.matcher(String.valueOf(probe.header("Content-Range")));
                if (range.matches()) {
                    total = Long.parseLong(range.group(1));
                }
                // ETag is preferred, Last-Modified otherwise, and both may be absent.
                version = probe.header("ETag", probe.header("Last-Modified"));
                // A full name already set is kept; otherwise it comes from the reply or the URL.
                name = task.getFullName() != null ? task.getFullName() : fileName(probe);
            }
            if (stopped) {
                return;
            }
            List<BlockInfo> blocks = store.getBlocks(task.getId());
            // Resuming needs range support, saved blocks, the same total as stored and a version
            // the config's comparator rates equal; anything else starts over.
            boolean resume = ranges && blocks != null && !blocks.isEmpty() && total == task.getTotalBytes()
                    && config.versionComparator.compare(task.version, version) == 0;
            int old = task.getStatus();
            // The name is stored as both full name and display name.
            store.updateTaskInfo(task.getId(), total, name, name);
            changed(task, old);
            File file = task.getFile();
            new File(task.getPath()).mkdirs();
            // Starting over: the old file is deleted and the new blocks saved. The file is
            // preallocated to the total, or to 0 when the total is unknown.
            if (!resume) {
                task.version = version;
                file.delete();
                blocks = split(total, ranges);
                store.putBlocks(task.getId(), blocks);
                try (RandomFileWriter writer = new RandomFileWriter(file, 0)) {
                    writer.setLength(Math.max(total, 0));
                }
            }
            // Sums what the blocks already hold, so the byte count resumes from there.
            long done = 0;
            for (BlockInfo block : blocks) {
                done += block.progress;
            }
            task.downloadedBytes = done;
            List<Future<?>> running = new ArrayList<Future<?>>();
            for (BlockInfo block : blocks) {
                running.add(config.blockExecutor.submit(() -> {
                    fetch(block, file, ranges);
                    return null;
                }));
            }
            // The first block failure sets aborted and cancels all calls so the other blocks end,
            // then its cause is rethrown.
            try {
                for (Future<?> future : running) {
                    future.get();
                }
            } catch (java.util.concurrent.ExecutionException e) {
                aborted = true;
                for (Call call : calls) {
                    call.cancel();
                }
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            } finally {
                // Waits for every block even after a failure, so none writes to the file once
                // download has returned.
                for (Future<?> future : running) {
                    try {
                        future.get();
                    } catch (Throwable ignored) {
                    }
                }
            }
            // A known total must be reached exactly. E.g. a connection that closes at 4000 of 5000
            // bytes without an error ends here as an error with code -1.
            if (!stopped && total >= 0 && task.downloadedBytes != total) {
                throw new DownloadError(-1, "incomplete: " + task.downloadedBytes + " of " + total, null);
            }
        }

        private List<BlockInfo> split(long total, boolean ranges) {
            DownloadConfig config = DownloadConfig.get();
            // One block unless ranges are honoured and the total is positive. Then the count is
            // the bucket mapper's, capped by maxThreads when that is above 0, and kept between 1
            // and the total.
            int count = 1;
            if (ranges && total > 0) {
                count = config.bucketMapper.bucketFor(total);
                if (config.maxThreads > 0) {
                    count = Math.min(count, config.maxThreads);
                }
                count = (int) Math.max(1, Math.min(count, total));
            }
            List<BlockInfo> blocks = new ArrayList<BlockInfo>(count);
            // Blocks are equal in size and the last takes the remainder, e.g. total 10 with 3
            // blocks gives 0-2, 3-5 and 6-9.
            long size = total > 0 ? total / count : 0;
            for (int i = 0; i < count; i++) {
                long start = i * size;
                // An unknown total, or a total of 0, gives end -1, which fetch treats as
                // open-ended.
                long end = total < 0 ? -1 : i == count - 1 ? total - 1 : start + size - 1;
                blocks.add(new BlockInfo(task.getId(), i, start, end));
            }
            return blocks;
        }

        private void fetch(BlockInfo block, File file, boolean ranges) throws Exception {
            // Continues after the bytes already written; a bounded block that is already complete
            // makes no request.
            long from = block.start + block.progress;
            if (block.end >= 0 && from > block.end) {
                return;
            }
            // Without range support no Range header is sent, and the single fresh block writes the
            // whole body from offset 0.
            try (Response response = execute(ranges ? from : -1, block.end);
                 RandomFileWriter writer = new RandomFileWriter(file, 65536)) {
                writer.seek(from);
                InputStream in = response.body().byteStream();
                byte[] buffer = new byte[8192];
                int read;
                try {
                    while (!stopped && !aborted && (read = in.read(buffer)) != -1) {
                        if (block.end >= 0) {
                            // Clamps the chunk to what the block still lacks, so a server sending
                            // more than asked cannot write into the next block. E.g. block 0-999
                            // with 990 done keeps 10 of an 8192-byte read, and the next read is
                            // cut to 0, which ends the loop.
                            read = (int) Math.min(read, block.end + 1 - block.start - block.progress);
                        }
                        if (read <= 0) {
                            break;
                        }
                        writer.write(buffer, 0, read);
                        progressed(block, read);
                    }
                } finally {
                    // Flushed even when the loop ends by an exception, so bytes already recorded
                    // as progress reach the file.
                    writer.flush();
                }
            } catch (IOException e) {
                // An IOException after a stop or abort comes from a cancelled call and ends the
                // block quietly; otherwise it fails the block.
                if (!stopped && !aborted) {
                    throw e;
                }
            }
        }

        private void progressed(BlockInfo block, int bytes) {
            // Block progress is saved on every chunk, so a later resume starts after the last byte
            // written.
            block.setProgress(block.progress + bytes);
            DownloadConfig.get().taskStore.updateBlockProgress(task.getId(), block.getBlockId(), block.progress);
            long now = SystemClock.uptimeMillis();
            boolean report;
            // Blocks run on several threads, so the task's byte count and the throttle time are
            // updated under this worker's lock.
            synchronized (this) {
                task.downloadedBytes += bytes;
                // Reports when 50 ms have passed since the last report or the total is reached,
                // e.g. after a report at time t, chunks at t+20 and t+60 report only at t+60.
                report = now - lastProgress >= PROGRESS_INTERVAL_MS || task.downloadedBytes == task.getTotalBytes();
                if (report) {
                    lastProgress = now;
                }
            }
            if (report) {
                dispatch(task.getId(), l -> l.onProgress(task));
            }
        }

        private String fileName(Response response) {
            // A missing header becomes "null" and does not match.
            Matcher matcher = FILE_NAME.matcher(String.valueOf(response.header("Content-Disposition")));
            if (matcher.find()) {
                // getName drops any directory part, e.g. "a/b.zip" gives "b.zip".
                return new File(matcher.group(1)).getName();
            }
            String segment = Uri.parse(task.getUrl()).getLastPathSegment();
            // Last resort when the URL has no last segment: the task id in hex, e.g. id 255 gives
            // "download-ff".
            return TextUtils.isEmpty(segment) ? "download-" + Integer.toHexString(task.getId()) : segment;
        }
    }
}
