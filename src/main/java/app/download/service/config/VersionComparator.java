package app.download.service.config;

/**
 * Compares two version strings and returns an int result.
 */
public interface VersionComparator {
    int compare(String v1, String v2);
}
