/*
 * Builds a vertical page in code (icon, tips, progress bar, task lines, ad slot) and binds it to
 * the PopupScenesViewModel it shares with the host activity. Tips, progress and the item list
 * arrive as LiveData observed for the view's lifetime. showReady, showTask and showFinish are
 * nested callbacks, so each stage starts only after the previous one calls back. After finish, the
 * icon switches to the filled one and the listener hears true.
 */
package app.popup.scenes.anim

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ad.feature.impl.core.manager.AdManager
import app.popup.data.TaskItem
import app.popup.scenes.PopupScenesViewModel
import com.ads.sdk.core.session.api.AdContainerView
import com.app.gg.zz.popup.model.SceneInfoItem
import com.app.gg.zz.popup.model.SceneTextItem

/**
 * The scene's working page: ready, then each task, then finish, with the scene's extra ad below; tells its
 * listener when done.
 */
class PopupAnimFragment : Fragment() {
    /**
     * Set only through newInstance; a fragment the system recreates has none, and the invoke below
     * then does nothing.
     */
    private var listener: ((Fragment, Boolean) -> Unit)? = null

    private lateinit var iconView: ImageView
    private lateinit var tipsView: TextView
    private lateinit var progressView: ProgressBar
    private lateinit var itemsView: TextView
    private lateinit var adLayout: FrameLayout

    /**
     * Scoped to the activity, so this is the same instance the activity and its other fragments
     * use. It is lazy because requireActivity works only once the fragment is attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(PopupScenesViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // Colors are ARGB literals; toInt turns the Long literal into the signed Int that
            // views expect.
            setBackgroundColor(0xFFFFFFFF.toInt())
            iconView = ImageView(ctx).also { addView(it) }
            tipsView = TextView(ctx).apply { setTextColor(0xFF212121.toInt()) }.also { addView(it) }
            // The horizontal style draws a bar with a fixed end, and max 100 makes its progress
            // read as a percent.
            progressView = ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
            addView(progressView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            itemsView = TextView(ctx).apply { setTextColor(0xFF616161.toInt()) }.also { addView(it) }
            adLayout = FrameLayout(ctx).also { addView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scenes = viewModel.scenes
        iconView.setImageResource(scenes.getWhiteIcon())
        // Observers tied to viewLifecycleOwner stop when the view is destroyed, so they never
        // touch the lateinit views after that.
        viewModel.tips.observe(viewLifecycleOwner) { tipsView.text = it }
        viewModel.progress.observe(viewLifecycleOwner) { progressView.progress = it }
        viewModel.displayItems.observe(viewLifecycleOwner) { items ->
            itemsView.text = items.joinToString("\n") {
                when (it) {
                    is TaskItem -> it.info + if (it.state == 3) " ✓" else ""
                    is SceneTextItem -> it.text
                    is SceneInfoItem -> it.text
                    else -> it.toString()
                }
            }
        }
        // Shown only when the view model names an extra ad, in the bottom slot and for the view's
        // lifetime.
        viewModel.extraAdName()?.let {
            AdManager.instance().showAd(it, AdContainerView(adLayout), viewLifecycleOwner, null) {}
        }
        viewModel.showReady {
            viewModel.showTask {
                viewModel.showFinish {
                    iconView.setImageResource(scenes.getFilledIcon())
                    // true tells the listener the flow ran to its end.
                    listener?.invoke(this, true)
                }
            }
        }
    }

    companion object {
        fun newInstance(listener: (Fragment, Boolean) -> Unit) = PopupAnimFragment().apply { this.listener = listener }
    }
}
