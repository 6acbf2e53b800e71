/*
 * Holds a fixed after-clean page config built once per view model. The factory makes only this
 * view model and refuses any class that it cannot be assigned to.
 */
package com.app.openlib.ui.scenes.clean

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.strings.decoder.StringDecoder

/** The after-clean page's settings: page id, scene key and seconds before it closes by itself. */
class CleanAfterViewModel : ViewModel() {
    /**
     * The page id and the 5 second duration are fixed; only the key comes from StringDecoder.
     */
    private val config = Config("clean_after", StringDecoder.cleanAfterTag(), 5)

    fun config(): Config = config

    class Config(private val pageId: String, private val key: String, private val duration: Int) {
        fun pageId(): String = pageId
        fun key(): String = key
        fun duration(): Int = duration
    }
}

class ViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(CleanAfterViewModel::class.java)) { "Unknown ViewModel class" }
        return CleanAfterViewModel() as T
    }
}
