/*
 * Looks up strings and colours through the context that AppContextHolder supplies, so callers need
 * no Context of their own.
 */
package app.feature.base.util

import androidx.core.content.ContextCompat
import app.base.AppContextHolder

/** The app's resources. */
object ResourceUtils {
    fun getString(id: Int): String = AppContextHolder.context().getString(id)

    fun getColor(id: Int): Int = ContextCompat.getColor(AppContextHolder.context(), id)
}
