package app.popup.ui.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.BaseNewsTab
import app.popup.scenes.PopupScenesViewModel
import app.stats.Analytics
import app.strings.decoder.StringDecoder
import app.ui.databinding.NewsFragmentScenesResultBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sdk.common.util.Logger
import sdk.common.view.bind
import sdk.core.ad.manager.AdManager
import sdk.core.ad.manager.result.code.AdResultCode
import sdk.core.callback.PairConsumer

class PopupResultFragment : BaseNewsTab<NewsFragmentScenesResultBinding>() {

    private val viewModel: PopupScenesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PopupScenesViewModel::class.java)
    }

    private var dismissListener: PairConsumer<Fragment, Boolean>? = null

    companion object {
        fun newInstance(consumer: PairConsumer<Fragment, Boolean>) =
            PopupResultFragment().apply {
                dismissListener = consumer
            }
    }

    override fun onViewReady() {
        super.onViewReady()
        initData()
        bindResult()
    }

    private fun initData() {
        Analytics.track(StringDecoder.resultShownKey(), viewModel.params.name)
        // Closes the result popup on its own after three seconds.
        fragmentScope.launch {
            delay(3000L)
            dismissFragment()
        }
    }

    private fun bindResult() {
        val resultItem = viewModel.scenes.scene
        binding.resultTitleTv.text = resultItem.title
        binding.resultDescTv.text = resultItem.description
        binding.resultCloseIv.bind(closeClickListener)

        val adName = viewModel.adName
        if (adName.isNullOrEmpty()) {
            return
        }
        AdManager.get().showAd(
            adName,
            binding.resultAdLayout,
            this@PopupResultFragment
        ) {
            Logger.log("PopupResultFragment", "showAd it:$it")
            when (it.code) {
                AdResultCode.SHOW_SUCCESS -> Analytics.track(
                    StringDecoder.resultAdShownKey(),
                    viewModel.adEventValue
                )

                AdResultCode.CLICK -> Analytics.track(StringDecoder.resultAdClickKey(), viewModel.adEventValue)

                else -> {}
            }

        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        Analytics.track(StringDecoder.resultExitKey(), viewModel.params.name)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): NewsFragmentScenesResultBinding =
        NewsFragmentScenesResultBinding.inflate(inflater, container, false)


    private val closeClickListener = View.OnClickListener { dismissFragment() }

    private fun dismissFragment() {
        dismissListener?.accept(this, true)
    }
}
