package com.dn.vi.app.base.component

/** A page of content shown inside a screen (the lock screen's pages). */
open class ContentFragment : BaseFragment()
