/*
 * Maps a chunk count and a task to an int scheduling result.
 */
package app.download.service.config;

import app.download.service.core.downloader.store.BaseQuavilorTab;

public interface TaskScheduler {
    int schedule(int chunks, BaseQuavilorTab task);
}
