package com.mc.cpyr.mrhtq.data.view

/** DEFAULT: the weather shows; COVER: the content scrolled over the page (the news feed shows). */
enum class ScrollState { DEFAULT, COVER }
