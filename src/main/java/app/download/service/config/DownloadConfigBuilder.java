/*
 * Gathers the downloader's dependencies in public mutable fields: storage and record objects,
 * error, version and scheduling policies, size converters, an interceptor list and eight executor
 * services. Callers assign fields directly or through the few setters, which return this for
 * chaining. build then passes the builder itself to DownloadConfig's constructor, and each build
 * call makes a new config from the builder's current fields. Nothing here validates or fills in
 * values, so unset reference fields stay null and primitives keep their initializers.
 */
package app.download.service.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.download.service.core.downloader.depend.Interceptor;
import app.download.service.core.downloader.depend.SizeConverter;
import app.download.service.core.downloader.depend.StorageConfig;
import app.download.service.core.downloader.monitor.DownloadInfo;
import app.download.service.core.downloader.store.AdDelegate;
import app.download.service.core.downloader.store.InfoStore;
import app.download.service.core.downloader.store.TaskRecorder;

public class DownloadConfigBuilder {

    public final Context context;
    /**
     * Guarded by its own monitor in addInterceptor, but getInterceptors hands out this same list,
     * so edits made through that reference skip both the lock and the duplicate check.
     */
    public List<Interceptor> tasks = new ArrayList<Interceptor>();
    /**
     * Read through isRetryEnabled; it has no setter, so it is changed only by assigning the field.
     */
    public boolean retryEnabled = true;
    public int ratio = 1056964607;
    /**
     * Written by setMaxRetries and read by getRetryCount.
     */
    public int maxRetries = 3;
    /**
     * maxTasks and threadCount default to 0 (DownloadConfig's defaults) and are returned by
     * getMaxTasks and getMaxThreads.
     */
    public int maxTasks = 0;
    public int threadCount = 0;
    public TaskStore dbStore;
    /**
     * Several getters read fields with different names: getIoExecutor returns networkExecutor,
     * getCacheStore dbHelper, getTaskRecorder resolver, getVersionComparator comparator,
     * getErrorPolicy errorHandler, getBucketMapper intConverter, getTaskScheduler priorityResolver
     * and getDownloadInfo notifier.
     */
    public AdDelegate dbHelper;
    public InfoStore infoStore;
    public TaskRecorder resolver;
    public VersionComparator comparator;
    public DownloadErrorPolicy errorHandler;
    public BucketMapper intConverter;
    public SizeConverter sizeConverter;
    public StorageConfig storageConfig;
    public ExecutorService networkExecutor;
    public ExecutorService callbackExecutor;
    public ExecutorService mainExecutor;
    public ExecutorService downloadExecutor;
    public ExecutorService backgroundExecutor;
    public TaskQueueStore taskStore;
    /**
     * Defaults to false and is only read through isEnabled.
     */
    public boolean enabled;
    public TaskScheduler priorityResolver;
    public TaskEventSink taskEventSink;
    public DownloadInfo notifier;
    public ExecutorService dispatchExecutor;
    public ExecutorService fileExecutor;
    public ExecutorService scheduleExecutor;

    public DownloadConfigBuilder(Context context) {
        this.context = context;
    }

    /**
     * Skips null and any interceptor already present by equals, keeping insertion order: adding A,
     * B, then A again leaves [A, B]. The null check sits inside the lock but returns before any
     * change, and the builder is returned for chaining either way.
     */
    public DownloadConfigBuilder addInterceptor(Interceptor interceptor) {
        synchronized (tasks) {
            if (interceptor == null) {
                return this;
            }
            if (!tasks.contains(interceptor)) {
                tasks.add(interceptor);
            }
        }
        return this;
    }

    public int getRetryCount() {
        return maxRetries;
    }

    public TaskStore getDbStore() {
        return dbStore;
    }

    public SizeConverter getSizeConverter() {
        return sizeConverter;
    }

    public List<Interceptor> getInterceptors() {
        return tasks;
    }

    public StorageConfig getStorageConfig() {
        return storageConfig;
    }

    public ExecutorService getIoExecutor() {
        return networkExecutor;
    }

    public InfoStore getInfoStore() {
        return infoStore;
    }

    public DownloadConfigBuilder setInfoStore(InfoStore infoStore) {
        this.infoStore = infoStore;
        return this;
    }

    public ExecutorService getCallbackExecutor() {
        return callbackExecutor;
    }

    public ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public DownloadConfigBuilder setSizeConverter(SizeConverter sizeConverter) {
        this.sizeConverter = sizeConverter;
        return this;
    }

    public int getMaxThreads() {
        return threadCount;
    }

    public AdDelegate getCacheStore() {
        return dbHelper;
    }

    public TaskRecorder getTaskRecorder() {
        return resolver;
    }

    public TaskQueueStore getTaskStore() {
        return taskStore;
    }

    /**
     * Stores the value unchecked, so zero or negative counts reach getRetryCount as given.
     */
    public DownloadConfigBuilder setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public ExecutorService getFileExecutor() {
        return fileExecutor;
    }

    public VersionComparator getVersionComparator() {
        return comparator;
    }

    public DownloadInfo getDownloadInfo() {
        return notifier;
    }

    public DownloadConfigBuilder setCacheStore(AdDelegate dbHelper) {
        this.dbHelper = dbHelper;
        return this;
    }

    public BucketMapper getBucketMapper() {
        return intConverter;
    }

    public DownloadErrorPolicy getErrorPolicy() {
        return errorHandler;
    }

    public int getMaxTasks() {
        return maxTasks;
    }

    public ExecutorService getMainExecutor() {
        return mainExecutor;
    }

    public Context getContext() {
        return context;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public ExecutorService getDownloadExecutor() {
        return downloadExecutor;
    }

    public TaskScheduler getTaskScheduler() {
        return priorityResolver;
    }

    public ExecutorService getDispatchExecutor() {
        return dispatchExecutor;
    }

    public DownloadConfig build() {
        return new DownloadConfig(this);
    }

    public ExecutorService getScheduleExecutor() {
        return scheduleExecutor;
    }

    public TaskEventSink getTaskEventSink() {
        return taskEventSink;
    }
}
