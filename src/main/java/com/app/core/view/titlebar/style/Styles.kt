package com.app.core.view.titlebar.style

import android.view.View

/** A title bar style. */
abstract class TitleStyle(val textSize: Float, val backClick: View.OnClickListener? = null)

/** A title that goes back on a tap. */
class BackStyle(onBack: View.OnClickListener) : TitleStyle(18f, onBack)

/** The title of a card page. */
class CardStyle : TitleStyle(20f)

/** The title over several entries. */
class MultiItemStyle : TitleStyle(16f)

/** The title over a single entry. */
class SingleItemStyle : TitleStyle(22f)
