/*
 * Supplies the player with a fixed set of four renderers in slot order: MediaCodec video,
 * MediaCodec audio, a caller-supplied extra renderer, then metadata. The context, audio sink and
 * extra renderer are captured once at construction and reused on every createRenderers call.
 */
package media.playback.sources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

@SuppressLint("RestrictedApi")
public final class MediaRendererFactory implements RenderersFactory {

    public final Context context;
    public final ExtraRenderer extraRenderer;
    /**
     * Despite its name, this is the AudioSink that the audio renderer writes decoded output to.
     */
    public final AudioSink loadControl;

    public MediaRendererFactory(Context context, AudioSink loadControl, ExtraRenderer extraRenderer) {
        this.context = context;
        this.loadControl = loadControl;
        this.extraRenderer = extraRenderer;
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textOutput, MetadataOutput metadataOutput) {
        Renderer[] renderers = new Renderer[4];
        // Slot 0: video renderer with a 5000 ms joining time, reporting dropped frames in batches
        // of 50.
        renderers[0] = new MediaCodecVideoRenderer(this.context, MediaCodecSelector.DEFAULT, 5000L, false, eventHandler, videoRendererEventListener, 50);
        renderers[1] = new MediaCodecAudioRenderer(this.context, MediaCodecSelector.DEFAULT, false, eventHandler, audioRendererEventListener, this.loadControl);
        // The same extra renderer instance is returned on every call; textOutput is not wired to
        // anything here.
        renderers[2] = extraRenderer;
        // Calls getLooper() on eventHandler, so eventHandler must be non-null here.
        renderers[3] = new MetadataRenderer(metadataOutput, eventHandler.getLooper(), new MetadataDecoderFactory());
        return renderers;
    }
}
