/*
 * Polls the view's size every 50 ms inside a coroutine and runs the callback once it has a nonzero
 * width or height, giving up after 3 seconds.
 */
package app.guide.helper

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 引导帮助类，负责通用的控件等待与触发逻辑。
 */
object GuideHelper {

    /**
     * 等待目标控件有尺寸（布局完成）后执行引导，最多等待 3 秒，超时则不执行。
     * 
     * @param scope 协程作用域
     * @param targetView 目标控件
     * @param block 布局完成后的回调
     */
    fun showGuide(
        scope: CoroutineScope,
        targetView: View,
        block: () -> Unit
    ) {
        scope.launch {
            val startTime = System.currentTimeMillis()
            val timeout = 3000L
            var attached = false
            
            while (System.currentTimeMillis() - startTime < timeout) {
                // Either dimension alone is enough, so a view 0 wide but 40 tall counts as laid
                // out.
                if (targetView.width > 0 || targetView.height > 0) {
                    attached = true
                    break
                }
                delay(50)
            }

            // On timeout the callback is skipped and the caller gets no signal.
            if (attached) {
                block()
            }
        }
    }
}
