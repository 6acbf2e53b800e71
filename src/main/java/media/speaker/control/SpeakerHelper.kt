/*
 * Requests and releases transient audio focus on the music stream, letting other sound duck. The
 * same no-op listener is passed to both calls because abandoning focus matches the listener that
 * made the request; each start should therefore be paired with a stop.
 */
package media.speaker.control

import android.content.Context
import android.media.AudioManager

/** Holds the audio focus while the weather report is spoken, so other sound ducks. */
object SpeakerHelper {
    private val focusListener = AudioManager.OnAudioFocusChangeListener { }

    @JvmStatic
    fun start(context: Context) {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        @Suppress("DEPRECATION")
        am.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
    }

    @JvmStatic
    fun stop(context: Context) {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        @Suppress("DEPRECATION")
        am.abandonAudioFocus(focusListener)
    }
}
