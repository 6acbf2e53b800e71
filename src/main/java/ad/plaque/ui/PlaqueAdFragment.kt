/*
 * Shows one full-screen native interstitial ad inside a fragment. The factory puts the ad name in
 * the arguments and keeps the stats reporter and event listener in fields. Once the activity
 * exists, the fragment reads the ignoreHome config, reports an event and stretches its root view.
 * After a one-second delay it asks the ad manager to render into the ad layout. Result codes are
 * passed on to the listener, and errors, closes and the close button all end in closeOrFinish,
 * which leaves the host and may pass ignoreHome to the lifecycle store.
 */
package ad.plaque.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.tz.gg.pipe.kl.KL

import com.appkit.core.app.base.ui.AdDelegate
import com.appkit.common.ui.base.component.BaseFragment
import com.appkit.common.ui.base.component.DisplayUtils
import com.appkit.common.ui.base.config.ConfigHolder
import app.strings.decoder.StringDecoder
import com.tz.gg.core.Analytics
import com.tz.gg.core.stats.flow.AdStatsReporter
import com.tz.gg.kits.lifecycle.state.LifecycleStore
import app.common.lib.service.module.ModuleLookup
import app.lock.env.LogHub
import app.ui.databinding.PlaqueAdBinding

import ad.render.nativeview.FullNativeAdRenderer
import com.adkit.view.click.ItemClickBinder
import app.ad.feature.impl.core.manager.AdManager
import com.ads.sdk.core.session.api.AdContainerView as AdContainer
import app.ad.core.data.result.model.entity.AdResultCode
import com.adkit.core.show.manager.result.model.AdEventListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 插屏广告 Fragment
 */
class PlaqueAdFragment : BaseFragment<PlaqueAdBinding>() {
    /**
     * These two are held only in fields, not in the arguments bundle, so they are null on a
     * fragment the system rebuilds; every use below handles null.
     */
    private var adCallback: AdEventListener? = null
    private var flowPath: AdStatsReporter? = null

    /** Read from the "ignoreHome" config entry; handed to the lifecycle store when the ad is left. */
    private var ignoreHome: Boolean = false


    companion object {
        fun newInstance(
            adName: String,
            flowPath: AdStatsReporter,
            adCallback: AdEventListener?
        ): PlaqueAdFragment {
            return PlaqueAdFragment().apply {
                // Only the ad name survives in arguments; onActivityCreated closes the fragment at
                // once if it is absent.
                arguments = Bundle().apply {
                    putString("ad_name", adName)
                }
                this.adCallback = adCallback
                this.flowPath = flowPath
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PlaqueAdBinding {
        return PlaqueAdBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val adName = arguments?.getString("ad_name")
        if (adName == null) {
            closeOrFinish()
            return
        }

        ConfigHolder.instance()
        // An absent or non-Boolean config value gives false, for example a stored string "true"
        // still yields false.
        ignoreHome = ConfigHolder.instance().read("ignoreHome") as? Boolean ?: false


        // 发送打点
        val eventName = StringDecoder.plaqueEventName()
        // With no reporter, the event is still sent, with an empty parameter map.
        val params = flowPath?.params() ?: emptyMap()

        Analytics.report(eventName, params)

        // 设置全屏布局
        binding.root.layoutParams?.apply {
            width = DisplayUtils.screenWidth()
            height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.root.layoutParams = this
            binding.root.requestLayout()
        }

        // The ad request waits one second on the main dispatcher, so the close button below is
        // bound before any result can arrive.
        uiScope().launch(Dispatchers.Main) {
            delay(1000L)

            // 使用全屏原生广告布局展示广告
            AdManager.instance().showAd(
                adName,
                AdContainer(binding.adLayout),
                viewLifecycleOwner,
                FullNativeAdRenderer()
            ) { result ->
                LogHub.logger().log("PlaqueAdFragment ${StringDecoder.resultLogLabel()}$result")

                // SHOW_SUCCESS and CLICK only forward to the listener, while ERROR and CLOSE
                // forward and then close the fragment; every other code is ignored.
                when (result.code) {
                    AdResultCode.SHOW_SUCCESS -> {
                        LogHub.logger().log("PlaqueAdFragment onExposed: ")

                        adCallback?.onExposed()
                    }

                    AdResultCode.CLICK -> {
                        LogHub.logger().log("PlaqueAdFragment onClicked: ")

                        adCallback?.onClick()
                    }

                    AdResultCode.ERROR -> {
                        LogHub.logger().log("PlaqueAdFragment  onError: ")

                        adCallback?.onError()
                        closeOrFinish()
                    }

                    AdResultCode.CLOSE -> {
                        LogHub.logger().log("PlaqueAdFragment onClosed: ")

                        adCallback?.onClose()
                        closeOrFinish()
                    }

                    else -> {}
                }
            }
        }


        // 绑定关闭按钮
        bindCloseButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindCloseButton() {
        ItemClickBinder.bindClick(binding.close) {
            closeOrFinish()
        }
    }

    /**
     * If the host is an AdDelegate, its onBackExit handles the exit; otherwise the activity is
     * finished directly. In both cases the unlock check below still runs.
     */
    private fun closeOrFinish() {
        // 如果Activity实现了AdDelegate，调用onBackExit，否则直接关闭
        val activity = activity as? AdDelegate
        activity?.onBackExit()

        if (activity == null) {
            this@PlaqueAdFragment.activity?.finish()
        }

        // 判断是否解锁成功
        val kl = ModuleLookup.get("/kls/kl") as KL?
        val isUnlockSuccess = kl?.isUnlocked() ?: true

        // A missing KL module counts as unlocked, so with no module ignoreHome is always handed to
        // the lifecycle store.
        if (isUnlockSuccess) {
            // 解锁成功，将 ignoreHome 参数传递到生命周期系统
            LifecycleStore.instance().setIgnoreHome(ignoreHome)
        }
    }
}
