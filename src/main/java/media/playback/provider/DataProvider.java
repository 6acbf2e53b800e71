package media.playback.provider;

/**
 * Random-access bytes that a UriDataSource reads by absolute position.
 */
public interface DataProvider {

    /**
     * @return the total length in bytes, or -1 when unknown.
     */
    long getLength();

    /**
     * Reads up to len bytes starting at position into buf at off.
     * @return the number of bytes read, or a negative value at the end of data.
     */
    int scenes(long position, byte[] buf, int off, int len);
}
