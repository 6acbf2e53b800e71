/*
 * Hands every format check and every decoder creation to the library's DEFAULT metadata decoder
 * factory, so it supports exactly the formats that DEFAULT supports.
 */
package media.playback.sources;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.MetadataDecoder;

/**
 * The metadata decoders the player's metadata renderer uses: the library's default set.
 */
public class MetadataDecoderFactory implements com.google.android.exoplayer2.metadata.MetadataDecoderFactory {

    @Override
    public boolean supportsFormat(Format format) {
        return DEFAULT.supportsFormat(format);
    }

    @Override
    public MetadataDecoder createDecoder(Format format) {
        return DEFAULT.createDecoder(format);
    }
}
