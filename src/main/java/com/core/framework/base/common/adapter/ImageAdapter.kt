package com.core.framework.base.common.adapter

import com.drakeet.multitype.MultiTypeAdapter

/** The list adapter of mixed pages: each item class is drawn by the binder registered for it. */
class ImageAdapter : MultiTypeAdapter()
