/*
 * Wraps NewsFragment's list in a card with a close button above it, set on a translucent
 * full-screen backdrop. The popup argument chooses whether the card sits centred or at the bottom.
 */
package com.app.lock.screen.main.news

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.foreground.KotsController

/** The news as a card over the lock: centred when it pops up, else at the bottom; its button closes the screen. */
class NewsDLFragment : NewsFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing bundle or key reads as false, which puts the card at the bottom.
        val popup = arguments?.getBoolean(ARG_POPUP) ?: false
        val content = super.onCreateView(inflater, container, savedInstanceState)
        val card = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                text = "×"
                // Only a host activity that implements KotsController.Hook is asked to dismiss; in
                // any other host the button does nothing.
                setOnClickListener { (activity as? KotsController.Hook)?.requestDismiss() }
            })
            // Height 0 with weight 1 makes the list take all of the card's height left under the
            // button.
            addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        // The card is full width and 60% of the screen height, e.g. 1200 px on a 2000 px display.
        val height = (inflater.context.resources.displayMetrics.heightPixels * 0.6f).toInt()
        return FrameLayout(inflater.context).apply {
            setBackgroundColor(0x99000000.toInt())
            addView(card, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply {
                gravity = if (popup) Gravity.CENTER else Gravity.BOTTOM
            })
        }
    }

    companion object {
        private const val ARG_POPUP = "popup"

        @JvmStatic
        fun newInstance(popup: Boolean): NewsDLFragment = NewsDLFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_POPUP, popup) }
        }
    }
}
