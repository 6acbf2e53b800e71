package app.download.service.core.downloader.depend;

/**
 * Storage setting of DownloadConfigBuilder (stored and handed back).
 */
public interface StorageConfig {
}
