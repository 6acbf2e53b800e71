package app.download.service.core.downloader.store;

/**
 * A task as TaskScheduler sees it.
 */
public interface BaseQuavilorTab {
}
