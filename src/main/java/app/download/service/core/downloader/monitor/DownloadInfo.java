package app.download.service.core.downloader.monitor;

/**
 * Download monitor of DownloadConfigBuilder (stored and handed back).
 */
public interface DownloadInfo {
}
