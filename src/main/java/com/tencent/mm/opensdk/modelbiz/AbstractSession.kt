/*
 * Runs one ad session from load through render to close, tied to an Android lifecycle when there
 * is one. show() keeps the container in a soft reference and registers the session as a lifecycle
 * observer. ON_CREATE then starts loading, and subclasses report progress through callback().
 * callback() records the last status, tries to render on LOAD_SUCCESS and closes on failure or
 * close statuses. tryRender() renders once per show(), and only after load success while the owner
 * is resumed or when there is no lifecycle.
 */
package com.tencent.mm.opensdk.modelbiz

import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.ads.base.session.model.AdContainer
import app.ad.common.AdStatus
import com.ads.sdk.core.session.api.AdContainerView
import com.ads.sdk.core.session.api.AdSession
import ad.core.base.nativead.view.renderer.AdViewRenderer
import app.ad.base.common.log.AdLog as Logger

abstract class AbstractSession(lifecycleOwner: LifecycleOwner?) : AdSession, LifecycleObserver {

    /**
     * When no owner was passed in, this falls back to the owner of the stored container, so it
     * stays null until show() stores one.
     */
    val lifecycleOwner: LifecycleOwner? = lifecycleOwner
        get() = field ?: mAdContainerReference?.get()?.getOwner()

    var mAdContainerReference: SoftReference<AdContainer>? = null
    var mNativeRender: AdViewRenderer? = null
    /**
     * Set only after startRender() returns, and reset by show(), so repeated resumes do not render
     * the same container twice.
     */
    val isRender = AtomicBoolean(false)

    var mLastAdStatus: AtomicReference<AdStatus> = AtomicReference(AdStatus.NORMAL)
    private var mSessionClose = AtomicBoolean(false)

    open fun callback(adStatus: AdStatus, desc: String = "") {
        // The status is stored before dispatch so that tryRender(), called just below, sees
        // LOAD_SUCCESS.
        mLastAdStatus.set(adStatus)
        when (adStatus) {
            AdStatus.LOAD_SUCCESS -> tryRender()
            AdStatus.LOAD_FAILED, AdStatus.SHOW_FAILED, AdStatus.CLOSE, AdStatus.ERROR -> close()
            else -> {}
        }
    }

    open fun close() {
        Logger.log(TAG, "close: ")
        // Setting this flag makes a later ON_DESTROY skip its ERROR callback, so close is not
        // reported twice.
        mSessionClose.set(true)
        // This must run before the container reference is cleared, because the owner getter may
        // need that container.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        mAdContainerReference = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Logger.log(TAG, "onCreate: mLastAdStatus:${mLastAdStatus.get()}")
        // Loads only while no status has been recorded, so a repeated ON_CREATE after loading does
        // not reload.
        if (mLastAdStatus.get() == AdStatus.NORMAL) {
            startLoad()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger.log(TAG, "onDestroy: mLastAdStatus:${mLastAdStatus.get()}")
        // Only the first caller to flip the flag reports ERROR, and callback(ERROR) then calls
        // close().
        if (mSessionClose.compareAndSet(false, true)) {
            //手动触发关闭
            callback(AdStatus.ERROR)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.log(TAG, "onResume: mLastAdStatus:${mLastAdStatus.get()}")
        tryRender()
    }

    override fun show(container: AdContainerView, mNativeRender: AdViewRenderer?): Boolean {
        mAdContainerReference = SoftReference(AdContainer(container).apply { setTag(this@AbstractSession.toString()) })
        this.mNativeRender = mNativeRender
        isRender.set(false)
        val lifecycle = lifecycleOwner?.lifecycle
        if (lifecycle != null) {
            // Removing first avoids a double registration when show() is called again; adding
            // catches the observer up with ON_CREATE and ON_RESUME if the owner is already in
            // those states.
            lifecycle.removeObserver(this)
            lifecycle.addObserver(this)
        } else {
            //兼容没有生命周期的情况,走这里直接触发生成周期回调
            onResume()
        }
        return true
    }

    abstract fun startLoad()
    abstract fun startRender()

    open fun tryRender() {
        if (isRender.get()) {
            return
        }
        val lifecycle = lifecycleOwner?.lifecycle
        // With no lifecycle, rendering is not gated on the resumed state.
        if (lifecycle != null && lifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }
        //广告还没有加载完成,不处理
        if (mLastAdStatus.get()?.isAtLeast(AdStatus.LOAD_SUCCESS) == false) {
            return
        }
        // If startRender() throws, isRender stays false and SHOW_FAILED closes the session through
        // callback().
        try {
            startRender()
            isRender.set(true)
        } catch (e: Exception) {
            //广告渲染失败
            e.printStackTrace()
            //直接关闭
            callback(AdStatus.SHOW_FAILED, e.message ?: "")
            Logger.log(TAG, "tryRender: 渲染失败 ${e.message}")
        }
    }

    companion object {
        const val TAG = "AbstractSession"
    }
}
