package com.app.gg.zz.popup.model

/** A line of text shown by the popup flow. */
class SceneTextItem(val text: String)

/** A line of description shown by the popup flow. */
class SceneInfoItem(val text: String)
