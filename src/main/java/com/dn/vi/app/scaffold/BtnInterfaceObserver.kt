package com.dn.vi.app.scaffold

import androidx.fragment.app.Fragment

/** The result observer of a dialog whose buttons set its result. */
class BtnInterfaceObserver(fragment: Fragment) : ReactiveFragmentResultObserver(fragment)
