/*
 * Builds the content fragment only when the returned Observable is subscribed, on the subscriber's
 * thread. Every subscription makes a new fragment.
 */
package com.sdk.core.loader.request

import ad.model.AdStatsReporter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.online.persistence.flag.lookup.FlagLookup
import content.feed.ContentFeed
import io.reactivex.rxjava3.core.Observable

/**
 * Loads a content page: the scene's channel, or the content service's default feed without one;
 * with [reportStats] the page's show is counted in the ad stats. The look options (title, dark) are
 * the page's; the service's feed has one look.
 */
class FragmentRequest(
    private val scene: Any?,
    private val activity: FragmentActivity,
    private val lazy: Boolean,
    showTitle: Boolean,
    darkMode: Boolean,
    private val reportStats: Boolean
) {
    fun load(): Observable<Fragment> = Observable.fromCallable {
        // A finishing activity makes the Observable emit an IllegalStateException instead of a
        // fragment.
        check(!activity.isFinishing) { "activity finishing" }
        // A scene that is not a FlagLookup.Item, null included, or that has no channel, falls back
        // to the default channel.
        val channel = (scene as? FlagLookup.Item)?.channel ?: ContentFeed.DEFAULT_CHANNEL
        ContentFeed.fragment(channel, lazy).also {
            // The show is counted once per built fragment, not when the fragment is displayed.
            if (reportStats) AdStatsReporter.getInstance().reportShow("content")
        }
    }
}
