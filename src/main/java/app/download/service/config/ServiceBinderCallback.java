/*
 * Told when the service stops and when binding yields an IBinder.
 */
package app.download.service.config;

import android.os.IBinder;

public interface ServiceBinderCallback {
    void onServiceStop();

    void onServiceBind(IBinder returnBinder);
}
