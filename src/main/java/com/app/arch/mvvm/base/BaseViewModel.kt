package com.app.arch.mvvm.base

import androidx.lifecycle.ViewModel

/** The view model of a [BaseVMFragment]. */
open class BaseViewModel : ViewModel()
