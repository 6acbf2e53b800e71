/*
 * Holds one menu entry. Its type selects what open runs through MenuDataManager, and its content
 * carries only the text the landing rows show.
 */
package com.app.scenes.menu.model

import android.content.Context
import app.scenes.config.menu.manager.MenuDataManager

/** A menu entry of a scene: its type and what it shows; open runs the entry. */
class MenuInfo(private val type: Int, private val content: MenuContent) {
    fun getType(): Int = type
    fun getContent(): MenuContent = content

    /**
     * Only the type reaches MenuDataManager; the content plays no part in opening.
     */
    fun open(context: Context) = MenuDataManager.getInstance().openMenu(context, type)

    override fun toString() = "MenuInfo($type, ${content.getName()})"
}

/** The name and description of a menu entry. */
class MenuContent(private val name: String, private val desc: String) {
    fun getName(): String = name
    fun getDesc(): String = desc
}
