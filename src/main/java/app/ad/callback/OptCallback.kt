/*
 * Delivers ad lifecycle statuses to subclasses at most once per status group, with each delivery
 * run asynchronously through AsyncRunner. postCallback launches a block that tries to flip the
 * atomic flag for the status, and only the caller that flips it reaches onStatusChanged. Load
 * success and failure share one flag, and so do show success and failure, so only the first
 * outcome of each pair is delivered.
 */
package app.ad.callback

import java.util.concurrent.atomic.AtomicBoolean
import app.ad.common.AdStatus
import app.base.coroutine.AsyncRunner

/**
 * 广告回调基类，提供状态管理和线程安全
 */
abstract class OptCallback : TimeoutCallback() {
    
    /**
     * Captured at construction; for example, created at 1000 ms and queried at 4500 ms gives an
     * elapsed time of 3500.
     */
    private val createdTime = System.currentTimeMillis()
    
    // 各种状态标志位
    private val loadingFlag = AtomicBoolean(false)
    private val loadSuccessFlag = AtomicBoolean(false)
    private val loadEndFlag = AtomicBoolean(false)
    private var showFlag = AtomicBoolean(false)
    private var rewardFlag = AtomicBoolean(false)
    private var clickFlag = AtomicBoolean(false)
    private var closeFlag = AtomicBoolean(false)
    private var errorFlag = AtomicBoolean(false)
    
    /**
     * 状态变化回调，子类实现
     */
    protected open fun onStatusChanged(status: AdStatus, desc: String) {}
    
    /**
     * 发送回调状态
     */
    fun postCallback(status: AdStatus, desc: String = "") {
        post {
            // 防重复检查
            when (status) {
                // compareAndSet succeeds for only one caller, so a duplicate LOADING is dropped
                // even when posted concurrently.
                AdStatus.LOADING -> if (!loadingFlag.compareAndSet(false, true)) return@post

                AdStatus.LOAD_SUCCESS, AdStatus.LOAD_FAILED -> {
                    // Whichever of the two outcomes arrives first wins, and the other is dropped.
                    if (!loadSuccessFlag.compareAndSet(false, true)) return@post
                }

                AdStatus.LOAD_END -> if (!loadEndFlag.compareAndSet(false, true)) return@post

               AdStatus.SHOW_SUCCESS, AdStatus.SHOW_FAILED -> if (!showFlag.compareAndSet(false, true)) return@post

                AdStatus.REWARD -> if (!rewardFlag.compareAndSet(false, true)) return@post

                AdStatus.CLICK -> if (!clickFlag.compareAndSet(false, true)) return@post

                AdStatus.CLOSE -> if (!closeFlag.compareAndSet(false, true)) return@post

                AdStatus.ERROR -> if (!errorFlag.compareAndSet(false, true)) return@post
                
                else -> return@post
            }
            
            // This is reached only by the call that flipped the flag. Statuses missing from the
            // when are never delivered, and the flags are never reset.
            onStatusChanged(status, desc)
        }
    }
    
    /**
     * 是否加载成功
     */
    fun isLoadSuccess(): Boolean = loadSuccessFlag.get()

    /**
     * 是否已显示
     */
    fun isShown(): Boolean = showFlag.get()

    /**
     * 是否已关闭
     */
    fun isClosed(): Boolean = closeFlag.get()

    /**
     * 异步执行
     */
    private fun post(block: () -> Unit) {
        // The duplicate check runs inside the launched block, so delivery order follows
        // AsyncRunner scheduling, not call order.
        AsyncRunner.launch { block() }
    }

    /**
     * 获取自创建以来经过的时间
     */
    fun getElapsedTime(): Long = System.currentTimeMillis() - createdTime
    
}
