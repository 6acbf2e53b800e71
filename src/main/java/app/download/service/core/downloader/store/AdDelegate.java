package app.download.service.core.downloader.store;

/**
 * Cache store of DownloadConfigBuilder (stored and handed back).
 */
public interface AdDelegate {
}
