/*
 * Downloads video materials and advertised app packages into a cache folder, and all callers of
 * one key share a single task. Video downloads are keyed by their address, and app downloads by
 * the ad id whose address registerDownload stored. fetch either hands over a file that is already
 * finished or adds the caller to the key's waiting list, and only the first caller starts a task
 * in the download core. The core's listener then sends progress, success or failure to every
 * waiter and clears the list. After an app download, the archive's package is checked, and the
 * system installer opens only if that package is not installed.
 */
package app.nativead;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.sdk.core.common.PackageUtils;
import app.download.service.config.DownloadFacade;
import app.download.service.core.downloader.depend.DownloadListener;
import app.download.service.core.downloader.exception.DownloadError;
import app.storage.file.TaskInfo;

/**
 * Downloads the self-served ads' files into the cache: a video material by its URL, or the app of a
 * download ad by the ad's id (its URL is registered when the ad is loaded), which then goes to the
 * system installer. The download core (DownloadFacade and its service) fetches each file once;
 * callers that ask while it runs are told too.
 */
public class VideoDownloadManager {

    public interface DownloadCallback {
        void onFinish(String path, DownloadCallback callback);

        void onProgress(int progress);

        void onError(String errorMsg);
    }

    public interface InstallCallback {
        void onProgress(int progress);

        /** The app was downloaded and handed to the installer. */
        void onInstalled(String packageName, DownloadCallback callback);

        void onUninstalled(String packageName);

        void onError(String error);

        /** The download was not needed: the app (its package name given) is already there. */
        void onFailed(String error);
    }

    public interface InstallProgressCallback {
        void onProgress(int progress);
    }

    private static final VideoDownloadManager INSTANCE = new VideoDownloadManager();

    /**
     * Maps an ad id to its app download address; entries are added as ads are built.
     */
    private final Map<String, String> downloadUrls = new ConcurrentHashMap<>();
    /**
     * Callbacks waiting on each key's download; a non-empty list means a task is running for that
     * key.
     */
    private final Map<String, List<DownloadCallback>> listeners = new ConcurrentHashMap<>();
    /**
     * Extra progress listeners for each ad id, dropped once that app's file has been downloaded.
     */
    private final Map<String, List<InstallProgressCallback>> progressListeners = new ConcurrentHashMap<>();
    /**
     * Maps a key to the core's task id, which removeTask uses to cancel the task.
     */
    private final Map<String, Integer> tasks = new ConcurrentHashMap<>();
    private final DownloadFacade facade = new DownloadFacade();

    public static VideoDownloadManager getInstance() {
        return INSTANCE;
    }

    /** The address of the app that a download ad offers. */
    public void registerDownload(String id, String url) {
        downloadUrls.put(id, url);
    }

    /**
     * A null id is ignored; listeners for one id, duplicates included, accumulate until its
     * download finishes.
     */
    public void registerProgressListener(String id, InstallProgressCallback callback) {
        if (id != null) {
            listFor(progressListeners, id).add(callback);
        }
    }

    public void removeListener(String key, DownloadCallback callback) {
        // Only detaches the callback; the download itself keeps its task.
        List<DownloadCallback> list = key == null ? null : listeners.get(key);
        if (list != null) {
            list.remove(callback);
        }
    }

    public void removeTask(String key) {
        // Clearing listeners along with the task means the canceled task's failure reaches no one,
        // because done(key) then finds no list.
        Integer task = key == null ? null : tasks.remove(key);
        if (task != null) {
            listeners.remove(key);
            facade.cancelTask(task);
        }
    }

    /** Downloads a video material; a file already fetched is handed over at once. */
    public void download(Context context, String url, int type, DownloadCallback callback) {
        if (url == null || url.isEmpty()) {
            AdLoader.MAIN.post(() -> callback.onError("no url"));
            return;
        }
        // The file name comes from the address's hash in hex, so one address always maps to one
        // file; for example, a hash of 255 gives "vff.mp4", and a negative hash gives eight hex
        // digits.
        fetch(url, new File(dir(context), "v" + Integer.toHexString(url.hashCode()) + ".mp4"), callback, url);
    }

