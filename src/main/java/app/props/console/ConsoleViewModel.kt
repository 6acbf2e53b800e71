/*
 * Bridges a console screen to the ad SDK's debug flag and offers two other actions: refreshing
 * online config and opening a version dialog. syncData copies the SDK flag into debugable, the UI
 * may change it, and applyDebugSettings pushes it to the SDK, the ad cache store and console
 * logging.
 */
package app.props.console

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.util.cache.store.AdCacheStore
import com.tencent.mars.xlog.Log
import com.app.arch.mvvm.base.BaseViewModel
import app.base.coroutine.ContextExtKt
import com.vendor.client.appproxy.AdSdk
import app.online.persistence.VLogHelper
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Console ViewModel.
 *
 * Holds the debug switch state and exposes console actions.
 */
class ConsoleViewModel : BaseViewModel() {

    val debugable = MutableLiveData<Boolean>()

    fun refreshOnlineCfg() {
        viewModelScope.launch {
            VLogHelper.instance.refresh(true)
            ContextExtKt.tip(appContext(), "ol refreshing")
        }
    }

    fun showVersionDialog(v: View) {
        // If the view's context yields no activity, no dialog opens.
        ContextExtKt.ofActivity(v.context, null)?.let { ctx ->
            ConsoleDialogs.launcher().apply {
                // The emitted result is ignored
                open(ctx.supportFragmentManager, "ci:vers").subscribeBy { }
            }
        }
    }

    fun applyDebugSettings() {
        // A value never synced counts as off, so applying before syncData turns debugging off.
        val isDebugOn = debugable.value ?: false
        AdSdk.apply {
            // Only the SDK write is skipped when unchanged; the cache store and log switch are set
            // on every call.
            if (debuggable != isDebugOn) {
                debuggable = isDebugOn
            }
        }
        AdCacheStore.getInstance().setDebugMode(isDebugOn)
        Log.setConsoleLogOpen(isDebugOn)
    }

    suspend fun syncData() {
        withContext(Dispatchers.IO) {
            // postValue delivers later on the main thread, so debugable may still hold the old
            // value right after syncData returns.
            debugable.postValue(AdSdk.debuggable)
        }
    }
}
