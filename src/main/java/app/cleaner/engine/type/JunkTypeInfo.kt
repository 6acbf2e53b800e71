/*
 * Immutable pairing of a junk type code with its nullable display name.
 */
package app.cleaner.engine.type

/** The display information of a junk type. */
class JunkTypeInfo(private val type: Int, private val name: String?) {
    fun getType(): Int = type
    fun getName(): String? = name
}
