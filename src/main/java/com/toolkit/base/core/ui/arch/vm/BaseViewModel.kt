package com.toolkit.base.core.ui.arch.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import app.base.AppContextHolder

/** A view model that reaches the application context. */
open class BaseViewModel : ViewModel() {
    fun appContext(): Context = AppContextHolder.context
}
