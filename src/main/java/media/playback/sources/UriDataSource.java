/*
 * Exposes a DataProvider as a player DataSource, reading bytes at an absolute position that
 * advances with each read. open sets the start position and byte budget and reports the transfer
 * as started. read clamps each request to that budget, advances the position and signals end of
 * input. close clears the URI and reports the transfer as ended only if open had succeeded.
 */
package media.playback.sources;

import android.annotation.SuppressLint;
import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;
import media.playback.provider.DataProvider;

@SuppressLint("RestrictedApi")
public final class UriDataSource extends BaseDataSource {

    public final DataProvider upstream;

    public Uri uri;
    public boolean opened;
    /**
     * Absolute offset in the provider for the next read; begins at dataSpec.position.
     */
    public long readPosition;
    /**
     * Bytes still allowed to be read, or -1 when neither the spec nor the provider gives a length.
     */
    public long bytesRemaining;

    public UriDataSource(DataProvider upstream) {
        super(false);
        Assertions.checkNotNull(upstream);
        this.upstream = upstream;
    }

    public static DataSource.Factory createFactory(final DataProvider upstream) {
        return new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return new UriDataSource(upstream);
            }
        };
    }

    @Override
    public void close() {
        uri = null;
        // Guard keeps transferEnded paired with a prior transferStarted, so repeated close calls
        // are harmless.
        if (opened) {
            opened = false;
            transferEnded();
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        readPosition = dataSpec.position;

        transferInitializing(dataSpec);

        // A length of -1 means the length is unknown.
        final long availableLength = upstream.getLength();
        if (dataSpec.length != -1L) {
            bytesRemaining = dataSpec.length;
        } else if (availableLength != -1L) {
            // With an unknown spec length, the budget is what the provider has left; e.g. a length
            // of 1000 from position 200 leaves 800 bytes.
            bytesRemaining = availableLength - readPosition;
        } else {
            bytesRemaining = -1L;
        }

        opened = true;
        transferStarted(dataSpec);

        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        }

        if (bytesRemaining != -1L) {
            // The cast cannot overflow, because the minimum is never larger than the int
            // readLength.
            readLength = (int) Math.min(bytesRemaining, readLength);
        }

        int result = upstream.scenes(readPosition, buffer, offset, readLength);
        if (result < 0) {
            if (bytesRemaining != -1L) {
                // A known budget means the provider promised more bytes than it gave, so early end
                // of data is an error instead of a normal end.
                throw new EOFException();
            }
            return -1;
        }

        readPosition += result;
        if (bytesRemaining != -1L) {
            bytesRemaining -= result;
        }

        bytesTransferred(result);
        return result;
    }
}
