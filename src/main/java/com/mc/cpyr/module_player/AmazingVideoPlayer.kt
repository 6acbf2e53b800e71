/*
 * Builds an ExoPlayer that renders into a TextureView added to the given container, and
 * republishes its events as PlayStatus values in a LiveData. Each play tears down the previous
 * player and view before building new ones. The owner's destruction does the same teardown. So at
 * most one player lives per instance.
 */
package com.mc.cpyr.module_player

import android.content.Context
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.mc.cpyr.player.PlayState
import com.mc.cpyr.player.PlayStatus

/**
 * Plays one video at a time into a container (a TextureView added to it) and reports its states; the player
 * is released when the owner is destroyed.
 */
class AmazingVideoPlayer(private val context: Context, owner: LifecycleOwner) {
    private var player: ExoPlayer? = null
    private var surface: TextureView? = null
    private var status: MutableLiveData<PlayStatus>? = null

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                stopPlayback()
            }
        })
    }

    fun play(container: FrameLayout, url: String, onStatus: (LiveData<PlayStatus>) -> Unit) {
        stopPlayback()
        // Each call gets a fresh LiveData starting at IDLE. The listener writes only to this
        // local, so observers from an earlier call stop changing.
        val live = MutableLiveData(PlayStatus(PlayState.IDLE))
        status = live
        val view = TextureView(context)
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        surface = view
        val exo = ExoPlayer.Builder(context).build()
        player = exo
        exo.setVideoTextureView(view)
        // ExoPlayer calls its listeners on the thread that built it, and setting value needs the
        // main thread, so play must be called from the main thread.
        exo.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> live.value = PlayStatus(PlayState.BUFFERING)
                    Player.STATE_READY -> live.value = PlayStatus(PlayState.READY)
                    Player.STATE_ENDED -> live.value = PlayStatus(PlayState.COMPLETE)
                    else -> {}
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // A pause reports nothing, so the state stays PLAYING until buffering, the end or
                // an error changes it.
                if (isPlaying) live.value = PlayStatus(PlayState.PLAYING)
            }

            override fun onPlayerError(error: PlaybackException) {
                live.value = PlayStatus(PlayState.ERROR)
            }
        })
        onStatus(live)
        exo.setMediaItem(MediaItem.fromUri(url))
        exo.playWhenReady = true
        exo.prepare()
    }

    fun stopPlayback() {
        player?.release()
        player = null
        // The view is removed from whatever parent holds it. After this, the previous LiveData
        // keeps its last state and gets no further updates.
        surface?.let { (it.parent as? ViewGroup)?.removeView(it) }
        surface = null
        status = null
    }
}
