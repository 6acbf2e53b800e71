/*
 * Checks the step chain of BaseBindingFragment. Once the fragment starts, it turns loading on and
 * runs the first, second and third steps in turn, each only after the previous one reported true
 * through its callback. It turns loading off at the end or at the first false. Steps records each
 * call in events, and start hosts the fragment and returns those events after the main looper
 * idles.
 */
package app.ui.base

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.app.arch.mvvm.base.BaseViewModel
import app.ad.core.callback.AdCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseBindingFragmentTest {
    class Steps(private val secondPasses: Boolean) : BaseBindingFragment<ViewDataBinding, BaseViewModel>() {
        val events = ArrayList<String>()
        /**
         * A plain View stands in for the layout, so no data binding layout has to be inflated.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            View(inflater.context)
        override fun runFirstStep(callback: AdCallback<Boolean>) { events += "first"; callback.onResult(true) }
        /**
         * Only this step's result varies while the others always pass, so the chain stops here or
         * nowhere.
         */
        override fun runSecondStep(callback: AdCallback<Boolean>) { events += "second"; callback.onResult(secondPasses) }
        override fun runThirdStep(callback: AdCallback<Boolean>) { events += "third"; callback.onResult(true) }
        override fun setLoading(loading: Boolean) { events += "loading=$loading" }
    }

    private fun start(fragment: Steps): List<String> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.events
    }

    @Test
    fun runsTheThreeStepsInOrderAroundTheLoadingFlag() {
        assertEquals(listOf("loading=true", "first", "second", "third", "loading=false"), start(Steps(true)))
    }

    @Test
    fun aFailedStepStopsTheChainAndEndsLoading() {
        // The third step never runs once the second reports false, but loading is still switched
        // off.
        assertEquals(listOf("loading=true", "first", "second", "loading=false"), start(Steps(false)))
    }
}
