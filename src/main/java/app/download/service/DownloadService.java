/*
 * Service subclass that forwards each lifecycle call to a LocalServiceDelegate, which holds the
 * logic.
 */
package app.download.service;

import android.content.Intent;
import android.os.IBinder;

import java.lang.ref.WeakReference;

import app.download.service.config.DownloadServiceDelegate;

/**
 * Keeps the process in the foreground while download tasks run; the core starts it with the first
 * task, and it stops itself once no task runs.
 */
public class DownloadService extends com.ss.android.socialbase.downloader.downloader.DownloadService {
    public final DownloadServiceDelegate<DownloadService> delegate = new LocalServiceDelegate();

    @Override
    public void onCreate() {
        super.onCreate();
        // The reference is set before onServiceCreate so the delegate can reach the service from
        // its first call. It is weak, so the delegate does not keep the service alive.
        delegate.setServiceRef(new WeakReference<DownloadService>(this));
        delegate.onServiceCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        delegate.onServiceStart(intent, flags, startId);
        // Not sticky: after the process is killed, the system does not restart the service on its
        // own.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return delegate.onServiceBind(intent);
    }

    @Override
    public void onDestroy() {
        delegate.onServiceDestroy();
        super.onDestroy();
    }
}
