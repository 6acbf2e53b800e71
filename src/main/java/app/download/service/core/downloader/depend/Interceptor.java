package app.download.service.core.downloader.depend;

/**
 * Added to the HTTP client of every download (DownloadConfigBuilder.addInterceptor).
 */
public interface Interceptor extends okhttp3.Interceptor {
}
