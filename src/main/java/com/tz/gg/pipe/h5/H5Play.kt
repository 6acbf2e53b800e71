/*
 * One call that opens the page from the given context.
 */
package com.tz.gg.pipe.h5

import android.content.Context

/** The H5 games page service ("/h5/play"). */
interface H5Play {
    fun open(context: Context)
}
