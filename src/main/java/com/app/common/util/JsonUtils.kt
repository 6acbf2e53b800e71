package com.app.common.util

import com.google.gson.Gson
import java.lang.reflect.Type

/** JSON through Gson; a text that does not parse reads as null. */
object JsonUtils {
    private val gson = Gson()

    /**
     * Parse errors, which Gson throws as runtime exceptions, come back as null.
     */
    fun <T> fromJson(json: String, type: Type): T? = try {
        gson.fromJson<T>(json, type)
    } catch (e: RuntimeException) {
        null
    }

    /**
     * Null maps to null rather than the text "null" that Gson would write.
     */
    fun toJson(value: Any?): String? = if (value == null) null else gson.toJson(value)
}
