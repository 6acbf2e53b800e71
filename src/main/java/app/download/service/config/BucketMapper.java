package app.download.service.config;

/**
 * Maps a base size to an int bucket chosen by the implementation.
 */
public interface BucketMapper {
    int bucketFor(long baseSize);

    /**
     * The number of blocks a file of this size is fetched in: 1 below 1 MiB or when the size is
     * unknown, 2 below 10 MiB, 3 below 50 MiB, else 4.
     */
    class Default implements BucketMapper {
        @Override
        public int bucketFor(long baseSize) {
            long mib = 1024L * 1024L;
            if (baseSize < mib) {
                return 1;
            }
            return baseSize < 10 * mib ? 2 : baseSize < 50 * mib ? 3 : 4;
        }
    }
}
