/*
 * Shows the result screen that follows a popup scene. It reads the scene info and ad name from the
 * activity-scoped PopupScenesViewModel, fills in the title and description, and may show an ad.
 * initLayout runs initData first, which reports the shown event and starts the auto-dismiss, then
 * bindResult. The timer and the close button both go through dismissFragment, which passes this
 * fragment and true to the listener given to newInstance. An exit event is reported when the view
 * is destroyed.
 */
package app.popup.ui.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.BaseNewsTab
import app.popup.scenes.PopupScenesViewModel
import com.tz.gg.core.Analytics
import app.strings.decoder.StringDecoder
import app.ui.databinding.NewsFragmentScenesResultBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ad.core.data.result.model.entity.AdResultCode
import app.ad.feature.impl.core.manager.AdManager
import app.base.log.AppLogger
import com.ads.sdk.core.session.api.AdContainerView

class PopupResultFragment : BaseNewsTab<NewsFragmentScenesResultBinding>() {

    /**
     * Scoped to the activity, so this fragment shares scene state with the activity's other
     * fragments. Being lazy, it is resolved on first use, which needs the fragment to be attached.
     */
    private val viewModel: PopupScenesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PopupScenesViewModel::class.java)
    }

    /**
     * Set only by newInstance; otherwise it stays null and dismissing does nothing.
     */
    private var dismissListener: ((Fragment, Boolean) -> Unit)? = null

    companion object {
        fun newInstance(consumer: (Fragment, Boolean) -> Unit) =
            PopupResultFragment().apply {
                dismissListener = consumer
            }
    }

    override fun initLayout() {
        super.initLayout()
        initData()
        bindResult()
    }

    private fun initData() {
        Analytics.report(StringDecoder.resultShownKey(), mapOf("value" to viewModel.param.sceneName()))
        // Closes the result popup on its own after three seconds.
        uiScope.launch {
            delay(3000L)
            dismissFragment()
        }
    }

    private fun bindResult() {
        val resultItem = viewModel.scenes.info()
        binding.titleView.text = resultItem.title()
        binding.descriptionView.text = resultItem.description()
        binding.resultCloseIv.setOnClickListener(closeClickListener)

        val adName = viewModel.param.popupAdName()
        // A null or empty ad name skips the ad. Title, description and close button are already
        // bound by this point.
        if (adName.isNullOrEmpty()) {
            return
        }
        AdManager.instance().showAd(
            adName,
            AdContainerView(binding.actionLayout),
            this@PopupResultFragment,
            null
        ) {
            AppLogger.tag("PopupResultFragment").log("showAd it:$it")
            // Only SHOW_SUCCESS and CLICK are reported, both with the view model's event params.
            // Other codes are only logged above.
            when (it.code) {
                AdResultCode.SHOW_SUCCESS -> Analytics.report(
                    StringDecoder.resultAdShownKey(),
                    viewModel.eventParams()
                )

                AdResultCode.CLICK -> Analytics.report(StringDecoder.resultAdClickKey(), viewModel.eventParams())

                else -> {}
            }

        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        Analytics.report(StringDecoder.resultExitKey(), mapOf("value" to viewModel.param.sceneName()))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NewsFragmentScenesResultBinding =
        NewsFragmentScenesResultBinding.inflate(inflater, container, false)


    /**
     * Property initializers run during construction, so this listener exists before bindResult
     * attaches it.
     */
    private val closeClickListener = View.OnClickListener { dismissFragment() }

    private fun dismissFragment() {
        dismissListener?.invoke(this, true)
    }
}
