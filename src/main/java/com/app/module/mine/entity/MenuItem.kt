package com.app.module.mine.entity

/** An entry of the "mine" page menu: its kind (0 lottery wheel … 5 about) and its name. */
data class MenuItem(val type: Int, val name: String)

/** An app offered on the "mine" page. */
data class MenuApkItem(val type: Int, val name: String)
