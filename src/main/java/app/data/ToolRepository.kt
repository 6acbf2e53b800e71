/*
 * One suspending call that returns a list of tool items.
 */
package app.data

import app.bean.ToolItem

/** The tools suggested to the user. */
interface ToolRepository {
    suspend fun getBellsMenuList(): List<ToolItem>
}
