package com.frame.base.arch.core.mvvm.vm

import androidx.lifecycle.ViewModel

/** Base of the popup flow's view models. */
open class BaseViewModel : ViewModel()
