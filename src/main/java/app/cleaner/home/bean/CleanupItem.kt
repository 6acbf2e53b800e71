/*
 * CleanupItem holds all the mutable state of a menu entry. BusinessMenuItem and ScenePlan only
 * change which constructor arguments callers pass; ScenePlan takes the type alone. @JvmOverloads
 * lets Java callers leave out trailing arguments, which then take their defaults.
 */
package app.cleaner.home.bean

/**
 * A home menu entry: its scene type, the time it was last opened (0: never), whether it shows as
 * new, whether the remote flags may hide it, and the icon and stale mark the repository fills in.
 */
open class CleanupItem @JvmOverloads constructor(
    private var type: Int = 0,
    private var lastClickTime: Long = 0L,
    private var unread: Boolean = false,
    private var hideable: Boolean = false,
) {
    private var icon: Int = 0
    private var stale: Boolean = false

    fun getType(): Int = type
    fun getIcon(): Int = icon
    fun setIcon(icon: Int) { this.icon = icon }
    fun isUnread(): Boolean = unread
    fun setUnread(unread: Boolean) { this.unread = unread }
    fun isHideable(): Boolean = hideable
    fun isStale(): Boolean = stale
    fun setStale(stale: Boolean) { this.stale = stale }
    fun setLastClickTime(time: Long) { lastClickTime = time }
    /**
     * Zero or negative times count as never opened.
     */
    fun hasTimestamp(): Boolean = lastClickTime > 0
    fun getTimestamp(): Long = lastClickTime

    /**
     * simpleName makes each subclass print under its own name. Icon, stale and hideable are not
     * printed.
     */
    override fun toString() = "${javaClass.simpleName}(type=$type, lastClickTime=$lastClickTime, unread=$unread)"
}

/** A business (recommended) menu entry. */
open class BusinessMenuItem @JvmOverloads constructor(
    type: Int = 0, lastClickTime: Long = 0L, unread: Boolean = false, hideable: Boolean = false,
) : CleanupItem(type, lastClickTime, unread, hideable)

/** A jump entry of the home menu. */
open class ScenePlan @JvmOverloads constructor(type: Int = 0) : CleanupItem(type)
