/*
 * Both public builders go through build. It gives a dimmed overlay and the decor view to Guide,
 * places a text bubble under the target and, optionally, a close mark at the top end. It then
 * wires the taps, shows the guide and calls onShow.
 */
package app.core.module.dazibao.guide

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.hfandroidhy.jctctsspeed.jj.R
import com.mc.cpyr.guide.Guide

/** Builds and shows the news guides: a dimmed overlay with a bubble over the target view. */
object GuideBuilder {

    /** The scale guide: the bubble clicks through, a tap elsewhere does nothing but dismiss, the close mark closes. */
    fun buildScale(
        activity: FragmentActivity, target: View,
        onClick: () -> Unit, onNoop: () -> Unit, onClose: () -> Unit, onShow: () -> Unit, onDismiss: () -> Unit
    ): Guide = build(activity, target, R.string.quavilor_guide_scale, onClick, onNoop, onClose, onShow, onDismiss)

    /** The font guide: the bubble clicks through, a tap elsewhere dismisses. */
    fun buildFont(
        activity: FragmentActivity, target: View, onClick: () -> Unit, onShow: () -> Unit, onDismiss: () -> Unit
    ): Guide = build(activity, target, R.string.quavilor_guide_font, onClick, {}, null, onShow, onDismiss)

    private fun build(
        activity: FragmentActivity, target: View, text: Int,
        onClick: () -> Unit, onNoop: () -> Unit, onClose: (() -> Unit)?, onShow: () -> Unit, onDismiss: () -> Unit
    ): Guide {
        val root = activity.window.decorView as ViewGroup
        val overlay = FrameLayout(activity).apply { setBackgroundColor(0x99000000.toInt()) }
        val guide = Guide(root, overlay, onDismiss)
        // The target's position is read once, here, so the target must already be laid out; a
        // target not yet measured has height 0 and the bubble lands on its top edge.
        val location = IntArray(2).also { target.getLocationInWindow(it) }
        overlay.addView(TextView(activity).apply {
            setText(text)
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.WHITE)
            gravity = Gravity.CENTER
            setPadding(24, 16, 24, 16)
            // The bubble handles its own taps, so the overlay's listener does not also fire.
            setOnClickListener {
                guide.dismiss()
                onClick()
            }
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = location[0]
            // For example, a target at (40, 300) in the window that is 100 high puts the bubble at
            // left 40, top 400.
            topMargin = location[1] + target.height
        })
        if (onClose != null) {
            overlay.addView(TextView(activity).apply {
                setText(R.string.quavilor_guide_close)
                setTextColor(Color.WHITE)
                setPadding(24, 24, 24, 24)
                // This only calls onClose and does not dismiss the guide here.
                setOnClickListener { onClose() }
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        }
        // A tap anywhere outside the bubble and the close mark dismisses the guide, then calls
        // onNoop.
        overlay.setOnClickListener {
            guide.dismiss()
            onNoop()
        }
        guide.show()
        onShow()
        return guide
    }
}
