/*
 * Holds the current online settings as a parsed JSON object and gives typed views over its
 * sections. refresh reads the bundled asset when forced or when nothing is loaded, and apply swaps
 * in the result. The field is volatile, so readers on other threads see the latest swap. The
 * section views read values on demand, so a missing key gives null and callers keep their own
 * defaults.
 */
package app.online.persistence

import app.base.AppContextHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The online settings now in force: read from the app's assets file online_config.json when it ships one;
 * with none, every caller keeps its fallback values.
 */
object VLogHelper {
    val instance: VLogHelper
        get() = this

    @Volatile
    private var config: OnlineConfig? = null

    private val reporter = Reporter()

    fun currentConfig(): OnlineConfig? = config

    fun currentReporter(): Reporter? = reporter

    /** Sets the settings in force (the online answer). */
    fun apply(json: JsonObject?) {
        // A null object clears the settings, so currentConfig returns null again.
        config = json?.let { OnlineConfig(it) }
    }

    /** Reads the settings again; without force only when none are loaded. */
    fun refresh(force: Boolean) {
        if (!force && config != null) return
        val text = try {
            AppContextHolder.context.assets.open("online_config.json").bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
        // parseString throws on malformed text, and asJsonObject throws when the top level is not
        // an object; neither is caught here.
        apply(text?.let { JsonParser.parseString(it).asJsonObject })
    }

    class OnlineConfig(private val json: JsonObject) {
        fun sceneConfig(): SceneConfig? = json.getAsJsonObject("scene")?.let { SceneConfig(it) }
        fun lockSettings(): LockSettings? = json.getAsJsonObject("lock")?.let { LockSettings(it) }
    }

    class SceneConfig(private val json: JsonObject) {
        /**
         * asLong accepts a JSON number or a numeric string; a value such as "abc" throws
         * NumberFormatException.
         */
        fun eventIntervalSeconds(): Long? = json.get("eventIntervalSeconds")?.asLong
        fun batIntervalSeconds(): Long? = json.get("batIntervalSeconds")?.asLong
        fun pcIntervalSeconds(): Long? = json.get("pcIntervalSeconds")?.asLong
    }

    class LockSettings(private val json: JsonObject) {
        fun delaySeconds(): Long? = json.get("delaySeconds")?.asLong
        /**
         * Read as a string, unlike the other interval values.
         */
        fun intervalSeconds(): String? = json.get("intervalSeconds")?.asString
        fun types(): JsonArray? = json.getAsJsonArray("types")
    }

    /** The record of the guide last queued: pending until the guide has run. */
    class Reporter {
        @Volatile
        var current: Record? = null

        fun record(): Record? = current
    }

    class Record {
        @Volatile
        var isFinished = false
    }
}
