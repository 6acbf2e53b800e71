/*
 * draw fills the whole bounds, so the host sets the real thickness through the bounds it gives;
 * the constructor size is only reported as intrinsic width and height.
 */
package app.base.lib.android.common.widget.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** A solid line of the given thickness in pixels. */
class DividerDrawable(private val size: Int) : Drawable() {
    private val paint = Paint().apply { color = 0xFFE9E9E9.toInt() }

    fun setColor(color: Int) {
        paint.color = color
        // invalidateSelf asks the attached callback to redraw, so a colour change shows at once.
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun getIntrinsicHeight(): Int = size

    override fun getIntrinsicWidth(): Int = size

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
