/*
 * Inflates layout news_fragment_scenes and binds its containerLayout by id, so callers add each
 * step's views to that one LinearLayout.
 */
package app.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import com.hfandroidhy.jctctsspeed.jj.R

/** The popup flow page: one container that its steps fill. */
class NewsFragmentScenesBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Looked up once, when the binding is built; if the layout has no view with this id,
     * findViewById yields null and the non-null Kotlin type makes construction fail.
     */
    val containerLayout: LinearLayout = root.findViewById(R.id.containerLayout)

    companion object {
        // @JvmStatic lets Java callers use inflate like a static method; attach goes straight to
        // LayoutInflater.inflate, which adds the root to parent when it is true.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            NewsFragmentScenesBinding(inflater.inflate(R.layout.news_fragment_scenes, parent, attach))
    }
}
