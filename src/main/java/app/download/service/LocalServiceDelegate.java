/*
 * The service forwards create, start, bind and destroy here. Create registers this delegate with
 * the local core, and destroy removes it. Each start either stops the service, when no task runs,
 * or puts it in the foreground with one ongoing notification. stopService leaves the foreground
 * state and stops the service by its latest start id.
 */
package app.download.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import java.lang.ref.WeakReference;

import app.download.service.config.DownloadCore;
import app.download.service.config.DownloadServiceDelegate;
import app.download.service.config.ServiceBinderCallback;
import app.download.service.core.downloader.model.FileStorage;
import app.download.store.LocalDownloadCore;

/**
 * The DownloadService's lifecycle: joins the local core while it lives, shows the foreground
 * notification while tasks run and stops the service when none does.
 */
public class LocalServiceDelegate implements DownloadServiceDelegate<DownloadService> {
    public static final int NOTIFICATION_ID = 0x646c;
    private static final String CHANNEL = "download";

    /**
     * Starts empty, so get() returns null rather than failing before setServiceRef runs.
     */
    private WeakReference<DownloadService> serviceRef = new WeakReference<DownloadService>(null);
    private ServiceBinderCallback binderCallback;
    private FileStorage fileStorage;
    /**
     * Tracks whether startForeground was called, so the notification is posted once and
     * stopForeground runs only after it.
     */
    private boolean foreground;
    private int lastStartId;

    private static LocalDownloadCore core() {
        DownloadCore core = DownloadCore.getInstance();
        // Null when the installed core is not the local one; callers then treat no task as running
        // and register nothing.
        return core instanceof LocalDownloadCore ? (LocalDownloadCore) core : null;
    }

    @Override
    public void onTaskAdded(FileStorage taskInfo) {
        this.fileStorage = taskInfo;
    }

    @Override
    public IBinder onServiceBind(Intent intent) {
        // A new binder on every bind, handed to the callback when one is set.
        IBinder binder = new Binder();
        if (binderCallback != null) {
            binderCallback.onServiceBind(binder);
        }
        return binder;
    }

    @Override
    public void onServiceStartId(int startId) {
        lastStartId = startId;
    }

    @Override
    public void showNotification(int notificationId, Notification notification) {
        DownloadService service = serviceRef.get();
        if (service != null) {
            // Marks foreground only while the service still exists; with the service gone, nothing
            // happens.
            service.startForeground(notificationId, notification);
            foreground = true;
        }
    }

    @Override
    public void onServiceStart(Intent intent, int flags, int startId) {
        onServiceStartId(startId);
        // Checked first, so a start with no running task never shows the notification.
        if (!isDownloading()) {
            stopService();
            return;
        }
        DownloadService service = serviceRef.get();
        if (service != null && !foreground) {
            showNotification(NOTIFICATION_ID, notification(service));
        }
    }

    private static Notification notification(Context context) {
        Notification.Builder builder;
        // API 26 and up need a channel; creating the same channel id again does not add a second
        // one.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // Uses the system download icon and the app's label as the title; it is ongoing, so the
        // user cannot swipe it away.
        return builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setOngoing(true)
                .build();
    }

    @Override
    public void setForeground(boolean foreground) {
        DownloadService service = serviceRef.get();
        // Acts only on a change: leaving the foreground also removes the notification, and
        // entering it goes through showNotification.
        if (!foreground && service != null && this.foreground) {
            service.stopForeground(true);
            this.foreground = false;
        } else if (foreground && service != null && !this.foreground) {
            showNotification(NOTIFICATION_ID, notification(service));
        }
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public boolean isDownloading() {
        LocalDownloadCore core = core();
        return core != null && core.hasRunningTasks();
    }

    @Override
    public void onServiceCreate() {
        LocalDownloadCore core = core();
        if (core != null) {
            core.setServiceDelegate(this);
        }
    }

    @Override
    public void onServiceDestroy() {
        LocalDownloadCore core = core();
        if (core != null) {
            core.setServiceDelegate(null);
        }
        // Reset so that a recreated service posts its notification again.
        foreground = false;
    }

    @Override
    public void stopService() {
        // Refuses while tasks run, so a stop that races with a new task leaves the service up.
        if (isDownloading()) {
            return;
        }
        setForeground(false);
        DownloadService service = serviceRef.get();
        if (service != null) {
            // stopSelf with the last start id does nothing if a newer start has arrived since.
            service.stopSelf(lastStartId);
        }
        if (binderCallback != null) {
            binderCallback.onServiceStop();
        }
    }

    @Override
    public void setBinderCallback(ServiceBinderCallback binderCallback) {
        this.binderCallback = binderCallback;
    }

    @Override
    public void setTaskInfo(FileStorage mFileStorage) {
        this.fileStorage = mFileStorage;
    }

    @Override
    public void setServiceRef(WeakReference<DownloadService> mServiceRef) {
        this.serviceRef = mServiceRef;
    }
}
