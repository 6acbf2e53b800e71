package com.mc.cpyr.lib_base.ui

import androidx.lifecycle.ViewModel

/** The view model of a lib_base page. */
open class BaseViewModel : ViewModel()
