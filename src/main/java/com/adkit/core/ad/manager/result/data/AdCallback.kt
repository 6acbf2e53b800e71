/*
 * The int codes that SceneAdLoader maps statuses onto: load uses SUCCESS and NOFILL, while show
 * uses SUCCESS, CLICKED, DISMISSED and FAILED.
 */
package com.adkit.core.ad.manager.result.data

/** The statuses of a scene ad's load and show. */
object AdCallback {
    const val SUCCESS = 1
    const val FAILED = 2
    const val CLICKED = 3
    const val DISMISSED = 4
    const val NOFILL = 5
}
