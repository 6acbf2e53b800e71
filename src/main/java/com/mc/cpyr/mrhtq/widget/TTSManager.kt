/*
 * Wraps one Android TextToSpeech engine in a lazily created shared manager that tracks whether the
 * engine is ready and whether an utterance is playing. Call initialize before anything else: it
 * builds the engine, records the asynchronous init result, and mirrors progress callbacks into the
 * speaking flag. It also forwards those callbacks to an optional listener and ties stop and
 * shutdown to the owner's lifecycle. speakWithStatus speaks only when the engine is idle and
 * ready; otherwise it hands a user-facing message to the caller.
 */
package com.mc.cpyr.mrhtq.widget

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Locale

class TTSManager {
    companion object {
        private var instance: TTSManager? = null
        /**
         * Returns the stored instance, creating and storing one on the first call.
         */
        fun getOrCreate() = instance ?: TTSManager().also { instance = it }
    }

    /**
     * Assigned only in initialize, so stop or shutdown called before it throws because the
     * property is lateinit.
     */
    private lateinit var textToSpeech: TextToSpeech

    // -1: initializing, 0: initialization failed, 1: ready
    private var initStatus: Int = -1
    /**
     * Set true by onStart and false by onDone, onError or stop.
     */
    private var speaking = false

    /**
     * The busy check comes before the readiness check, so a ready engine that is still playing
     * reports the wait message. With initStatus 0 and nothing playing, block receives the
     * unavailable message.
     */
    fun speakWithStatus(string: String, block: (err: String) -> Unit) {
        val err = if (speaking) "请等待当前播报结束" else {
            when (initStatus) {
                1 -> {
                    speak(string)
                    null
                }
                0 -> "播报功能暂不可用"
                -1 -> "播报功能初始化中,等待初始化完毕再试"
                else -> null
            }
        }
        // A null result means speech was started, so block is not called.
        err?.let(block)
    }

    /**
     * Clears the flag itself so the next speakWithStatus is not rejected as busy.
     */
    fun stop() {
        speaking = false
        textToSpeech.stop()
    }

    private fun speak(content: String) {
        textToSpeech.setPitch(1f)
        textToSpeech.setSpeechRate(1f)
        // QUEUE_FLUSH drops anything still queued; the millisecond timestamp becomes the utterance
        // id passed to the listener callbacks.
        textToSpeech.speak(
            content,
            TextToSpeech.QUEUE_FLUSH,
            null,
            System.currentTimeMillis().toString()
        )
    }

    fun shutdown() {
        textToSpeech.shutdown()
    }

    private var progressListener: UtteranceProgressListener? = null

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setProgressListener(eventListener: UtteranceProgressListener) {
        progressListener = eventListener
    }

    fun initialize(context: Context, lifecycleOwner: LifecycleOwner) {
        // The callback runs after construction, so initStatus stays -1 until then; the device's
        // default language is applied only on success.
        textToSpeech = TextToSpeech(context) { status: Int ->
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.getDefault())
            }
            initStatus =
                if (status == TextToSpeech.SUCCESS) 1 else 0
        }
        textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                speaking = true
                progressListener?.onStart(utteranceId)
            }

            override fun onDone(utteranceId: String?) {
                speaking = false
                progressListener?.onDone(utteranceId)
            }

            override fun onError(utteranceId: String?) {
                speaking = false
                progressListener?.onError(utteranceId)
            }
        })

        // 生命周期观察者
        val engine = textToSpeech
        // engine holds the instance built by this call, so ON_DESTROY shuts down that engine even
        // if a later initialize reassigns textToSpeech.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_STOP -> stop()
                    Lifecycle.Event.ON_DESTROY -> engine.shutdown()
                    else -> Unit
                }
            }
        })
    }
}
