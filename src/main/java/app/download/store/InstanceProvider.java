/*
 * Lazily creates and caches two process-wide DownloadCore singletons, a remote one obtained from
 * ConfigProvider and a local one. Both use double-checked locking on the class over volatile
 * fields.
 */
package app.download.store;

import app.download.service.config.ConfigProvider;
import app.download.service.config.DownloadCore;

public class InstanceProvider {

    public static volatile DownloadCore instance;
    public static volatile DownloadCore remoteInstance;

    public static DownloadCore getInstance(boolean isRemote){
        // A remote request falls back to the local core whenever ConfigProvider reports remote
        // mode disabled, so asking for remote can still return the local instance.
        if(isRemote && ConfigProvider.isRemoteEnabled()){
            if(remoteInstance == null){
                synchronized (InstanceProvider.class){
                    if(remoteInstance == null){
                        remoteInstance = ConfigProvider.getInstance().getRemoteCore();
                    }
                }
            }
            return remoteInstance;
        }else{
            if(instance == null){
                synchronized (InstanceProvider.class){
                    if(instance == null){
                        instance = new LocalDownloadCore();
                    }
                }
            }
            return instance;
        }
    }
}
