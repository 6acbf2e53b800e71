/*
 * Inflates layout news_fragment_scenes_result, finds its six result views by id and passes them in
 * that order to the ScenesResultBinding constructor, with no binding component and zero tracked
 * fields.
 */
package app.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.hfandroidhy.jctctsspeed.jj.R

/** The scenes result layout bound by id, with its close button. */
class NewsFragmentScenesResultBinding(root: View) : ScenesResultBinding(
    null, root, 0,
    root.findViewById(R.id.resultRoot), root.findViewById(R.id.resultIconIv), root.findViewById(R.id.resultTitleTv),
    root.findViewById(R.id.resultCloseIv), root.findViewById(R.id.resultDescTv), root.findViewById(R.id.resultAdLayout)
) {
    /**
     * Looks up the close button a second time and keeps it in a field of this class typed
     * ImageView; it is the same view that was passed to the base.
     */
    val resultCloseIv: ImageView = root.findViewById(R.id.resultCloseIv)

    companion object {
        // Exposed to Java as a static method; attach goes straight to LayoutInflater.inflate.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            NewsFragmentScenesResultBinding(inflater.inflate(R.layout.news_fragment_scenes_result, parent, attach))
    }
}
