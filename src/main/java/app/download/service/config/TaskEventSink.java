package app.download.service.config;

/**
 * Task event sink of DownloadConfigBuilder (stored and handed back).
 */
public interface TaskEventSink {
}
