/*
 * Shows one home-screen ad in a RelativeLayout. Construction inflates the ad layout into this
 * view, and addAdItem then moves a caller-supplied ad view into the binding's ad container.
 */
package com.mc.cpyr.mrhtq.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.mc.cpyr.mrhtq.data.view.AdItem
import com.mc.cpyr.base.app.LayoutIds
import app.ui.databinding2.AdBinding
import com.toolkit.ui.view.core.ext.removeFromParent
import common.util.ext.dpToPx

/**
 * 首页 广告
 */
class HomeItemAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {


    /**
     * The layout is attached to this view as it is inflated, so adContainer and rootLayout exist
     * before any addAdItem call.
     */
    private var binding: AdBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        LayoutIds.mrhtq_item_home_ad, this,
        true
    )

    fun addAdItem(adItemEntity: AdItem) {
        // Once the ad container has a size, leave space below it
        binding.adContainer.setOnSizeChanged { _, _ ->
            binding.rootLayout.setPadding(0, 0, 0, context.dpToPx(14))
        }
        // An Android view can have only one parent, and addView throws IllegalStateException if
        // the ad view is still attached elsewhere.
        adItemEntity.view.removeFromParent()
        binding.adContainer.addView(adItemEntity.view)
    }

}
