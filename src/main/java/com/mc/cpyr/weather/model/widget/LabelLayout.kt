/*
 * Lays out three text views in a horizontal row, a label, the main text and an end text, inflated
 * into this layout. The constructor reads their text, size and color once from XML attributes.
 * Afterwards the text, label and end properties and the size and color setters forward straight to
 * the matching child view.
 */
package com.mc.cpyr.weather.model.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.weather.module.ui.common.R
import common.view.util.ViewBindings

class LabelLayout : LinearLayout {
    val labelView: TextView
    val textView: TextView
    val endView: TextView

    /**
     * This constructor is the one used when the view is inflated from XML; it passes a default
     * style attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.meger_label_layout, this)
        orientation = HORIZONTAL

        // The child order is fixed by the inflated layout; if that order or the view types change,
        // these casts throw at construction.
        labelView = getChildAt(0) as TextView
        textView = getChildAt(1) as TextView
        endView = getChildAt(2) as TextView

        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.LabelLayout)
        // These properties have no backing field and write straight into the child views, so they
        // are only safe after the three views are assigned above.
        text = attrArray.getText(R.styleable.LabelLayout_android_text)
        label = attrArray.getText(R.styleable.LabelLayout_label)
        end = attrArray.getText(R.styleable.LabelLayout_end)

        // A size of 0f means the attribute was not set, so the view keeps its own default. The
        // dimension arrives already in pixels, hence COMPLEX_UNIT_PX: 14sp at a font scale of 2
        // gives 28f, applied as 28px without scaling again.
        val textSize = attrArray.getDimension(R.styleable.LabelLayout_textSize, 0f)
        val textColor = attrArray.getColorStateList(R.styleable.LabelLayout_textColor)
        if (textSize != 0f) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        if (textColor != null) textView.setTextColor(textColor)

        val labelSize = attrArray.getDimension(R.styleable.LabelLayout_labelSize, 0f)
        val labelColor = attrArray.getColorStateList(R.styleable.LabelLayout_labelColor)
        if (labelSize != 0f) labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize)
        if (labelColor != null) labelView.setTextColor(labelColor)

        val endSize = attrArray.getDimension(R.styleable.LabelLayout_endSize, 0f)
        val endColor = attrArray.getColorStateList(R.styleable.LabelLayout_endColor)
        if (endSize != 0f) endView.setTextSize(TypedValue.COMPLEX_UNIT_PX, endSize)
        if (endColor != null) endView.setTextColor(endColor)

        // Recycle only after every attribute has been read; the array must not be used afterwards.
        attrArray.recycle()
    }

    var text: CharSequence?
        get() = textView.text
        set(value) = textView.setText(value)

    /**
     * TextView treats this plain float as sp, unlike the constructor path, which applies pixels.
     */
    fun setTextSize(size: Float) = textView.setTextSize(size)

    fun setTextColor(color: Int) = ViewBindings.applyTextColor(textView, color)

    var label: CharSequence?
        get() = labelView.text
        set(value) = labelView.setText(value)

    var end: CharSequence?
        get() = endView.text
        set(value) = endView.setText(value)

    fun setEndSize(size: Float) = endView.setTextSize(size)

    fun setEndColor(color: Int) = ViewBindings.applyTextColor(endView, color)
}