    /** Downloads the app of the ad with this id, then opens the installer. */
    public void download(Context context, String id, int type, InstallCallback callback) {
        // With no address registered for the id there is nothing to fetch, so the error is posted
        // on the main thread.
        String url = id == null ? null : downloadUrls.get(id);
        if (url == null) {
            AdLoader.MAIN.post(() -> callback.onError("no download for " + id));
            return;
        }
        // Keyed by the ad id, so every caller asking for the same ad joins one waiting list.
        fetch(id, new File(dir(context), "a" + Integer.toHexString(url.hashCode()) + ".apk"), new DownloadCallback() {
            @Override
            public void onFinish(String path, DownloadCallback self) {
                // Progress listeners for this id are dropped as soon as the file exists, before
                // any install outcome.
                progressListeners.remove(id);
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
                // getPackageArchiveInfo gives null for an archive it cannot read, and pkg is then
                // null.
                String pkg = info != null ? info.packageName : null;
                // When the app is already installed, its package name goes to onFailed and the
                // installer is never opened.
                if (PackageUtils.isInstalled(context, pkg)) {
                    callback.onFailed(pkg);
                    return;
                }
                // The installer reads the cached file through a FileProvider content URI, whose
                // authority must match a declared provider. The read grant lets the installer open
                // that URI, and the new-task flag lets context be a non-Activity context.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".vigame.files", new File(path));
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
                callback.onInstalled(pkg, self);
            }

            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress);
                for (InstallProgressCallback l : listFor(progressListeners, id)) {
                    l.onProgress(progress);
                }
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        }, url);
    }

    // Adds the callback to the key's task, handing the task to the download core when none runs.
    private void fetch(String key, File file, DownloadCallback callback, String url) {
        // task.getId() is the value kept in tasks and passed to the core's status, listener and
        // cancel calls.
        TaskInfo task = new TaskInfo(url, file.getParent(), file.getName());
        // When the core reports status -3 for this task and the file is on disk, the file is
        // handed over on the main thread; no download starts or joins.
        if (facade.getTaskStatus(task.getId()) == -3 && file.exists()) {
            AdLoader.MAIN.post(() -> callback.onFinish(file.getPath(), callback));
            return;
        }
        List<DownloadCallback> list = listFor(listeners, key);
        // Checked before the add: an existing waiter means a task already runs, so the new caller
        // only waits for its results.
        boolean running = !list.isEmpty();
        list.add(callback);
        if (running) {
            return;
        }
        tasks.put(key, task.getId());
        // The listener is set before addTaskInfo, so it is in place when the task starts.
        facade.updateTaskListener(task.getId(), new DownloadListener() {
            @Override public void onStart(TaskInfo t) { }
            @Override public void onPause(TaskInfo t) { }
            @Override public void onRetry(TaskInfo t, DownloadError e) { }

            @Override
            public void onProgress(TaskInfo t) {
                // Percent by integer division: 512 of 2048 bytes gives 25, and an unknown total (0
                // or less) gives 0.
                int progress = t.getTotalBytes() > 0 ? (int) (t.getDownloadedBytes() * 100 / t.getTotalBytes()) : 0;
                // 100 is told with the finish
                if (progress < 100) {
                    for (DownloadCallback c : listFor(listeners, key)) {
                        c.onProgress(progress);
                    }
                }
            }

            @Override
            public void onSuccess(TaskInfo t) {
                // done takes the whole waiting list off the map before calling out, so each waiter
                // hears the end exactly once.
                for (DownloadCallback c : done(key)) {
                    c.onProgress(100);
                    c.onFinish(file.getPath(), c);
                }
            }

            @Override
            public void onFailed(TaskInfo t, DownloadError e) {
                for (DownloadCallback c : done(key)) {
                    c.onError(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onCanceled(TaskInfo t) {
                // A cancel reaches waiters as a failure with the message "canceled".
                onFailed(t, new DownloadError(-1, "canceled", null));
            }
        }, true);
        facade.addTaskInfo(task);
    }

    /**
     * Returns the removed list, or an empty immutable list when nobody was waiting, for example
     * after removeTask.
     */
    private List<DownloadCallback> done(String key) {
        List<DownloadCallback> waiting = listeners.remove(key);
        return waiting == null ? List.of() : waiting;
    }

    private static File dir(Context context) {
        // Made on every call; mkdirs changes nothing when the folder already exists.
        File dir = new File(context.getCacheDir(), "vigame");
        dir.mkdirs();
        return dir;
    }

    private static <T> List<T> listFor(Map<String, List<T>> map, String key) {
        // CopyOnWriteArrayList lets the loops above iterate over a snapshot while other threads
        // add or remove callbacks.
        return map.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }
}
