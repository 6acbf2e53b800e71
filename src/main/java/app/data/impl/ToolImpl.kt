/*
 * Builds a tool menu list on the IO dispatcher, with one entry for each feature or permission
 * check that reports false. The private checks feed getBellsMenuList. Auto clean depends on
 * AutoCleanManager and storage on the READ_EXTERNAL_STORAGE grant. The desk tool, notification and
 * float window checks always return true, so those three entries never appear.
 */
package app.data.impl

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.autoclean.AutoCleanManager
import app.base.AppContextHolder
import app.bean.ToolItem
import app.data.ToolRepository
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * 我们的工具用具
 */
class ToolImpl : ToolRepository {

    /**
     * Entries keep the order of the checks: with auto clean disabled and storage denied the result
     * is auto_clean then open_authority, and with every check passing it is empty.
     */
    override suspend fun getBellsMenuList(): List<ToolItem> {
        return withContext(Dispatchers.IO) {
            val bells = ArrayList<ToolItem>()
            if (!isAutoCleanSupported()) {
                bells.add(ToolItem("auto_clean"))
            }
            if (!isDeskToolSupported()) {
                bells.add(ToolItem("desk_tool"))
            }
            if (!isNotificationSupported()) {
                bells.add(ToolItem("open_not"))
            }
            if (!isFloatWindowSupported()) {
                bells.add(ToolItem( "open_float"))
            }
            if (!hasStoragePermission()) {
                bells.add(ToolItem("open_authority"))
            }
            bells
        }
    }


    private fun isDeskToolSupported(): Boolean {
        // 实现工具支持判断
        return true
    }

    private fun isAutoCleanSupported(): Boolean {
        // 实现自动清理支持判断
        return AutoCleanManager.isEnabled()
    }

    private fun isNotificationSupported(): Boolean {
        // 实现通知支持判断
        return true
    }

    private fun isFloatWindowSupported(): Boolean {
        // 实现悬浮窗支持判断
        return true
    }

    /**
     * The check uses the context held by AppContextHolder and asks only for READ_EXTERNAL_STORAGE.
     */
    private fun hasStoragePermission(): Boolean {
        // 实现存储权限检查
        return ContextCompat.checkSelfPermission(
            AppContextHolder.context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }



}
