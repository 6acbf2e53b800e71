package app.download.service.core.downloader.store;

/**
 * Retry record store of DownloadConfigBuilder and DownloadErrorPolicy (stored and handed back).
 */
public interface TaskRecorder {
}
