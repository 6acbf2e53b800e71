package com.dn.vi.app.base.component

import androidx.fragment.app.Fragment

/** Base of the app's plain fragments. */
open class BaseFragment : Fragment()
