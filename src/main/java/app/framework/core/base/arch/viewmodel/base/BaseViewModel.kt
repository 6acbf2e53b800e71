package app.framework.core.base.arch.viewmodel.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
