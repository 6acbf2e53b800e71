/*
 * Keeps a landing page's title and page name in LiveData and its menu entries in a plain list.
 * show() fills all three and clears the clicked flag, and the factory builds only this view model.
 */
package com.app.scenes.landing.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.arch.mvvm.base.BaseViewModel
import com.app.scenes.menu.model.MenuInfo

/** What a landing page shows (title, menu entries, page name) and whether an entry was opened. */
class ContentViewModel : BaseViewModel() {
    private val title = MutableLiveData<String>()
    private val pageName = MutableLiveData<String>()
    private val menuClicked = MutableLiveData<Boolean>()
    /**
     * A plain list, not LiveData, so observers are not told when it changes; readers must fetch it
     * after show().
     */
    private var menuItems: List<MenuInfo> = emptyList()

    fun getTitle(): MutableLiveData<String> = title
    fun getPageName(): MutableLiveData<String> = pageName
    fun getMenuClicked(): MutableLiveData<Boolean> = menuClicked
    fun getMenuItems(): List<MenuInfo> = menuItems

    fun show(title: String, pageName: String, items: List<MenuInfo>) {
        // value= is setValue, so show() must run on the main thread.
        this.title.value = title
        this.pageName.value = pageName
        this.menuItems = items
        // Every new show() starts with the clicked flag false, even when a menu entry was opened
        // on the previous content.
        menuClicked.value = false
    }
}

class ContentViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Fails with "Unknown ViewModel class" for any class that ContentViewModel cannot be
        // assigned to.
        require(modelClass.isAssignableFrom(ContentViewModel::class.java)) { "Unknown ViewModel class" }
        return ContentViewModel() as T
    }
}
