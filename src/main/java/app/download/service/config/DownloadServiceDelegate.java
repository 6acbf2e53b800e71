/*
 * Declares the lifecycle hooks of a DownloadService delegate: create, start with intent and start
 * id, bind, destroy and stop, plus foreground state, notifications and task additions. Setters
 * supply the binder callback, the FileStorage and a WeakReference to the service, so the delegate
 * does not keep the service reachable.
 */
package app.download.service.config;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import com.ss.android.socialbase.downloader.downloader.DownloadService;

import java.lang.ref.WeakReference;

import app.download.service.core.downloader.model.FileStorage;

public interface DownloadServiceDelegate<T extends DownloadService> {
    void onTaskAdded(FileStorage taskInfo);

    IBinder onServiceBind(Intent intent);

    void onServiceStartId(int startId);

    void showNotification(int notificationId, Notification notification);

    void onServiceStart(Intent intent, int flags, int startId);

    void setForeground(boolean foreground);

    boolean isForeground();

    boolean isDownloading();

    void onServiceCreate();

    void onServiceDestroy();

    void stopService();

    void setBinderCallback(ServiceBinderCallback binderCallback);

    void setTaskInfo(FileStorage mFileStorage);

    void setServiceRef(WeakReference<T> mServiceRef);
}
