/*
 * Sends one analytics event for each guide action, with no params; only the font click carries the
 * scale.
 */
package app.core.module.dazibao.stat

import com.tz.gg.core.Analytics

/** Reports what the user did with the news guides. */
object GuideReporter {
    fun scaleShown() = Analytics.report("guide_scale_show", emptyMap())
    fun scaleClicked() = Analytics.report("guide_scale_click", emptyMap())
    fun scaleNoop() = Analytics.report("guide_scale_noop", emptyMap())
    /**
     * The dismiss action is sent under the name guide_scale_close.
     */
    fun scaleDismissed() = Analytics.report("guide_scale_close", emptyMap())

    /** The font guide was clicked at this font scale. */
    fun report(scale: String) = Analytics.report("guide_font_click", mapOf("scale" to scale))
}
