/*
 * Hosts PopupScenesFragment in a container built in code; any context can open it through start,
 * which passes a PopupParam extra.
 */
package app.popup.scenes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.app.gg.zz.route.data.param.PopupParam

/** Hosts the popup flow of a fired scene; the flow finishes it. */
class PopupScenesActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // generateViewId gives the container a unique id for the fragment transaction to target.
        val container = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(container)
        // Runs only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val param = intent.getParcelableExtra<PopupParam>(EXTRA_PARAM)
            // Without the extra there is nothing to show, so the activity closes at once.
            if (param == null) {
                finish()
                return
            }
            supportFragmentManager.beginTransaction()
                .replace(container.id, PopupScenesFragment.newInstance(param))
                .commitNow()
        }
    }

    companion object {
        private const val EXTRA_PARAM = "scenes_param"

        fun start(context: Context, param: PopupParam) {
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as the
            // application context.
            context.startActivity(
                Intent(context, PopupScenesActivity::class.java)
                    .putExtra(EXTRA_PARAM, param)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
