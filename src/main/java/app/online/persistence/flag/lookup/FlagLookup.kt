/*
 * Maps a flag to a content channel through ContentFeed and builds that channel's fragment.
 * findItem yields null when ContentFeed has no channel for the flag. createRoute does its work
 * only on subscription, and a null from fromCallable completes the Maybe empty, so a finishing
 * activity gets no fragment.
 */
package app.online.persistence.flag.lookup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import content.feed.ContentFeed
import io.reactivex.rxjava3.core.Maybe

/** Finds the content page for a flag (a content tab's setting): the content service's channel feed. */
object FlagLookup {
    class Item(val flag: String, val channel: String)

    /** The item of the flag, or null when it names no channel. */
    fun findItem(flag: String): Item? = ContentFeed.channel(flag)?.let { Item(flag, it) }

    /** The item's page; empty when the activity is going away. */
    fun createRoute(activity: FragmentActivity, item: Item, lazy: Boolean): Maybe<Fragment> = Maybe.fromCallable {
        if (activity.isFinishing) null else ContentFeed.fragment(item.channel, lazy)
    }
}
