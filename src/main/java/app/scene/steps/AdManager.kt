/*
 * Opens an AwakenAdDialog for the scene, attached to the given fragment manager with the scene as
 * its tag, and passes every result code it reports on to the listener.
 */
package app.scene.steps

import androidx.fragment.app.FragmentManager
import app.ad.core.callback.AdCallback
import app.ad.core.data.result.model.entity.AdResultCode
import com.adkit.sdk.splash.awaken.AwakenAdDialog

/** Shows a scene's full-screen ad (a reward video) over the page and tells the listener each result. */
object AdManager {
    fun showAd(scene: String, fm: FragmentManager, listener: AdCallback<AdResultCode>) {
        AwakenAdDialog.newInstance(scene, { code -> listener.onResult(code) }).attach(fm, scene).show()
    }
}
