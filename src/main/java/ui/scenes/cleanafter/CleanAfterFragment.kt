/*
 * Shows a full native ad on the page that appears after a clean, and reports page-show, ad
 * show/click and exit events to Analytics, each tagged with the config's pageId(). onViewCreated
 * runs trackEntry and then loadAd. loadAd starts the ad, wires the close listeners and starts the
 * auto-close timer. Every close path only calls adCallback with true, so the host must set
 * adCallback to actually leave the page.
 */
package ui.scenes.cleanafter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ad.render.nativeview.FullNativeAdRenderer
import app.ad.base.common.model.entity.ad.AdResultData
import app.ad.core.callback.AdCallback
import app.ad.core.data.result.model.AdResult
import app.ad.core.data.result.model.entity.AdResultCode
import app.ad.feature.impl.core.manager.AdManager
import com.ads.sdk.core.session.api.AdContainerView
import com.app.openlib.callback.ValueCallback
import com.app.openlib.databinding.OpenFragmentCleanAfterBinding
import com.app.openlib.log.Logger
import com.app.openlib.ui.scenes.clean.CleanAfterViewModel
import com.app.openlib.ui.scenes.clean.ViewModelFactory
import com.adkit.view.click.ItemClickBinder
import app.strings.decoder.StringDecoder
import com.mc.cpyr.lib_base.ui.BaseFragment
import com.tz.gg.core.Analytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CleanAfterFragment : BaseFragment<OpenFragmentCleanAfterBinding>() {

    companion object {

        val sceneKey = StringDecoder.cleanAfterTag()
    }

    var adCallback: ValueCallback<Boolean>? = null
    /**
     * Scoped to requireActivity(), so this is first read only after attach, and other fragments of
     * the same activity share the instance.
     */
    private val viewModel: CleanAfterViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory()).get(
            CleanAfterViewModel::class.java
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OpenFragmentCleanAfterBinding {
        return OpenFragmentCleanAfterBinding.inflate(inflater, container, false)
    }

    fun trackEntry() {
        Analytics.report(
            StringDecoder.cleanAfterShowEvent(),
            mapOf("value" to viewModel.config().pageId())
        )
        binding().apply {
            // The layout gets key(), while every Analytics call in this class sends pageId().
            pageId = viewModel.config().key()
        }
    }

    fun loadAd() {
        AdManager.instance().showAd(
            StringDecoder.cleanAfterAdId(),
            AdContainerView(binding().cleanAfterAdLayout), this, FullNativeAdRenderer(),
            object : AdCallback<AdResult<AdResultData>> {
                override fun onResult(adResult: AdResult<AdResultData>) {
                    Logger.instance.log(
                        sceneKey,
                        StringDecoder.adResultLogPrefix() + ":$adResult"
                    )
                    // Only SHOW_SUCCESS and CLICK map to an event; any other code is still logged
                    // above but then returns without reporting.
                    val eventType = when (adResult.code) {
                        AdResultCode.SHOW_SUCCESS -> StringDecoder.cleanAfterAdShowEvent()
                        AdResultCode.CLICK -> StringDecoder.cleanAfterAdClickEvent()
                        else -> return
                    }
                    Analytics.report(
                        eventType,
                        mapOf("value" to viewModel.config().pageId())
                    )
                }
            }
        )

        // A tap anywhere on rootLayout counts as a close, the same as the close icon.
        ItemClickBinder.bind(binding().rootLayout, closeClickListener)
        ItemClickBinder.bind(binding().cleanAfterCloseIv, closeClickListener)

        startDelay()
    }

    // Closes the page on its own after the configured number of seconds.
    fun startDelay() {
        // A duration of zero or less turns auto-close off; for example, 5 waits 5000 ms before
        // closing.
        if (viewModel.config().duration() > 0) {
            scope.launch {
                delay(
                    viewModel.config().duration() * 1000L
                )
                // adCallback is read when the delay ends, so whatever callback is set at that
                // moment is the one invoked.
                adCallback?.onValue(true)
            }
        }
    }

    /**
     * Initialised when the fragment is constructed, so it is already non-null when loadAd binds
     * it.
     */
    private val closeClickListener = View.OnClickListener {
        adCallback?.onValue(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, but the activity-scoped view model still provides the
        // config.
        Analytics.report(
            StringDecoder.cleanAfterExitEvent(),
            mapOf("value" to viewModel.config().pageId())
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEntry()
        loadAd()
    }
}
