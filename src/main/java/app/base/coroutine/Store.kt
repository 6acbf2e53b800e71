/*
 * A second put under a key replaces the first; take removes the value, so a second take returns
 * null. getInstance shares one map.
 */
package app.base.coroutine

import java.util.concurrent.ConcurrentHashMap

/** Process-wide hand-over store: a value is put under a key and taken out once. */
class Store {
    private val values = ConcurrentHashMap<Any, Any>()

    fun take(key: Any): Any? = values.remove(key)

    fun put(key: Any, value: Any) {
        values[key] = value
    }

    companion object {
        private val instance = Store()

        fun getInstance(): Store = instance
    }
}
