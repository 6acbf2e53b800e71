/*
 * A process-wide singleton wires up SDK startup. initApplication runs once, guarded by an atomic
 * flag. initSdk calls initApplication, then registers the ad param callback and the config-load
 * listener before building ConfigInfo and calling init2, so the listener is already in place when
 * init starts. config is read at call time, so it must be set before these methods run.
 */
package app.platform

import android.app.Application
import android.content.Context
import com.vimedia.ad.common.ADManager
import java.util.concurrent.atomic.AtomicBoolean
import sdk.ad.core.AdSdk
import app.ad.common.AdParamCallback
import app.base.util.cache.store.AdCacheStore
import app.base.util.log.Logger
import app.ad.config.helper.ConfigHelper
import sdk.wrapper.ChannelType
import sdk.wrapper.ConfigInfo
import sdk.wrapper.ConfigResult
import sdk.wrapper.SdkBridge
import sdk.wrapper.SdkCore

/**
 * 平台管理器
 * 负责广告平台/业务 SDK 的接入
 */
class PlatformManager private constructor() {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent getInstance calls share one
         * instance.
         */
        private val managerLazy: Lazy<PlatformManager> = lazy { PlatformManager() }

        fun getInstance(): PlatformManager = managerLazy.value
    }

    // 初始化标志
    private val initialized = AtomicBoolean(false)

    /**
     * 平台配置
     * @param enableOriginSDKCallbacks 是否启用原始SDK回调接入
     * @param enableOriginSDKInit 是否启用原始SDK初始化配置
     */
    data class PlatformConfig(
        val enableOriginSDKCallbacks: Boolean = true,
        val enableOriginSDKInit: Boolean = true
    )

    var config: PlatformConfig = PlatformConfig()

    /**
     * 初始化配置平台(Application 级别)
     */
    fun initApplication(application: Application) {
        // Later calls return immediately, so initSdk after a manual initApplication does not
        // dispatch again.
        if (!initialized.compareAndSet(false, true)) return
        if (config.enableOriginSDKCallbacks) {
            SdkBridge.dispatchApplicationCreate(application)
        }
    }

    /**
     * 初始化配置 SDK
     */
    fun initSdk(context: Context) {
        // The cast throws ClassCastException if the application context is not an Application.
        val app = context.applicationContext as Application
        initApplication(app)

        // 默认 AdParamCallback
        ADManager.getInstance().setADParamCallback(AdParamCallback())

        // 配置信息回调
        SdkCore.getInitializer().setCfgLoadCallBack(ConfigLoadListener())

        val info = ConfigInfo.Builder()
            .apply {
                enableExtension()
                // 第三社交
                enableSocial()
                // 支付
                enablePay()
                // Tracking is switched off in the info passed to init2.
                setTrackEnabled(false)
            }
            .build()
        if (config.enableOriginSDKInit) {
            SdkBridge.init2(context, info)

            // 设置渠道
            AdCacheStore.getInstance().setChannel(AdSdk.getChannel())
        } else {
            // The param callback and listener above are still registered even though init is
            // skipped.
            Logger.w("PlatformManager", "not init. $config")
        }
    }


    /**
     * attachBaseContext
     */
    fun attachBase(application: Application, base: Context?) {
        if (config.enableOriginSDKCallbacks) {
            // Unlike initApplication, this has no once-only guard, so each call dispatches.
            SdkBridge.dispatchAttachBaseContext(application, base)
        }
    }

    inner class ConfigLoadListener : SdkCore.CfgLoadCallback {
        override fun onCfgLoaded(type: ChannelType?, result: ConfigResult?) {
            Logger.i("PlatformManager", "setCfgLoadCallBack type:$type result:$result")
            // A null type, or any other type, falls through to the no-op branch.
            when (type) {
                ChannelType.CTYPE_AD -> {
                    // Any result other than SUCCESS, including null, passes false.
                    ConfigHelper.loadAdConfig(result == ConfigResult.SUCCESS)
                }
                ChannelType.CTYPE_MM -> {
                    ConfigHelper.loadMMConfig(result == ConfigResult.SUCCESS)
                }
                else -> { /* no-op */
                }
            }
        }
    }

}
