/*
 * Process-wide key-value store backed by a concurrent map and reached through the single instance
 * that getInstance returns.
 */
package app.common.core.data.cache.memory

import java.util.concurrent.ConcurrentHashMap

/** Values handed between pages in memory, by key. */
class MemoryCache private constructor() {
    private val values = ConcurrentHashMap<String, Any>()

    fun put(key: String, value: Any) {
        values[key] = value
    }

    fun get(key: String): Any? = values[key]

    /**
     * Returns the value and clears it in one step, so a value handed over this way is read only
     * once.
     */
    fun remove(key: String): Any? = values.remove(key)

    companion object {
        private val instance = MemoryCache()

        @JvmStatic
        fun getInstance(): MemoryCache = instance
    }
}
