/*
 * Plays a video file as a live wallpaper, with one MediaPlayer for each engine surface. A static
 * listener is taken by the next onCreateEngine, so it fires once and must be set again to hear
 * later engines. Each engine prepares its player asynchronously when the surface appears. Once the
 * player is prepared, the engine starts or pauses it as visibility changes, and it releases the
 * player when the surface is destroyed.
 */
package live.wallpaper.service

import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.mc.cpyr.lib_camera.AdSdk
import java.io.File

/**
 * The live wallpaper that loops the downloaded wallpaper video (AdSdk.cachePath) silently on the screen. When
 * it becomes the wallpaper (its first engine is created) the registered listener hears it once.
 */
class VideoWallpaperService : WallpaperService() {

    interface OnWallpaperChangedListener {
        fun onWallpaperChanged()
    }

    override fun onCreateEngine(): Engine {
        // The listener is cleared before it is called, so one that registers itself again from
        // inside the callback is kept for the next engine.
        val listener = changedListener
        changedListener = null
        listener?.onWallpaperChanged()
        return VideoEngine()
    }

    private inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null
        private var prepared = false

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val file = File(AdSdk.instance.cachePath())
            // With no file there is no player, and visibility changes then do nothing.
            if (!file.exists()) return
            player = MediaPlayer().apply {
                setSurface(holder.surface)
                setDataSource(file.absolutePath)
                isLooping = true
                setVolume(0f, 0f)
                setOnPreparedListener {
                    prepared = true
                    if (isVisible) it.start()
                }
                prepareAsync()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // Calls that arrive before preparation finishes are ignored, because the prepared
            // listener starts playback itself when the wallpaper is visible.
            val current = player?.takeIf { prepared } ?: return
            if (visible) current.start() else if (current.isPlaying) current.pause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            player?.release()
            player = null
            prepared = false
            super.onSurfaceDestroyed(holder)
        }
    }

    companion object {
        private var changedListener: OnWallpaperChangedListener? = null

        @JvmStatic
        fun setOnWallpaperChangedListener(listener: OnWallpaperChangedListener?) {
            changedListener = listener
        }
    }
}
