/*
 * Mutable state of one download task shared between threads. The identity fields id, url and path
 * are final, and status, byte counts and the retry fields are volatile so updates are visible
 * across threads. getFile joins path with the current fullName and returns null until a name is
 * set.
 */
package app.storage.file;

import java.io.File;

/**
 * One download: its URL, the directory it saves into (path), the file name and its state.
 */
public class TaskInfo {
    public final int id;
    public final String url;
    public final String path;
    public String fullName;
    public String displayName;
    public String group;
    public volatile int status;
    public int flag;
    public long timestamp;
    /**
     * Starts at -1 until a total is set.
     */
    public volatile long totalBytes = -1;
    public volatile long downloadedBytes;
    public volatile boolean active;
    public volatile boolean pendingRetry;
    public volatile int retryCount;
    /** The server's validator (ETag or Last-Modified) seen when the transfer began. */
    public String version;

    /**
     * The id comes from the URL and the directory, so the same URL into the same directory is the
     * same task. A null name is taken from the response or the URL when the task connects.
     */
    public TaskInfo(String url, String path, String fullName) {
        this.url = url;
        this.path = path;
        this.fullName = fullName;
        // The id is the hashCode of url, a bar and path, so fullName plays no part. The bar keeps
        // pairs such as ("ab", "c") and ("a", "bc") apart before hashing.
        this.id = (url + "|" + path).hashCode();
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isPaused() {
        // Only status 2 is treated as paused here.
        return status == 2;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * With keepLater set, an earlier time does not replace a later one.
     */
    public void setTimestamp(long timestamp, boolean keepLater) {
        // Example with keepLater: if 100 is stored, 90 and another 100 are ignored and 150
        // replaces it. Without keepLater any value is stored.
        if (!keepLater || timestamp > this.timestamp) {
            this.timestamp = timestamp;
        }
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPendingRetry(boolean pendingRetry) {
        this.pendingRetry = pendingRetry;
    }

    /** The file the task writes, once its name is known. */
    public File getFile() {
        // Built anew on each call, so it follows later setFullName calls.
        return fullName == null ? null : new File(path, fullName);
    }
}
