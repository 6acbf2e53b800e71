/*
 * Turns a builder into the settings the download core reads, filling each unset value with a
 * default, and keeps the latest config in a static field that get() returns. attach must run
 * before the first get() and before any builder without a context, since both fall back to the
 * attached application context.
 */
package app.download.service.config;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.download.service.core.downloader.depend.Interceptor;
import app.download.store.DelayTable;
import app.download.store.TaskStoreImpl;
import okhttp3.OkHttpClient;

/**
 * The settings the download core runs with. Building one makes it the current config; until then
 * the core uses one built from the defaults and the context given to attach.
 */
public class DownloadConfig {
    /** Retry delays in milliseconds, by retry count. */
    public static final String RETRY_DELAYS = "1000,2000,5000";

    private static volatile Context appContext;
    /**
     * The config built last. It is written as the constructor's final step, so threads that read
     * it see every field already set.
     */
    private static volatile DownloadConfig current;

    public final Context context;
    public final TaskStore taskStore;
    /** Runs one task at a time per thread: maxTasks tasks at once (3 by default). */
    public final ExecutorService downloadExecutor;
    /** Runs the blocks of the running tasks. */
    public final ExecutorService blockExecutor;
    public final ScheduledExecutorService retryScheduler;
    /** Most blocks per task; 0 leaves it to the bucket mapper. */
    public final int maxThreads;
    public final int maxRetries;
    public final boolean retryEnabled;
    public final VersionComparator versionComparator;
    public final BucketMapper bucketMapper;
    /** May be null: then every failure but the last of maxRetries is retried. */
    public final DownloadErrorPolicy errorPolicy;
    public final OkHttpClient client;
    /**
     * Not final, so it can be swapped after construction; it starts with the 1000, 2000, 5000 ms
     * table.
     */
    public ElapsedCalculator retryDelays = new DelayTable(RETRY_DELAYS);

    public DownloadConfig(DownloadConfigBuilder builder) {
        // Null when the builder has no context and attach was never called.
        this.context = builder.getContext() != null ? builder.getContext() : appContext;
        this.taskStore = builder.getDbStore() != null ? builder.getDbStore() : new TaskStoreImpl();
        // A value of 0 or less falls back to 3, and it sizes only the default pool; a supplied
        // executor keeps its own size.
        int maxTasks = builder.getMaxTasks() > 0 ? builder.getMaxTasks() : 3;
        this.downloadExecutor = builder.getDownloadExecutor() != null
                ? builder.getDownloadExecutor() : Executors.newFixedThreadPool(maxTasks);
        this.blockExecutor = builder.getBackgroundExecutor() != null
                ? builder.getBackgroundExecutor() : Executors.newCachedThreadPool();
        // Always a new single thread, one for each config built.
        this.retryScheduler = Executors.newSingleThreadScheduledExecutor();
        this.maxThreads = builder.getMaxThreads();
        this.maxRetries = builder.getRetryCount();
        this.retryEnabled = builder.isRetryEnabled();
        this.versionComparator = builder.getVersionComparator() != null
                ? builder.getVersionComparator() : new VersionComparator.Default();
        this.bucketMapper = builder.getBucketMapper() != null
                ? builder.getBucketMapper() : new BucketMapper.Default();
        this.errorPolicy = builder.getErrorPolicy();
        OkHttpClient.Builder http = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        List<Interceptor> interceptors = builder.getInterceptors();
        // Holds the list's lock while copying, so other code that locks the list cannot add an
        // interceptor mid-loop.
        synchronized (interceptors) {
            for (Interceptor interceptor : interceptors) {
                http.addInterceptor(interceptor);
            }
        }
        this.client = http.build();
        current = this;
    }

    /**
     * Keeps the application context for the default config and the download service.
     */
    public static void attach(Context context) {
        // Prefers the application context, so an activity passed in is not held for the life of
        // the process.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DownloadConfig get() {
        DownloadConfig config = current;
        // Double-checked: the volatile read skips the lock once a config exists, and under the
        // lock only one default is built.
        if (config == null) {
            synchronized (DownloadConfig.class) {
                if (current == null) {
                    // Only current is read back afterwards, so this depends on the build storing
                    // the new config there, as the constructor does.
                    new DownloadConfigBuilder(appContext).build();
                }
                config = current;
            }
        }
        return config;
    }
}
