package app.download.service.core.downloader.model;

/**
 * The download storage handle that DownloadFacade.initialize returns and the service delegate
 * keeps.
 */
public class FileStorage {
}
