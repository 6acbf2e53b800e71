/*
 * Tests the player's data sources and renderer factory. UriDataSource must read from a
 * DataProvider by absolute position and size an open from either the requested length or the
 * provider's length. It must signal end of data, and raise EOFException when the provider runs out
 * before the length it reports. MediaRendererFactory must return its renderers in a fixed order.
 */
package media.playback.sources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.EOFException;
import java.util.Arrays;

import media.playback.provider.DataProvider;

@RunWith(RobolectricTestRunner.class)
public class MediaSourcesTest {

    /** Serves bytes 0..n-1 by position; length is what it reports (maybe -1 or more than it has). */
    private static DataProvider bytes(int n, long length) {
        return new DataProvider() {
            @Override
            public long getLength() {
                return length;
            }

            @Override
            public int scenes(long position, byte[] buf, int off, int len) {
                if (position >= n) return -1;
                int count = (int) Math.min(len, n - position);
                for (int i = 0; i < count; i++) buf[off + i] = (byte) (position + i);
                return count;
            }
        };
    }

    @Test
    public void readsARangeByPositionThenEnds() throws Exception {
        DataSource source = UriDataSource.createFactory(bytes(100, 100)).createDataSource();
        // open returns the requested 5. The second read asks for 8 but gets only the 2 left in the
        // range (bytes 40 to 44 in total), and a further read returns -1.
        assertEquals(5, source.open(new DataSpec(Uri.parse("media://clip"), 40, 5)));
        byte[] buf = new byte[8];
        assertEquals(3, source.read(buf, 0, 3));
        assertEquals(2, source.read(buf, 3, 8));
        assertArrayEquals(new byte[]{40, 41, 42, 43, 44}, Arrays.copyOf(buf, 5));
        assertEquals(-1, source.read(buf, 0, 8));
        source.close();

        // No requested length: what the provider has past the position.
        assertEquals(30, source.open(new DataSpec(Uri.parse("media://clip"), 70, -1)));
    }

    @Test(expected = EOFException.class)
    public void providerEndingBeforeTheKnownLengthIsAnError() throws Exception {
        // The provider reports 50 bytes but holds 10. After opening at 5, the first read returns
        // bytes 5 to 9. The next read finds the provider at its end while 40 bytes are still
        // expected, which the test expects as EOFException.
        DataSource source = new UriDataSource(bytes(10, 50));
        source.open(new DataSpec(Uri.parse("media://clip"), 5, -1));
        byte[] buf = new byte[100];
        assertEquals(5, source.read(buf, 0, 100));
        source.read(buf, 0, 100);
    }

    @Test
    public void factoryBuildsVideoAudioExtraAndMetadataRenderers() {
        ExtraRenderer extra = new ExtraRenderer();
        MediaRendererFactory factory = new MediaRendererFactory(RuntimeEnvironment.getApplication(),
                new DefaultAudioSink.Builder().build(), extra);
        // The listeners are null or empty lambdas. Only the order matters here: video, audio, the
        // given extra renderer instance, then metadata.
        Renderer[] renderers = factory.createRenderers(new Handler(Looper.getMainLooper()), null, null, cues -> { }, metadata -> { });
        assertEquals(4, renderers.length);
        assertTrue(renderers[0] instanceof MediaCodecVideoRenderer);
        assertTrue(renderers[1] instanceof MediaCodecAudioRenderer);
        assertSame(extra, renderers[2]);
        assertTrue(renderers[3] instanceof MetadataRenderer);
    }
}
