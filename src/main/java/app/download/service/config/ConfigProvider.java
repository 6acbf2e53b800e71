/*
 * Static holder for the process-wide task listener, plus a remote-core switch that is always off
 * and a remote core that is always null.
 */
package app.download.service.config;

/**
 * Process-wide download settings: the global task listener and the remote core.
 */
public class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();
    /**
     * Volatile, so a listener set on one thread is seen by other threads.
     */
    private static volatile TaskUpdateListener global;

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    public static void setGlobal(TaskUpdateListener listener) {
        global = listener;
    }

    public static TaskUpdateListener getGlobal() {
        return global;
    }

    /**
     * Downloads run in the app's own process (DownloadService is not a separate process), so there
     * is no remote core.
     */
    public static boolean isRemoteEnabled() {
        return false;
    }

    public DownloadCore getRemoteCore() {
        return null;
    }
}
