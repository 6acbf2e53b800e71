package app.download.service.core.downloader.depend;

/**
 * Size formatting setting of DownloadConfigBuilder (stored and handed back).
 */
public interface SizeConverter {
}
