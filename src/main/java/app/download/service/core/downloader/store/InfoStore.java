package app.download.service.core.downloader.store;

/**
 * Error record store of DownloadConfigBuilder and DownloadErrorPolicy (stored and handed back).
 */
public interface InfoStore {
}
