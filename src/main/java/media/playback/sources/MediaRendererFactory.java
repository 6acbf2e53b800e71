package media.playback.sources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import media.playback.player.core.audio.AudioRenderer;
import media.playback.player.core.audio.AudioRendererEventListener;
import media.playback.player.core.audio.LoadControl;
import media.playback.player.core.codec.CoreManagerHolder;
import media.playback.player.core.drm.AdDelegate;
import media.playback.player.core.drm.DrmSessionManager;
import media.playback.player.core.RenderersFactory;
import media.playback.player.core.Renderer;
import media.playback.player.core.metadata.MetadataOutput;
import media.playback.player.core.metadata.MetadataRenderer;
import media.playback.player.core.text.TextOutput;
import media.playback.player.core.video.MediaCodecVideoRenderer;
import media.playback.player.core.video.VideoRendererEventListener;

/**
 * Builds a fixed four-slot renderer array in the order video 0, audio 1, extra 2, metadata 3.
 */
@SuppressLint("RestrictedApi")
public final class MediaRendererFactory implements RenderersFactory {

    public final Context context;
    public final ExtraRenderer extraRenderer;
    public final LoadControl loadControl;

    public MediaRendererFactory(Context context, LoadControl loadControl, ExtraRenderer extraRenderer) {
        this.context = context;
        this.loadControl = loadControl;
        this.extraRenderer = extraRenderer;
    }

    @Override
    public Renderer[] buildRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textOutput, MetadataOutput metadataOutput, DrmSessionManager<AdDelegate> drmSessionManager) {
        Renderer[] renderers = new Renderer[4];
        renderers[0] = new MediaCodecVideoRenderer(this.context, CoreManagerHolder.ScenesRegistry, 5000L, drmSessionManager, false, eventHandler, videoRendererEventListener, 50);
        renderers[1] = new AudioRenderer(this.context, CoreManagerHolder.ScenesRegistry, drmSessionManager, false, eventHandler, audioRendererEventListener, this.loadControl);
        // The same extraRenderer instance goes into every array this factory builds; it is not
        // created per call.
        renderers[2] = extraRenderer;
        // eventHandler must be non-null, since its looper is read here.
        renderers[3] = new MetadataRenderer(metadataOutput, eventHandler.getLooper(), new MetadataDecoderFactory());
        return renderers;
    }
}
