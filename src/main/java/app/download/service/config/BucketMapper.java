package app.download.service.config;

/**
 * Maps a base size to an int bucket chosen by the implementation.
 */
public interface BucketMapper {
    int bucketFor(long baseSize);
}
