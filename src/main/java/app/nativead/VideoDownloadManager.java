package app.nativead;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.sdk.core.common.PackageUtils;
import okhttp3.ResponseBody;

/**
 * Downloads the self-served ads' files into the cache: a video material by its URL, or the app of a
 * download ad by the ad's id (its URL is registered when the ad is loaded), which then goes to the
 * system installer. Each file is fetched once; callers that ask while it runs are told too.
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

    private final Map<String, String> downloadUrls = new ConcurrentHashMap<>();
    private final Map<String, List<DownloadCallback>> listeners = new ConcurrentHashMap<>();
    private final Map<String, List<InstallProgressCallback>> progressListeners = new ConcurrentHashMap<>();

    public static VideoDownloadManager getInstance() {
        return INSTANCE;
    }

    /** The address of the app that a download ad offers. */
    public void registerDownload(String id, String url) {
        downloadUrls.put(id, url);
    }

    public void registerProgressListener(String id, InstallProgressCallback callback) {
        if (id != null) {
            listFor(progressListeners, id).add(callback);
        }
    }

    public void removeListener(String key, DownloadCallback callback) {
        List<DownloadCallback> list = key == null ? null : listeners.get(key);
        if (list != null) {
            list.remove(callback);
        }
    }

    public void removeTask(String key) {
        if (key != null) {
            listeners.remove(key);
        }
    }

    /** Downloads a video material; a file already fetched is handed over at once. */
    public void download(Context context, String url, int type, DownloadCallback callback) {
        if (url == null || url.isEmpty()) {
            AdLoader.MAIN.post(() -> callback.onError("no url"));
            return;
        }
        fetch(url, new File(dir(context), "v" + Integer.toHexString(url.hashCode()) + ".mp4"), callback);
    }

    /** Downloads the app of the ad with this id, then opens the installer. */
    public void download(Context context, String id, int type, InstallCallback callback) {
        String url = id == null ? null : downloadUrls.get(id);
        if (url == null) {
            AdLoader.MAIN.post(() -> callback.onError("no download for " + id));
            return;
        }
        fetch(id, new File(dir(context), "a" + Integer.toHexString(url.hashCode()) + ".apk"), new DownloadCallback() {
            @Override
            public void onFinish(String path, DownloadCallback self) {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
                String pkg = info != null ? info.packageName : null;
                if (PackageUtils.isInstalled(context, pkg)) {
                    callback.onFailed(pkg);
                    return;
                }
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

    private void fetch(String key, File file, DownloadCallback callback) {
        fetch(key, file, callback, key);
    }

    // Adds the callback to the key's task, starting the task when none runs.
    private void fetch(String key, File file, DownloadCallback callback, String url) {
        if (file.exists()) {
            AdLoader.MAIN.post(() -> callback.onFinish(file.getPath(), callback));
            return;
        }
        List<DownloadCallback> list = listFor(listeners, key);
        boolean running = !list.isEmpty();
        list.add(callback);
        if (running) {
            return;
        }
        AdLoader.WORKER.execute(() -> {
            File part = new File(file.getPath() + ".part");
            try (ResponseBody body = AdLoader.fetch(url);
                 InputStream in = body.byteStream();
                 OutputStream out = new FileOutputStream(part)) {
                long total = body.contentLength();
                long done = 0;
                int last = -1;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != last && progress < 100) {
                        last = progress;
                        AdLoader.MAIN.post(() -> {
                            for (DownloadCallback c : listFor(listeners, key)) {
                                c.onProgress(progress);
                            }
                        });
                    }
                }
                out.close();
                if (!part.renameTo(file)) {
                    throw new java.io.IOException("cannot keep " + file);
                }
                AdLoader.MAIN.post(() -> {
                    List<DownloadCallback> waiting = listeners.remove(key);
                    for (DownloadCallback c : waiting == null ? List.<DownloadCallback>of() : waiting) {
                        c.onProgress(100);
                        c.onFinish(file.getPath(), c);
                    }
                });
            } catch (Exception e) {
                part.delete();
                AdLoader.MAIN.post(() -> {
                    List<DownloadCallback> waiting = listeners.remove(key);
                    for (DownloadCallback c : waiting == null ? List.<DownloadCallback>of() : waiting) {
                        c.onError(String.valueOf(e.getMessage()));
                    }
                });
            }
        });
    }

    private static File dir(Context context) {
        File dir = new File(context.getCacheDir(), "vigame");
        dir.mkdirs();
        return dir;
    }

    private static <T> List<T> listFor(Map<String, List<T>> map, String key) {
        return map.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }
}
