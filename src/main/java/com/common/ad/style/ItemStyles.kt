@file:JvmName("ItemStyles")

package com.common.ad.style

import ad.core.base.nativead.view.renderer.AdViewRenderer
import ad.render.nativeview.TipNativeAdRenderer
import ad.render.nativeview.WhiteTipNativeAdRenderer

/** How a feed ad item looks: the renderer that draws its native ad. */
sealed class AdItemStyle(val renderer: AdViewRenderer)

/** A news-feed card. */
class NewsItemStyle : AdItemStyle(WhiteTipNativeAdRenderer())

/** A card under a section title. */
class TitleItemStyle : AdItemStyle(TipNativeAdRenderer())
